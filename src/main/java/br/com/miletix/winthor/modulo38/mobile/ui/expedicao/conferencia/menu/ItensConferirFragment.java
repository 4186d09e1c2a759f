/*
 * Drives the item-by-item check of one conference: a barcode typed or scanned is sent with the
 * current multiplier to ConferenciaService, and each completed check clears the field and
 * refreshes the list or posts FinalizarEvent once nothing is left. The fragment must come from
 * instance(), which sets the record, service, conference and branch before any view exists. It is
 * on the EventBus from onStart until onDestroyView, and its subscribers for lot, serial,
 * fractional-weight and next-item events either feed the shared registro straight away or open a
 * dialog that reports back through the event fields. State shared across these paths is registro,
 * whose extras are reset after each attempt; multiplicador, put back to one after successes and
 * errors; and hasPassed, set only by the weight path for one check.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.EmbalagemVendaException;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleLoteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleSerieEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.embalagem.EmbalagemVendaDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.NextItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelecionarItemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelectItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.FracionadoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.QuantidadeFracionadaDialog;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.QuantidadeFracionadaEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.checkout.LoteCheckoutEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao.LotePadraoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao.LotePadraoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.serie.SerieDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.serie.SerieEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ItensConferirFragment extends Fragment {

    /**
     * Text that changeMultiplicador parses to put the multiplier back to one, and the value used
     * when the multiplier field is blank.
     */
    public static final String UM = "1";
    /**
     * The view fields are filled by the binding class in onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    AppCompatEditText edtMultiplicador;
    AppCompatButton btnMultiplicar;
    AppCompatEditText edtBarcode;
    AppCompatTextView txtMensagem;
    RecyclerView listItens;
    ProgressBar progressbar;
    AppCompatTextView lblMultiplicadorValue;
    LinearLayout layoutMultiplicador;
    Unbinder unbinder;

    /**
     * Built in instance() from the conference number and branch; it gathers the extras (lots,
     * series, quantity) for one check, and they are reset once that attempt ends.
     */
    private RegistroItem registro;
    private ConferenciaService conferenciaService;
    private Conferencia conferencia;
    private String filial;

    /**
     * changeMultiplicador keeps this at one or more, but pesoEvent writes a weight into it
     * directly, so it can be below one until the next reset.
     */
    private BigDecimal multiplicador = BigDecimal.ONE;
    /**
     * Set in loadItens from the service for registro's branch, and passed to every adapter built
     * afterwards.
     */
    private boolean isCega = false;
    private boolean showQuantidade;
    private PermissaoConferenciaService permissaoService;
    /**
     * True only from pesoEvent up to the end of the check it starts, whose finally block clears it
     * again; it is passed to the service with that check.
     */
    private boolean hasPassed;
    /**
     * Read from the hosting ConferenciaActivity in onCreateView and handed to the adapter.
     */
    private boolean usaCodigoFabricaBonus;

    /**
     * The guard is needed because onStart can run again while the fragment is still registered,
     * since it only unregisters in onDestroyView, and EventBus throws when the same subscriber
     * registers twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Views are bound before anything touches them. A failed permission or activity lookup only
     * shows an alert, and the view is still returned. The host must be a ConferenciaActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itens_conferir_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        permissaoService = new PermissaoConferenciaService();
        edtBarcode.requestFocus();
        configuraMultiplicador();
        setListeners();
        try {
            setShowQuantidade(permissaoService.hasPermissao(PermissaoConferencia.VER_QUANTIDADES));
            this.usaCodigoFabricaBonus = ((ConferenciaActivity) getActivity()).usaCodigoFabricaBonus();
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }

        // Items load here only when the fragment is visible to the user.
        if (getUserVisibleHint()) {
            loadItens();
        }

        return view;
    }

    private void setListeners() {
        edtBarcode.setOnKeyListener(edtBarcodeListener());
        edtMultiplicador.setOnKeyListener(edtMultiplicadorListener());
    }

    /**
     * Reacts to a hardware Enter on key up only, and consumes the event only when actionBarcode
     * reports that the check was started.
     */
    private android.view.View.OnKeyListener edtBarcodeListener() {
        return (v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_ENTER
                && actionBarcode();
    }

    /**
     * Enter on key up in the multiplier field runs the permission-checked multiplier change, and
     * the event is always consumed.
     */
    private View.OnKeyListener edtMultiplicadorListener() {
        return (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                clickMultiplicar();
                return true;
            }
            return false;
        };
    }

    /**
     * Resets only the value; the label is left as it is.
     */
    private void configuraMultiplicador() {
        this.multiplicador = BigDecimal.ONE;
    }

    /**
     * Unregistering here matches the registration in onStart, so bus events cannot reach a
     * fragment whose view fields unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A non-blank scan from the ZXing result is put into the barcode field and checked by calling
     * conferir() directly, without going through validarPermissao or the reset in actionBarcode;
     * any other result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && StringUtils.isNotBlank(result.getContents())) {
            String contents = result.getContents();
            edtBarcode.setText(contents);
            conferir();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The scanned code comes back through onActivityResult.
     */
    void clickBarcode() {
        BarcodeScannerActivity.init(this);
    }

    /**
     * Wired to the barcode field's editor action by the binding class; only IME actions go on to
     * the check.
     */
    boolean conferir(int actionId, KeyEvent event) {
        return AppUtils.isImeAction(actionId, event) && actionBarcode();
    }

    /**
     * Errors from conferir() are handled inside it, so the catch here only sees a failed
     * permission check or reset. It puts the multiplier back to one, shows the message, and
     * returns false so the key is not consumed.
     */
    private boolean actionBarcode() {
        try {
            validarPermissao(this.conferencia.getItens(), edtBarcode.getText().toString());
            registro.resetExtras();
            conferir();
            return true;
        } catch (Exception e) {
            changeMultiplicador(UM);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
        return false;
    }

    /**
     * The permission is needed only when the typed text equals one of the conference items' codes
     * exactly: with items coded "123" and "456", typing "123" requires INFORMAR_CODIGO_PRODUTO,
     * while any barcode matching no code goes through. A lookup failure is rethrown unchecked
     * because the lambda cannot throw checked exceptions.
     */
    private void validarPermissao(List<AbstractItemConferencia> itens, String barcode) throws Exception {
        Stream.of(itens)
                .filter(itemConferencia -> itemConferencia.getCodigo().equals(barcode))
                .findFirst()
                .ifPresent(i -> {
                    boolean hasPermissao;
                    try {
                        hasPermissao = permissaoService.hasPermissao(PermissaoConferencia.INFORMAR_CODIGO_PRODUTO);
                    } catch (Exception e) {
                        throw new RuntimeException(e.getMessage());
                    }
                    Validate.isTrue(hasPermissao, "Usuário sem permissão para \"Informar código do produto\"");
                });
    }

    /**
     * The permission check is asynchronous, so the multiplier changes only inside the callback. If
     * permission is granted, a blank field means one; if not, the typed value is discarded.
     */
    void clickMultiplicar() {
        permissaoService.hasPermissao(PermissaoConferencia.MULTIPLICADOR, new Callback<Boolean>((AbstractActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
                if (response.body()) {
                    String strMultiplicador = validarMultiplicador();
                    changeMultiplicador(strMultiplicador);
                    edtBarcode.requestFocus();
                } else {
                    edtMultiplicador.getText().clear();
                    edtBarcode.requestFocus();
                    ActivityUtils.alertDialog("Usuário sem permissão \"Utilizar Multiplicador\".", getActivity());
                }
            }
        });
    }

    /**
     * Wired to the multiplier field's editor action by the binding class.
     */
    boolean setMultiplicar(int actionId, KeyEvent event) {
        if (AppUtils.isImeAction(actionId, event)) {
            clickMultiplicar();
            return true;
        }
        return false;
    }

    /**
     * Adds one lot scaled by the current multiplier, then runs the record-based check. The finally
     * block resets the extras whether or not the check succeeded.
     */
    private final LoteCheckoutEvent loteEvent = lote -> {
        try {
            registro.addLote(lote, multiplicador);
            conferenciaService.conferir(registro, conferencia);
            postConferencia();
        } catch (Exception e) {
            Log.e("Conferencia", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }finally {
            registro.resetExtras();
        }
    };

    /**
     * The map's values are lot quantities, and their sum becomes the record's quantity: lots of 2
     * and 3 give 5. An empty map makes get() throw, which ends in the alert.
     */
    private final LotePadraoEvent lotePadraoEvent = lotes -> {
        try {
            registro.addLotes(lotes);
            BigDecimal quantidade = Stream.of(lotes.values()).reduce(BigDecimal::add).get();
            registro.setQuantidade(quantidade);
            conferenciaService.conferir(registro, conferencia);
            postConferencia();
        } catch (Exception e) {
            Log.e("Conferencia", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }finally {
            registro.resetExtras();
        }
    };

    /**
     * On failure the alert's listener reopens the serial dialog, so the user can enter the series
     * again.
     */
    private final SerieEvent serieEvent = series -> {
        try {
            registro.addSeries(series);
            conferenciaService.conferir(registro, conferencia);
            postConferencia();
        } catch (Exception e) {
            Log.e("Conferencia", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), clickListener(), (AppCompatActivity) getActivity());
        }finally {
            registro.resetExtras();
        }
    };

    /**
     * The weight becomes the multiplier without the at-least-one rule (a weight of 0.5 gives 0.5).
     * hasPassed is set, and the check is run again for the given item.
     */
    private final QuantidadeFracionadaEvent pesoEvent = (peso, itemGenerico) -> {
        this.multiplicador = peso;
        this.hasPassed = true;
        conferir(itemGenerico);
    };

    /**
     * A lot already on the scanned record is submitted directly; otherwise the user picks lots in
     * a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void conferirLote(ControleLoteEvent event){
        if (event.hasRegistro()) {
            if (registro.getItem().hasLote()){
                loteEvent.adicionarLote(registro.getItem().getLote());
            } else {
                // The dialog needs the conference's own item with the same code. get() throws if
                // none matches.
                ItemExpedicao item = Stream.of(conferencia.getItens())
                        .filter(itemExpedicao -> itemExpedicao.getCodigo().equals(registro.getItem().getCodigo()))
                        .findFirst()
                        .get();
                LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, item, registro, multiplicador)
                .show(getFragmentManager());
            }

        }
    }

    /**
     * The multiplier is put back to one first, and pesoEvent then replaces it with the weight. The
     * weight is taken from the record's item when the event has a record, and asked for in a
     * dialog otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pesoVariavel(FracionadoEvent event){
        changeMultiplicador(UM);
        if (event.hasRegistro()){
            pesoEvent.addQuantidade(
                    new BigDecimal(registro.getItem().getPeso()),
                    event.getItem()
            );
        } else {
            QuantidadeFracionadaDialog.instance(pesoEvent, event.getItem()).show(getFragmentManager());
        }
    }

    /**
     * The serial is submitted without a dialog only for a single unit. BigDecimal.equals also
     * compares scale, so a conversion factor of 1.0 fails the test against ONE and opens the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void conferirSerie(ControleSerieEvent event) {
        if (registro.getItem().hasSerie() && registro.getItem().getFatorConversao().equals(BigDecimal.ONE) && multiplicador.equals(BigDecimal.ONE)) {
            serieEvent.addSeries(Collections.singletonList(registro.getItem().getSerie()));
        } else {
            SerieDialogFragment.instance(serieEvent, multiplicador, registro, event.getItem()).show(getFragmentManager());
        }
    }

    /**
     * Rebuilds the list while items are left to check; otherwise asks for the conference to
     * finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proximoItem(NextItemEvent next) {
        if (!conferencia.paraConferir().isEmpty()) {
            loadItens();
        } else {
            EventBus.getDefault().post(new FinalizarEvent());
        }
    }

    /**
     * postConferencia runs only when the service returns true. The finally block clears hasPassed
     * and the extras after every outcome, including the dialogs opened from the catches.
     */
    private void conferir() {
        String valueBarcode = edtBarcode.getText().toString();
        try {
            if (conferenciaService.conferir(valueBarcode, registro, multiplicador, conferencia, hasPassed)) {
                postConferencia();
            }
        } catch (VariosItensEncontradosException e) {
            // The barcode is captured now so the later selection checks the code that was scanned,
            // even if the field changes in the meantime.
            SelectItemEvent listener = item -> conferir(valueBarcode, item);
            SelecionarItemFragment.instance(getActivity(), e.getItens(), listener).show(getFragmentManager());
        } catch (EmbalagemVendaException e) {
            // OK on the warning opens the sales-packaging dialog for the item carried by the
            // exception.
            ActivityUtils.confirmDialog(R.string.aviso, e.getMessage(), okListener(e.getItem()), (AppCompatActivity) getActivity());
        } catch (Exception e) {
            changeMultiplicador(UM);
            edtBarcode.requestFocus();
            Log.e("Conferencia", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        } finally {
            hasPassed = false;
            registro.resetExtras();
        }
    }

    /**
     * Gives the packaging dialog the item code, conference number, branch, document type from the
     * activity, the CONFERENCIA operation and the item's quantity still to count.
     */
    private DialogInterface.OnClickListener okListener(AbstractItemLogistica item) {
        return (dialogInterface, i) ->
                EmbalagemVendaDialogFragment.instance(item.getCodigo(), String.valueOf(conferencia.getNumero()), this.filial, TipoDocumento.of(getActivity()), Operacao.CONFERENCIA, item.qtdApurar())
                        .show(getFragmentManager());
    }
    
    private DialogInterface.OnClickListener cancelListener(){
        return (dialogInterface, i) -> {};
    }

    /**
     * Used by pesoEvent to check the given item against whatever is in the barcode field right
     * now.
     */
    private void conferir(Item itemSelecionado) {
        String strBarcode = edtBarcode.getText().toString();
        conferir(strBarcode, itemSelecionado);
    }

    /**
     * Same flow as conferir() with the item already chosen, so many matches cannot happen here; a
     * beep marks each completed check.
     */
    private void conferir(String strBarcode, Item itemSelecionado) {
        try {
            if (conferenciaService.conferir(strBarcode, itemSelecionado, registro, multiplicador, conferencia, hasPassed)) {
                ActivityUtils.playBeep(getActivity());
                postConferencia();
            }
        } catch (EmbalagemVendaException e) {
            ActivityUtils.confirmDialog(R.string.aviso, e.getMessage(), okListener(e.getItem()), (AppCompatActivity) getActivity());
        } catch (Exception e) {
            changeMultiplicador(UM);
            Log.e("Conferencia", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        } finally {
            hasPassed = false;
            registro.resetExtras();
        }
    }

    /**
     * A blank field gives "1"; any other text is returned as typed and parsed later by
     * changeMultiplicador.
     */
    private String validarMultiplicador() {
        String strMultiplicador = edtMultiplicador.getText().toString();
        return !StringUtils.isNotBlank(strMultiplicador) ? UM : strMultiplicador;
    }

    /**
     * Reads registro's item to find the row to refresh, so it must run before the callers' finally
     * blocks reset the record's extras.
     */
    private void postConferencia() {
        edtBarcode.getText().clear();
        edtBarcode.requestFocus();
        if (!conferencia.paraConferir().isEmpty()) {
            changeMultiplicador(UM);
            updateView(conferencia.buscarItem(registro.getItem().getCodigo()));
        } else {
            EventBus.getDefault().post(new FinalizarEvent());
        }
    }

    /**
     * Items fully counted leave the list; others are redrawn in place.
     */
    private void updateView(AbstractItemConferencia item) {
        if (item.isApurado()) {
            ((ItensConferirAdapter) listItens.getAdapter()).removeItemFromAdapter(item);
        } else {
            ((ItensConferirAdapter) listItens.getAdapter()).updateItemFromAdapter(item);
        }
    }

    /**
     * The extras are reset before the dialog reopens, so series from the failed attempt are not
     * sent again.
     */
    private DialogInterface.OnClickListener clickListener() {
        return (d, i) -> {
            registro.resetExtras();
            SerieDialogFragment.instance(serieEvent, multiplicador, registro, registro.getItem()).show(getFragmentManager());
        };
    }

    /**
     * "3" gives 3 and the label "X 3"; "0.5" gives 1; "2.50" shows "X 2.50". Text that is not a
     * number throws before the assignment, so the previous value stays, the field is cleared and
     * an error is shown.
     */
    private void changeMultiplicador(String strMultiplicador) {
        try {
            this.multiplicador = new BigDecimal(strMultiplicador);
            // values below one fall back to one
            this.multiplicador = multiplicador.compareTo(BigDecimal.ONE) > 0 ? multiplicador : BigDecimal.ONE;
            lblMultiplicadorValue.setText(String.format("X %s", this.multiplicador.toString()));
            edtMultiplicador.setText("");
        } catch (NumberFormatException e) {
            edtMultiplicador.setText("");
            ActivityUtils.alertDialog("Erro ao converter multiplicador", getActivity());
        }
    }


    /**
     * Runs on the UI thread. In blind mode the activity's bottom navigation is hidden before the
     * list is filled.
     */
    private void loadItens() {
        getActivity().runOnUiThread(() -> {
            try {
                this.isCega = conferenciaService.isConferenciaCega(registro.getFilial());
                if (this.isCega) {
                    ((ConferenciaActivity) getActivity()).hideBottomNav();
                }
                listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
                listItens.setHasFixedSize(true);
                showAdapter();
            } catch (Exception e) {
                ActivityUtils.alertDialog(e.getMessage(), getActivity());
            }
            // Repeated outside the try so the list still gets a layout manager and either an
            // adapter or the empty message when the try fails.
            listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
            listItens.setHasFixedSize(true);

            if (!conferencia.paraConferir().isEmpty()) {
                listItens.setAdapter(getItensConferirAdapter());
            } else {
                txtMensagem.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showAdapter() throws Exception {
        if (!conferencia.paraConferir().isEmpty()) {
            listItens.setAdapter(getItensConferirAdapter());
        } else {
            txtMensagem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter over the pending and checked items each time, passing this fragment and
     * the service's packaging flag.
     */
    private ItensConferirAdapter getItensConferirAdapter() {
        return new ItensConferirAdapter(getActivity(), listItens, conferencia.paraConferir(), conferencia.conferidos(), isCega, filial, conferencia, isShowQuantidade(), this, conferenciaService.isSomenteEmbalagemVenda(), usaCodigoFabricaBonus);
    }

    /**
     * Fields are set directly on the new instance, and the other methods assume all four are
     * present.
     */
    public static ItensConferirFragment instance(Conferencia conferencia, String filial, ConferenciaService conferenciaService) {
        ItensConferirFragment fragment = new ItensConferirFragment();
        fragment.registro = new RegistroItem(conferencia.getNumero(), filial);
        fragment.conferenciaService = conferenciaService;
        fragment.conferencia = conferencia;
        fragment.filial = filial;
        return fragment;
    }

    public boolean isShowQuantidade() {
        return showQuantidade;
    }

    public void setShowQuantidade(boolean showQuantidade) {
        this.showQuantidade = showQuantidade;
    }
}
