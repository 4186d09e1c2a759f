/*
 * Looks up the item list, close button and message text in the fragment's inflated view and
 * assigns them to the fragment's fields. Clicks on the close button are debounced and sent to
 * close(). unbind later nulls those fields and removes the listener.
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

public class ItensRecebimentoFragment_ViewBinding<T extends ItensRecebimentoFragment> implements Unbinder {
  protected T target;

  private View btnFecharView;

  public ItensRecebimentoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
    View view;
    // Fails at bind time if the layout lacks btnFechar, rather than later on first use.
    view = Utils.findRequiredView(source, R.id.btnFechar, "field 'btnFechar' and method 'close'");
    target.btnFechar = Utils.castView(view, R.id.btnFechar, "field 'btnFechar'", CircularProgressButton.class);
    // Kept so unbind can remove the listener even after target.btnFechar is nulled.
    btnFecharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling it again ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItens = null;
    target.btnFechar = null;
    target.txtMensagem = null;

    btnFecharView.setOnClickListener(null);
    btnFecharView = null;

    this.target = null;
  }
}
