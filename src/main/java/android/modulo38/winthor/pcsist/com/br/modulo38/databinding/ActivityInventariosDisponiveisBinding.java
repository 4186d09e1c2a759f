/*
 * Binds the activity_inventarios_disponiveis layout: a LinearLayout root containing a nested
 * LinearLayout, a RecyclerView and an AppCompatSpinner. Both inflate overloads end in bind. bind
 * looks up the three ids in order and throws NullPointerException naming the first one missing.
 * Otherwise it builds the binding through the private constructor, so all three fields are
 * non-null.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class ActivityInventariosDisponiveisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView listInventarios;

  @NonNull
  public final AppCompatSpinner spnFiliais;

  private ActivityInventariosDisponiveisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView listInventarios,
      @NonNull AppCompatSpinner spnFiliais) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.listInventarios = listInventarios;
    this.spnFiliais = spnFiliais;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventariosDisponiveisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so root-level layout_ attributes are ignored here; attachToParent is
    // false, which avoids addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventariosDisponiveisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inventarios_disponiveis, parent, false);
    // Only here is parent touched directly, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventariosDisponiveisBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Breaking out skips the return; with spnFiliais missing, the first two lookups succeed, id
    // ends as R.id.spnFiliais, and the thrown message names it.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.listInventarios;
      RecyclerView listInventarios = rootView.findViewById(id);
      if (listInventarios == null) {
        break missingId;
      }

      id = R.id.spnFiliais;
      AppCompatSpinner spnFiliais = rootView.findViewById(id);
      if (spnFiliais == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityInventariosDisponiveisBinding((LinearLayout) rootView, layoutContent,
          listInventarios, spnFiliais);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
