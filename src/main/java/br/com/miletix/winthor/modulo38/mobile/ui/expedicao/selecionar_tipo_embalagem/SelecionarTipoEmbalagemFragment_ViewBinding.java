/*
 * Binds the fragment's listItens field to the RecyclerView with id list_itens found in the given
 * source view; unbind clears that field and then drops the held target.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelecionarTipoEmbalagemFragment_ViewBinding<T extends SelecionarTipoEmbalagemFragment> implements Unbinder {
  protected T target;

  public SelecionarTipoEmbalagemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listItens = Utils.findRequiredViewAsType(source, R.id.list_itens, "field 'listItens'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItens = null;

    this.target = null;
  }
}
