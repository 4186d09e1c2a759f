/*
 * Wraps the lote_induzido_dialog layout, a RelativeLayout root holding a close button and a
 * RecyclerView of lotes, and exposes these as final fields. Callers inflate through either inflate
 * overload or hand an inflated view to bind. All paths end in bind, which checks both children and
 * builds the only instance the private constructor allows.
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

public final class LoteInduzidoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFechar;

  @NonNull
  public final RecyclerView listLotes;

  private LoteInduzidoDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFechar,
      @NonNull RecyclerView listLotes) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.listLotes = listLotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteInduzidoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteInduzidoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached here. This keeps the parent's
    // layout params while leaving the add step to the flag below.
    View root = inflater.inflate(R.layout.lote_induzido_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteInduzidoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnFechar;
      // A null result at any step leaves id pointing at that view, so the error after the block
      // names the right one.
      Button btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.listLotes;
      RecyclerView listLotes = rootView.findViewById(id);
      if (listLotes == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new LoteInduzidoDialogBinding((RelativeLayout) rootView, btnFechar, listLotes);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
