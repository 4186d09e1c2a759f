/*
 * Binds the lote_checkout_dialog_fragment layout, a RelativeLayout holding a button and an edit
 * text, to two final fields. inflate produces the tree and hands it to bind. bind requires
 * btnConfirmar and then edtLote to resolve before it builds the binding, and throws a
 * NullPointerException naming the missing one otherwise.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class LoteCheckoutDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final AppCompatEditText edtLote;

  /**
   * Private: reached only from bind, after both lookups succeed.
   */
  private LoteCheckoutDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmar, @NonNull AppCompatEditText edtLote) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edtLote = edtLote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteCheckoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteCheckoutDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the flag below decides it, and true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.lote_checkout_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteCheckoutDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // With btnConfirmar missing, the break leaves id at R.id.btnConfirmar and edtLote is not
    // looked up.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.edtLote;
      AppCompatEditText edtLote = rootView.findViewById(id);
      if (edtLote == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LoteCheckoutDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar, edtLote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
