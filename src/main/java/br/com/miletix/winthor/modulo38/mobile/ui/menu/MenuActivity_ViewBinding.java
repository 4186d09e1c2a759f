/*
 * Connects menu_activity's gridMenu view to MenuActivity: it assigns the field and forwards each
 * grid item click to clickGridItem with the adapter view, the clicked view and the position.
 * unbind undoes both, and it throws IllegalStateException if it is called a second time.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuActivity_ViewBinding<T extends MenuActivity> implements Unbinder {
  protected T target;

  private View gridMenuView;

  public MenuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no gridMenu view, so the activity cannot run
    // without it.
    view = Utils.findRequiredView(source, R.id.gridMenu, "field 'gridMenu' and method 'clickGridItem'");
    target.gridMenu = Utils.castView(view, R.id.gridMenu, "field 'gridMenu'", GridView.class);
    gridMenuView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The row id is dropped; clickGridItem looks the item up by position in the adapter.
        target.clickGridItem(p0, p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridMenu = null;

    ((AdapterView<?>) gridMenuView).setOnItemClickListener(null);
    gridMenuView = null;

    this.target = null;
  }
}
