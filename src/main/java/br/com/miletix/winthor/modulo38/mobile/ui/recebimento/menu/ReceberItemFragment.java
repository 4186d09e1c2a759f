/*
 * Drives a screen that receives one item of a receipt at a time. A code that is typed or read by
 * the camera scanner goes to RecebimentoService, which resolves it into an ItemRecebimento; that
 * item's flags decide which of the lote, validity, quantity and damage fields are shown and
 * required. Confirming runs conferir, which walks registroValido's ordered checks. When a piece is
 * missing (damage motivo, serials, packaging type, lote split), a dialog opens; its callback
 * stores the answer in the shared RegistroRecebimento and calls conferir again from the top. On
 * success a fresh RegistroRecebimento replaces the old one and the screen is cleared for the next
 * scan.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Endereco;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.SerieService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroRecebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelecionarItemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelectItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem.SelecionarTipoEmbalagemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem.SelectTipoEmbalagemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.motivo.MotivoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.motivo.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.RecebimentoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote.DesdobramentoLoteEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote.DesdobramentoLoteFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.serie.ReceberSerieDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.formatters.DecimalFormatter;
import br.com.miletix.winthor.modulo38.mobile.util.mask.MaskedEditText;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment must be built through instance(), because onCreateView and clearFields dereference
 * recebimento and registro. It must also be hosted by a RecebimentoActivity, since several methods
 * cast the activity or context to that type.
 */
public class ReceberItemFragment extends AbstractFragment{

    private static final String TAG = "ReceberItem";
    private static final BigDecimal ZERO = BigDecimal.ZERO;
    /**
     * Passed as the first argument to DecimalFormatter, next to the decimal place count the server
     * returns, when the quantity and damage fields get their input filter.
     */
    private static final int MAX_DIGITOS_ANTES_DA_VIRGULA = 13;

    @BindView(R.id.edtLote)
    AppCompatEditText edtLote;
    @BindView(R.id.edtDataValidade)
    MaskedEditText edtDataValidade;
    @BindView(R.id.edtQtd)
    AppCompatEditText edtQtd;
    @BindView(R.id.edtAvaria)
    AppCompatEditText edtAvaria;
    @BindView(R.id.edtBarcode)
    AppCompatEditText edtBarcode;
    @BindView(R.id.txtRua)
    AppCompatTextView txtRua;
    @BindView(R.id.txtNumero)
    AppCompatTextView txtNumero;
    @BindView(R.id.txtApto)
    AppCompatTextView txtApto;
    @BindView(R.id.txtCodigoFabrica)
    AppCompatTextView txtCodigoFabrica;
    @BindView(R.id.txtModulo)
    AppCompatTextView txtModulo;
    @BindView(R.id.txtDescricao)
    AppCompatTextView txtDescricao;
    @BindView(R.id.dadosFornecedor)
    AppCompatTextView dadosFornecedor;
    @BindView(R.id.txtEmbalagem)
    AppCompatTextView txtEmbalagem;
    @BindView(R.id.txtFatorConversao)
    AppCompatTextView txtFatorConversao;
    @BindView(R.id.layoutInvisible)
    LinearLayout layoutInvisible;
    @BindView(R.id.layoutFornecedor)
    LinearLayout layoutFornecedor;
    @BindView(R.id.layoutLote)
    LinearLayout layoutLote;
    @BindView(R.id.layoutCodigoFabrica)
    LinearLayout layoutCodigoFabrica;
    @BindView(R.id.layoutValidade)
    LinearLayout layoutValidade;
    @BindView(R.id.fabBarcode)
    FloatingActionButton fabBarcode;
    @BindView(R.id.btnConfirmar)
    CircularProgressButton btnConfirmar;
    @BindView(R.id.cardRecebimento)
    CardView cardRecebimento;

    private ParametrosService parametrosService;
    /**
     * Collects everything confirmed so far for the current item: lotes, date, motivos, serials,
     * packaging and split lotes. It survives across dialog round trips, so each conferir pass sees
     * the earlier answers. It is replaced only after a successful send.
     */
    private RegistroRecebimento registro;
    Unbinder unbinder;
    private RecebimentoService service;
    private Recebimento recebimento;
    private ItemService itemService;
    private String filial;
    /**
     * This field is static, so every instance shares it. onActivityResult sets it after a scan so
     * that the onResume which follows keeps the item just loaded. onResume then resets it.
     */
    private static boolean usaLeitorCode;
    /**
     * This is the item currently on screen. clearFields sets it to an empty ItemRecebimento, never
     * to null, so focus handlers also test getCodigo() before they act.
     */
    private ItemRecebimento itemRecebimento;
    private SerieService serieService;
    private ParametroClient parametros;
    /**
     * Set in onCreateView from the activity and read again by loadCodigoFabrica each time an item
     * loads.
     */
    private boolean usaCodigoFabricaBonus;

    /**
     * This runs when the lote split dialog returns a chosen item. The item is added as a split
     * lote and the whole check is run again. If that throws, the alert's button reopens the split
     * dialog through clickListener(). The finally block resets registro's extras whether conferir
     * passed or failed.
     */
    private final DesdobramentoLoteEvent desdobramentoLoteEvent = item -> {
        try {
            registro.addLoteDesdobramento(item);
            conferir();
        } catch (Exception e) {
            Log.e("Recebimento", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), clickListener(), (AppCompatActivity) getActivity());
        } finally {
            registro.resetExtras();
        }
    };

    /**
     * The chosen damage motivo is added as a BigDecimal, and conferir is run again so that
     * registroValido's motivo check sees it.
     */
    private MotivoEvent motivoEvent = motivo -> {
        registro.addMotivo(new BigDecimal(motivo));
        conferir();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parametros = ClientBuilder.create(ParametroClient.class);
        serieService = new SerieService();
        service = new RecebimentoService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Confirm stays disabled until carregarItem loads an item. The barcode field gets focus
        // with the soft keyboard hidden, which suits a hardware scanner that types into it.
        View view = inflater.inflate(R.layout.receber_item_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ActivityUtils.ocultarTeclado(edtBarcode, this);
        edtBarcode.requestFocus();
        btnConfirmar.setEnabled(false);

        itemService = new ItemService();
        // Copies each item's current lote into loteOriginal, unless a view built earlier over the
        // same receipt (before a rotation) did, since a scan overwrites the item's lote. The split
        // check compares the typed lote against loteOriginal, and it skips items whose loteOriginal
        // is null.
        Stream.of(recebimento.getItens())
                .forEach(i -> i.setLoteOriginal(ObjectUtils.defaultIfNull(i.getLoteOriginal(), i.getLote())));

        clearFields();

        // Assigns the field and tests it in one step. The factory code row is shown only when the
        // activity enables it.
        if (usaCodigoFabricaBonus = ((RecebimentoActivity) getActivity()).usaCodigoFabricaBonus()) {
            layoutCodigoFabrica.setVisibility(View.VISIBLE);
        } else {
            layoutCodigoFabrica.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Skipped once, right after a camera scan. onActivityResult runs before onResume, and
        // clearing here would wipe the item that was just looked up.
        if (!usaLeitorCode)
            clearFields();
        super.onResume();
        usaLeitorCode = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Key listeners are attached here and removed in onStop, so hardware Enter keys reach
        // these fields only while the fragment is started.
        setListeners();
    }

    @Override
    public void onStop() {
        edtBarcode.setOnKeyListener(null);
        edtQtd.setOnKeyListener(null);
        edtLote.setOnKeyListener(null);
        edtDataValidade.setOnKeyListener(null);
        edtAvaria.setOnKeyListener(null);
        super.onStop();
    }

    private void setListeners(){
        edtBarcode.setOnKeyListener(barCodeListener());
        edtQtd.setOnKeyListener(edtQtdeListener());
        edtLote.setOnKeyListener(edtLoteListener());
        edtDataValidade.setOnKeyListener(edtDataValidadeListener());
        edtAvaria.setOnKeyListener(edtAvariaListener());
    }

    private View.OnKeyListener edtLoteListener() {
        // A hardware Enter on the lote field moves on to the validity date. Consuming the key
        // stops the field from handling it too.
        return (view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                edtDataValidade.requestFocus();
                return true;
            }
            return false;
        };
    }

    private View.OnKeyListener barCodeListener() {
        return (view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                // While the receive menu is attached, the key is not consumed and no lookup
                // starts. The text goes to buscarItem as typed; unlike enterBarcode, spaces are
                // not stripped.
                if (((RecebimentoActivity) getContext()).getMenuReceberAttached()) {
                    return false;
                } else{
                    buscarItem(edtBarcode.getText().toString());
                    return true;
                }
            }
            return false;
        };
    }

    @OnEditorAction(R.id.edtBarcode)
    boolean enterBarcode(int actionId, KeyEvent event) {
        // Handles the soft keyboard's action key. Spaces are removed before lookup, so a code read
        // as "789 123" is searched as "789123".
        if (AppUtils.isImeAction(actionId, event)) {
            String codigo = edtBarcode.getText().toString().replaceAll(" ", "");
            buscarItem(codigo);
            return true;
        }
        return false;
    }


    @OnClick(R.id.fabBarcode)
    void clickBarcode() {
        BarcodeScannerActivity.init(this);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.dadosFornecedor)
    void showDescricao() {
        // Validate.notBlank throws for a null or blank code, so details can be toggled only after
        // an item is loaded. The catch shows its message. isExpanded decides between collapsing
        // and expanding; expanding fetches details by code and filial.
        try {
            Validate.notBlank(itemRecebimento.getCodigo(), "Informe o código de barras");
            if (isExpanded(layoutInvisible)) {
                reduce(itemRecebimento, txtDescricao, layoutInvisible, layoutFornecedor);
            } else if (itemRecebimento.getCodigo() != null) {
                expand(itemService.detalhe(itemRecebimento.getCodigo(), registro.getFilial()), txtDescricao, dadosFornecedor, layoutInvisible, layoutFornecedor);
            }
        } catch (Exception e) {
            Log.e("ItemRecebimento", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    @OnFocusChange(R.id.edtDataValidade)
    void dataValidadeFocused(final boolean hasFocus) {
        // When the item controls lote, the lote must be entered before the date. Focusing the date
        // with an empty lote shows an alert and sends focus back.
        if (hasFocus && itemRecebimento != null) {
            if (itemRecebimento.isControlaLote() && edtLote.getText().toString().equals("")) {
                ActivityUtils.alertDialog("Informe o Lote", getActivity());
                edtLote.requestFocus();
            }
        }
    }

    private View.OnKeyListener edtDataValidadeListener(){
        return (view, keyCode, event) -> {
            // Hardware Enter on the date validates it. On success focus moves to quantity.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                validateDataValidade(edtDataValidade);
                return true;
            }
            return false;
        };
    }

    @OnEditorAction(R.id.edtDataValidade)
    boolean enterDataValidade(int id, KeyEvent event) {
        if (AppUtils.isImeAction(id, event)) {
            validateDataValidade(edtDataValidade);
            return true;
        }
        return false;
    }

    /**
     * A valid date stores it, moves on to the quantity and gives true. A ParseException keeps
     * focus on the date, shows an alert and gives false.
     */
    private boolean validateDataValidade(EditText editText) {
        try {
            registro.setDataValidade(getData(editText));
            edtQtd.requestFocus();
            return true;
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage(), e);
            edtDataValidade.requestFocus();
            ActivityUtils.alertDialog("Data de validade inválida", getActivity());
            return false;
        }
    }

    private View.OnKeyListener edtAvariaListener(){
        return (view, keyCode, event) -> {
            // Hardware Enter on the damage field starts the same damage-and-confirm path as the
            // keyboard action.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                return registroAddAvaria();
            }
            return false;
        };
    }

    @OnFocusChange(R.id.edtAvaria)
    void focusedAvaria(boolean hasFocus){
        // Only the first unmet requirement is reported, in this order: barcode, lote, validity
        // date, quantity. A date field matching the blanks-and-slashes pattern counts as no date
        // typed.
        if(hasFocus && itemRecebimento != null && itemRecebimento.getCodigo() != null){
            if (itemRecebimento.getCodigo().isEmpty()) {
                edtBarcode.requestFocus();
            } else if (itemRecebimento.isControlaLote() && edtLote.getText().toString().isEmpty()) {
                ActivityUtils.alertDialog("Informe o Lote", getActivity());
                edtLote.requestFocus();
            } else if (itemRecebimento.isControlaValidade() && edtDataValidade.getText().toString().equals("  /  /    ")) {
                ActivityUtils.alertDialog("Informe a Data de Validade", getActivity());
                edtDataValidade.requestFocus();
            }else if(edtQtd.getText().toString().equals("")){
                ActivityUtils.alertDialog("Informe a quantidade", getActivity());
                edtQtd.requestFocus();
            }
        }
    }

    @OnEditorAction(R.id.edtAvaria)
    boolean enterAvaria(int id, KeyEvent keypress) {
        if (AppUtils.isImeAction(id, keypress)) {
            return registroAddAvaria();
        }
        return false;
    }

    /**
     * Validation errors, including a NumberFormatException from non-numeric text, end in an alert
     * and false. With quantity 10: damage 3 fetches the damage motivos and opens their dialog;
     * damage 0 goes straight to conferir; damage 12 fails with the "menor ou igual" message.
     */
    private boolean registroAddAvaria() {
        try {
            // This is checked before the motivo lookup, so the motivo dialog never opens for a
            // damage larger than the quantity.
            validarQtdAvariada(avaria());
            if (avaria().compareTo(ZERO) > 0) {
                MotivoDialogFragment.possuiMotivos(TipoMotivo.AVARIA, callbackMotivos());
                return true;
            }
            conferir();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
            return false;
        }
    }

    /**
     * BigDecimal.compareTo ignores scale, so "0.00" counts as zero and is rejected like "0". Text
     * that is not a number throws NumberFormatException before any Validate check runs.
     */
    private void validarQtdAvariada(BigDecimal quantidadeAvariada) {
        String quantidadeTexto = edtQtd.getText().toString();
        Validate.notBlank(quantidadeTexto, "Informe a quantidade");
        BigDecimal quantidadeNormal = new BigDecimal(quantidadeTexto);

        Validate.isTrue(quantidadeNormal.compareTo(ZERO) != 0, "Informe a quantidade");
        Validate.isTrue(quantidadeAvariada.compareTo(ZERO) >= 0, "Informe a quantidade avariada");
        Validate.isTrue(quantidadeAvariada.compareTo(quantidadeNormal) <= 0, "Quantidade avariada deve ser menor ou igual à quantidade normal");
    }

    @OnFocusChange(R.id.edtQtd)
    void qtdeFocused(boolean hasFocus){
        if(hasFocus && itemRecebimento != null && itemRecebimento.getCodigo() != null){
            if (itemRecebimento.getCodigo().isEmpty()) {
                edtBarcode.requestFocus();
            } else {
                if (edtQtd.getText().toString().isEmpty()) {
                    if (itemRecebimento.isControlaLote() && edtLote.getText().toString().equals("")) {
                        ActivityUtils.alertDialog("Informe o Lote", getActivity());
                        edtLote.requestFocus();
                    } else if (itemRecebimento.isControlaValidade() && edtDataValidade.getText().toString().equals("  /  /    ")) {
                        ActivityUtils.alertDialog("Informe a Data de Validade", getActivity());
                        edtDataValidade.requestFocus();
                    }
                }
            }
        }
    }

    @OnEditorAction(R.id.edtQtd)
    boolean enterQtd(int id, KeyEvent event) {
        if (AppUtils.isImeAction(id, event)) {
            // An empty quantity skips validation and just moves to damage. A typed quantity is
            // checked first.
            if (edtQtd.getText().toString().isEmpty()) {
                edtAvaria.requestFocus();
                return true;
            } else {
                registroAddQtde();
                return true;
            }
        }
        return false;
    }

    private View.OnKeyListener edtQtdeListener(){
        return (view, keyCode, event) -> {
            // Same branching as enterQtd, for hardware Enter.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER){
                if (edtQtd.getText().toString().isEmpty()) {
                    edtAvaria.requestFocus();
                    return true;
                } else {
                    registroAddQtde();
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Only a negative or unparsable quantity is rejected here; zero passes and is refused later in
     * registroValido. On failure resetField selects the text so the next input replaces it.
     */
    private void registroAddQtde(){
        try {
            Validate.isTrue(quantidade().compareTo(ZERO) >= 0, "Informe a quantidade");
            edtAvaria.requestFocus();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
            resetField(edtQtd);
        }
    }

    /**
     * The quantity asked for is the number of undamaged units, worked out in registroValido. The
     * dialog's callback stores the serials and runs conferir again.
     */
    private void chamarTelaSerie(BigDecimal quantidade) {
        ReceberSerieDialogFragment
                .instance(series -> {
                    registro.addSeries(series);
                    conferir();
                }, quantidade, "Informar Séries", itemRecebimento, recebimento.getNumero(), filial, registro)
                .show(getFragmentManager(), "Quantidade Séries");
    }

    /**
     * Same round trip as chamarTelaSerie, but for damaged serials: the count asked for equals the
     * damage quantity.
     */
    private void chamarTelaSerieAvariada(BigDecimal avaria) {
        ReceberSerieDialogFragment
                .instance(serie -> {
                    registro.addSeriesAvariadas(serie);
                    conferir();
                }, avaria, "Séries Avariadas", itemRecebimento, recebimento.getNumero(), filial, registro)
                .show(getFragmentManager(), "Séries Avariadas");
    }

    private void chamarTelaSelecaoEmbalagem() {
        // The selection is stored by the ordered packaging type, and conferir runs again so the
        // packaging check passes.
        SelectTipoEmbalagemEvent event = item -> {
            registro.addEmbalagemSelecionada(item.getTipoEmbalagemPedido());
            conferir();
        };

        SelecionarTipoEmbalagemFragment.instance(getActivity(), opcoesEmbalagensItemRecebimento(), event).show(getFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private void chamarTelaSelecaoLotesDesdobrados() {
        // registro.getItem() is the item the split is for, and the split dialog reports back
        // through desdobramentoLoteEvent.
        DesdobramentoLoteFragment.instance(recebimento, desdobramentoLoteEvent, registro, registro.getItem()).show(getFragmentManager());
    }

    /**
     * Used as the button of the alert shown when a split fails. It clears the extras and reopens
     * the split dialog so the user can choose again.
     */
    private DialogInterface.OnClickListener clickListener() {
        return (dialog, which) -> {
            registro.resetExtras();
            DesdobramentoLoteFragment
                    .instance(recebimento, desdobramentoLoteEvent, registro, registro.getItem())
                    .show(getFragmentManager());
        };
    }

    private void resetField(EditText editText){
        // Selecting the text before focusing means the next keystrokes overwrite the bad value.
        editText.selectAll();
        editText.requestFocus();
    }

    private void limitaQtdCaracteres(){
        // Asks the server asynchronously for the number of decimal places. setFilters replaces any
        // earlier filters on both fields. A null body leaves the current filters in place.
        parametros.numeroDeCasasDecimais().enqueue(new br.com.miletix.winthor.modulo38.mobile.rest.Callback<Integer>((AppCompatActivity) getActivity()) {

            @Override
            public void onResponseSucces(Call<Integer> call, Response<Integer> response) throws Exception {
                Integer numeroCasas = response.body();
                if (numeroCasas != null) {
                    edtQtd.setFilters(new InputFilter[]{new DecimalFormatter(MAX_DIGITOS_ANTES_DA_VIRGULA, numeroCasas)});
                    edtAvaria.setFilters(new InputFilter[]{new DecimalFormatter(MAX_DIGITOS_ANTES_DA_VIRGULA, numeroCasas)});
                }
            }
        });
    }

    @OnClick(R.id.btnConfirmar)
    void confirmar(){
        conferir();
    }

    private void conferir(){
        try {
            // Both must be present before any check runs. registro gets its product code through
            // the lookup, and the barcode field must still hold text.
            Validate.notEmpty(registro.getCodprod(), "Informe o código produto");
            Validate.notBlank(edtBarcode.getText().toString(), "Informe o produto");

            // When a check returns false, a dialog has opened, and its callback will call conferir
            // again; nothing is sent until every check passes in one run.
            if(registroValido())
                service.conferir(itemRecebimento, registro, quantidade(), avaria(), conferirCallback());
        } catch (VariosItensEncontradosException e){
            // When several items match, the user picks one. That item's packaging code goes
            // through buscarItem again, which reloads the screen for it.
            SelectItemEvent event = item -> buscarItem(item.getCodigoEmbalagem());
            SelecionarItemFragment.instance(getActivity(), e.getItens(), event).show(getFragmentManager());
        } catch (Exception e) {
            // Any other failure, such as a missing lote or a bad number, returns focus to quantity
            // with the error message.
            edtQtd.requestFocus();
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private BigDecimal quantidade(){
        String quantidadeTexto = edtQtd.getText().toString();
        // Blank text counts as zero. Non-numeric text throws NumberFormatException, which the
        // calling catch blocks turn into an alert.
        return StringUtils.isNotBlank(quantidadeTexto) ? new BigDecimal(quantidadeTexto) : ZERO;
    }

    /**
     * These gates run in a fixed order, and each one that lacks data opens its dialog and returns
     * false. Quantity above zero comes first, then damage motivos, lote, validity date, serials,
     * packaging type and lote split. Later gates therefore assume the earlier ones were satisfied.
     */
    private boolean registroValido() throws Exception {

        BigDecimal quantidadeTotal = quantidade();
        Validate.isTrue(quantidadeTotal.compareTo(ZERO) > 0, "Informe a quantidade");

        // Damage without motivos sends the user to the motivo dialog. Its event adds the motivo
        // and re-enters conferir, so this gate passes on the next run.
        if (avaria().compareTo(ZERO) > 0 && !registro.hasMotivos()){
            validarQtdAvariada(avaria());
            MotivoDialogFragment.possuiMotivos(TipoMotivo.AVARIA, callbackMotivos());
            return false;
        }

        // The whole quantity goes under the typed lote, set again on each pass so that a lote or
        // quantity edited after a stop is the one sent. lote() throws on an empty field, and
        // conferir shows that message.
        if (itemRecebimento.isControlaLote()) {
            registro.addLote(lote(), quantidade());
        }

        // The date is parsed again only if registro holds nothing equal to the field text. A parse
        // failure stops here, and validateDataValidade has already shown its alert.
        if (itemRecebimento.isControlaValidade() && (registro.getDataValidade() == null || !registro.getDataValidade().equals(edtDataValidade.getText().toString()))
                && !validateDataValidade(edtDataValidade)) {
            return false;
        }

        if (itemRecebimento.isControlaSerie()) {
            // Serials for undamaged units are asked for before damaged ones. Example: quantity 10,
            // damage 3 asks for 7 serials, and on the next pass for 3 damaged ones. With quantity
            // 5 and damage 5 the first dialog is skipped and 5 damaged serials are asked for.
            boolean avariaTotal = avaria().compareTo(quantidade()) == 0;
            if (!registro.hasSeries() && !avariaTotal) {
                chamarTelaSerie(quantidade().subtract(avaria()));
                return false;
            } else if (avaria().compareTo(ZERO) > 0 && !registro.hasSeriesAvariadas()) {
                chamarTelaSerieAvariada(avaria());
                return false;
            }
        }

        // When the product appears in the receipt under more than one ordered packaging type, the
        // user must say which one applies before anything is sent.
        if (itemPossueMultiplasEmbalagensBonus() && !registro.hasEmbalagemSelecionada()) {
            chamarTelaSelecaoEmbalagem();
            return false;
        }

        // o desdobramento só é oferecido quando há mais de um item do produto com lote
        // e nenhum deles tem o lote informado

        if (!itemPossueMultiplasEmbalagensBonus() && itemRecebimento.isControlaLote()) {
            // This is reached only with a single packaging type. registro.hasLotes() reflects the
            // addLote call above, and the split dialog opens once; after split lotes are recorded,
            // this gate passes.
            if (registro.hasLotes() && possuiItensComLotesEEmbalagensIguaisParaDesdobramento() && !registro.hasLotesDesdobramento()) {
                chamarTelaSelecaoLotesDesdobrados();
                return false;
            }
        }

        return true;
    }

    private Callback<List<Motivo>> callbackMotivos() {
        // The server returns the motivo list, and the dialog opens on the outer fragment's
        // manager. The chosen motivo reaches motivoEvent.
        return new br.com.miletix.winthor.modulo38.mobile.rest.Callback<List<Motivo>>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<List<Motivo>> call, Response<List<Motivo>> response) {
                MotivoDialogFragment
                        .instance(motivoEvent, TipoMotivo.AVARIA, response.body())
                        .show(ReceberItemFragment.this.getFragmentManager());
            }
        };
    }


    private String lote(){
        // Validate.notEmpty returns the text it was given, so the lote typed is returned as is. An
        // empty field throws with "Informe o lote do produto".
        return Validate.notEmpty(edtLote.getText().toString(), "Informe o lote do produto");
    }

    private Date getData(EditText view) throws ParseException {
        // Parsing is left to AppUtils.formatarData; a ParseException propagates to
        // validateDataValidade.
        return AppUtils.formatarData(view.getText().toString());
    }

    private Callback<Void> conferirCallback(){
        // Only success is handled in this override. A new RegistroRecebimento is built for the
        // same receipt number and filial, discarding everything gathered for the sent item, and
        // the screen is cleared for the next scan.
        return new br.com.miletix.winthor.modulo38.mobile.rest.Callback<Void>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                registro = new RegistroRecebimento(recebimento.getNumero(), filial);
                clearFields();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null for a request code that is not its own, and blank contents for a
        // cancelled scan. Both go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || StringUtils.isBlank(result.getContents())) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            String conteudo = result.getContents().replaceAll(" ", "");
            edtBarcode.setText(conteudo);
            buscarItem(conteudo);
            // Set after the lookup so that the onResume following this result does not clear the
            // loaded item.
            usaLeitorCode = true;
        }
    }

    private BigDecimal avaria(){
        String avariaTexto = edtAvaria.getText().toString();
        // Parsed the same way as quantidade(): blank is zero, bad text throws.
        return StringUtils.isNotBlank(avariaTexto) ? new BigDecimal(avariaTexto) : ZERO;
    }


    private boolean itemPossueMultiplasEmbalagensBonus() {
        // This counts distinct ordered packaging types among receipt items that share the scanned
        // item's code. Items of product X under types "A", "A", "B" give two types, so it returns
        // true; "A", "A" gives one, so false.
        return Stream.of(recebimento.getItens())
                .filter(i -> i.getCodigo().equals(registro.getItem().getCodigo()))
                .map(item -> item.getTipoEmbalagemPedido())
                .distinct()
                .collect(Collectors.toList())
                .size() > 1;
    }


    /**
     * True only when more than one unsplit item has the scanned product code and no unsplit item's
     * original lote equals the typed lote. Example: three items of product X with lotes L1, L2, L3
     * and typed L9 gives true. Typing L2 gives false. The lote match is counted only over unsplit
     * items of product X.
     */
    private boolean possuiItensComLotesEEmbalagensIguaisParaDesdobramento() {
        String loteTexto = edtLote.getText().toString();
        List<ItemRecebimento> itens = itensDoBonusSemDesdoramento().collect(Collectors.toList());
        long qtdItemComCodigoIgualAoScaneado = Stream.of(itens).filter(i -> i.getCodigo().equals(registro.getItem().getCodigo())).count();
        // getLoteOriginal() cannot be null here, because itensDoBonusSemDesdoramento drops items
        // whose original lote is null.
        long qtdItemComLoteIgualAoDigitado = Stream.of(itens).filter(i -> i.getCodigo().equals(registro.getItem().getCodigo()) && i.getLoteOriginal().equals(loteTexto)).count();
        return qtdItemComCodigoIgualAoScaneado > 1 && qtdItemComLoteIgualAoDigitado == 0;
    }

    private Stream<ItemRecebimento> itensDoBonusSemDesdoramento() {
        // Items already split, and items whose original lote was never set, take no part in the
        // split decision.
        return Stream.of(recebimento.getItens())
                .filter(i -> i.getLoteOriginal() != null && !i.isItemDesdobrado());
    }

    private List<ItemRecebimento> opcoesEmbalagensItemRecebimento() {
        // Builds one synthetic option per distinct ordered packaging type of the scanned product.
        // Each option carries the scanned item's description and that type. Two items under "A"
        // and one under "B" give two options.
        Stream<ItemRecebimento> itens = Stream.of(recebimento.getItens())
                .filter(i -> i.getCodigo().equals(registro.getItem().getCodigo()));

        Map<String, List<ItemRecebimento>> itensMap = itens.collect(Collectors.groupingBy(ItemRecebimento::getTipoEmbalagemPedido));

        Set<String> tipos = itensMap.keySet();
        List<ItemRecebimento> opcoes = new ArrayList<>();
        for (String tipo : tipos) {
            ItemRecebimento itemRecebimento = new ItemRecebimento();
            itemRecebimento.setDescricaoAdicional(registro.getItem().getDescricao());
            itemRecebimento.setTipoEmbalagemPedido(tipo);
            opcoes.add(itemRecebimento);
        }
        return opcoes;
    }

    private void buscarItem(String codigo) {
        try {
            // A blank code fails here. Validate throws a RuntimeException, which the last catch
            // turns into an error sound, a dialog, and a cleared barcode field.
            Validate.notBlank(codigo, "Informe o código de barras");
            validChar(codigo);
            carregarItem(service.atribuir(codigo, recebimento, registro));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        } catch (VariosItensEncontradosException e) {
            // Each match is offered to the user. The chosen one is built into an ItemRecebimento
            // for this code and loaded like a direct hit.
            SelectItemEvent event = item -> carregarItem(service.montaItemRecebimento(codigo, recebimento, registro, item));
            SelecionarItemFragment.instance(getActivity(), e.getItens(), event).show(getFragmentManager());
        } catch (RuntimeException e) {
            Log.e("RuntimeException", String.valueOf(e.getMessage()), e);
            DialogInterface.OnClickListener listener = (dialog, which) -> limpaCampoCodigoDeBarras();
            ActivityUtils.playError(getActivity());
            ActivityUtils.simpleDialog(R.string.aviso, e.getMessage(), listener, (AppCompatActivity) getActivity());
        }
    }

    private void carregarItem(ItemRecebimento item){
        // Inputs are cleared before load so that values load fills in, such as the lote, date or
        // weight, are not wiped afterwards.
        clearCampos();
        reduce(item, txtDescricao, layoutInvisible);
        itemRecebimento = item;
        // This is the only place that enables confirm. clearFields turns it off again through its
        // own field reset path.
        btnConfirmar.setEnabled(true);
        load(item);
    }

    private void clearCampos() {
        edtAvaria.getText().clear();
        edtQtd.getText().clear();
        edtDataValidade.getText().clear();
        edtLote.getText().clear();
    }

    private void limpaCampoCodigoDeBarras(){
        edtBarcode.getText().clear();
        edtBarcode.requestFocus();
    }

    private void load(ItemRecebimento item){
        txtEmbalagem.setText(item.getEmbalagem());
        // Order matters here: loadValidade decides which field gets focus, and loadPesoVariavel
        // runs after enableCampos so it can pre-fill quantity.
        txtDescricao.setText(item.descricao());
        txtFatorConversao.setText(String.valueOf(item.getFatorConversao()));
        loadEndereco(item.getEndereco());
        loadLote(item);
        loadValidade(item);
        enableCampos();
        loadPesoVariavel(item);
        loadCodigoFabrica(item);
    }

    private void loadValidade(ItemRecebimento item) {
        // Focus goes to the first field the user must fill. A lote comes before the date, and the
        // date comes before quantity. With no validity control, quantity is focused even when a
        // lote is shown.
        if (item.isControlaValidade()){
            layoutValidade.setVisibility(View.VISIBLE);
            if (item.getDataValidade() != null)
                edtDataValidade.provideText(item.getDataValidade());
            if (!item.isControlaLote()){
                edtDataValidade.requestFocus();
            }else{
                edtLote.requestFocus();
            }
        }else{
            layoutValidade.setVisibility(View.GONE);
            edtQtd.requestFocus();
        }
    }

    private void loadCodigoFabrica(ItemRecebimento item) {
        if (usaCodigoFabricaBonus) {
            layoutCodigoFabrica.setVisibility(View.VISIBLE);
            // A null or empty factory code shows the "not registered" string resource instead of a
            // blank.
            if (item.getCodigoFabrica() == null || item.getCodigoFabrica().isEmpty())
                txtCodigoFabrica.setText(R.string.nao_cadastrado);
            else
                txtCodigoFabrica.setText(item.getCodigoFabrica());
        } else {
            layoutCodigoFabrica.setVisibility(View.GONE);
        }
    }

    private void loadLote(ItemRecebimento item){
        if (item.isControlaLote()){
            layoutLote.setVisibility(View.VISIBLE);
            // The lote field is pre-filled with the item's lote and can still be edited. That edit
            // is what the split check compares against loteOriginal.
            edtLote.setText(item.getLote());
        }else{
            layoutLote.setVisibility(View.GONE);
        }
    }

    private void loadEndereco(Endereco endereco) {
        txtApto.setText(String.valueOf(endereco.getApartamento()));
        txtModulo.setText(String.valueOf(endereco.getModulo()));
        txtNumero.setText(String.valueOf(endereco.getNumero()));
        txtRua.setText(String.valueOf(endereco.getRua()));
    }

    private void loadPesoVariavel(ItemRecebimento item){
        // Plain items accept whole numbers only. Items that are peso variável or fracionado accept
        // decimals, limited by the server's decimal place count.
        if (!item.isPesoVariavel() && !item.isFracionado()) {
            edtAvaria.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtQtd.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            edtAvaria.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            edtQtd.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            limitaQtdCaracteres();
            // The test uses the registro's item, while the value shown comes from the loaded item.
            if (item.isPesoVariavel() && registro.getItem().hasPeso()) {
                edtQtd.setText(String.format("%s",item.getPeso()));
            }
        }
    }

    private void enableCampos(){
        // Only quantity and damage are toggled; lote and date follow their layouts' visibility
        // instead.
        edtQtd.setEnabled(true);
        edtAvaria.setEnabled(true);
    }

    private void disableCampos(){
        edtQtd.setEnabled(false);
        edtAvaria.setEnabled(false);
    }

    /**
     * This needs bound views and a non-null registro. The registro object is kept and only its
     * packaging selection and extras are cleared, while itemRecebimento becomes an empty item,
     * which leaves quantity and damage disabled until the next load.
     */
    public void clearFields(){
        itemRecebimento = new ItemRecebimento();
        edtQtd.setText("");
        edtLote.setText("");
        edtAvaria.setText("");
        edtBarcode.setText("");
        txtEmbalagem.setText("");
        edtBarcode.requestFocus();
        edtDataValidade.setText("");
        txtDescricao.setText("");
        txtFatorConversao.setText("");
        layoutLote.setVisibility(View.GONE);
        dadosFornecedor.setText("");
        layoutFornecedor.setVisibility(View.GONE);
        layoutValidade.setVisibility(View.GONE);
        txtModulo.setText("");
        txtRua.setText("");
        txtNumero.setText("");
        txtApto.setText("");
        txtCodigoFabrica.setText("");
        registro.limparEmbalagemSelecionada();
        registro.limparExtras();
        disableCampos();
    }

    /**
     * The receipt and filial are stored straight into fields, not into the arguments Bundle.
     * registro starts empty for this receipt number and filial.
     */
    public static ReceberItemFragment instance(Recebimento recebimento, String filial) {
        ReceberItemFragment fragment = new ReceberItemFragment();
        fragment.registro = new RegistroRecebimento(recebimento.getNumero(), filial);
        fragment.recebimento = recebimento;
        fragment.filial = filial;
        return fragment;
    }
}
