/*
 * Binds the item_recebimento_disponiveis layout, whose root CardView doubles as bgCard, with six
 * text views looked up by id. inflate builds the tree and passes it to bind. bind casts the root,
 * then finds the text views in a fixed order, and either builds the binding or throws with the
 * first missing one. Fields are public and final, set once by the private constructor.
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

public final class ItemRecebimentoDisponiveisBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CardView bgCard;

  /**
   * Each of numero, operacao and placa has its own lbl view and txt view, found by separate ids.
   */
  @NonNull
  public final AppCompatTextView lblNumero;

  @NonNull
  public final AppCompatTextView lblOperacao;

  @NonNull
  public final AppCompatTextView lblPlaca;

  @NonNull
  public final AppCompatTextView txtNumero;

  @NonNull
  public final AppCompatTextView txtOperacao;

  @NonNull
  public final AppCompatTextView txtPlaca;

  private ItemRecebimentoDisponiveisBinding(@NonNull CardView rootView, @NonNull CardView bgCard,
      @NonNull AppCompatTextView lblNumero, @NonNull AppCompatTextView lblOperacao,
      @NonNull AppCompatTextView lblPlaca, @NonNull AppCompatTextView txtNumero,
      @NonNull AppCompatTextView txtOperacao, @NonNull AppCompatTextView txtPlaca) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.lblNumero = lblNumero;
    this.lblOperacao = lblOperacao;
    this.lblPlaca = lblPlaca;
    this.txtNumero = txtNumero;
    this.txtOperacao = txtOperacao;
    this.txtPlaca = txtPlaca;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecebimentoDisponiveisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecebimentoDisponiveisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the item itself; addView below attaches it
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recebimento_disponiveis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecebimentoDisponiveisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a CardView fails with
      // ClassCastException ahead of any missing-view check.
      CardView bgCard = (CardView) rootView;

      // Labels are checked before values, so if lblPlaca and txtNumero are both missing, lblPlaca
      // is the one reported.
      id = R.id.lblNumero;
      AppCompatTextView lblNumero = rootView.findViewById(id);
      if (lblNumero == null) {
        break missingId;
      }

      id = R.id.lblOperacao;
      AppCompatTextView lblOperacao = rootView.findViewById(id);
      if (lblOperacao == null) {
        break missingId;
      }

      id = R.id.lblPlaca;
      AppCompatTextView lblPlaca = rootView.findViewById(id);
      if (lblPlaca == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtOperacao;
      AppCompatTextView txtOperacao = rootView.findViewById(id);
      if (txtOperacao == null) {
        break missingId;
      }

      id = R.id.txtPlaca;
      AppCompatTextView txtPlaca = rootView.findViewById(id);
      if (txtPlaca == null) {
        break missingId;
      }

      // rootView and bgCard receive the same CardView.
      return new ItemRecebimentoDisponiveisBinding((CardView) rootView, bgCard, lblNumero,
          lblOperacao, lblPlaca, txtNumero, txtOperacao, txtPlaca);
    }
    // Converts the id stored at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
