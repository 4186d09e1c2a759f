/*
 * Drives picking of one item at a time from a separation. It shows the current item's details and
 * storage address, resolves a typed or scanned barcode to an Item through SeparacaoService, and
 * checks it against the order, server permissions, sale packaging, quantity limits and multiples.
 * It then registers the pick with service.separar and moves to another item. There are two modes:
 * standard separations (isPadrao) use a quantity field, while the other mode uses a multiplier
 * that is scaled by the scanned package's conversion factor. Lot, serial, fractional-weight and
 * item-choice flows open dialogs through EventBus events, and those dialogs call back into the
 * lambda fields, which register on the shared registro. State shared across these paths lives in
 * multiplicador, itemEncontrado, registro, position/index and hasPassed.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.EmbalagemVendaException;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.common.events.ApuradoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleLoteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleSerieEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoDeVenda;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.AcaoOcorencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.LoteService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.embalagem.EmbalagemDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.embalagem.EmbalagemVendaDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.events.AtualizarEnderecoItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.ChangeItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.ChangedItemSeparacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.NextItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.SepararEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelecionarItemFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item.SelectItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.EmbalagemSeparacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;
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
import br.com.miletix.winthor.modulo38.mobile.util.EanUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Must be built through instance(), which assigns separacao, service, item and registro directly
 * on the object with no arguments bundle. onCreateView reads all four, and the casts in it require
 * the host to be a SeparacaoActivity.
 */
public class ItemSeparacaoFragment extends AbstractFragment {
  private static final String TAG = "ItemSeparacao";
  /**
   * A barcode equal to ZERO is treated as a request to skip to the next item rather than as a
   * product code.
   */
  public static final String  ZERO = "0";
  /**
   * Default multiplier text; changeMultiplicador(UM) is the reset used after every failed pick.
   */
  public static final String  UM   = "1";
  LinearLayout layoutInvisible;
  LinearLayout layoutQtSeparar;
  @BindView(R.id.circle_multiplicador)
  LinearLayout layoutMultiplicador;
  @BindView(R.id.btn_multiplicar)
  AppCompatButton btnMultiplicar;
  @BindView(R.id.btn_falta)
  AppCompatButton btnFalta;
  @BindView(R.id.lbl_multiplicador_value)
  AppCompatTextView lblMultiplicadorValue;
  @BindView(R.id.btn_exibir_dados_produto)
  LinearLayout lblProduto;
  @BindView(R.id.txt_descricao_produto)
  AppCompatTextView txtDescricaoProduto;
  @BindView(R.id.txt_marca)
  AppCompatTextView txtMarca;
  @BindView(R.id.txt_embalagem)
  AppCompatTextView txtEmbalagem;
  @BindView(R.id.txt_qtd_separada)
  TextView txtQtdSeparada;
  @BindView(R.id.txt_qtd_a_separar)
  TextView txtQtdASeparar;
  @BindView(R.id.layout_barcode)
  LinearLayout layoutBarcode;
  @BindView(R.id.lbl_multiplicador)
  AppCompatTextView lblMultiplicador;
  @BindView(R.id.edt_multiplicador)
  AppCompatEditText   edtMultiplicador;
  @BindView(R.id.txt_multiplicador)
  TextInputLayout     txtMultiplicador;
  @BindView(R.id.txt_codigo_barra)
  AppCompatEditText   edtBarcode;
  @BindView(R.id.layout_inputs)
  LinearLayout        layoutInputs;
  @BindView(R.id.txt_apto)
  AppCompatTextView   txtApto;
  @BindView(R.id.txt_modulo)
  AppCompatTextView   txtModulo;
  @BindView(R.id.txt_numero)
  AppCompatTextView   txtNumero;
  @BindView(R.id.txt_rua)
  AppCompatTextView   txtRua;
  @BindView(R.id.card_separacao)
  CardView            cardSeparacao;
  @BindView(R.id.layout_marca)
  LinearLayout        layoutMarca;
  @BindView(R.id.txt_fornecedor)
  AppCompatTextView   txtFornecedor;
  @BindView(R.id.layout_codigo_fabrica_separacao)
  LinearLayout layoutCodigoFabricaSeparacao;
  @BindView(R.id.txt_codigo_fabrica_separacao)
  AppCompatTextView txtCodigoFabricaSeparacao;
  /**
   * Quantity (standard mode) or multiplier (other mode) applied to the next registration.
   * quantidade() keeps it at 1 or more except for variable-weight items, and afterSeparar sets it
   * back to ONE.
   */
  private BigDecimal multiplicador;
  /**
   * Item currently on screen; definirItem replaces it from separacao.paraSeparar() at position.
   */
  private ItemSeparacao item;
  /**
   * Index of the shown item in the list that definirItem reads; it wraps to 0 when it passes the
   * end.
   */
  private int position;
  private boolean        usaCodigoFabricaBonus;
  private boolean        exibirQtEmbalagem;
  private boolean        carregarQuantidadeSeparar;
  /**
   * Item resolved from the last barcode or chosen in the selection dialog. Null means nothing is
   * resolved yet; it is cleared on validation errors, after a successful pick and in updateItem.
   */
  private Item           itemEncontrado;
  private ItemService    itemService;
  private SeparacaoService service;
  private LoteService loteService;
  /**
   * Built in instance() with the separation number and branch. It collects the item, lots and
   * series for one registration, and resetExtras clears the extras after each pick.
   */
  private    RegistroItem             registro;
  private    Separacao                separacao;
  private    String                   filial;
  /**
   * Next position computed by proximoItem; quatidadeItemParaSeparar may reset it to 0.
   */
  private    int                      index;
  private    boolean                  somenteEmbalagemVenda;
  /**
   * Passed to service.atribuirItem by separar(String) and reset to false after a successful pick
   * and in updateItem; separarItemSelecionado passes true directly instead.
   */
  private    boolean                  hasPassed;
  private    PermissaoSeparacaoService permissaoService;
  private    Unbinder                 unbinder;
  private    String                   lote;
  /**
   * Receives one lot code, adds it with the current multiplier, registers the pick and then calls
   * atualizarItem to move on before clearing extras. Any failure resets the multiplier to 1 and
   * shows the message.
   */
  private final LoteCheckoutEvent  loteCheckoutEvent = strLote -> {
    try {
      registro.addLote(strLote, multiplicador);
      service.separar(registro, item, separacao);
      atualizarItem();
      registro.resetExtras();
      ActivityUtils.playBeep(getActivity());
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  };
  /**
   * Receives the lots entered in the lot dialog and registers them. Unlike loteCheckoutEvent, it
   * does not call atualizarItem, so it does not change the item itself.
   */
  private final LotePadraoEvent    lotePadraoEvent = (lotes) -> {
    try {
      registro.addLotes(lotes);
      service.separar(registro, item, separacao);
      registro.resetExtras();
      ActivityUtils.playBeep(getActivity());
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  };
  /**
   * Registers the series collected from the serial dialog, or the single serial taken from the
   * event, using the same reset-and-alert handling on failure.
   */
  private final SerieEvent serieEvent = (series) -> {
    try {
      registro.addSeries(series);
      service.separar(registro, item, separacao);
      registro.resetExtras();
      ActivityUtils.playBeep(getActivity());
    } catch (Exception e) {
      Log.e("SepararItem", e.getMessage(), e);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  };
  /**
   * Runs when the user picks one of several items matched by a barcode. In standard mode with an
   * empty quantity field, the sale-packaging check is skipped; otherwise that check runs between
   * order validation and the pick.
   */
  private SelectItemEvent selectItemEvent = itemSelecionado -> {
    itemEncontrado = itemSelecionado;
    String barcode = edtBarcode.getText().toString();
    try {
      if (edtMultiplicador.getText().toString().equals("") && separacao.isPadrao()) {
        validarItemSelecionado(itemEncontrado);
        separarItemSelecionado(barcode);
      } else {
        validarItemSelecionado(itemEncontrado);
        validarEmbalagemVenda(barcode);
        separarItemSelecionado(barcode);
      }
    } catch (EmbalagemVendaException ex) {
      // A packaging mismatch asks for confirmation, and OK opens the sale-packaging dialog for the
      // offending item.
      ActivityUtils.confirmDialog(R.string.aviso, ex.getMessage(), okListener(ex.getItem()),
          (AppCompatActivity) getActivity());
    } catch (Exception ex) {
      itemEncontrado = null;
      // For the not-in-order message, the barcode text is selected so the next scan overwrites it.
      if (ex.getMessage()
          .equals(getString(R.string.item_nao_consta_no_pedido))) {
        edtBarcode.selectAll();
      }
      ActivityUtils.alertDialog(ex.getMessage(), getActivity());
    }
  };
  /**
   * Receives a weight or quantity and multiplies it into the current multiplier, e.g. multiplier 2
   * and peso 1.5 give 3.0. It then assigns the item using the expected item code in place of the
   * barcode, with hasPassed true, and stores the typed barcode afterwards.
   */
  private final QuantidadeFracionadaEvent pesoEvent = (peso, itemGenerico) -> {
    try {
      String barcode = edtBarcode.getText().toString();
      multiplicador = multiplicador.multiply(peso);
      service.atribuirItem(item.getCodigo(), registro, itemEncontrado, multiplicador, item.getCodigo(),
          separacao, true);
      registro.setCodprod(barcode);
      // A null quantity on registro is replaced by zero before separar is called.
      validaQuantidadeNula();
      service.separar(registro, item, separacao);
      registro.resetExtras();
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  };

  /**
   * The RegistroItem is created here from the separation number and branch, so every pick made by
   * this fragment shares that registro.
   */
  public static ItemSeparacaoFragment instance(Separacao separacao, ItemSeparacao item,
      String filial, SeparacaoService service) {
    ItemSeparacaoFragment fragment = new ItemSeparacaoFragment();
    fragment.registro = new RegistroItem(separacao.getNumero(), filial);
    fragment.filial = filial;
    fragment.separacao = separacao;
    fragment.service = service;
    fragment.item = item;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Binding must happen before any of the calls below, since they all use the bound views.
    View view = inflater.inflate(R.layout.item_separacao_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    permissaoService = new PermissaoSeparacaoService();
    // Activity options are read here. configuraExibicaoDoMultiplicador runs before loadItem so the
    // multiplier has a value before the layout is configured.
    usaCodigoFabricaBonus = ((SeparacaoActivity) getActivity()).usaCodigoFabricaBonus();
    carregarQuantidadeSeparar = ((SeparacaoActivity) getActivity()).carregarQuantidadeSeparar();
    configuraExibicaoDoMultiplicador();
    exibirQtEmbalagem = ((SeparacaoActivity) getActivity()).isExibirQtEmbalagem();
    loadItem();
    focusBarcode();
    // Enter key-up on either field triggers the same action as its IME action.
    setListners();
    loteService = LoteService.intance();
    somenteEmbalagemVenda = ((SeparacaoActivity) getActivity()).isSomenteEmbalagemVenda();

    return view;
  }

  private void setListners() {

    edtBarcode.setOnKeyListener(edtBarcodeListener());

    edtMultiplicador.setOnKeyListener(edtMultiplicadorListener());

  }

  /**
   * Focus goes back to the barcode field with the soft keyboard hidden, ready for the next scan.
   */
  private void focusBarcode() {
    edtBarcode.requestFocus();
    ActivityUtils.ocultarTeclado(getContext(), edtBarcode);
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume can run many times, so the fragment registers only when not already registered.
    // onDestroyView unregisters it.
    if (!EventBus.getDefault()
        .isRegistered(this)) {
      EventBus.getDefault()
          .register(this);
    }
    itemService = new ItemService();
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault()
        .unregister(this);
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A non-blank scanner result is put in the barcode field and run through the same path as
    // pressing Enter. Any other result is passed up to the superclass.
    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
    if (result != null && StringUtils.isNotBlank(result.getContents())) {
      String barcode = result.getContents();
      edtBarcode.setText(barcode);
      actionBarcode();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @OnClick(R.id.btn_exibir_dados_produto)
  void showDescricao() {
    try {
      // Toggles the product details: collapse if shown, otherwise fetch the item's detail for this
      // branch and expand it.
      if (isExpanded(layoutInvisible)) reduce(item, txtDescricaoProduto, layoutInvisible);
      else expand(itemService.detalhe(item.getCodigo(), registro.getFilial()), txtDescricaoProduto,
            txtFornecedor, layoutInvisible);
    } catch (Exception e) {
      Log.e("ItemSeparar", e.getMessage(), e);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  }

  @OnClick(R.id.btn_multiplicar)
  void clickMultiplicar() {
    try {
      // Routed through the multiplier permission check; a blank field only refocuses the barcode.
      multiplicadorCheckout(edtMultiplicador.getText().toString());
    } catch (Exception e) {
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  }

  @OnClick(R.id.btn_falta)
  void clickFalta() {
    try {
      // Marks the item as missing for this branch. Long.valueOf throws on a non-numeric code, and
      // that is shown in the alert. The fragment then moves on.
      service.atribuirItemFalta(separacao, filial, Long.valueOf(item.getCodigo()));
      proximoItem();
    } catch (Exception e) {
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  }

  private View.OnKeyListener edtMultiplicadorListener() {
    // Only the key-up of Enter acts, so one press is not handled twice. The key is consumed only
    // when actionMultiplicador succeeds.
    return (v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP
        && keyCode == KeyEvent.KEYCODE_ENTER && actionMultiplicador();
  }

  @OnEditorAction(R.id.edt_multiplicador)
  boolean setMultiplicar(int actionId, KeyEvent event) {
    return AppUtils.isImeAction(actionId, event) && actionMultiplicador();
  }

  /**
   * When the activity asks for it, the quantity field is pre-filled with the remaining quantity,
   * or cleared if no barcode was entered. The text is selected so typing replaces it.
   */
  private void validaCarregarQuantidadeSeparar() {
    if (carregarQuantidadeSeparar) {
      if (edtBarcode.getText()
          .toString()
          .equals("")) {
        edtMultiplicador.setText("");
      } else {
        String qtdASepararItemAtual = getQtdASepararItemAtual();
        edtMultiplicador.setText(qtdASepararItemAtual);
      }
      edtMultiplicador.selectAll();
    }
  }

  /**
   * Remaining quantity as text with negatives shown as ZERO, e.g. qtdApurar -2 gives "0" and 5
   * gives "5".
   */
  public String getQtdASepararItemAtual() {
    return item.qtdApurar()
        .compareTo(BigDecimal.ZERO) < 0 ? ZERO : String.valueOf(item.qtdApurar());
  }

  /**
   * In standard mode, both barcode and a positive quantity are required ("0" or "-1" are rejected,
   * and "abc" fails in the BigDecimal constructor). changeMultiplicador then clamps the value,
   * e.g. "0.5" becomes 1 for a counted item. A previously chosen item goes straight to
   * separarItemSelecionado. Returns false on error so the key is not consumed.
   */
  private boolean actionMultiplicador() {
    try {
      String quantidade = edtMultiplicador.getText()
          .toString();
      if (separacao.isPadrao()) {
        String barcode = this.edtBarcode.getText()
            .toString();
        Validate.notBlank(barcode, "Informe o código de barras");
        Validate.notEmpty(quantidade, "Informe a quantidade");
        Validate.isTrue(new BigDecimal(quantidade).compareTo(BigDecimal.ZERO) > 0,
            "Informe a quantidade");
        changeMultiplicador(quantidade);
        if (itemEncontrado == null) separar(barcode);
        else separarItemSelecionado(barcode);
      } else multiplicadorCheckout(quantidade);
      return true;
    } catch (Exception ex) {
      ActivityUtils.alertDialog(ex.getMessage(), getActivity());
      return false;
    }
  }

  private View.OnKeyListener edtBarcodeListener() {
    return ((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_UP
        && keyCode == KeyEvent.KEYCODE_ENTER && actionBarcode());
  }

  @OnEditorAction(R.id.txt_codigo_barra)
  boolean separar(int actionId, KeyEvent event) {
    // Returns the inverse of actionBarcode, which is false only when a sale-packaging confirmation
    // was shown.
    if (AppUtils.isImeAction(actionId, event)) return !actionBarcode();
    return true;
  }

  /**
   * Empty input fails the Validate check, and ZERO skips the item. Other failures reset the
   * multiplier, select the barcode text and forget the resolved item, but still return true.
   */
  private boolean actionBarcode() {
    try {
      String barcode = edtBarcode.getText()
          .toString();
      Validate.isTrue(!barcode.isEmpty(), getString(R.string.informe_o_codigo_de_barras));
      if (barcode.equals(ZERO)) proximoItem();
      else buscarItemDigitado(barcode);
      return true;
    } catch (EmbalagemVendaException ex) {
      ActivityUtils.confirmDialog(R.string.aviso, ex.getMessage(), okListener(ex.getItem()),
          (AppCompatActivity) getActivity());
      return false;
    } catch (Exception e) {
      Log.e(TAG, e.getMessage(), e);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
      edtBarcode.selectAll();
      itemEncontrado = null;
      return true;
    }
  }

  /**
   * When several items match, validarItensEncontrados either picks one or opens the chooser and
   * returns null. A null result stops here, and the choice continues in selectItemEvent.
   */
  private void buscarItemDigitado(String barcode) throws Exception {
    Item itemRegistrado;
    try {
      itemRegistrado = service.buscarItem(registro, barcode);
    } catch (VariosItensEncontradosException ex) {
      itemRegistrado = validarItensEncontrados(ex);
    }
    if (itemRegistrado != null) {
      validChar(barcode);
      validarPermissao(barcode, itemRegistrado);
    }
  }

  @OnFocusChange(R.id.edt_multiplicador)
  void mudarFocoQuantidade(boolean hasFocus) {
    if (hasFocus && separacao.isPadrao()) {
      if (edtBarcode.getText()
          .toString()
          .equals("")) {
        edtBarcode.requestFocus();
        return;
      }
      if (itemEncontrado == null) actionBarcode();
    }
  }

  /**
   * Stores the resolved item, then checks it belongs to the order and, when required, the sale
   * packaging. Both failure paths return early and refocus the barcode field.
   */
  private void validarPermissao(String barcode, Item itemRegistrado) throws Exception {
    itemEncontrado = itemRegistrado;
    try {
      validarItemSelecionado(itemRegistrado);
      validarEmbalagemVenda(barcode);
    } catch (EmbalagemVendaException ex) {
      ActivityUtils.confirmDialog(R.string.aviso, ex.getMessage(), okListener(ex.getItem()),
          (AppCompatActivity) getActivity());
      focusBarcode();
      return;
    } catch (Exception ex) {
      focusBarcode();
      itemEncontrado = null;
      if (ex.getMessage()
          .equals(getString(R.string.item_nao_consta_no_pedido))) {
        edtBarcode.selectAll();
      }
      ActivityUtils.alertDialog(ex.getMessage(), getActivity());
      return;
    }
    // A barcode equal to the product code means the code was typed, so the server permission is
    // checked and processing continues asynchronously in callbackPermissao.
    if (itemRegistrado.getCodigo()
        .equals(barcode)) {
      permissaoService.hasPermissao(PermissaoSeparacao.INFORMAR_CODIGO_PRODUTO, callbackPermissao());
    } else {
      validateInputBarcode(barcode);
    }
  }

  @OnFocusChange(R.id.edt_multiplicador)
  void focusMultiplicadorChange(View v, boolean hasFocus) {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (hasFocus) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      getActivity().getWindow()
          .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    } else {
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }

  @OnClick(R.id.lbl_play)
  void clickBarcode() {
    // The scanned value comes back through onActivityResult.
    BarcodeScannerActivity.init(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void separarLote(ControleLoteEvent e) {
    // In standard mode with a registration, the lot is checked on the server. On failure, the lot
    // dialog opens and the error is shown. On success, the expiry is validated, and HTTP 300 means
    // a warning whose OK still opens the lot dialog.
    if (separacao.isPadrao()) {
      if (e.hasRegistro()) {
        try {
          Item itemRegistro = registro.getItem();
          Response<Void> response = loteService.consultarLote(itemRegistro.getLote(),
              itemRegistro.getCodigo(), registro.getFilial(), itemRegistro.getQuantidade());
          if (!response.isSuccessful()) {
            String message = ResponseUtils.errorMessage(response);
            LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, multiplicador,
                                                     registro.getFilial())
                .show(getFragmentManager());
            ActivityUtils.alertDialog(message, getActivity());
          }else {
            Response<Void> responseValidar = loteService.validarPrazo(itemRegistro.getLote(),
                itemRegistro.getCodigo(), registro.getFilial(), itemRegistro.getQuantidade(), separacao.getNumero());
            if(responseValidar.code() == 300){
              String message = ResponseUtils.errorMessage(responseValidar);
              ActivityUtils.alertDialog(getActivity(), message, "Aviso", okListener(), cancelListener());
            }else {
              LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, registro,
                                                       multiplicador)
                  .show(getFragmentManager());
            }
          }
        } catch (Exception exception) {
          // Checked exceptions from the service calls are rethrown unchecked, so they are not
          // turned into an alert here.
          throw new RuntimeException(exception.getMessage(), exception);
        }
      } else {
        LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, registro,
                                                 multiplicador)
            .show(getFragmentManager());
      }
    } else {
      // Outside standard mode, a lot already present on the scanned item is applied directly
      // through loteCheckoutEvent without a dialog.
      if (e.hasRegistro() && e.getRegistro()
          .contemItem() && e.getRegistro()
          .getItem()
          .hasLote()) {
        loteCheckoutEvent.adicionarLote(e.getRegistro()
            .getItem()
            .getLote());
      } else {
        LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, registro,
            multiplicador)
            .show(getFragmentManager());
      }
    }
  }

  private DialogInterface.OnClickListener cancelListener(){
    return (dialog, which) -> {
      dialog.dismiss();
    };
  }
  /**
   * Continues after an expiry warning by opening the lot dialog with the current registro and
   * multiplier.
   */
  private DialogInterface.OnClickListener okListener(){
    return (dialog, which) -> {
      LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, registro,
                                               multiplicador)
          .show(getFragmentManager());
    };
  }
  private DialogInterface.OnClickListener clickListener(){
    return (dialog, which) -> {
      LotePadraoDialogFragment.instance(getActivity(), lotePadraoEvent, this.item, registro,
                                               multiplicador).show(getFragmentManager());
      };
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void pesoVariavel(FracionadoEvent e) {
    if (e.hasRegistro()) {
      if (separacao.isPadrao()) {
        QuantidadeFracionadaDialog.instance(pesoEvent, registro, e.getItem())
            .show(getFragmentManager());
      } else {
        pesoEvent.addQuantidade(new BigDecimal(registro.getItem()
            .getPeso()), e.getItem());
      }
    } else if (!separacao.isPadrao() && somenteEmbalagemVenda) {
      pesoEvent.addQuantidade(registro.getItem()
          .getFatorConversao(), e.getItem());
    } else {
      QuantidadeFracionadaDialog.instance(pesoEvent)
          .show(getFragmentManager());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void proximoItem(NextItemEvent event) {
    proximoItem();
  }

  /**
   * Without a threadMode, EventBus delivers this on the posting thread. A serial carried by the
   * event is applied directly outside standard mode; otherwise the serial dialog collects series.
   */
  @Subscribe
  public void separarSerie(ControleSerieEvent e) {
    if (separacao.isPadrao()) {
      SerieDialogFragment.instance(serieEvent, multiplicador, registro)
          .show(getFragmentManager());
    } else if (e.getItem()
        .hasSerie()) {
      serieEvent.addSeries(Collections.singletonList(e.getItem()
          .getSerie()));
    } else {
      SerieDialogFragment.instance(serieEvent, multiplicador, registro, e.getItem())
          .show(getFragmentManager());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSeparar(ApuradoEvent event) {
    event.execute(exibirQtEmbalagem);
    atualizarItem();
    loadItem();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeItem(ChangeItemEvent event) {
    updateItem(event.position());
  }

  /**
   * Chooses the standard or multiplier flow by separation type, using the raw quantity text.
   */
  private void validateInputBarcode(String barcode) {
    String multiplicador = this.edtMultiplicador.getText()
        .toString();
    if (separacao.isPadrao()) validarSeparacaoPadrao(barcode, multiplicador);
    else validarSeparacaoCheckout(barcode);
  }

  private void validarSeparacaoCheckout(String barcode) {
    // A multiplier that was never set defaults to 1 before separating.
    if (this.multiplicador != null) separar(barcode);
    else {
      this.multiplicador = quantidade(UM);
      separar(barcode);
    }
  }

  /**
   * Counted items with an empty quantity field, and any lot-controlled item, stop here with focus
   * on the quantity field; actionMultiplicador finishes them by calling separar directly. Other
   * items are picked immediately, e.g. quantity "3" on a counted item picks 3.
   */
  private void validarSeparacaoPadrao(String barcode, String multiplicador) {
    multiplicadorPadrao(multiplicador);
    if (barcode.equals(ZERO)) proximoItem();
    else if (multiplicador.equals("") && !item.isPesoVariavel() && !item.isFracionado()
          || item.isControlaLote()) {
      try {
        edtMultiplicador.requestFocus();
        validaCarregarQuantidadeSeparar();
      } catch (EmbalagemVendaException ex) {
        ActivityUtils.confirmDialog(R.string.aviso, ex.getMessage(), okListener(ex.getItem()),
            (AppCompatActivity) getActivity());
      } catch (Exception ex) {
        ActivityUtils.alertDialog(ex.getMessage(), getActivity());
      }
    } else separar(barcode);
  }

  /**
   * Opens the sale-packaging dialog for the given item with its remaining quantity, used after a
   * packaging mismatch is confirmed.
   */
  private DialogInterface.OnClickListener okListener(AbstractItemLogistica item) {
    return (dialogInterface, i) -> EmbalagemVendaDialogFragment
        .instance(item.getCodigo(), String.valueOf(separacao.getNumero()), filial,
            TipoDocumento.of(getActivity()), Operacao.SEPARACAO, item.qtdApurar())
        .show(getFragmentManager());
  }

  /**
   * Empty text means 1; otherwise the text is parsed and clamped by quantidade().
   */
  private void multiplicadorPadrao(String multiplicador) {
    if (multiplicador.equals("")) this.multiplicador = quantidade(UM);
    else this.multiplicador = quantidade(multiplicador);
  }

  /**
   * The response body is unboxed directly. Permission granted applies the multiplier; refusal
   * clears the inputs through afterSeparar and tells the user.
   */
  private Callback<Boolean> callbackMultiplicador(final String multiplicador) {
    return new Callback<Boolean>((AbstractActivity) getActivity()) {
      @Override
      public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
        if (response.body()) changeMultiplicador(multiplicador);
        else {
          afterSeparar();
          ActivityUtils.alertDialog("Usuário sem permissão para \"Utilizar multiplicador\".",
              getActivity());
        }
      }
    };
  }

  /**
   * On grant, re-runs the barcode flow with the field's current text. A refusal makes Validate
   * throw, which resets the multiplier and reselects the barcode for another scan.
   */
  private Callback<Boolean> callbackPermissao() {
    return new Callback<Boolean>((AbstractActivity) getActivity()) {
      @Override
      public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
        try {
          Validate.isTrue(response.body(),
              "Usuário sem permissão para \"Informar código do produto");
          validateInputBarcode(edtBarcode.getText().toString());
        } catch (Exception e) {
          Log.e(TAG, e.getMessage(), e);
          changeMultiplicador(UM);
          ActivityUtils.alertDialog(e.getMessage(), getActivity());
          edtBarcode.requestFocus();
          edtBarcode.selectAll();
        }
      }
    };
  }

  /**
   * A multiple-match result opens the chooser. Other errors reset the multiplier and reselect the
   * barcode. Always reports the input as handled.
   */
  private boolean separar(String barcode) {
    try {
      if (barcode.equals(ZERO)) proximoItem();
      else inicarSeparacaoComItem(barcode, hasPassed);
    } catch (VariosItensEncontradosException ex) {
      escolheItem(ex);
    } catch (Exception e) {
      changeMultiplicador(UM);
      exibeMensagem(e);
      edtBarcode.selectAll();
    }
    return true;
  }

  private void exibeMensagem(Exception ex) {
    Log.e("SEPARACAO", ex.getMessage(), ex);
    ActivityUtils.alertDialog(ex.getMessage(), getActivity());
  }

  /**
   * With packaging display on, the match is picked automatically by same code and numerically
   * equal conversion factor (compareTo treats 12 and 12.00 as equal). If none matches, get()
   * throws and the alert is shown with null returned. Without it, the user chooses.
   */
  private Item validarItensEncontrados(final VariosItensEncontradosException ex) {
    if (exibirQtEmbalagem) {
      try {
        ItemSeparacao item = this.item;
        return Stream.of(ex.getItens())
            .filter(i -> i.getCodigo()
                .equals(item.getCodigo()) && i.getFatorConversao()
                    .compareTo(item.getFatorConversao()) == 0)
            .findFirst()
            .get();
      } catch (Exception exc) {
        ActivityUtils.alertDialog("Item não encontrado, verifique o código da embalagem digitado: ",
            getActivity());
        return null;
      }
    } else {
      escolheItem(ex);
      return null;
    }
  }

  private void escolheItem(final VariosItensEncontradosException ex) {
    SelecionarItemFragment.instance(getActivity(), ex.getItens(), selectItemEvent)
        .show(getFragmentManager());
  }

  /**
   * The quantity is validated first. Only when atribuirItem returns true is the pick registered,
   * the state cleared, a beep played and SepararEvent posted; otherwise nothing more happens here.
   */
  private void inicarSeparacaoComItem(String barcode, boolean hasPassed) throws Exception {
    validarQuantidade();
    if (service.atribuirItem(barcode, registro, itemEncontrado, multiplicador, item.getCodigo(),
            separacao, hasPassed)) {
      this.hasPassed = false;
      itemEncontrado = null;
      service.separar(registro, item, separacao);
      ActivityUtils.playBeep(getActivity());
      EventBus.getDefault()
          .post(new SepararEvent());
    }
  }

  /**
   * Only enforced when sale packaging is required. The normalized barcode must be one of the
   * item's sale packagings with a matching conversion factor; otherwise an occurrence is reported
   * to the server before the exception is thrown.
   */
  private void validarEmbalagemVenda(String barcode) throws Exception {
    if (somenteEmbalagemVenda) {
      String embalagemVenda = EanUtils.validateGS(barcode);
      if (!item.getEmbalagemVenda()
          .contains(embalagemVenda)
          || item.isFatorConversaoEmbalagemVendaDiferente(embalagemVenda, itemEncontrado)) {
        service.notificarOcorrencia(registro, item.getCodigo(), itemEncontrado,
            AcaoOcorencia.EMBALAGEM_DIFERENTE);
        itemEncontrado = null;
        throw new EmbalagemVendaException(item);
      }
    }
  }

  /**
   * Standard mode moves to another item, while the other mode stays on the item until it is fully
   * picked.
   */
  private void atualizarItem() {
    if (separacao.isPadrao()) proximoItem();
    else changeItem();
  }

  /**
   * The amount checked is the multiplier in standard mode, and the multiplier times the scanned
   * package factor otherwise, e.g. 2 boxes of 12 give 24. With 20 remaining, that is over, because
   * compareTo >= 1 means strictly greater.
   */
  private void validarQuantidade() throws Exception {
    Validate.isTrue(multiplicador.compareTo(BigDecimal.ZERO) > 0, "Quantidade deve ser superior ");
    BigDecimal qtd;
    if (separacao.isPadrao()) qtd = multiplicador;
    else qtd = multiplicador.multiply(itemEncontrado != null ? itemEncontrado.getFatorConversao()
        : BigDecimal.ONE);

    boolean isQntCorreta = qtd.compareTo(item.qtdApurar()) >= 1 ? false : true;
    // When over, the multiplier resets, registro's item is replaced by this code with quantity 1,
    // and an over-quantity occurrence is sent for counted items.
    if (!isQntCorreta) {
      changeMultiplicador(UM);
      registro.setItem(new Item(item.getCodigo(), item.getDescricao(), BigDecimal.ONE));
      if (!item.isFracionado() && !item.isPesoVariavel())
        service.mandarOcorrenciaQtdSuperior(registro, item.getCodigo());
    }

    // Counted, sale-packaging-only and lot-controlled picks are rejected when over and checked for
    // multiples; other weighed or fractional picks continue even when over.
    if ((!item.isFracionado() && !item.isPesoVariavel()) || somenteEmbalagemVenda
        || item.isControlaLote()) {
      Validate.isTrue(isQntCorreta, getString(R.string.qtd_superior_pedido));
      validarMultiplo(qtd);
    }
  }

  /**
   * Applies only to order documents whose customer validates multiples and whose item multiple is
   * nonzero; the PEDIDO check precedes the cast. For example, with multiple 6, 12 passes and 10
   * leaves remainder 4 and fails.
   */
  private void validarMultiplo(BigDecimal qtd) throws Exception {
    if (TipoDocumento.of(getActivity())
        .equals(TipoDocumento.PEDIDO)
        && ((SeparacaoPedido) separacao).getCliente()
            .isValidaMultiplo()
        && item.multiploDiferenteZero()) {
      boolean isMultiplo = qtd.remainder(item.getMultiplo())
          .compareTo(BigDecimal.ZERO) == 0;
      // Bonus and exchange sales enforce the multiple only when the item asks for it.
      if (isTipoVendaBonificada(item)) validarMultiploPedidoBonificado(item, isMultiplo);
      else Validate.isTrue(isMultiplo, "A quantidade informada deve ser múltipla %s.",
            item.getMultiplo());
    }
  }

  private void validarMultiploPedidoBonificado(ItemSeparacao item, boolean isMultiplo) {
    if (item.isChecarMultiploVendaBonificada()) {
      Validate.isTrue(isMultiplo, "A quantidade informada deve ser múltipla %s.",
          item.getMultiplo());
    }
  }

  private boolean isTipoVendaBonificada(ItemSeparacao item) {
    TipoDeVenda tipoVenda = ((SeparacaoPedido) separacao).getTipoVenda();
    return Arrays.asList(TipoDeVenda.BONIFICADO, TipoDeVenda.COM_TROCA)
        .contains(tipoVenda);
  }

  /**
   * position becomes index, wrapping to 0 past the end, e.g. with 5 items position 4 gives index
   * 5, which gives position 0. In standard mode a fully picked item keeps the previous index. An
   * empty pick list finishes the separation instead.
   */
  private void proximoItem() {
    if (!separacao.isPadrao() || !item.isApurado()) index = position + 1;
    position = index < quatidadeItemParaSeparar() ? index : 0;
    edtBarcode.setText("");
    if (separacao.paraSeparar()
        .isEmpty()) EventBus.getDefault()
            .post(new FinalizarEvent());
    else updateItem(position);
  }

  /**
   * If nothing remains, the separation finishes. Otherwise, when the item is done or in standard
   * mode, the same position (wrapped if the list shrank) is loaded and ChangeItemEvent is posted,
   * which this fragment's onChangeItem also receives. The inputs are reset afterwards.
   */
  private void changeItem() {
    if (separacao.paraSeparar()
        .isEmpty()) EventBus.getDefault()
            .post(new FinalizarEvent());
    else if (separacao.isPadrao() || item.isApurado()) {
      position = this.position < quatidadeItemParaSeparar() ? this.position : 0;
      updateItem(position);
      EventBus.getDefault()
          .post(new ChangeItemEvent(this.position));
    } else updateItem(this.position);
    afterSeparar();
  }

  /**
   * Clears both inputs and puts the multiplier back to 1.
   */
  private void afterSeparar() {
    edtMultiplicador.setText("");
    changeMultiplicador(UM);
    edtBarcode.setText("");
    multiplicador = BigDecimal.ONE;
  }

  /**
   * Fills every view from the current item. Standard mode sets up the quantity field. The other
   * mode resets the multiplier to 1 and hides it for weighed or fractional items unless packaging
   * display, sale-packaging or lot rules apply.
   */
  private void loadItem() {
    txtDescricaoProduto.setMovementMethod(new ScrollingMovementMethod());
    txtQtdSeparada.setText(item.getQtdApuradaItem(exibirQtEmbalagem));
    txtQtdASeparar.setText(item.getQtdApurarRestanteItem(exibirQtEmbalagem));
    txtDescricaoProduto.setText(item.descricao());
    marca(item);
    codigoFabrica(item);
    txtEmbalagem.setText(item.getEmbalagem());
    showFalta();
    loadEndereco();
    if (separacao.isPadrao()) configureQuantidade();
    else {
      multiplicador = BigDecimal.ONE;
      if ((item.isPesoVariavel() || item.isFracionado()) && !somenteEmbalagemVenda
          && !exibirQtEmbalagem && !item.isControlaLote()) {
        retiraMultiplicador();
      } else {
        lblMultiplicadorValue.setText(String.format("X %s", multiplicador.toString()));
        configureMultiplicador();
      }
    }
    focusBarcode();
  }

  /**
   * Hides the brand row when the brand is empty; getMarca is expected to be non-null.
   */
  private void marca(ItemSeparacao item) {
    if (!item.getMarca()
        .isEmpty()) {
      layoutMarca.setVisibility(View.VISIBLE);
      txtMarca.setText(item.getMarca());
    } else layoutMarca.setVisibility(View.GONE);
  }

  /**
   * The factory code row appears only when the activity enables it, with a placeholder text when
   * the item has none.
   */
  private void codigoFabrica(ItemSeparacao item) {
    if (usaCodigoFabricaBonus) {
      layoutCodigoFabricaSeparacao.setVisibility(View.VISIBLE);
      boolean hasCodigoFabrica = item.getCodigoFabrica() != null
          && !item.getCodigoFabrica()
          .isEmpty();
      if (hasCodigoFabrica) txtCodigoFabricaSeparacao.setText(item.getCodigoFabrica());
      else txtCodigoFabricaSeparacao.setText(R.string.nao_cadastrado);
    } else layoutCodigoFabricaSeparacao.setVisibility(View.GONE);
  }

  private void loadEndereco() {
    txtApto.setText(String.valueOf(item.getEndereco()
        .getApartamento()));
    txtModulo.setText(String.valueOf(item.getEndereco()
        .getModulo()));
    txtNumero.setText(String.valueOf(item.getEndereco()
        .getNumero()));
    txtRua.setText(String.valueOf(item.getEndereco()
        .getRua()));
  }

  /**
   * A blank multiplier only refocuses the barcode; otherwise the server permission check decides
   * asynchronously.
   */
  private void multiplicadorCheckout(String multiplicador) {
    if (StringUtils.isNotBlank(multiplicador))
      permissaoService.hasPermissao(PermissaoSeparacao.MULTIPLICADOR,
          callbackMultiplicador(multiplicador));
    else focusBarcode();
  }

  /**
   * Applies a new multiplier and shows it as "X n", e.g. "3" shows X 3 and "0" shows X 1 for
   * counted items. Non-numeric text throws NumberFormatException, which clears the field and
   * leaves the multiplier unchanged.
   */
  private void changeMultiplicador(String quantidade) {
    try {
      this.multiplicador = quantidade(quantidade);
      lblMultiplicadorValue.setText(String.format("X %s", multiplicador.toString()));
      edtMultiplicador.setText("");
      focusBarcode();
    } catch (NumberFormatException e) {
      edtMultiplicador.setText("");
      ActivityUtils.alertDialog(e.getMessage(), getActivity());
    }
  }

  /**
   * Variable-weight items keep the exact value, e.g. 0.75; other items are clamped to at least 1,
   * so 0.75, 0 and -2 all become 1.
   */
  private BigDecimal quantidade(String quantidade) {
    BigDecimal quant = new BigDecimal(quantidade);
    if (item.isPesoVariavel()) return quant;
    else return quant.compareTo(BigDecimal.ONE) <= 0 ? BigDecimal.ONE : quant;
  }

  /**
   * The item is resolved before ChangedItemSeparacaoEvent is posted, so listeners receive the new
   * item. All per-item input state is cleared before reloading.
   */
  public void updateItem(int itemPosition) {
    this.position = itemPosition;
    definirItem();
    EventBus.getDefault()
        .post(new ChangedItemSeparacaoEvent(this.item));
    edtBarcode.setText("");
    edtMultiplicador.setText("");
    hasPassed = false;
    itemEncontrado = null;
    loadItem();
  }

  /**
   * For street-based loads, items in the same module and street as the current item are preferred
   * over the whole list, and the new address is announced. position must index the same list that
   * quatidadeItemParaSeparar measured.
   */
  private void definirItem() {
    if (separacao.isCargaRua()) {
      item = (paraSepararMesmoModuloRua().isEmpty() ? separacao.paraSeparar()
          : paraSepararMesmoModuloRua()).get(position);

      EventBus.getDefault()
          .post(new AtualizarEnderecoItemEvent(item.getEndereco()
              .getModulo(), item.getEndereco()
                  .getRua()));
    } else item = separacao.paraSeparar()
          .get(position);
  }

  /**
   * Returns the size of the list definirItem will read, so the wrap in proximoItem stays in range.
   * Falling back to the whole list also resets index to 0.
   */
  private int quatidadeItemParaSeparar() {
    if (separacao.isCargaRua()) {
      if (paraSepararMesmoModuloRua().isEmpty()) {
        index = 0;
        return separacao.paraSeparar()
            .size();
      } else {
        return paraSepararMesmoModuloRua().size();
      }
    } else {
      return separacao.paraSeparar()
          .size();
    }
  }

  /**
   * The cast is valid only when isCargaRua is true; both callers check it first.
   */
  private List<ItemSeparacao> paraSepararMesmoModuloRua() {
    return ((SeparacaoCarga) separacao).paraSeparar(item.getEndereco()
        .getModulo(), item.getEndereco()
            .getRua());
  }

  /**
   * Runs once at view creation: standard mode sets up the quantity field, while the other mode
   * labels the input as a multiplier and keeps any existing value or 1.
   */
  private void configuraExibicaoDoMultiplicador() {
    if (separacao.isPadrao()) {
      configureQuantidade();
    } else {
      lblMultiplicador.setText(R.string.multiplicador);
      edtMultiplicador.setHint(R.string.multiplicador);
      this.multiplicador = this.multiplicador == null ? BigDecimal.ONE : this.multiplicador;
    }
    focusBarcode();
  }

  /**
   * Standard mode always starts at quantity 1, and the field is removed so it can be re-added only
   * when it applies.
   */
  private void configureQuantidade() {
    multiplicador = BigDecimal.ONE;
    retiraMultiplicador();
    insereCampoQuantidade();
  }

  private void insereCampoQuantidade() {
    // Only counted items or lot-controlled items get a quantity field; weighed and fractional
    // items get their amount from the fraction dialog.
    if (!item.isPesoVariavel() && !item.isFracionado() || item.isControlaLote()) {
      layoutInputs.addView(layoutMultiplicador);
      lblMultiplicador.setText(R.string.quantidade);
      edtMultiplicador.setHint(R.string.quantidade);
    }
  }

  private void retiraMultiplicador() {
    layoutInputs.removeView(layoutMultiplicador);
    lblMultiplicadorValue.setVisibility(View.GONE);
    lblMultiplicador.setVisibility(View.GONE);
    btnMultiplicar.setVisibility(View.GONE);
  }

  /**
   * Both rows are removed before re-adding because addView fails on a view that already has a
   * parent. This ordering puts the multiplier row above the barcode row.
   */
  private void configureMultiplicador() {
    layoutInputs.removeView(layoutMultiplicador);
    layoutInputs.removeView(layoutBarcode);
    layoutInputs.addView(layoutMultiplicador);
    lblMultiplicadorValue.setVisibility(View.VISIBLE);
    lblMultiplicador.setVisibility(View.VISIBLE);
    btnMultiplicar.setVisibility(View.VISIBLE);
    lblMultiplicador.setText(R.string.multiplicador);
    edtMultiplicador.setHint(R.string.multiplicador);
    layoutInputs.addView(layoutBarcode);
  }

  /**
   * Uses the synchronous permission overload. The missing-item button appears only for
   * multi-operator separations, with the permission, when nothing of the item has been picked yet;
   * INVISIBLE keeps its space in the layout.
   */
  private void showFalta() {
    boolean isMultioperador = ((SeparacaoActivity) getActivity()).isMultioperador();
    boolean hasPermission =
        permissaoService.hasPermissao(PermissaoSeparacao.PERMITIR_ACESSAR_SEPARACAO_INICIADA_OUTRO_USUARIO);
    if (isMultioperador && hasPermission
        && item.getQtdApurada()
            .compareTo(BigDecimal.ZERO) == 0)
      btnFalta.setVisibility(View.VISIBLE);
    else btnFalta.setVisibility(View.INVISIBLE);
  }

  /**
   * The service throws when the item does not belong to the order. Otherwise focus moves to the
   * quantity field.
   */
  private void validarItemSelecionado(Item itemEncontrado) throws Exception {
    service.validateItemNoPedido(itemEncontrado, item.getCodigo(), registro, separacao);
    edtMultiplicador.requestFocus();
  }

  /**
   * Items chosen in the selection dialog are assigned with hasPassed true. Errors forget the
   * choice and reset the multiplier.
   */
  private void separarItemSelecionado(String barcode) {
    try {
      inicarSeparacaoComItem(barcode, true);
    } catch (Exception exc) {
      itemEncontrado = null;
      Log.e(TAG, exc.getMessage(), exc);
      changeMultiplicador(UM);
      ActivityUtils.alertDialog(exc.getMessage(), getActivity());
    }
  }

  private void validaQuantidadeNula() {
    if (registro.getQuantidade() == null) registro.setQuantidade(BigDecimal.ZERO);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void iconEmbalagemClicked(EmbalagemSeparacaoEvent event) {
    showEmbalagens();
  }

  /**
   * The general packaging dialog is used unless only sale packaging is allowed, in which case the
   * sale-packaging dialog opens with the remaining quantity.
   */
  public void showEmbalagens() {
    if (!somenteEmbalagemVenda) {
      EmbalagemDialogFragment
          .instance(item.getCodigo(), item.qtdApurar(), filial, separacao.isPadrao(),
              Operacao.SEPARACAO)
          .show(getFragmentManager());
    } else {
      EmbalagemVendaDialogFragment
          .instance(item.getCodigo(), String.valueOf(registro.getCodigo()), filial,
              TipoDocumento.of(getContext()), Operacao.SEPARACAO, item.qtdApurar())
          .show(getFragmentManager());
    }
  }
}
