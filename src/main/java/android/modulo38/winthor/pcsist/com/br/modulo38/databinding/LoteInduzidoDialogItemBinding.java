/*
 * Binds the lote_induzido_dialog_item layout, a LinearLayout root with a single product text view,
 * to typed fields. Both inflate overloads end in bind, which confirms txtProduto exists before the
 * private constructor stores the references.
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

public final class LoteInduzidoDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtProduto;

  private LoteInduzidoDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtProduto) {
    this.rootView = rootView;
    this.txtProduto = txtProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteInduzidoDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteInduzidoDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true flag adds the root by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lote_induzido_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteInduzidoDialogItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. With only one lookup, a missing txtProduto is the
    // sole case that reaches the throw.
    int id;
    missingId: {
      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new LoteInduzidoDialogItemBinding((LinearLayout) rootView, txtProduto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
