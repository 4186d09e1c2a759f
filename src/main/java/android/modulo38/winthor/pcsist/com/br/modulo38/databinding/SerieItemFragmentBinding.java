/*
 * Wraps the serie_item_fragment layout, a LinearLayout row, with typed references to its card
 * background, action icon and number text. inflate builds the row unattached, adds it to the
 * parent only on request, and bind resolves the children by id. itemSerie and getRoot return the
 * same root object.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class SerieItemFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView bgCard;

  public final ImageView iconAction;

  /**
   * Same object as rootView, taken from the cast root rather than from a lookup.
   */
  public final LinearLayout itemSerie;

  public final AppCompatTextView txtNumero;

  private SerieItemFragmentBinding(LinearLayout rootView, CardView bgCard, ImageView iconAction,
      LinearLayout itemSerie, AppCompatTextView txtNumero) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.iconAction = iconAction;
    this.itemSerie = itemSerie;
    this.txtNumero = txtNumero;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SerieItemFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SerieItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params, and the row stays detached
    // for the caller to add.
    View root = inflater.inflate(R.layout.serie_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SerieItemFragmentBinding bind(View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(R.id.bgCard);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.iconAction;
      ImageView iconAction = rootView.findViewById(R.id.iconAction);
      if (iconAction == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemSerie = (LinearLayout) rootView;

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(R.id.txtNumero);
      if (txtNumero == null) {
        break missingId;
      }

      return new SerieItemFragmentBinding((LinearLayout) rootView, bgCard, iconAction, itemSerie,
          txtNumero);
    }
    // Reached only through a break; id names the first view not found, e.g. R.id.txtNumero if only
    // that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
