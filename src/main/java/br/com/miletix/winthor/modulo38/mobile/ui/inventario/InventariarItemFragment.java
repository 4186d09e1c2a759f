/*
 * Drives one inventory count at a time. A barcode arrives by typing, hardware Enter, an IME action
 * or the camera scanner. It is resolved to an Item through InventarioService, gated by a server
 * permission when the product code itself was typed, and turned into the current ItemInventario by
 * atribuir. The form is then filled from it and from the lot, validity and weight that
 * RegistroInventario carries. Confirming validates the fields, completes the shared registro and
 * posts it with conferir. The success callback replaces registro and the post-response step clears
 * the screen. Server callbacks started in onCreateView set the checkout flags and decimal places
 * asynchronously, so early reads see their defaults.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.ItemInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.inventario.InventarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroInventario;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelecionarItemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelectItemEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.Holder;
import br.com.miletix.winthor.modulo38.mobile.util.filters.FiltrosDeEntradaUtils;
import br.com.miletix.winthor.modulo38.mobile.util.mask.MaskedEditText;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Must be hosted by InventarioActivity, because instanciaAtributosUsando casts getActivity() to
 * it. That activity supplies the filial, the inventory number and items, the local code and the
 * count number used in every request and record.
 */
public class InventariarItemFragment extends AbstractFragment {

    public static final String TAG = "InventariaItem";
    /**
     * Compared as exact text, so only a quantity of "0" is cleared; "0.0" or "00" stay in the
     * field.
     */
    private static final String ZERO = "0";
    private static final int MAX_LINES = 20;

    private Unbinder unbinder;
    /**
     * The bound views stay null until instanciaAtributosUsando runs ButterKnife.bind in
     * onCreateView, and are released by the unbinder in onDestroy.
     */
    @BindView(R.id.contagem)
    TextView contagem;
    @BindView(R.id.txt_barcode)
    AppCompatEditText edtBarcode;
    @BindView(R.id.campo_descricao_produto)
    LinearLayout campoDescricaoProduto;
    @BindView(R.id.edt_qtde)
    AppCompatEditText edtQtde;
    @BindView(R.id.layout_lote)
    LinearLayout layoutLote;
    @BindView(R.id.edt_lote)
    AppCompatEditText edtLote;
    @BindView(R.id.edt_validade)
    MaskedEditText edtValidade;
    @BindView(R.id.txt_embalagem)
    AppCompatTextView txtEmbalagem;
    @BindView(R.id.txt_fator_conversao)
    AppCompatTextView txtFatorConversao;
    @BindView(R.id.dados_fornecedor)
    AppCompatTextView dadosFornecedor;
    @BindView(R.id.card_inventario)
    CardView cardInventario;
    /**
     * Its progress animation is started in preConferir and reverted in postConferir, bracketing
     * each count submission.
     */
    @BindView(R.id.btnAction)
    CircularProgressButton btnConfirmar;
    /**
     * Whether this layout is expanded decides if showDescricao collapses the product details or
     * fetches and expands them.
     */
    @BindView(R.id.layout_invisible)
    LinearLayout layoutInvisible;
    @BindView(R.id.layout_fornecedor)
    LinearLayout layoutFornecedor;
    @BindView(R.id.fabClick)
    FloatingActionButton fab;
    @BindView(R.id.txt_descricao)
    AppCompatTextView txtDescricao;

    private ItemService itemService;
    private InventarioService inventarioService;
    private ParametrosService parametrosService;
    /**
     * The last Item resolved from a read or chosen in a selection dialog; mostrarItem matches it
     * against the loaded inventory items and uses its code for the server lookup.
     */
    private Item item;

    /**
     * Record being built for the next count. It is passed into atribuir, read by the Ean methods
     * through getItem(), and filled by popularRegistro and completarRegistro. It is replaced after
     * each successful count so lot and quantity data do not leak into the next one.
     */
    private RegistroInventario registro;

    /**
     * Null until the qtCasasDecimais response arrives; while null, enableCasadecimal leaves the
     * quantity filters as they are.
     */
    private Integer maxCasaDecimal;

    private InventarioActivity activity;
    /**
     * Null means no product is on screen: validacoes rejects confirmation and showDescricao does
     * nothing.
     */
    private ItemInventario atual;
    /**
     * Both flags start false and are set by the callbacks started in onCreateView, so
     * inventarioCheckout() stays false until both relevant responses have arrived.
     */
    private boolean tipoInventarioCheckout = false;
    private boolean podeDigitarQuantidadeCheckout = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inventariar_item, container, false);

        instanciaAtributosUsando(view);

        configuraComponentesNaTela();

        setListeners();

        inventarioService.permissaoDigitarQuantidadeInventarioPorCheckout(permissaoDigitarQuantidadeInventarioCallback());

        // Inventory type "C" means checkout mode
        inventarioService.buscarPermissaoTipoInventario(activity.getFilial(), new Callback<ParametroMobile>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<ParametroMobile> call, Response<ParametroMobile> response) throws Exception {
                tipoInventarioCheckout = response.body().getValor().toString().equals("C");
            }
        });

        // First record for this screen, keyed by the inventory number and filial of the hosting
        // activity.
        registro = new RegistroInventario(activity.getInventario().getNumero(), activity.getFilial());
        return view;
    }

    /**
     * Each listener reacts only to Enter on key release (ACTION_UP), so one press triggers each
     * action once.
     */
    private void setListeners(){
        this.edtBarcode.setOnKeyListener(edtBarcodeListener());
        this.edtQtde.setOnKeyListener(edtQtdeListener());
        this.edtValidade.setOnKeyListener(edtValidadeListener());
        this.edtLote.setOnKeyListener(edtLoteListener());
    }

    private void instanciaAtributosUsando(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        this.activity = (InventarioActivity) getActivity();
        this.itemService = new ItemService();
        this.inventarioService = new InventarioService();
        this.parametrosService = new ParametrosService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.unbinder.unbind();
    }

    @OnClick(R.id.btnAction)
    void confirmar() {
        try {
            String qtde = this.edtQtde.getText().toString();
            validacoes(qtde);
            iniciar(qtde);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    /**
     * Checks run in order: product present, then lot and validity for lot-controlled items, then
     * quantity. The first failure focuses its field and throws to confirmar.
     */
    private void validacoes(String qtde) {
        Validate.isTrue(this.atual != null, "Informe um produto para inventariar");

        if (atual.isControlaLote()) {
            validaLote();
            validaValidade();
        }

        if (qtde.isEmpty()) {
            this.edtQtde.requestFocus();
            throw new RuntimeException(getString(R.string.informe_a_quantidade));
        }
    }

    private void validaLote() {
        if (this.edtLote.getText().toString().isEmpty()) {
            this.edtLote.requestFocus();
            throw new RuntimeException("Informe o lote");
        }
    }

    private void validaValidade() {
        String validade = this.edtValidade.getText().toString();
        // The masked field holding only spaces and slashes counts as empty, just like an empty
        // string.
        if (validade.isEmpty() || validade.equals("  /  /    ")) {
            this.edtValidade.requestFocus();
            throw new RuntimeException(getString(R.string.informe_a_data_de_validade));
        } else {
            try {
                // The parsed value is discarded; the call only proves the text parses, and a
                // failure clears the field before throwing.
                ActivityUtils.getValidade(validade);
            } catch (ParseException e) {
                this.edtValidade.getText().clear();
                throw new RuntimeException(getString(R.string.data_de_validade_invalida));
            }
        }
    }

    private void iniciar(String qtde) {
        if (NumberUtils.toDouble(qtde) > 0) {
            iniciar();
        } else {
            ActivityUtils.alertDialog(getResources().getString(R.string.quantidade_zero), getActivity());
            voltarAoCampoQuantidade();
        }
    }

    private void voltarAoCampoQuantidade() {
        this.edtQtde.requestFocus();
        this.edtQtde.setText(null);
    }

    /**
     * Both branches submit through conferir and hide the lot layout afterwards. The lot-controlled
     * branch first requires non-empty lot and validity; Validate.isTrue throws
     * IllegalArgumentException, which confirmar turns into an alert.
     */
    private void iniciar() {

        Validate.isTrue(!this.edtBarcode.getText().toString().isEmpty(), "Informe o código de barras.");

        Validate.isTrue(!this.edtQtde.getText().toString().isEmpty(), "Informe o código de quantidade.");

        if (this.atual.isControlaLote()) {

            Validate.isTrue(!this.edtLote.getText().toString().isEmpty(), "Informe o lote do produto.");

            Validate.isTrue(!this.edtValidade.getText().toString().isEmpty(), "Informe a data validade do produto.");

            this.conferir();

            this.layoutLote.setVisibility(View.GONE);

        } else {

            this.conferir();

            this.layoutLote.setVisibility(View.GONE);

        }

    }

    /**
     * Barcode entry is disabled while a count is being submitted. postConferir re-enables it on
     * every exit path of conferir: directly on error, or through the callback's postResponse.
     */
    private void preConferir() {
        this.btnConfirmar.startAnimation();
        this.edtBarcode.setEnabled(false);
    }

    private void postConferir() {
        this.btnConfirmar.revertAnimation();
        this.edtBarcode.setEnabled(true);
        this.edtQtde.getText().clear();
        this.edtBarcode.requestFocus();
    }

    /**
     * The scanner result comes back through onActivityResult.
     */
    @OnClick(R.id.fabClick)
    void clickFab() {
        BarcodeScannerActivity.init(this);
    }

    /**
     * Toggles the detail panel. Collapsing uses the current item, while expanding uses the details
     * returned by itemService.detalhe for its code and the record's filial.
     */
    void showDescricao() {
        if (atual != null) {
            try {
                if (isExpanded(layoutInvisible)) {
                    reduce(atual, txtDescricao, layoutInvisible, layoutFornecedor);
                } else {
                    expand(itemService.detalhe(atual.getCodigo(), registro.getFilial()), txtDescricao, dadosFornecedor, layoutInvisible, layoutFornecedor);
                }
            } catch (Exception ex) {
                Log.e("ItemSeparar", ex.getMessage(), ex);
                ActivityUtils.alertDialog(ex.getMessage(), getActivity());
            }
        }
    }

    public static InventariarItemFragment newInstance() {
        return new InventariarItemFragment();
    }

    private void exibeItem() {
        this.edtQtde.setVisibility(View.VISIBLE);
        if (inventarioCheckout()) {
            this.edtQtde.setText("1");
        }
        this.edtQtde.setEnabled(!inventarioCheckout());
        this.txtDescricao.setText(atual.getDescricaoItem());
        this.txtEmbalagem.setText(atual.getEmbalagem());
        this.txtFatorConversao.setText(textFatorConversao());
        setQtde();

        this.verificarLoteEan();
        this.dataValidadeEan();
        this.pesoVariavelEan();

        if (this.atual.isControlaLote()) {
            this.edtLote.requestFocus();
        } else {
            this.edtQtde.requestFocus();
            this.edtQtde.selectAll();
            if (inventarioCheckout()) {
                this.btnConfirmar.performClick();
            }
        }
    }

    // Checkout mode counts one unit per read unless the user may type the quantity
    private boolean inventarioCheckout() {
        return tipoInventarioCheckout && !podeDigitarQuantidadeCheckout;
    }

    private String textFatorConversao(){
        // Variable-weight items always show a factor of 1, whatever getFatorConversao holds.
        return this.atual.isPesoVariavel() ? "1" : String.valueOf(this.atual.getFatorConversao());
    }

    private void setQtde() {
        // The decimal filter is applied before the stored quantity is written. The value is shown
        // through doubleValue, so a BigDecimal of 3 appears as "3.0".
        BigDecimal quantidade = this.atual.getQuantidade();
        if (quantidade != null) {
            enableCasadecimal();
            this.edtQtde.setText(String.valueOf(quantidade.doubleValue()));
        }
    }

    /**
     * Clearing atual means confirmation is rejected until another product is read; this runs after
     * each count and when displaying an item fails.
     */
    private void zerarCampos() {
        this.edtBarcode.setText("");
        this.edtQtde.setText("");
        this.edtQtde.setVisibility(View.GONE);
        this.edtValidade.setText("");
        this.edtLote.setText("");
        this.txtDescricao.setText("");
        this.txtEmbalagem.setText("");
        this.txtFatorConversao.setText("");
        this.dadosFornecedor.setText("");
        this.layoutFornecedor.setVisibility(View.GONE);
        this.atual = null;
    }

    private void configuraComponentesNaTela() {
        // The count number comes from the "CONTAGEM" intent extra; if it is absent, String.valueOf
        // prints "null".
        Integer numeroContagem = (Integer) getActivity().getIntent().getSerializableExtra("CONTAGEM");
        this.contagem.setText(String.valueOf(numeroContagem));
        this.layoutLote.setVisibility(View.GONE);
        this.txtDescricao.setText("");
        this.txtEmbalagem.setText("");
        this.txtFatorConversao.setText("");
        this.edtBarcode.requestFocus();
        this.edtQtde.setVisibility(View.GONE);
        this.layoutFornecedor.setVisibility(View.GONE);
    }

    private void dataValidadeEan() {
        if (this.registro.getItem().getValidade() != null) {
            // Slashes are removed so only the digits go into the masked validity field, which lays
            // them out again.
            this.edtValidade.setText(this.registro.getItem().getValidade().replaceAll("/", ""));
            this.edtQtde.requestFocus();
        }
    }

    /**
     * Variable-weight or fractional items get a decimal keypad and take the weight carried by the
     * record as the quantity. Other items get an integer keypad. When a weight is present and the
     * record quantity is positive, they show that quantity truncated by intValue, so 2.7 becomes
     * "2".
     */
    private void pesoVariavelEan() {
        String peso = this.registro.getItem().getPeso();
        if (atual.isPesoVariavel() || atual.isFracionado()) {
            this.edtQtde.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (peso != null) {
                this.edtQtde.setText(peso);
                this.edtValidade.requestFocus();
            }
        } else {
            this.edtQtde.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (peso != null && qtdMaiorZero()) {
                if (this.atual.getQuantidade() != null) {
                    this.edtQtde.setText(String.valueOf(this.registro.getItem().getQuantidade().intValue()));
                }
                this.edtQtde.requestFocus();
                ActivityUtils.ocultarTeclado(this);
            }
        }
    }

    /**
     * Reads the record's item quantity directly, so it needs getItem().getQuantidade() to be
     * non-null.
     */
    private boolean qtdMaiorZero() {
        return this.registro.getItem().getQuantidade().compareTo(BigDecimal.ZERO) > 0;
    }

    private void verificarLoteEan() {
        if (this.atual.isControlaLote()) {
            // Lot text is forced to upper case as it is typed.
            this.edtLote.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            this.layoutLote.setVisibility(View.VISIBLE);
            if (this.registro.getItem().getLote() != null) {
                this.edtLote.setText(this.registro.getItem().getLote());
                this.edtValidade.requestFocus();
            } else {
                this.edtLote.requestFocus();
            }
            // This request runs after either branch above, so focus ends on the lot field whenever
            // the item controls lots.
            this.edtLote.requestFocus();
        } else {
            this.layoutLote.setVisibility(View.GONE);
            this.edtQtde.requestFocus();
        }
    }

    private void enableCasadecimal(){
        if(maxCasaDecimal != null)
            this.edtQtde.setFilters(new InputFilter[]{FiltrosDeEntradaUtils.decimalDigits(13, maxCasaDecimal)});
    }
    /**
     * Runs after each barcode read. The answer arrives asynchronously, so the filter may be
     * applied after exibeItem has already filled the quantity.
     */
    private void setaQtdCasasDecimais() {
        try {
            inventarioService.qtCasasDecimais(inputCallback());
        } catch (Exception ex) {
            Log.e("Casas Decimais", ex.getMessage(), ex);
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
        }
    }

    private Callback<Integer> inputCallback() {
        return new Callback<Integer>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Integer> call, Response<Integer> response) throws Exception {
                maxCasaDecimal = response.body();
                enableCasadecimal();
            }};
    }

    private View.OnKeyListener edtValidadeListener() {
        // Enter on validity checks the date without throwing, clears a lone "0" quantity and moves
        // on to quantity.
        return (v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                validateDataValidade();
                limpQuantidadeSeForZero();
                edtQtde.requestFocus();
                return true;
            }
            return false;
        };
    }

    private View.OnKeyListener edtLoteListener() {
        return (v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                this.edtValidade.requestFocus();
                return true;
            }
            return false;
        };
    }

    /**
     * Returns false so the editor's default IME handling still runs after focus moves to validity.
     */
    boolean focarValidade(int actionId, KeyEvent event) {
        if(AppUtils.isImeAction(actionId, event)){
            this.edtValidade.requestFocus();
        }
        return false;
    }

    /**
     * When the given view gains focus while the validity field is visible and empty (or only the
     * mask), focus is sent back to validity with an alert.
     */
    public void actionLote(View view, boolean hasFocus) {
        if (hasFocus
                && (edtValidade.getText().toString().isEmpty() || edtValidade.getText().toString().equals("  /  /    "))
                && edtValidade.isShown()) {
            this.edtValidade.requestFocus();
            ActivityUtils.alertDialog("Informe a Data de Validade", getActivity());
        }
    }

    public void dataFocus(boolean hasFocus) {
        // Same guard for the lot: gaining focus while the visible lot field is empty sends focus
        // there with an alert.
        if (hasFocus && edtLote.getText().toString().isEmpty() && edtLote.isShown()) {
            this.edtLote.requestFocus();
            ActivityUtils.alertDialog("Informe o Lote", getActivity());
        }
    }

    private View.OnKeyListener edtQtdeListener() {
        // Short-circuit evaluation runs validarQuantidade only on Enter release, and the key is
        // consumed only when it returns true.
        return (v, keyCode, event) -> (event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)&& validarQuantidade();
    }

    boolean actionQtd(int actionId, KeyEvent event) {
        return AppUtils.isImeAction(actionId, event) && validarQuantidade();
    }

    /**
     * confirmar catches and alerts its own exceptions. So this returns true whenever the quantity
     * text is non-empty, even if confirmation then fails; only an empty quantity returns false.
     */
    private boolean validarQuantidade() {
        try {
            String quantidade = edtQtde.getText().toString();
            Validate.notEmpty(quantidade, "Informe a quantidade");
            confirmar();
            return true;
        } catch (Exception e) {
            Log.e("Quantidade", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
            edtQtde.requestFocus();
            return false;
        }
    }

    /**
     * Always returns false so the editor keeps its default action; parse problems are logged and
     * alerted here rather than thrown.
     */
    public boolean onEditorAction(int actionId, KeyEvent event) {
        try {
            if(AppUtils.isImeAction(actionId, event)){
                validateDataValidade();
                limpQuantidadeSeForZero();
            }
        } catch (Exception e) {
            Log.e("DataValidade", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
        return false;
    }

    private void limpQuantidadeSeForZero() {
        if (edtQtde.getText().toString().equals(ZERO)) {
            edtQtde.getText().clear();
        }
    }

    private void validateDataValidade() {
        // Unlike validaValidade this never throws: an unparseable date is logged, focused and
        // cleared, and the caller carries on.
        try {
            ActivityUtils.getValidade(edtValidade.getText().toString());
        } catch (ParseException e) {
            Log.e("ReceberItem", e.getMessage(), e);
            edtValidade.requestFocus();
            edtValidade.getText().clear();
        }
    }

    /**
     * Only lot-controlled items are touched. Blank lot or validity throws through
     * Validate.notBlank before the record gets its lot data.
     */
    private void validarLote() throws Exception {
        if (atual.isControlaLote()) {
            String lote = this.edtLote.getText().toString();
            Validate.notBlank(lote, "Informe o lote");

            String validade = this.edtValidade.getText().toString();
            Validate.notBlank(validade, "Informe a data de validade");
            validateDataValidade();

            this.popularRegistro(lote);
        }
    }

    private void popularRegistro(String lote) throws ParseException {
        // Validity is parsed again here, so a ParseException reaches conferir's catch. The lot is
        // stored both as a lot/quantity pair and as the record's lot number, which
        // completarRegistro copies onto atual.
        this.registro.setDataValidade(ActivityUtils.getValidade(this.edtValidade.getText().toString()));
        this.registro.addLote(lote, quantidade());
        this.registro.setNumeroLote(lote);
    }

    private BigDecimal quantidade() {
        String quantidade = this.edtQtde.getText().toString();
        Validate.notBlank(quantidade, "Informe a quantidade");
        // new BigDecimal keeps the typed scale ("1.10" stays 1.10) and throws
        // NumberFormatException on text such as "1,5".
        return new BigDecimal(quantidade);
    }

    @OnEditorAction(R.id.txt_barcode)
    boolean lerCodigo(int actionId, KeyEvent event) {
        // Returns false even after handling the action, so the IME event is not consumed.
        if(AppUtils.isImeAction(actionId, event)){
            actionBarcode();
        }
        return false;
    }

    private View.OnKeyListener edtBarcodeListener() {
        return (v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                actionBarcode();
                return true;
            }
            return false;
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void actionBarcode() {
        try {
            validarCodigoInformado();
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private void validarCodigoInformado() {
        String codigoInformado = edtBarcode.getText().toString();
        // validChar runs before the emptiness checks. Whitespace-only input such as "   " passes
        // the isEmpty check but fails isValido, and only refocuses the field without an alert. The
        // decimal-places request follows ler whether or not the read succeeded, since ler handles
        // its own errors.
        validChar(codigoInformado);

        Validate.isTrue(!codigoInformado.isEmpty(), "Informe um código válido");
        if (isValido(codigoInformado)) {
            ler(codigoInformado);
            setaQtdCasasDecimais();
        } else {
            setFocusBarcode();
        }
    }

    private void ler(final String codigoInformado) {
        try {
            // When several items match, the selection dialog's callback resumes the same
            // permission check with the chosen item.
            item = inventarioService.getItem(dadosOperacao(codigoInformado));

            verificaPermissaoInformarProduto(codigoInformado, item);
        } catch (VariosItensEncontradosException e) {
            SelectItemEvent event = item -> verificaPermissaoInformarProduto(codigoInformado, item);
            SelecionarItemFragment.instance(getActivity(), e.getItens(), event).show(getFragmentManager());
        } catch (Exception e) {
            Log.e("Permissao", e.getMessage(), e);
            setFocusBarcode();
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private DadosOperacao dadosOperacao(String codigoInformado) {
        // Operation data carries the typed code, filial, the INVENTARIO operation, the inventory
        // number and whether the inventory is by lot.
        int numero = activity.getInventario().getNumero();
        DadosOperacao dados = new DadosOperacao(codigoInformado, activity.getFilial(), Operacao.INVENTARIO, numero);
        dados.setInventarioLote(activity.getInventario().isInventarioLote());
        return dados;
    }

    private boolean isValido(String codigoInformado) {
        // Trims only for the check; the untrimmed text is what gets looked up.
        return !codigoInformado.trim().isEmpty();
    }

    // Typing the product code instead of a barcode requires a user permission
    private void verificaPermissaoInformarProduto(String codigoInformado, Item item) {
        this.item = item;
        // A read equal to the item's own code is treated as a typed product code and waits for
        // permissaoCallback. Any other code, such as a packaging barcode, is shown directly.
        if (item.getCodigo().equals(codigoInformado)) {
            inventarioService.permissaoInformarProduto(permissaoCallback());
        } else {
            showItem();
        }
    }

    private void showItem() {
        // Leftover quantity, lot and validity from the previous item are cleared before the
        // barcode field's text is displayed.
        this.edtQtde.getText().clear();
        this.edtLote.getText().clear();
        this.edtValidade.getText().clear();
        mostrarItem(this.edtBarcode.getText().toString());
    }

    private Callback<Boolean> permissaoCallback() {
        return new Callback<Boolean>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) throws Exception {
                // The Boolean body is auto-unboxed. On denial the whole barcode text is selected
                // so the next read replaces it.
                if (response.body()) {
                    showItem();
                } else {
                    ActivityUtils.alertDialog("Usuário sem permissão para \"Informar código do produto\".", InventariarItemFragment.this.getActivity());
                    edtBarcode.requestFocus();
                    edtBarcode.setSelection(0, edtBarcode.getText().length());
                }
            }
        };
    }

    private Callback<Boolean> permissaoDigitarQuantidadeInventarioCallback() {
        return new Callback<Boolean>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) throws Exception {
                // Combined with tipoInventarioCheckout in inventarioCheckout(); a true value keeps
                // quantity editable in checkout mode.
                podeDigitarQuantidadeCheckout = response.body();
            }
        };
    }

    /**
     * Handler for selections raised while showing or counting: it adopts the chosen item and shows
     * it by its packaging code.
     */
    private SelectItemEvent selectItemEvent = (item) -> {
        this.item = item;
        mostrarItem(item.getCodigoEmbalagem());
    };

    /**
     * A blank code throws before any lookup. When the item is found among the loaded items, or the
     * activity parameter says to list them, it is shown straight away. Otherwise display waits for
     * the server callback.
     */
    private void mostrarItem(String codigoDeBarras) {
        try {
            Validate.notBlank(codigoDeBarras, "Informe o código de barras");
            // Item not in the loaded inventory list: fetch it from the server first
            if(!activity.getParametroMobileListarItensInventario() && !Stream.of(activity.getInventario().getItens()).filter(item::isEquals).findFirst().isPresent()){
                // The product code is passed as the codigoProduto argument and later displayed
                // through exibirItem as text. A non-numeric code throws here and is handled by the
                // generic catch below.
                buscarProdutoDigitadoInventario(activity.getInventario().getNumero(), Integer.valueOf(item.getCodigo()), activity.getFilial());
            }else{
                exibirItem(codigoDeBarras);
            }
        } catch (VariosItensEncontradosException e) {
            SelecionarItemFragment.instance(getActivity(), e.getItens(), selectItemEvent).show(getFragmentManager());
        } catch (Exception e) {
            tratamentoExcecaoMostrarItem(e);
        }
    }

    /**
     * Shared failure path for showing an item: it logs, clears the whole form including atual, and
     * returns focus to the barcode with an alert.
     */
    private void tratamentoExcecaoMostrarItem(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        zerarCampos();
        setFocusBarcode();
        ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }

    private void exibirItem(String codigoDeBarras) throws Exception {
        // atribuir builds the current inventory item from the barcode, filial, inventory, record
        // and resolved item; the form is then filled and the detail panel collapsed.
        atual = inventarioService.atribuir(codigoDeBarras, activity.getFilial(), activity.getInventario(), registro, item);
        exibeItem();
        reduce(atual, txtDescricao, layoutInvisible, layoutFornecedor);
    }

    private void setFocusBarcode() {
        edtBarcode.requestFocus();
        edtBarcode.selectAll();
    }

    /**
     * The count is submitted only after the field checks, lot data and record completion all pass,
     * with quantidade() giving the exact typed value. Failures call postConferir here; success and
     * cleanup come through contarCallback.
     */
    private void conferir() {
        try {
            preConferir();
            validate();
            validarLote();
            completarRegistro();
            inventarioService.conferir(atual, registro, quantidade(), contarCallback());
        } catch (VariosItensEncontradosException e) {
            postConferir();
            SelecionarItemFragment.instance(getActivity(), e.getItens(), selectItemEvent).show(getFragmentManager());
        } catch (Exception e) {
            postConferir();
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private void validate() {
        Validate.notEmpty(this.registro.getCodprod(), getString(R.string.informe_produto));
        Validate.notBlank(this.edtBarcode.getText().toString(), getString(R.string.informe_produto));
        // isParsable is checked first so Double.valueOf below cannot throw; "0" passes it but then
        // fails the greater-than-zero check with the same message.
        Validate.isTrue(NumberUtils.isParsable(this.edtQtde.getText().toString()), getString(R.string.quantidade_informada_invalida));
        Validate.isTrue(Double.valueOf(edtQtde.getText().toString()) > 0, getString(R.string.quantidade_informada_invalida));
    }

    private void completarRegistro() {
        this.registro.setCodigoLocal(this.activity.getCodigo());
        this.registro.setContagem(this.activity.getContagem());
        // Going through a double drops the typed scale, so "1.10" is stored as 1.1, while conferir
        // receives 1.10 from quantidade().
        double quantidade = Double.valueOf(this.edtQtde.getText().toString());
        this.registro.setQuantidade(BigDecimal.valueOf(quantidade));
        this.atual.setNumLote(this.registro.getNumeroLote());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult yields null for request codes that are not the scanner's. A
        // cancelled scan has blank contents and falls through to super.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null && StringUtils.isNotBlank(intentResult.getContents())) {
            String codigoInformado = intentResult.getContents();
            this.edtBarcode.setText(codigoInformado);
            actionBarcode();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private Callback<Void> contarCallback() {
        return new Callback<Void>((AbstractActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                // A fresh record for the same inventory and filial replaces the one just sent, and
                // a beep confirms the count.
                InventariarItemFragment.this.registro = new RegistroInventario(InventariarItemFragment.this.activity.getInventario().getNumero(), InventariarItemFragment.this.activity.getFilial());
                ActivityUtils.playBeep(InventariarItemFragment.this.getActivity());
            }

            @Override
            public void postResponse() {
                // Clears the form and restores the barcode field and button for the next read.
                InventariarItemFragment.this.zerarCampos();
                InventariarItemFragment.this.postConferir();
            }
        };
    }

    public void buscarProdutoDigitadoInventario(final long codInventario, final long codigoProduto, final String filial) {
        try {
            // Errors raised while starting the request are alerted here; the item is shown later
            // by itemInventarioCallback.
            inventarioService.buscarItemInventario(codInventario, codigoProduto, filial, itemInventarioCallback(codigoProduto));
        } catch (Exception ex) {
            Log.e("BuscarProdutoLido", ex.getMessage(), ex);
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
        }
    }

    private Callback<Inventario> itemInventarioCallback(long codigoProduto) {
        return new Callback<Inventario>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<Inventario> call, Response<Inventario> response) throws Exception {
                Inventario inventario = response.body();
                // The item list held by Holder's inventory is replaced with the server's list
                // before the product code is shown as if it were a barcode. Multiple matches open
                // the selection dialog, and other failures go to the shared clearing path.
                Holder.getInventario().setItens(inventario.getItens());

                try {
                    exibirItem(String.valueOf(codigoProduto));
                } catch (VariosItensEncontradosException e) {
                    SelecionarItemFragment.instance(InventariarItemFragment.this.getActivity(), e.getItens(), selectItemEvent).show(getFragmentManager());
                } catch (Exception e) {
                    tratamentoExcecaoMostrarItem(e);
                }
            }
        };
    }
}
