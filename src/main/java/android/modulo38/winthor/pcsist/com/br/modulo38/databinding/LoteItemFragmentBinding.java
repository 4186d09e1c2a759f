/*
 * Binds the lote_item_fragment layout, a LinearLayout root with lote and quantity text views, to
 * typed fields. The inflate overloads build the view and pass it to bind. bind checks txtLote and
 * then txtQtde, and stores both in a new instance whose getRoot returns the root.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class LoteItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtLote;

  @NonNull
  public final AppCompatTextView txtQtde;

  private LoteItemFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtLote,
      @NonNull AppCompatTextView txtQtde) {
    this.rootView = rootView;
    this.txtLote = txtLote;
    this.txtQtde = txtQtde;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false keeps the parent's layout params
    // while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.lote_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteItemFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.txtLote;
      // findViewById searches the root and its descendants, so the views may sit at any depth.
      AppCompatTextView txtLote = rootView.findViewById(id);
      if (txtLote == null) {
        break missingId;
      }

      id = R.id.txtQtde;
      AppCompatTextView txtQtde = rootView.findViewById(id);
      if (txtQtde == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LoteItemFragmentBinding((LinearLayout) rootView, txtLote, txtQtde);
    }
    // Example: a layout missing txtQtde stops at the second check with id set to R.id.txtQtde, and
    // the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
