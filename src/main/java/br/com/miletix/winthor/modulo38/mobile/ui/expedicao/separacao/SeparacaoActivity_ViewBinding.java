/*
 * Binds SeparacaoActivity's pager and bottom navigation with ButterKnife and forwards each pager
 * page selection to onChangePage. The constructor finds both required views and attaches the
 * listener; unbind clears the fields, removes the listener and can succeed only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeparacaoActivity_ViewBinding<T extends SeparacaoActivity> implements Unbinder {
  protected T target;

  private View contentView;

  public SeparacaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view is missing; the description text only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onChangePage'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", ViewPager.class);
    contentView = view;
    contentOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Only page selection is forwarded; scroll progress and state changes are ignored.
        target.onChangePage(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(contentOnPageChangeListener);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavMenu, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.bottomNavigation = null;

    ((ViewPager) contentView).removeOnPageChangeListener(contentOnPageChangeListener);
    contentOnPageChangeListener = null;
    contentView = null;

    this.target = null;
  }

  private ViewPager.OnPageChangeListener contentOnPageChangeListener;
}
