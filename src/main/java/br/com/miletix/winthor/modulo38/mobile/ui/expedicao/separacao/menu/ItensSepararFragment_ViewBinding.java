/*
 * Binds the views of ItensSepararFragment: the constructor looks up txtMensagem and listItens in
 * the given root view, and unbind nulls both fields and drops the target, so the fragment must not
 * touch them after unbind.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItensSepararFragment_ViewBinding<T extends ItensSepararFragment> implements Unbinder {
  protected T target;

  public ItensSepararFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMensagem = null;
    target.listItens = null;

    this.target = null;
  }
}
