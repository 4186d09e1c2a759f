/*
 * Binds the item_motivo_fragment layout: a LinearLayout root holding a CardView, bgCard, and a
 * text view, txtDescricao. bgCard is searched for as a child rather than taken from the root, so a
 * missing card is reported like any other missing view. bind returns the binding or throws with
 * the first absent id.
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
import android.widget.LinearLayout;

public final class ItemMotivoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant of the root found by R.id.bgCard, not the root itself.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatTextView txtDescricao;

  private ItemMotivoFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull AppCompatTextView txtDescricao) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.txtDescricao = txtDescricao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotivoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotivoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached; addView below attaches it only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_motivo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotivoFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      // Checked first, so if both ids are absent the message names bgCard.
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.txtDescricao;
      AppCompatTextView txtDescricao = rootView.findViewById(id);
      if (txtDescricao == null) {
        break missingId;
      }

      // The cast comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemMotivoFragmentBinding((LinearLayout) rootView, bgCard, txtDescricao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
