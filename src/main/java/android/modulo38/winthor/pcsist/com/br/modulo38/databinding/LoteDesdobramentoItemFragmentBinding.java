/*
 * Binds the views of the lote_desdobramento_item_fragment layout to typed fields, so callers reach
 * the card, the icon and the number text without doing their own lookups. Callers either inflate
 * the layout through one of the inflate overloads, which end in bind, or pass an already inflated
 * view straight to bind. bind resolves every required child once, and the resulting instance only
 * holds those references, with getRoot handing back the top-level LinearLayout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LoteDesdobramentoItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final ImageView iconAction;

  @NonNull
  public final LinearLayout itemSerie;

  @NonNull
  public final AppCompatTextView txtNumero;

  private LoteDesdobramentoItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bgCard, @NonNull ImageView iconAction, @NonNull LinearLayout itemSerie,
      @NonNull AppCompatTextView txtNumero) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.iconAction = iconAction;
    this.itemSerie = itemSerie;
    this.txtNumero = txtNumero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteDesdobramentoItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteDesdobramentoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that layout params come from it. Attaching is
    // done separately below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lote_desdobramento_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteDesdobramentoItemFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.iconAction;
      ImageView iconAction = rootView.findViewById(id);
      if (iconAction == null) {
        break missingId;
      }

      // itemSerie is the root view itself, not a child lookup, so it cannot be missing. The cast
      // throws ClassCastException if the root is not a LinearLayout, and this happens before
      // txtNumero is checked.
      LinearLayout itemSerie = (LinearLayout) rootView;

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      return new LoteDesdobramentoItemFragmentBinding((LinearLayout) rootView, bgCard, iconAction,
          itemSerie, txtNumero);
    }
    // Reached only through a break, so id still holds the failing lookup. For example, a layout
    // lacking txtNumero leaves id at R.id.txtNumero, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
