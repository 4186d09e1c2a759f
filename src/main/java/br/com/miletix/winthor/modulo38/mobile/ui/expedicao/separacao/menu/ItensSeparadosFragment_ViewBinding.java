/*
 * Binds the views of ItensSeparadosFragment into its fields and clears them again: the constructor
 * looks up txtMensagem and listItens in the given root view, and unbind sets both fields to null
 * and drops the target.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItensSeparadosFragment_ViewBinding<T extends ItensSeparadosFragment> implements Unbinder {
  protected T target;

  public ItensSeparadosFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMensagem = null;
    target.listItens = null;

    this.target = null;
  }
}
