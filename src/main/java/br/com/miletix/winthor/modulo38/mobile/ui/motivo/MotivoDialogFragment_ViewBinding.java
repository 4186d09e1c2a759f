/*
 * Binds MotivoDialogFragment to its inflated view for ButterKnife. The constructor assigns
 * listMotivos and wires the confirm button to clickConfirmar, and unbind clears both. The fragment
 * binds in onCreateView and unbinds in onDestroyView.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.motivo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MotivoDialogFragment_ViewBinding<T extends MotivoDialogFragment> implements Unbinder {
  protected T target;

  private View btnConfirmar;

  @UiThread
  public MotivoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listMotivos = Utils.findRequiredViewAsType(source, R.id.listMotivos, "field 'listMotivos'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "method 'clickConfirmar'");
    btnConfirmar = view;
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listMotivos = null;

    btnConfirmar.setOnClickListener(null);
    btnConfirmar = null;

    this.target = null;
  }
}
