/*
 * Binds the card_embalagem layout: a LinearLayout root with five TextViews and two ImageButtons.
 * The three-argument inflate takes a parent so the inflater can build LayoutParams for that
 * container, while attachment follows the caller's flag. Both inflate overloads then hand the root
 * to bind. bind looks up the seven ids in a fixed order and throws NullPointerException naming the
 * first one missing. Otherwise it passes every view to the private constructor, so all fields are
 * non-null in any instance.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardEmbalagemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardEmbalagemCodigoBarras;

  /**
   * ImageButton, not TextView: the local in bind is typed to match, so a view of another type
   * under this id fails with ClassCastException during lookup.
   */
  @NonNull
  public final ImageButton cardEmbalagemDeletar;

  @NonNull
  public final ImageButton cardEmbalagemEditar;

  @NonNull
  public final TextView cardEmbalagemFilial;

  @NonNull
  public final TextView cardEmbalagemNome;

  @NonNull
  public final TextView cardEmbalagemQuantidade;

  @NonNull
  public final TextView cardEmbalagemUnidade;

  /**
   * Reached only from bind, after each of the seven views was found.
   */
  private CardEmbalagemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardEmbalagemCodigoBarras, @NonNull ImageButton cardEmbalagemDeletar,
      @NonNull ImageButton cardEmbalagemEditar, @NonNull TextView cardEmbalagemFilial,
      @NonNull TextView cardEmbalagemNome, @NonNull TextView cardEmbalagemQuantidade,
      @NonNull TextView cardEmbalagemUnidade) {
    this.rootView = rootView;
    this.cardEmbalagemCodigoBarras = cardEmbalagemCodigoBarras;
    this.cardEmbalagemDeletar = cardEmbalagemDeletar;
    this.cardEmbalagemEditar = cardEmbalagemEditar;
    this.cardEmbalagemFilial = cardEmbalagemFilial;
    this.cardEmbalagemNome = cardEmbalagemNome;
    this.cardEmbalagemQuantidade = cardEmbalagemQuantidade;
    this.cardEmbalagemUnidade = cardEmbalagemUnidade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEmbalagemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved, so a card inflated this way
    // carries no LayoutParams from its XML until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEmbalagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the card root rather than parent.
    View root = inflater.inflate(R.layout.card_embalagem, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEmbalagemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each failed lookup breaks to the throw with id still set; for example, with
    // card_embalagem_filial missing, the first three lookups succeed, id is
    // R.id.card_embalagem_filial, and the message names that id.
    missingId: {
      id = R.id.card_embalagem_codigo_barras;
      TextView cardEmbalagemCodigoBarras = rootView.findViewById(id);
      if (cardEmbalagemCodigoBarras == null) {
        break missingId;
      }

      id = R.id.card_embalagem_deletar;
      ImageButton cardEmbalagemDeletar = rootView.findViewById(id);
      if (cardEmbalagemDeletar == null) {
        break missingId;
      }

      id = R.id.card_embalagem_editar;
      ImageButton cardEmbalagemEditar = rootView.findViewById(id);
      if (cardEmbalagemEditar == null) {
        break missingId;
      }

      id = R.id.card_embalagem_filial;
      TextView cardEmbalagemFilial = rootView.findViewById(id);
      if (cardEmbalagemFilial == null) {
        break missingId;
      }

      id = R.id.card_embalagem_nome;
      TextView cardEmbalagemNome = rootView.findViewById(id);
      if (cardEmbalagemNome == null) {
        break missingId;
      }

      id = R.id.card_embalagem_quantidade;
      TextView cardEmbalagemQuantidade = rootView.findViewById(id);
      if (cardEmbalagemQuantidade == null) {
        break missingId;
      }

      id = R.id.card_embalagem_unidade;
      TextView cardEmbalagemUnidade = rootView.findViewById(id);
      if (cardEmbalagemUnidade == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new CardEmbalagemBinding((LinearLayout) rootView, cardEmbalagemCodigoBarras,
          cardEmbalagemDeletar, cardEmbalagemEditar, cardEmbalagemFilial, cardEmbalagemNome,
          cardEmbalagemQuantidade, cardEmbalagemUnidade);
    }
    // getResourceName gives package:type/entry, so the message ends in id/card_embalagem_filial in
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
