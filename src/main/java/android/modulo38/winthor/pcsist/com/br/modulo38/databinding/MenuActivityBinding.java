/*
 * Wraps the menu_activity layout, a CoordinatorLayout root holding one required GridView. The
 * inflate overloads feed the inflated root into bind, which checks that the grid exists before the
 * private constructor runs.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;

public final class MenuActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final GridView gridMenu;

  private MenuActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull GridView gridMenu) {
    this.rootView = rootView;
    this.gridMenu = gridMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given. An
    // explicit addView attaches it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup, a missing gridMenu is the only way to reach the throw. The cast below
    // fails with ClassCastException if the root is not a CoordinatorLayout.
    missingId: {
      id = R.id.gridMenu;
      GridView gridMenu = rootView.findViewById(id);
      if (gridMenu == null) {
        break missingId;
      }

      return new MenuActivityBinding((CoordinatorLayout) rootView, gridMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
