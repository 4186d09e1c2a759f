/*
 * Screen where the operator counts the items of one audit. A typed or scanned barcode is checked,
 * resolved to a single Item through ItemService, and matched by code against the audit's loading
 * items. The match is then sent to the server with AuditoriaClient.conferir. Ordinary items send
 * the current multiplier as quantity; weighed or fractional items send the barcode's weight or a
 * value entered in a dialog. Only after the server accepts does the callback add to the item's
 * counted quantity, clear the field, refresh the list and reset the multiplier. The Auditoria must
 * be set through instance() before the view is created.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemCarregamento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelecionarItemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelectItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.QuantidadeFracionadaDialog;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.EanUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class AuditoriaConferenciaFragment extends AbstractFragment {

    /**
     * Default and reset value for the multiplier, also returned for an empty multiplier field.
     */
    public static final String UM = "1";
    @BindView(R.id.lbl_placa) TextView placaTextView;
    @BindView(R.id.fabBarcode) FloatingActionButton fabBarcode;
    @BindView(R.id.listaItens) RecyclerView listItens;
    @BindView(R.id.txt_multiplicador) AppCompatTextView txtMultiplicador;
    @BindView(R.id.edt_barcodes) AppCompatEditText edtBarcodes;
    @BindView(R.id.edt_multiplicador) AppCompatEditText edtMultiplicador;
    @BindView(R.id.btn_multiplicador) AppCompatButton btnMultiplicador;
    Unbinder unbinder;

    /**
     * Set only by instance(); onCreateView reads its plate and items without a null check.
     */
    private Auditoria auditoria;
    private AuditoriaClient client;
    private ItemService itemService;
    /**
     * Quantity sent for each ordinary count; changeMultiplicador keeps it at 1 or more, and each
     * accepted count resets it to 1.
     */
    private BigDecimal multiplicador = BigDecimal.ONE;
    private ItensAuditoriaAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auditoria_conferencia, container, false);
        // The client and itemService are created before the listeners are attached, so no handler
        // can run without them.
        client = ClientBuilder.create(AuditoriaClient.class);
        unbinder = ButterKnife.bind(this, view);
        itemService = new ItemService();
        placaTextView.setText(auditoria.getPlaca());
        setListners();
        loadItens();
        // Focus on the barcode field so the next typed or scanned code lands there.
        edtBarcodes.requestFocus();
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner's code is audited as if it had been typed.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Results with blank or missing content go to the base handling untouched.
        if (result != null && StringUtils.isNotBlank(result.getContents())) {
            edtBarcodes.setText(result.getContents());
            actionBarcode();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returning false leaves the editor action unconsumed, so the field's default handling still
     * runs.
     */
    @OnEditorAction(R.id.edt_multiplicador) public boolean actionMultiplicador(int actionid, KeyEvent event) {
        if (AppUtils.isImeAction(actionid, event)) {
            changeMultiplicador(edtMultiplicador.getText().toString());
            edtBarcodes.requestFocus();
        }
        return false;
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        listItens.setHasFixedSize(true);
        adapter = new ItensAuditoriaAdapter(auditoria.getItens(), getContext());
        listItens.setAdapter(adapter);
    }

    /**
     * Both edit fields also get key listeners, so a hardware Enter works as well as the soft
     * keyboard action.
     */
    private void setListners() {
        btnMultiplicador.setOnClickListener(clickMultiplicar());
        fabBarcode.setOnClickListener(v -> BarcodeScannerActivity.init(this));
        edtBarcodes.setOnKeyListener(auditar());
        edtMultiplicador.setOnKeyListener(trataBotao());
    }

    /**
     * Reacts only when Enter is released and returns false, so the key event keeps propagating.
     */
    private View.OnKeyListener trataBotao() {
        return (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP){
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                        changeMultiplicador(edtMultiplicador.getText().toString());
                        edtMultiplicador.clearFocus();
                        edtBarcodes.requestFocus();
                }
            }
            return false;
        }   ;
    }

    /**
     * An empty field yields "1" from validarMultiplicador, so clicking with no text resets the
     * multiplier to 1.
     */
    private View.OnClickListener clickMultiplicar() {
        return v -> {
            String s = validarMultiplicador();
            if (StringUtils.isNotBlank(s)) {
                changeMultiplicador(s);
            } else {
                edtBarcodes.requestFocus();
            }
        };
    }

    /**
     * Blank text, including only spaces, becomes "1".
     */
    private String validarMultiplicador() {
        String s = edtMultiplicador.getText().toString();
        return !StringUtils.isNotBlank(s) ? UM : s;
    }

    /**
     * Values of 1 or less become 1, while larger values are kept. For example, "3" shows "X 3",
     * and "0.5" or "-2" both become 1. Text that does not parse throws before the assignment, so
     * the previous multiplier stays; the field is cleared and an alert is shown.
     */
    private void changeMultiplicador(String strMultiplicador) {
        try {
            multiplicador = new BigDecimal(strMultiplicador);
            multiplicador = multiplicador.compareTo(BigDecimal.ONE) > 0? multiplicador : BigDecimal.ONE;
            txtMultiplicador.setText(String.format("X %s", multiplicador.toString()));
            edtMultiplicador.setText("");
            edtBarcodes.requestFocus();
        } catch (NumberFormatException e) {
            edtMultiplicador.setText("");
            ActivityUtils.alertDialog("Erro ao converter multiplicador", getActivity());
        }
    }

    /**
     * Runs only after the server accepts the count. configuraQuantidade reads the quantity that
     * was sent, not the current multiplier.
     */
    private Callback<Void> conferirItemAuditoriaCallback(final ItemCarregamento itemCarregamento, RegistroItem registroItem) {
        return new Callback<Void>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) throws Exception {
                // The quantity is updated before the list refresh so the adapter shows the new
                // total; the multiplier is reset only after the count succeeded.
                configuraQuantidade();
                limpaCampoDoCodigoDeBarras();
                atualizaDadosDaLista();
                resetaMultiplicador();
                ActivityUtils.playBeep(AuditoriaConferenciaFragment.this.getActivity());
            }

            private void configuraQuantidade() {
                BigDecimal qtdConferida = itemCarregamento.getQtdConferida();
                BigDecimal newQtdConferida;
                Item item = registroItem.getItem();
                // Weighed or fractional items add the quantity that was sent. Other items add
                // sent quantity × conversion factor, so quantity 3 with factor 12 adds 36. A null
                // factor counts as 1.
                if (itemCarregamento.isPesoVariavel() || itemCarregamento.isFracionado()) {
                    newQtdConferida = qtdConferida.add(registroItem.getQuantidade());
                } else {
                    BigDecimal fator = item.getFatorConversao() != null ? item.getFatorConversao() : BigDecimal.ONE;
                    newQtdConferida = qtdConferida.add(registroItem.getQuantidade().multiply(fator));
                }
                itemCarregamento.setQtdConferida(newQtdConferida);
            }
        };
    }

    private void resetaMultiplicador() {
        changeMultiplicador(UM);
    }

    private void limpaCampoDoCodigoDeBarras() {
        edtBarcodes.getText().clear();
        edtBarcodes.requestFocus();
    }

    private void atualizaDadosDaLista() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Short-circuits, so actionBarcode runs only for an IME action.
     */
    boolean imeBarcode(int actionId, KeyEvent event) {
        return AppUtils.isImeAction(actionId, event) && actionBarcode();
    }

    /**
     * The key is consumed only when actionBarcode returns true, that is when a loading item
     * matched the code.
     */
    private View.OnKeyListener auditar() {
        return (v, keyCode, event) -> {
            boolean isEnterAction = event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER;
            return isEnterAction && actionBarcode();
        };
    }

    /**
     * Returns true only when the code maps to one of the audit's items. Every failure path shows a
     * dialog and returns false. An empty search result surfaces as the IllegalArgumentException
     * from Validate, which shows the invalid-code message and clears the field.
     */
    private boolean actionBarcode() {
        String barcodesInformado = edtBarcodes.getText().toString();
        Item item;
        try {
            item = valida(barcodesInformado);
        } catch (IOException e) {
            Log.e("Auditoria", "Erro ao buscar item", e);
            ActivityUtils.alertDialog("Erro ao buscar item", getActivity());
            return false;
        } catch (VariosItensEncontradosException e) {
            // Several matches open a picker. The chosen item goes straight to iniciarAuditoriaCom,
            // while this call already returns false.
            SelectItemEvent event = escolhido -> iniciarAuditoriaCom(escolhido);
            SelecionarItemFragment.instance(getActivity(), e.getItens(), event).show(getFragmentManager());
            return false;
        } catch (IllegalArgumentException e) {
            ActivityUtils.alertDialog(getString(R.string.codigo_informado_invalido), getActivity());
            limpaCampoDoCodigoDeBarras();
            return false;
        } catch (RuntimeException e) {
            Log.e("RuntimeException", String.valueOf(e.getMessage()), e);
            DialogInterface.OnClickListener listener = (dialog, which) -> limpaCampoDoCodigoDeBarras();
            ActivityUtils.playError(getActivity());
            ActivityUtils.simpleDialog(R.string.aviso, e.getMessage(), listener, (AppCompatActivity) getActivity());
            return false;
        }

        // An item with an empty code is ignored, and the typed text stays in the field.
        if (StringUtils.isEmpty(item.getCodigo())) return false;
        return iniciarAuditoriaCom(item);
    }

    /**
     * Linear scan in list order, where the first loading item whose code equals the resolved
     * item's code wins. Returns true as soon as a match is found, although the count itself is
     * sent asynchronously or after a dialog.
     */
    private boolean iniciarAuditoriaCom(Item item) {

        for (ItemCarregamento itemCarregamento : auditoria.getItens()) { //Encontra um item com a chave passada via codigo de barras
            if (codigoInformadoFoiEncontrado(item.getCodigo(), itemCarregamento)) {
                RegistroItem registroItem = montaRegistro(item);
                ActivityUtils.ocultarTeclado(getContext(), edtBarcodes);
                if (itemCarregamento.isFracionado() || itemCarregamento.isPesoVariavel()) { //Caso seja fracionada abrir dialog de quantidade
                    if(registroItem.getItem().hasPeso()){ //Com base no peso no codigo de barras
                        // The weight read from the barcode becomes the quantity directly,
                        // bypassing both the multiplier and the dialog.
                        registroItem.setQuantidade(new BigDecimal(registroItem.getItem().getPeso()));
                        client.conferir(registroItem).enqueue(conferirItemAuditoriaCallback(itemCarregamento, registroItem));
                    }else{//ou atribuido pelo operador
                        openDialogFracionada(itemCarregamento, registroItem);
                    }
                } else consideraMultiplicador(itemCarregamento, registroItem);

                return true;
            }
        }

        // No loading item has this code: alert, then clear the field for the next scan.
        ActivityUtils.alertDialog(getString(R.string.item_nao_encontrado), getActivity());
        limpaCampoDoCodigoDeBarras();
        return false;
    }

    /**
     * The current multiplier is the quantity sent. With multiplier 3, the server receives 3, and
     * the callback later adds 3 × the item's conversion factor.
     */
    private void consideraMultiplicador(ItemCarregamento itemCarregamento, RegistroItem registroItem) {
        registroItem.setQuantidade(multiplicador);
        client.conferir(registroItem).enqueue(conferirItemAuditoriaCallback(itemCarregamento, registroItem));
    }

    /**
     * The count is sent only from the dialog's result callback, with the quantity the operator
     * typed. The dialog's Item is built from the loading item's code and description.
     */
    private void openDialogFracionada(ItemCarregamento itemCarregamento, RegistroItem registroItem) {
        QuantidadeFracionadaDialog.instance(
                (quantidade, item) -> {
                    registroItem.setQuantidade(quantidade);
                    client.conferir(registroItem).enqueue(conferirItemAuditoriaCallback(itemCarregamento, registroItem));
                }, registroItem, new Item(String.valueOf(itemCarregamento.getCodigo()), itemCarregamento.getDescricao(), null))
                .show(getFragmentManager());
    }

    /**
     * Steps run in order: validChar, EanUtils.validateGS, corrigeC1, then the search with an empty
     * filial. Zero results throw IllegalArgumentException, more than one throw
     * VariosItensEncontradosException, and exactly one is returned.
     */
    private Item valida(String barcodesInformado) throws IOException {
        validChar(barcodesInformado);
        barcodesInformado = EanUtils.validateGS(barcodesInformado);
        barcodesInformado = corrigeC1(barcodesInformado);

        List<Item> itens = itemService.buscar(dadosOperacao(barcodesInformado, ""));
        Validate.isTrue(!itens.isEmpty(), getString(R.string.nenhum_item_encontrado));
        if (itens.size() > 1) throw new VariosItensEncontradosException(itens);
        return itens.get(0);
    }

    /**
     * Tags the search with operation AUDITORIA and this audit's number.
     */
    private DadosOperacao dadosOperacao(String barcodesInformado, String filial) {
        return new DadosOperacao(barcodesInformado, filial, Operacao.AUDITORIA, auditoria.getNumero());
    }

    private String corrigeC1(String barcodesInformado) {
        return barcodesInformado.contains("]c1") ? barcodesInformado.replace("]c1", "]C1") : barcodesInformado;
    }

    /**
     * The item code is parsed as a number before comparing it with the loading item's code.
     */
    private boolean codigoInformadoFoiEncontrado(String barcodesInformado, ItemCarregamento itemCarregamento) {
        return itemCarregamento.getCodigo() == Long.valueOf(barcodesInformado);
    }

    /**
     * Codprod is the raw text still in the barcode field, not the resolved item code. The quantity
     * starts null and is set by the caller before sending.
     */
    private RegistroItem montaRegistro(Item item) {
        RegistroItem registroItem = new RegistroItem(auditoria.getNumero(), null);
        registroItem.setItem(item);
        registroItem.setCodprod(edtBarcodes.getText().toString());
        return registroItem;
    }

    /**
     * The only path that sets auditoria, so the fragment must be created here rather than through
     * its constructor.
     */
    public static Fragment instance(Auditoria auditoria) {
        AuditoriaConferenciaFragment fragment = new AuditoriaConferenciaFragment();
        fragment.auditoria = auditoria;
        return fragment;
    }
}
