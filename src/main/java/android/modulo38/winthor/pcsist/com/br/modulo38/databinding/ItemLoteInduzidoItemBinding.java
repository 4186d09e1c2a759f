/*
 * Binds the item_lote_induzido_item layout, a LinearLayout root with two text views, txtProduto
 * and txtQtde. inflate creates the tree and passes it to bind. bind finds both children by id,
 * fails on the first missing id, and only then casts the root and builds the binding. Callers keep
 * the instance to set the two texts without repeated lookups.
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

public final class ItemLoteInduzidoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtde;

  private ItemLoteInduzidoItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtde) {
    this.rootView = rootView;
    this.txtProduto = txtProduto;
    this.txtQtde = txtQtde;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoteInduzidoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoteInduzidoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the LinearLayout itself. The optional parent only
    // supplies layout params before the explicit addView, which needs it to be non-null.
    View root = inflater.inflate(R.layout.item_lote_induzido_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoteInduzidoItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    // Order matters only for the message: if both children are missing, txtProduto is reported
    // because its lookup runs first.
    missingId: {
      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtde;
      AppCompatTextView txtQtde = rootView.findViewById(id);
      if (txtQtde == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException, but
      // only after both children were found.
      return new ItemLoteInduzidoItemBinding((LinearLayout) rootView, txtProduto, txtQtde);
    }
    // Converts the id held at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
