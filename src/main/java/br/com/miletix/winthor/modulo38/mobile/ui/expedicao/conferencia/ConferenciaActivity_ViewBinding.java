/*
 * Connects a ConferenciaActivity to its layout: the constructor looks up the pager and bottom
 * navigation bar by id, stores them in the activity's fields and forwards each page selection to
 * onChangePage. unbind clears those fields, removes the page listener and may run only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConferenciaActivity_ViewBinding<T extends ConferenciaActivity> implements Unbinder {
  protected T target;

  private View contentView;

  public ConferenciaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with this description text if the layout has no content view.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onChangePage'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", ViewPager.class);
    contentView = view;
    ((ViewPager) view).addOnPageChangeListener(contentOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onChangePage(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottomNavMenu, "field 'bottomMenu'", BottomNavigationView.class);
  }

  private ViewPager.OnPageChangeListener contentOnPageChangeListener;

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.content = null;
    target.bottomMenu = null;

    ((ViewPager) contentView).removeOnPageChangeListener(contentOnPageChangeListener);
    contentOnPageChangeListener = null;
    contentView = null;

    this.target = null;
  }
}
