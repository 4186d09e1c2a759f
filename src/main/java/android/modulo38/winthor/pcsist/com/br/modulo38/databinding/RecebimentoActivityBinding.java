/*
 * Gives typed access to the views of the recebimento_activity layout, which has a
 * CoordinatorLayout root holding a BottomNavigationView, a PcViewPager and a FrameLayout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id and either returns a binding holding all three or throws, naming the first id it could not
 * find. The constructor is private, so every instance comes out of bind with non-null fields.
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

public final class RecebimentoActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMenu;

  @NonNull
  public final PcViewPager content;

  @NonNull
  public final FrameLayout frameContent;

  private RecebimentoActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static RecebimentoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecebimentoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params while this
    // method controls attachment. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.recebimento_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecebimentoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      return new RecebimentoActivityBinding((CoordinatorLayout) rootView, bottomNavMenu, content,
          frameContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
