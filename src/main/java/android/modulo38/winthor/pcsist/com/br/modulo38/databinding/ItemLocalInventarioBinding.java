/*
 * Binds the item_local_inventario layout: a CardView root, exposed both through getRoot and as
 * card, plus one TextView found by R.id.local. bind throws with that id if it is absent, so a
 * returned binding always has both fields set.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

public final class ItemLocalInventarioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root view itself, not a child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView local;

  private ItemLocalInventarioBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView local) {
    this.rootView = rootView;
    this.card = card;
    this.local = local;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_inventario, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalInventarioBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root that is not a CardView throws ClassCastException
      // even when local exists.
      CardView card = (CardView) rootView;

      // local is the only lookup, so a break can only report R.id.local.
      id = R.id.local;
      TextView local = rootView.findViewById(id);
      if (local == null) {
        break missingId;
      }

      return new ItemLocalInventarioBinding((CardView) rootView, card, local);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
