/*
 * Looks up the list, message text and reconfer button in an inflated fragment view and writes them
 * into the fragment's fields. Clicks on the button are debounced and forwarded to clickReconferir.
 * unbind later clears those fields and detaches the click listener, so the fragment no longer
 * holds the views.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItensRecebidosFragment_ViewBinding<T extends ItensRecebidosFragment> implements Unbinder {
  protected T target;

  private View btnReconferirView;

  public ItensRecebidosFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
    View view;
    // The button view is kept in btnReconferirView because unbind needs it to remove the listener
    // after the fragment's own field has been set to null.
    view = Utils.findRequiredView(source, R.id.btnReconferir, "field 'progressButton' and method 'clickReconferir'");
    target.progressButton = Utils.castView(view, R.id.btnReconferir, "field 'progressButton'", CircularProgressButton.class);
    btnReconferirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReconferir();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItens = null;
    target.txtMensagem = null;
    target.progressButton = null;

    btnReconferirView.setOnClickListener(null);
    btnReconferirView = null;

    this.target = null;
  }
}
