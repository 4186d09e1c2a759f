/*
 * Connects the separation LoteInduzidoDialog to its layout. The constructor looks up the required
 * lot list and close button, stores the list in the dialog, and sends close clicks to clickFechar
 * through a debouncing listener. unbind reverses this once and throws if called again.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.separacao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoteInduzidoDialog_ViewBinding<T extends LoteInduzidoDialog> implements Unbinder {
  protected T target;

  private View btnFecharView;

  public LoteInduzidoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.listLotes = Utils.findRequiredViewAsType(source, R.id.listLotes, "field 'listLotes'", RecyclerView.class);
    btnFecharView = Utils.findRequiredView(source, R.id.btnFechar, "method 'clickFechar'");
    btnFecharView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFechar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listLotes = null;

    // Detaching the listener removes its reference to the dialog before the view is dropped.
    btnFecharView.setOnClickListener(null);
    btnFecharView = null;

    this.target = null;
  }
}
