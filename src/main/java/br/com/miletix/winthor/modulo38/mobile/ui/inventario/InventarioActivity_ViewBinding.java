/*
 * Binds the activity's ViewPager and bottom navigation view to its fields and forwards each page
 * selection to onChangePage. unbind removes that page listener, nulls the fields and drops the
 * target.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InventarioActivity_ViewBinding<T extends InventarioActivity> implements Unbinder {
  protected T target;

  private View contentView;

  /**
   * The listener is kept because removeOnPageChangeListener needs the same instance that was
   * added.
   */
  private ViewPager.OnPageChangeListener contentPageChangeListener;

  public InventarioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onChangePage'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", ViewPager.class);
    contentView = view;
    // Only onPageSelected matters; the scroll callbacks are deliberately empty.
    contentPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onChangePage(position);
      }

      @Override
      public void onPageScrolled(int position, float p0, int p1) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(contentPageChangeListener);
    target.bottomNavMenu = Utils.findRequiredViewAsType(source, R.id.bottomNavMenu, "field 'bottomNavMenu'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing on the cleared listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.bottomNavMenu = null;

    ((ViewPager) contentView).removeOnPageChangeListener(contentPageChangeListener);
    contentPageChangeListener = null;
    contentView = null;

    this.target = null;
  }
}
