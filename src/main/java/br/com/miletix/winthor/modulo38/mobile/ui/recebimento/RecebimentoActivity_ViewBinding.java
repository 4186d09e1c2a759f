/*
 * Connects RecebimentoActivity's content and bottomNavMenu fields to views found by id under the
 * source view, and forwards each ViewPager page selection to onChangePage. The constructor does
 * the binding, and unbind reverses it once by clearing the fields and removing the page listener.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class RecebimentoActivity_ViewBinding implements Unbinder {
  private RecebimentoActivity target;

  private View contentView;
  private ViewPager.OnPageChangeListener contentOnPageChangeListener;

  @UiThread
  public RecebimentoActivity_ViewBinding(final RecebimentoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onChangePage'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", ViewPager.class);
    contentView = view;
    // Only onPageSelected is forwarded; the scroll callbacks are ignored, so onChangePage runs
    // once per selection and not during drags.
    contentOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onChangePage(position);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(contentOnPageChangeListener);
    target.bottomNavMenu = Utils.findRequiredViewAsType(source, R.id.bottomNavMenu, "field 'bottomNavMenu'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    RecebimentoActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.bottomNavMenu = null;

    ((ViewPager) contentView).removeOnPageChangeListener(contentOnPageChangeListener);
    contentOnPageChangeListener = null;
    contentView = null;
  }
}
