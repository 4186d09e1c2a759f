/*
 * Binds the three views of the activity_inventario layout, a BottomNavigationView, a PcViewPager
 * and a FrameLayout, under a CoordinatorLayout root. inflate creates the tree, and bind checks the
 * three ids in order, throwing on the first that is missing. None is optional, so every field is
 * non-null after construction.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import br.com.miletix.winthor.modulo38.mobile.ui.components.PcViewPager;

public final class ActivityInventarioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMenu;

  @NonNull
  public final PcViewPager content;

  @NonNull
  public final FrameLayout frameContent;

  private ActivityInventarioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavMenu, @NonNull PcViewPager content,
      @NonNull FrameLayout frameContent) {
    this.rootView = rootView;
    this.bottomNavMenu = bottomNavMenu;
    this.content = content;
    this.frameContent = frameContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; the attach,
    // if requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarioBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A break skips to the throw with id still naming the failed lookup; for example, with content
    // absent, bottomNavMenu is found, id becomes R.id.content, and frameContent is never searched.
    missingId: {
      id = R.id.bottomNavMenu;
      BottomNavigationView bottomNavMenu = rootView.findViewById(id);
      if (bottomNavMenu == null) {
        break missingId;
      }

      id = R.id.content;
      PcViewPager content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout, else ClassCastException.
      return new ActivityInventarioBinding((CoordinatorLayout) rootView, bottomNavMenu, content,
          frameContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
