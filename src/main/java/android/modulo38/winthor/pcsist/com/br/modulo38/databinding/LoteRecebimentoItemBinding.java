/*
 * Binds the lote_recebimento_item layout, whose root is a ConstraintLayout, to typed fields. These
 * cover a card, the layoutValidade section and the txtDataValidade and txtLote text views. Either
 * inflate overload inflates the layout and delegates to bind. bind looks up the four children and
 * then builds the instance through the private constructor, and getRoot returns the
 * ConstraintLayout.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class LoteRecebimentoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutValidade;

  @NonNull
  public final AppCompatTextView txtDataValidade;

  @NonNull
  public final AppCompatTextView txtLote;

  private LoteRecebimentoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutValidade, @NonNull AppCompatTextView txtDataValidade,
      @NonNull AppCompatTextView txtLote) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutValidade = layoutValidade;
    this.txtDataValidade = txtDataValidade;
    this.txtLote = txtLote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteRecebimentoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload fixes parent to null and attachToParent to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteRecebimentoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while the false argument keeps the inflater
    // from attaching. The flag below decides attachment, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.lote_recebimento_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteRecebimentoItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      // layoutValidade is required like the others, so a layout without it fails here even though
      // bgCard was found.
      id = R.id.layoutValidade;
      LinearLayout layoutValidade = rootView.findViewById(id);
      if (layoutValidade == null) {
        break missingId;
      }

      id = R.id.txtDataValidade;
      AppCompatTextView txtDataValidade = rootView.findViewById(id);
      if (txtDataValidade == null) {
        break missingId;
      }

      id = R.id.txtLote;
      AppCompatTextView txtLote = rootView.findViewById(id);
      if (txtLote == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // here.
      return new LoteRecebimentoItemBinding((ConstraintLayout) rootView, bgCard, layoutValidade,
          txtDataValidade, txtLote);
    }
    // Example: a layout lacking txtDataValidade breaks out with id at R.id.txtDataValidade, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
