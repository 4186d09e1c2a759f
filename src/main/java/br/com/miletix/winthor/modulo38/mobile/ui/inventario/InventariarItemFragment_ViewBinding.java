/*
 * Binds the views of the inventory item screen to the fragment's fields and routes their editor
 * actions, focus changes and clicks to the fragment's handler methods. The constructor finds each
 * view by id under source, casts it to the field's type and stores it on the target. For every
 * view that gets a listener, it also keeps its own reference so unbind can detach that listener
 * later. unbind works only once: it nulls the fragment fields, clears every listener it set, then
 * drops the target, so a second call throws.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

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

/**
 * T lets the same binding serve InventariarItemFragment or any subclass of it, as long as the
 * fields and handler methods stay visible to this package.
 */
public class InventariarItemFragment_ViewBinding<T extends InventariarItemFragment> implements Unbinder {
  /**
   * Set back to null by unbind; that null is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * The view fields below exist only for views that carry a listener, because unbind needs the
   * views themselves to clear those listeners after the fragment's own fields are already null.
   */
  private View edtBarcodeView;

  private View edtQtdView;

  private View edtValidadeView;

  private View edtLoteView;

  private View fabBarcodeView;

  private View btnConfirmarView;

  private View layoutDetalhesItemView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class fails here with an
   * exception instead of leaving a field null.
   */
  public InventariarItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler tied to this view and is used only in the
    // error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.edtBarcode, "field 'edtBarcode' and method 'lerCodigo'");
    target.edtBarcode = Utils.castView(view, R.id.edtBarcode, "field 'edtBarcode'", AppCompatEditText.class);
    edtBarcodeView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The IME action id and key event are forwarded; lerCodigo's boolean return tells the
        // TextView whether the action was consumed.
        return target.lerCodigo(p1, p2);
      }
    });
    target.txtDescricao = Utils.findRequiredViewAsType(source, R.id.txtDescricao, "field 'txtDescricao'", AppCompatTextView.class);
    target.txtEmbalagem = Utils.findRequiredViewAsType(source, R.id.txtEmbalagem, "field 'txtEmbalagem'", AppCompatTextView.class);
    // One view feeds three bindings: the edtQtde field, editor actions to actionQtd and focus
    // changes to actionLote.
    view = Utils.findRequiredView(source, R.id.edtQtd, "field 'edtQtde', method 'actionQtd', and method 'actionLote'");
    target.edtQtde = Utils.castView(view, R.id.edtQtd, "field 'edtQtde'", AppCompatEditText.class);
    edtQtdView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.actionQtd(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // actionLote gets the view and true when it gains focus, false when it loses it.
        target.actionLote(p0, p1);
      }
    });
    target.layoutLote = Utils.findRequiredViewAsType(source, R.id.layoutLote, "field 'layoutLote'", LinearLayout.class);
    target.layoutInvisible = Utils.findRequiredViewAsType(source, R.id.layoutInvisible, "field 'layoutInvisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edtValidadeLote, "field 'edtValidade', method 'onEditorAction', and method 'dataFocus'");
    // The cast requires the layout to declare a MaskedEditText for edtValidadeLote; a plain
    // EditText there would throw.
    target.edtValidade = Utils.castView(view, R.id.edtValidadeLote, "field 'edtValidade'", MaskedEditText.class);
    edtValidadeView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Unlike actionLote, dataFocus receives only the focus flag, not the view.
        target.dataFocus(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edtLote, "field 'edtLote' and method 'focarValidade'");
    target.edtLote = Utils.castView(view, R.id.edtLote, "field 'edtLote'", AppCompatEditText.class);
    edtLoteView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.focarValidade(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabBarcode, "field 'fab' and method 'clickFab'");
    target.fab = Utils.castView(view, R.id.fabBarcode, "field 'fab'", FloatingActionButton.class);
    fabBarcodeView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not run
    // clickFab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFab();
      }
    });
    // The id and the field name differ here, so renaming either one means editing this line.
    target.contagem = Utils.findRequiredViewAsType(source, R.id.fragment_inventariar_item_numero_contagem, "field 'contagem'", TextView.class);
    target.txtFatorConversao = Utils.findRequiredViewAsType(source, R.id.txtFatorConversao, "field 'txtFatorConversao'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnConfirmar' and method 'confirmar'");
    target.btnConfirmar = Utils.castView(view, R.id.btnConfirmar, "field 'btnConfirmar'", CircularProgressButton.class);
    btnConfirmarView = view;
    // The same debouncing keeps confirmar from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmar();
      }
    });
    target.cardInventario = Utils.findRequiredViewAsType(source, R.id.cardInventario, "field 'cardInventario'", CardView.class);
    target.campoDescricaoProduto = Utils.findRequiredViewAsType(source, R.id.campo_descricao_produto_inventario, "field 'campoDescricaoProduto'", LinearLayout.class);
    target.dadosFornecedor = Utils.findRequiredViewAsType(source, R.id.inventario_fornecedor_dados, "field 'dadosFornecedor'", AppCompatTextView.class);
    target.layoutFornecedor = Utils.findRequiredViewAsType(source, R.id.layout_fornecedor_inventario, "field 'layoutFornecedor'", LinearLayout.class);
    // This view has no field on the fragment; it only carries a click handler, so the binding's
    // own reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.layout_detalhes_item, "method 'showDescricao'");
    layoutDetalhesItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescricao();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Catches a second unbind, which would otherwise fail with a NullPointerException on the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone;
    // the details layout is not listed because it was never stored on the fragment.
    target.edtBarcode = null;
    target.txtDescricao = null;
    target.txtEmbalagem = null;
    target.edtQtde = null;
    target.layoutLote = null;
    target.layoutInvisible = null;
    target.edtValidade = null;
    target.edtLote = null;
    target.fab = null;
    target.contagem = null;
    target.txtFatorConversao = null;
    target.btnConfirmar = null;
    target.cardInventario = null;
    target.campoDescricaoProduto = null;
    target.dadosFornecedor = null;
    target.layoutFornecedor = null;

    ((TextView)edtBarcodeView).setOnEditorActionListener(null);
    edtBarcodeView = null;
    ((TextView)edtQtdView).setOnEditorActionListener(null);
    edtQtdView.setOnFocusChangeListener(null);
    edtQtdView = null;
    ((TextView)edtValidadeView).setOnEditorActionListener(null);
    edtValidadeView.setOnFocusChangeListener(null);
    edtValidadeView = null;
    ((TextView)edtLoteView).setOnEditorActionListener(null);
    edtLoteView = null;
    fabBarcodeView.setOnClickListener(null);
    fabBarcodeView = null;
    btnConfirmarView.setOnClickListener(null);
    btnConfirmarView = null;
    layoutDetalhesItemView.setOnClickListener(null);
    layoutDetalhesItemView = null;

    // Cleared last, so the target is available for all the nulling above and any later unbind hits
    // the check at the top.
    this.target = null;
  }
}
