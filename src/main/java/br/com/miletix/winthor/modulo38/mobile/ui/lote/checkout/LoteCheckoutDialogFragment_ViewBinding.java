/*
 * Connects LoteCheckoutDialogFragment's lot field and confirm button to its handlers. Editor
 * actions go to enterLote, focus changes go to focus, each text change goes to verificarLote, and
 * button clicks go to clickConfirmar. The view with id btnConfirmar is stored in the btnAddProduto
 * field. unbind, called from onDestroyView, clears both fields and removes every listener added
 * here.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.checkout;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoteCheckoutDialogFragment_ViewBinding<T extends LoteCheckoutDialogFragment> implements Unbinder {
  protected T target;

  private View edtLoteView;

  /**
   * Held so that unbind can remove this exact watcher; removeTextChangedListener needs the same
   * instance.
   */
  private TextWatcher edtLoteTextWatcher;

  private View btnConfirmarView;

  public LoteCheckoutDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edtLote, "field 'edtLote', method 'enterLote', method 'focus', and method 'verificarLote'");
    target.edtLote = Utils.castView(view, R.id.edtLote, "field 'edtLote'", AppCompatEditText.class);
    edtLoteView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.enterLote(p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focus(p0, p1);
      }
    });
    // Only afterTextChanged does any work, re-checking whether the confirm button may be enabled.
    edtLoteTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.verificarLote();
      }
    };
    ((TextView) view).addTextChangedListener(edtLoteTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnAddProduto' and method 'clickConfirmar'");
    target.btnAddProduto = Utils.castView(view, R.id.btnConfirmar, "field 'btnAddProduto'", Button.class);
    btnConfirmarView = view;
    // Debounced so rapid taps do not run clickConfirmar and its service calls twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLote = null;
    target.btnAddProduto = null;

    ((TextView) edtLoteView).setOnEditorActionListener(null);
    edtLoteView.setOnFocusChangeListener(null);
    ((TextView) edtLoteView).removeTextChangedListener(edtLoteTextWatcher);
    edtLoteTextWatcher = null;
    edtLoteView = null;
    btnConfirmarView.setOnClickListener(null);
    btnConfirmarView = null;

    this.target = null;
  }
}
