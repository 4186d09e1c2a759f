/*
 * Binds EmbalagemFragment's views. The constructor finds the required listEmbalagens RecyclerView
 * and btnFechar button in the inflated layout, assigns them to the fragment's package-private
 * fields and routes clicks on the button to the fragment's close(). unbind reverses this by
 * clearing both fields and the click listener, and can succeed only once for each binding.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmbalagemFragment_ViewBinding<T extends EmbalagemFragment> implements Unbinder {
  protected T target;

  private View btnFecharView;

  @UiThread
  public EmbalagemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listEmbalagens = Utils.findRequiredViewAsType(source, R.id.listEmbalagens, "field 'listEmbalagens'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnFechar, "field 'btnFechar' and method 'close'");
    target.btnFechar = Utils.castView(view, R.id.btnFechar, "field 'btnFechar'", CircularProgressButton.class);
    btnFecharView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listEmbalagens = null;
    target.btnFechar = null;

    btnFecharView.setOnClickListener(null);
    btnFecharView = null;

    this.target = null;
  }
}
