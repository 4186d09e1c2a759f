/*
 * Holds the ButterKnife view bindings for BuscaProdutoActivity: the constructor looks up the three
 * views by id in the source view and assigns them to the activity's fields, and unbind clears them
 * again.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BuscaProdutoActivity_ViewBinding<T extends BuscaProdutoActivity> implements Unbinder {
  protected T target;

  public BuscaProdutoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.edtBarcode = Utils.findRequiredViewAsType(source, R.id.activity_busca_produto_edtBarcode, "field 'edtBarcode'", AppCompatEditText.class);
    target.spnFilial = Utils.findRequiredViewAsType(source, R.id.activity_busca_produto_spinner_filial, "field 'spnFilial'", AppCompatSpinner.class);
    target.fabBarcode = Utils.findRequiredViewAsType(source, R.id.activity_busca_produto_fabBarcode, "field 'fabBarcode'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtBarcode = null;
    target.spnFilial = null;
    target.fabBarcode = null;

    this.target = null;
  }
}
