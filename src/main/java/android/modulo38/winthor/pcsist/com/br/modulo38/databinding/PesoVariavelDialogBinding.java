/*
 * Wraps the peso_variavel_dialog layout, whose RelativeLayout root holds a confirm Button and an
 * EditText for input. Inflation and external callers both end in bind. bind resolves the two views
 * in order and returns an instance only when neither is missing.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class PesoVariavelDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final EditText edtQtd;

  private PesoVariavelDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirmar,
      @NonNull EditText edtQtd) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edtQtd = edtQtd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PesoVariavelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PesoVariavelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false. Attaching is
    // then left to addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.peso_variavel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PesoVariavelDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If btnConfirmar is found but edtQtd is not, id holds R.id.edtQtd when the block is left. The
    // exception then names edtQtd's resource.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.edtQtd;
      EditText edtQtd = rootView.findViewById(id);
      if (edtQtd == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // lookups pass.
      return new PesoVariavelDialogBinding((RelativeLayout) rootView, btnConfirmar, edtQtd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
