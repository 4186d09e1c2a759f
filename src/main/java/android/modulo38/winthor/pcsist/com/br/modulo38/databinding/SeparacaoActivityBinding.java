/*
 * Binds the separacao_activity layout, a RelativeLayout root with a BottomNavigationView and a
 * PcViewPager. It uses the same ids as the recebimento_activity binding, but has no FrameLayout
 * and a different root type. inflate builds the tree and calls bind, which checks bottomNavMenu
 * and then content. It throws NullPointerException with the first absent id's resource name, and
 * otherwise returns both in a new binding.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import br.com.miletix.winthor.modulo38.mobile.ui.components.PcViewPager;

public final class SeparacaoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMenu;

  @NonNull
  public final PcViewPager content;

  private SeparacaoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavMenu, @NonNull PcViewPager content) {
    this.rootView = rootView;
    this.bottomNavMenu = bottomNavMenu;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparacaoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is left detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparacaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.separacao_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparacaoActivityBinding bind(@NonNull View rootView) {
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

      // Casting after both lookups means a root that is not a RelativeLayout gives
      // ClassCastException, not the missing-view error.
      return new SeparacaoActivityBinding((RelativeLayout) rootView, bottomNavMenu, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
