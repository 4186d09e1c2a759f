/*
 * Connects LoteInduzidoDialog to its inflated layout. The constructor looks up the required lot
 * list and close button, stores the list in the dialog's field, and routes close clicks to
 * clickFechar. unbind undoes both and may run only once; it throws if the bindings were already
 * cleared.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.conferencia;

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

    // findRequiredViewAsType fails with the given description when the layout lacks listLotes or
    // it is not a RecyclerView.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listLotes = null;

    // Removing the listener drops the anonymous listener's hold on the dialog.
    btnFecharView.setOnClickListener(null);
    btnFecharView = null;

    this.target = null;
  }
}
