/*
 * Wraps the motivo_dialog_fragment layout, a RelativeLayout root with a confirm Button and a
 * RecyclerView. The inflate overloads produce the root and hand it to bind. bind looks up the
 * button first, then the list, and builds the instance only when both are found.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class MotivoDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final RecyclerView listMotivos;

  private MotivoDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmar, @NonNull RecyclerView listMotivos) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.listMotivos = listMotivos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotivoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotivoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back for bind. parent must
    // be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.motivo_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotivoDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order decides which ID is reported. If both views are missing, the message names
    // btnConfirmar, because the search stops there.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.listMotivos;
      RecyclerView listMotivos = rootView.findViewById(id);
      if (listMotivos == null) {
        break missingId;
      }

      // The root cast happens last, so a missing view is reported before a root of the wrong type
      // would surface as ClassCastException.
      return new MotivoDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar, listMotivos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
