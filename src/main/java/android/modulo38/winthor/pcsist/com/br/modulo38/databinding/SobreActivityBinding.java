/*
 * Wraps the sobre_activity layout, a CoordinatorLayout holding one RecyclerView grid. inflate
 * creates the tree, attaches it only on request and calls bind, which finds gridSobre by id and
 * pairs it with the root.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class SobreActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView gridSobre;

  private SobreActivityBinding(CoordinatorLayout rootView, RecyclerView gridSobre) {
    this.rootView = rootView;
    this.gridSobre = gridSobre;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SobreActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SobreActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is left to the addView below; a
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.sobre_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SobreActivityBinding bind(View rootView) {
    // Looks up the required view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gridSobre;
      RecyclerView gridSobre = rootView.findViewById(R.id.gridSobre);
      if (gridSobre == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new SobreActivityBinding((CoordinatorLayout) rootView, gridSobre);
    }
    // Only gridSobre can be missing on this path, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
