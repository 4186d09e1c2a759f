/*
 * Binds the embalador_activity layout, whose CoordinatorLayout root holds one required
 * RecyclerView, listEmbaladores. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up that single id and either returns the binding or throws an exception naming
 * the missing id.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class EmbaladorActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listEmbaladores;

  private EmbaladorActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listEmbaladores) {
    this.rootView = rootView;
    this.listEmbaladores = listEmbaladores;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbaladorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbaladorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.embalador_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbaladorActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only one lookup runs here, so a break can only mean that listEmbaladores was not found.
    missingId: {
      id = R.id.listEmbaladores;
      RecyclerView listEmbaladores = rootView.findViewById(id);
      if (listEmbaladores == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast fails with ClassCastException
      // before a binding is built.
      return new EmbaladorActivityBinding((CoordinatorLayout) rootView, listEmbaladores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
