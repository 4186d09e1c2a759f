/*
 * Wires a ReceberItemFragment to its inflated layout with ButterKnife. The constructor finds each
 * view by id, stores it in the fragment's fields, and attaches listeners that forward editor
 * actions, focus changes and clicks to fragment methods: barcode, quantity, damage and expiry date
 * for the text fields, and clicks for the scan button, the confirm button and the card. Views that
 * carry listeners are also kept in private fields, so unbind can detach those listeners after it
 * has nulled the fragment's fields. The constructor runs once the layout exists, and unbind may be
 * called only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.mask.MaskedEditText;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceberItemFragment_ViewBinding<T extends ReceberItemFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Private copies of the views that carry listeners. unbind nulls the fragment's own fields
   * first, so it needs these copies to remove the listeners afterwards.
   */
  private View edtBarcodeView;

  private View fabBarcodeView;

  private View edtQtdView;

  private View edtAvariaView;

  private View btnConfirmarView;

  private View edtDataValidadeView;

  private View cardRecebimentoView;

  /**
   * source is the root view that is searched. Every lookup is required, so a layout missing any of
   * these ids fails here and does not leave a null field. The quoted text names the field and
   * methods in that failure message.
   */
  public ReceberItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Untyped lookup followed by a cast, because this view is kept both as a fragment field and as
    // a listener host.
    view = Utils.findRequiredView(source, R.id.edtBarcode, "field 'edtBarcode' and method 'enterBarcode'");
    target.edtBarcode = Utils.castView(view, R.id.edtBarcode, "field 'edtBarcode'", AppCompatEditText.class);
    edtBarcodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value tells the TextView whether the action was consumed. p1 is
        // the action id. p2 is the key event, which is null when the action comes from the soft
        // keyboard rather than an Enter key.
        return target.enterBarcode(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabBarcode, "field 'fabBarcode' and method 'clickBarcode'");
    target.fabBarcode = Utils.castView(view, R.id.fabBarcode, "field 'fabBarcode'", FloatingActionButton.class);
    fabBarcodeView = view;
    // Debounced, so a quick double tap on the scan button calls clickBarcode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBarcode();
      }
    });
    // Views without listeners are found and cast in one step, and no private copy is kept.
    target.txtEmbalagem = Utils.findRequiredViewAsType(source, R.id.txtEmbalagem, "field 'txtEmbalagem'", AppCompatTextView.class);
    target.txtCodigoFabrica = Utils.findRequiredViewAsType(source, R.id.txtCodigoFabrica, "field 'txtCodigoFabrica'", AppCompatTextView.class);
    target.layoutCodigoFabrica = Utils.findRequiredViewAsType(source, R.id.layoutCodigoFabrica, "field 'layoutCodigoFabrica'", LinearLayout.class);
    target.txtFatorConversao = Utils.findRequiredViewAsType(source, R.id.txtFatorConversao, "field 'txtFatorConversao'", AppCompatTextView.class);
    target.edtLote = Utils.findRequiredViewAsType(source, R.id.edtLote, "field 'edtLote'", AppCompatEditText.class);
    target.layoutLote = Utils.findRequiredViewAsType(source, R.id.layoutLote, "field 'layoutLote'", LinearLayout.class);
    // The field name differs from the id: layoutValidade is bound to layoutDataValidade.
    target.layoutValidade = Utils.findRequiredViewAsType(source, R.id.layoutDataValidade, "field 'layoutValidade'", LinearLayout.class);
    // This field gets both an editor-action and a focus listener, so unbind must clear both.
    view = Utils.findRequiredView(source, R.id.edtQtd, "field 'edtQtd', method 'enterQtd', and method 'qtdeFocused'");
    target.edtQtd = Utils.castView(view, R.id.edtQtd, "field 'edtQtd'", AppCompatEditText.class);
    edtQtdView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterQtd(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is true when the field gains focus and false when it loses it.
        target.qtdeFocused(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtAvaria, "field 'edtAvaria', method 'enterAvaria', and method 'focusedAvaria'");
    target.edtAvaria = Utils.castView(view, R.id.edtAvaria, "field 'edtAvaria'", AppCompatEditText.class);
    edtAvariaView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterAvaria(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusedAvaria(p1);
      }
    });
    // The confirm click is debounced, so repeated taps before the first is handled reach confirmar
    // once.
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnConfirmar' and method 'confirmar'");
    target.btnConfirmar = Utils.castView(view, R.id.btnConfirmar, "field 'btnConfirmar'", CircularProgressButton.class);
    btnConfirmarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtDataValidade, "field 'edtDataValidade', method 'enterDataValidade', and method 'dataValidadeFocused'");
    // Cast to the project's MaskedEditText; the cast fails if the layout holds another view type
    // under this id.
    target.edtDataValidade = Utils.castView(view, R.id.edtDataValidade, "field 'edtDataValidade'", MaskedEditText.class);
    edtDataValidadeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterDataValidade(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.dataValidadeFocused(p1);
      }
    });
    target.txtDescricao = Utils.findRequiredViewAsType(source, R.id.txtDescricao, "field 'txtDescricao'", AppCompatTextView.class);
    target.layoutInvisible = Utils.findRequiredViewAsType(source, R.id.layoutInvisible, "field 'layoutInvisible'", LinearLayout.class);
    // A tap anywhere on the card calls showDescricao.
    view = Utils.findRequiredView(source, R.id.cardRecebimento, "field 'cardRecebimento' and method 'showDescricao'");
    target.cardRecebimento = Utils.castView(view, R.id.cardRecebimento, "field 'cardRecebimento'", CardView.class);
    cardRecebimentoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescricao();
      }
    });
    // dadosFornecedor is bound to the id recebimento_fornecedor_dados, not to an id of the same
    // name.
    target.dadosFornecedor = Utils.findRequiredViewAsType(source, R.id.recebimento_fornecedor_dados, "field 'dadosFornecedor'", AppCompatTextView.class);
    target.layoutFornecedor = Utils.findRequiredViewAsType(source, R.id.layout_fornecedor_recebimento, "field 'layoutFornecedor'", LinearLayout.class);
    target.txtModulo = Utils.findRequiredViewAsType(source, R.id.txtModulo, "field 'txtModulo'", AppCompatTextView.class);
    target.txtRua = Utils.findRequiredViewAsType(source, R.id.txtRua, "field 'txtRua'", AppCompatTextView.class);
    target.txtNumero = Utils.findRequiredViewAsType(source, R.id.txtNumero, "field 'txtNumero'", AppCompatTextView.class);
    target.txtApto = Utils.findRequiredViewAsType(source, R.id.txtApto, "field 'txtApto'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old views be collected while the fragment
    // instance lives on.
    target.edtBarcode = null;
    target.fabBarcode = null;
    target.txtEmbalagem = null;
    target.txtCodigoFabrica = null;
    target.layoutCodigoFabrica = null;
    target.txtFatorConversao = null;
    target.edtLote = null;
    target.layoutLote = null;
    target.layoutValidade = null;
    target.edtQtd = null;
    target.edtAvaria = null;
    target.btnConfirmar = null;
    target.edtDataValidade = null;
    target.txtDescricao = null;
    target.layoutInvisible = null;
    target.cardRecebimento = null;
    target.dadosFornecedor = null;
    target.layoutFornecedor = null;
    target.txtModulo = null;
    target.txtRua = null;
    target.txtNumero = null;
    target.txtApto = null;

    ((TextView) edtBarcodeView).setOnEditorActionListener(null);
    edtBarcodeView = null;
    fabBarcodeView.setOnClickListener(null);
    fabBarcodeView = null;
    ((TextView) edtQtdView).setOnEditorActionListener(null);
    edtQtdView.setOnFocusChangeListener(null);
    edtQtdView = null;
    ((TextView) edtAvariaView).setOnEditorActionListener(null);
    edtAvariaView.setOnFocusChangeListener(null);
    edtAvariaView = null;
    btnConfirmarView.setOnClickListener(null);
    btnConfirmarView = null;
    ((TextView) edtDataValidadeView).setOnEditorActionListener(null);
    edtDataValidadeView.setOnFocusChangeListener(null);
    edtDataValidadeView = null;
    cardRecebimentoView.setOnClickListener(null);
    cardRecebimentoView = null;

    // Cleared last, so any later unbind call throws.
    this.target = null;
  }
}
