/*
 * Wraps the card_item_recebimento layout so callers reach its fifteen child views through typed
 * final fields instead of repeated lookups. Both inflate overloads inflate the layout and hand the
 * root to bind, and a caller holding an already inflated view can call bind directly. bind
 * resolves every child by ID in a fixed order and builds the object only when all are present.
 * Otherwise it throws, naming the first ID that was not found. Once built, the fields never
 * change.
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

/**
 * Implements ViewBinding so generic code can get the top-level view through getRoot without
 * knowing this concrete type.
 */
public final class CardItemRecebimentoBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed LinearLayout because bind casts whatever view it receives
   * to that type; reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root, like every public field below; each is non-null once constructed,
   * because bind never reaches the constructor while any lookup has failed.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutCenterQtdAvaria;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutLote;

  @NonNull
  public final LinearLayout layoutQuantidade;

  @NonNull
  public final AppCompatTextView lblEmbalagemRecebimento;

  @NonNull
  public final AppCompatTextView lblProdutoRecebimento;

  @NonNull
  public final AppCompatTextView lblQuantidadeRecebimento;

  @NonNull
  public final AppCompatTextView lblTipoRecebimento;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQuantidade;

  @NonNull
  public final AppCompatTextView txtTipoRecebimento;

  /**
   * Private, so bind is the only way to build one, and it has already checked every argument
   * against null.
   */
  private CardItemRecebimentoBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutCenterQtdAvaria,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutInvisible,
      @NonNull LinearLayout layoutLote, @NonNull LinearLayout layoutQuantidade,
      @NonNull AppCompatTextView lblEmbalagemRecebimento,
      @NonNull AppCompatTextView lblProdutoRecebimento,
      @NonNull AppCompatTextView lblQuantidadeRecebimento,
      @NonNull AppCompatTextView lblTipoRecebimento, @NonNull AppCompatTextView txtEmbalagem,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQuantidade,
      @NonNull AppCompatTextView txtTipoRecebimento) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutCenter = layoutCenter;
    this.layoutCenterQtdAvaria = layoutCenterQtdAvaria;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutLote = layoutLote;
    this.layoutQuantidade = layoutQuantidade;
    this.lblEmbalagemRecebimento = lblEmbalagemRecebimento;
    this.lblProdutoRecebimento = lblProdutoRecebimento;
    this.lblQuantidadeRecebimento = lblQuantidadeRecebimento;
    this.lblTipoRecebimento = lblTipoRecebimento;
    this.txtEmbalagem = txtEmbalagem;
    this.txtProduto = txtProduto;
    this.txtQuantidade = txtQuantidade;
    this.txtTipoRecebimento = txtTipoRecebimento;
  }

  /**
   * Returns the exact view that was handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, for callers that place the root
   * themselves.
   */
  @NonNull
  public static CardItemRecebimentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemRecebimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. The false flag keeps
    // inflate returning the layout's own root rather than the parent, which bind needs to cast and
    // search.
    View root = inflater.inflate(R.layout.card_item_recebimento, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever branch ran, the binding is built from the new root, so a missing child still fails
    // here.
    return bind(root);
  }

  @NonNull
  public static CardItemRecebimentoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor, with id still
    // naming the missing view. For example, if layoutLote is absent, the first five lookups
    // succeed, the sixth fails, and id is left at R.id.layoutLote for the message.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layoutCenterQtdAvaria;
      LinearLayout layoutCenterQtdAvaria = rootView.findViewById(id);
      if (layoutCenterQtdAvaria == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(id);
      if (layoutInvisible == null) {
        break missingId;
      }

      id = R.id.layoutLote;
      LinearLayout layoutLote = rootView.findViewById(id);
      if (layoutLote == null) {
        break missingId;
      }

      id = R.id.layoutQuantidade;
      LinearLayout layoutQuantidade = rootView.findViewById(id);
      if (layoutQuantidade == null) {
        break missingId;
      }

      id = R.id.lblEmbalagemRecebimento;
      AppCompatTextView lblEmbalagemRecebimento = rootView.findViewById(id);
      if (lblEmbalagemRecebimento == null) {
        break missingId;
      }

      id = R.id.lblProdutoRecebimento;
      AppCompatTextView lblProdutoRecebimento = rootView.findViewById(id);
      if (lblProdutoRecebimento == null) {
        break missingId;
      }

      id = R.id.lblQuantidadeRecebimento;
      AppCompatTextView lblQuantidadeRecebimento = rootView.findViewById(id);
      if (lblQuantidadeRecebimento == null) {
        break missingId;
      }

      id = R.id.lblTipoRecebimento;
      AppCompatTextView lblTipoRecebimento = rootView.findViewById(id);
      if (lblTipoRecebimento == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQuantidade;
      AppCompatTextView txtQuantidade = rootView.findViewById(id);
      if (txtQuantidade == null) {
        break missingId;
      }

      id = R.id.txtTipoRecebimento;
      AppCompatTextView txtTipoRecebimento = rootView.findViewById(id);
      if (txtTipoRecebimento == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast requires the root itself to
      // be a LinearLayout, and any other root type throws ClassCastException here.
      return new CardItemRecebimentoBinding((LinearLayout) rootView, bgCard, layoutCenter,
          layoutCenterQtdAvaria, layoutHeader, layoutInvisible, layoutLote, layoutQuantidade,
          lblEmbalagemRecebimento, lblProdutoRecebimento, lblQuantidadeRecebimento,
          lblTipoRecebimento, txtEmbalagem, txtProduto, txtQuantidade, txtTipoRecebimento);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
