/*
 * Binds AuditoriaActivity's content pager by its id when the activity is bound, and clears it
 * again on unbind.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuditoriaActivity_ViewBinding<T extends AuditoriaActivity> implements Unbinder {
  protected T target;

  public AuditoriaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
