/*
 * Binds the item_inventario_disponiveis layout, whose root is itself the CardView exposed as
 * bgCard, plus three text views found beneath it. inflate hands the tree to bind, and bind either
 * returns a complete binding or throws with the first missing id.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class ItemInventarioDisponiveisBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. The card is the root rather than a child, so it needs no lookup.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatTextView txtNumero;

  @NonNull
  public final AppCompatTextView txtPorLocal;

  @NonNull
  public final AppCompatTextView txtTipo;

  private ItemInventarioDisponiveisBinding(@NonNull CardView rootView, @NonNull CardView bgCard,
      @NonNull AppCompatTextView txtNumero, @NonNull AppCompatTextView txtPorLocal,
      @NonNull AppCompatTextView txtTipo) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.txtNumero = txtNumero;
    this.txtPorLocal = txtPorLocal;
    this.txtTipo = txtTipo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventarioDisponiveisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventarioDisponiveisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inventario_disponiveis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventarioDisponiveisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing-view check.
      CardView bgCard = (CardView) rootView;

      // From here id tracks each lookup, so a break reports txtNumero, txtPorLocal or txtTipo,
      // whichever is missing first.
      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtPorLocal;
      AppCompatTextView txtPorLocal = rootView.findViewById(id);
      if (txtPorLocal == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      AppCompatTextView txtTipo = rootView.findViewById(id);
      if (txtTipo == null) {
        break missingId;
      }

      // rootView and bgCard are passed as the same CardView.
      return new ItemInventarioDisponiveisBinding((CardView) rootView, bgCard, txtNumero,
          txtPorLocal, txtTipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
