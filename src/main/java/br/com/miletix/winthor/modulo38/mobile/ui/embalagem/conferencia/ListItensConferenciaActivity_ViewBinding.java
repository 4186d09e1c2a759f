/*
 * Links ListItensConferenciaActivity to its views with ButterKnife: it assigns the recycler list
 * and sends close-button clicks to clickFechar. unbind clears both, and it may run only once,
 * because the first call clears target.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem.conferencia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListItensConferenciaActivity_ViewBinding<T extends ListItensConferenciaActivity> implements Unbinder {
  protected T target;

  private View btnFechar;

  public ListItensConferenciaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItemConferencia, "field 'listItens'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnFechar, "method 'clickFechar'");
    btnFechar = view;
    // DebouncingOnClickListener ignores quick repeat taps, so clickFechar does not fire twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFechar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItens = null;

    btnFechar.setOnClickListener(null);
    btnFechar = null;
    this.target = null;
  }
}
