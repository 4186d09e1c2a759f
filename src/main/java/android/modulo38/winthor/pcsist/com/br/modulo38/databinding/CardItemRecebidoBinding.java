/*
 * Keeps typed references to twenty-four child views of the card_item_recebido layout and to its
 * LinearLayout root, so code that fills a received-item card can set texts and toggle sections
 * through fields instead of repeated lookups. Ten of the fields are LinearLayouts, one is the
 * CardView, and fourteen are AppCompatTextViews split into seven lbl and seven txt fields.
 * Creation always goes through bind, either called directly on an existing tree or reached through
 * inflate, which inflates the layout first. bind needs all twenty-four views and a LinearLayout
 * root; if any view is missing it throws and no instance is made, so every public field is
 * non-null after construction.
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

public final class CardItemRecebidoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; every field below was found by searching from
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here it is final and set once in the constructor, so pointing the binding at
   * a different tree means calling bind again.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutAvaria;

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
  public final LinearLayout layoutQtdAvaria;

  @NonNull
  public final LinearLayout layoutQuantidade;

  @NonNull
  public final LinearLayout layoutValidade;

  /**
   * The seven lbl and seven txt fields all share the AppCompatTextView type, so the compiler
   * cannot catch a label and a value being swapped at a call site; match them by name.
   */
  @NonNull
  public final AppCompatTextView lblAvariaRecebimento;

  @NonNull
  public final AppCompatTextView lblDataValidadeRecebimento;

  @NonNull
  public final AppCompatTextView lblEmbalagemRecebimento;

  @NonNull
  public final AppCompatTextView lblLoteRecebimento;

  @NonNull
  public final AppCompatTextView lblMotivoAvariaRecebimento;

  @NonNull
  public final AppCompatTextView lblProdutoRecebimento;

  @NonNull
  public final AppCompatTextView lblQuantidadeRecebimento;

  @NonNull
  public final AppCompatTextView txtAvaria;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtLote;

  @NonNull
  public final AppCompatTextView txtMotivoAvaria;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQuantidade;

  @NonNull
  public final AppCompatTextView txtValidade;

  /**
   * The parameter order must match both the field assignments below and the argument list in bind;
   * the parameters come in long runs of the same type, so a reordering would still compile and
   * silently put views in the wrong fields.
   */
  private CardItemRecebidoBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutAvaria, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutCenterQtdAvaria, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutLote,
      @NonNull LinearLayout layoutQtdAvaria, @NonNull LinearLayout layoutQuantidade,
      @NonNull LinearLayout layoutValidade, @NonNull AppCompatTextView lblAvariaRecebimento,
      @NonNull AppCompatTextView lblDataValidadeRecebimento,
      @NonNull AppCompatTextView lblEmbalagemRecebimento,
      @NonNull AppCompatTextView lblLoteRecebimento,
      @NonNull AppCompatTextView lblMotivoAvariaRecebimento,
      @NonNull AppCompatTextView lblProdutoRecebimento,
      @NonNull AppCompatTextView lblQuantidadeRecebimento, @NonNull AppCompatTextView txtAvaria,
      @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtLote,
      @NonNull AppCompatTextView txtMotivoAvaria, @NonNull AppCompatTextView txtProduto,
      @NonNull AppCompatTextView txtQuantidade, @NonNull AppCompatTextView txtValidade) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutAvaria = layoutAvaria;
    this.layoutCenter = layoutCenter;
    this.layoutCenterQtdAvaria = layoutCenterQtdAvaria;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutLote = layoutLote;
    this.layoutQtdAvaria = layoutQtdAvaria;
    this.layoutQuantidade = layoutQuantidade;
    this.layoutValidade = layoutValidade;
    this.lblAvariaRecebimento = lblAvariaRecebimento;
    this.lblDataValidadeRecebimento = lblDataValidadeRecebimento;
    this.lblEmbalagemRecebimento = lblEmbalagemRecebimento;
    this.lblLoteRecebimento = lblLoteRecebimento;
    this.lblMotivoAvariaRecebimento = lblMotivoAvariaRecebimento;
    this.lblProdutoRecebimento = lblProdutoRecebimento;
    this.lblQuantidadeRecebimento = lblQuantidadeRecebimento;
    this.txtAvaria = txtAvaria;
    this.txtEmbalagem = txtEmbalagem;
    this.txtLote = txtLote;
    this.txtMotivoAvaria = txtMotivoAvaria;
    this.txtProduto = txtProduto;
    this.txtQuantidade = txtQuantidade;
    this.txtValidade = txtValidade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, not the CardView in bgCard; bgCard is a descendant found
    // inside it, so this root is the view to add to a container.
    return rootView;
  }

  @NonNull
  public static CardItemRecebidoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached card and must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemRecebidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below means root is always the card's own root,
    // which bind needs; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.card_item_recebido, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemRecebidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so at a break it holds the ID that just failed; a tree
    // missing both txtLote and txtValidade reports txtLote, because txtLote is searched first and
    // the block exits before txtValidade is tried.
    missingId: {
      id = R.id.bgCard;
      // findViewById checks rootView and its descendants and returns the first matching view it
      // finds, so if the layout repeats an ID, only one of those views is bound.
      CardView bgCard = rootView.findViewById(R.id.bgCard);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.layoutAvaria;
      LinearLayout layoutAvaria = rootView.findViewById(R.id.layoutAvaria);
      if (layoutAvaria == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = rootView.findViewById(R.id.layoutCenter);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layoutCenterQtdAvaria;
      LinearLayout layoutCenterQtdAvaria = rootView.findViewById(R.id.layoutCenterQtdAvaria);
      if (layoutCenterQtdAvaria == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(R.id.layoutHeader);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(R.id.layoutInvisible);
      if (layoutInvisible == null) {
        break missingId;
      }

      id = R.id.layoutLote;
      LinearLayout layoutLote = rootView.findViewById(R.id.layoutLote);
      if (layoutLote == null) {
        break missingId;
      }

      id = R.id.layoutQtdAvaria;
      LinearLayout layoutQtdAvaria = rootView.findViewById(R.id.layoutQtdAvaria);
      if (layoutQtdAvaria == null) {
        break missingId;
      }

      id = R.id.layoutQuantidade;
      LinearLayout layoutQuantidade = rootView.findViewById(R.id.layoutQuantidade);
      if (layoutQuantidade == null) {
        break missingId;
      }

      id = R.id.layoutValidade;
      LinearLayout layoutValidade = rootView.findViewById(R.id.layoutValidade);
      if (layoutValidade == null) {
        break missingId;
      }

      // From here the seven label views are looked up, then the seven value views; a layout edit
      // that drops any one of them makes every bind call throw, including for cards that would
      // never show that view.
      id = R.id.lblAvariaRecebimento;
      AppCompatTextView lblAvariaRecebimento = rootView.findViewById(R.id.lblAvariaRecebimento);
      if (lblAvariaRecebimento == null) {
        break missingId;
      }

      id = R.id.lblDataValidadeRecebimento;
      AppCompatTextView lblDataValidadeRecebimento = rootView.findViewById(R.id.lblDataValidadeRecebimento);
      if (lblDataValidadeRecebimento == null) {
        break missingId;
      }

      id = R.id.lblEmbalagemRecebimento;
      AppCompatTextView lblEmbalagemRecebimento = rootView.findViewById(R.id.lblEmbalagemRecebimento);
      if (lblEmbalagemRecebimento == null) {
        break missingId;
      }

      id = R.id.lblLoteRecebimento;
      AppCompatTextView lblLoteRecebimento = rootView.findViewById(R.id.lblLoteRecebimento);
      if (lblLoteRecebimento == null) {
        break missingId;
      }

      id = R.id.lblMotivoAvariaRecebimento;
      AppCompatTextView lblMotivoAvariaRecebimento = rootView.findViewById(R.id.lblMotivoAvariaRecebimento);
      if (lblMotivoAvariaRecebimento == null) {
        break missingId;
      }

      id = R.id.lblProdutoRecebimento;
      AppCompatTextView lblProdutoRecebimento = rootView.findViewById(R.id.lblProdutoRecebimento);
      if (lblProdutoRecebimento == null) {
        break missingId;
      }

      id = R.id.lblQuantidadeRecebimento;
      AppCompatTextView lblQuantidadeRecebimento = rootView.findViewById(R.id.lblQuantidadeRecebimento);
      if (lblQuantidadeRecebimento == null) {
        break missingId;
      }

      id = R.id.txtAvaria;
      AppCompatTextView txtAvaria = rootView.findViewById(R.id.txtAvaria);
      if (txtAvaria == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(R.id.txtEmbalagem);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtLote;
      AppCompatTextView txtLote = rootView.findViewById(R.id.txtLote);
      if (txtLote == null) {
        break missingId;
      }

      id = R.id.txtMotivoAvaria;
      AppCompatTextView txtMotivoAvaria = rootView.findViewById(R.id.txtMotivoAvaria);
      if (txtMotivoAvaria == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(R.id.txtProduto);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQuantidade;
      AppCompatTextView txtQuantidade = rootView.findViewById(R.id.txtQuantidade);
      if (txtQuantidade == null) {
        break missingId;
      }

      id = R.id.txtValidade;
      AppCompatTextView txtValidade = rootView.findViewById(R.id.txtValidade);
      if (txtValidade == null) {
        break missingId;
      }

      // The cast is the last check; a root of any other type throws ClassCastException here even
      // though all the child lookups passed.
      return new CardItemRecebidoBinding((LinearLayout) rootView, bgCard, layoutAvaria, layoutCenter,
          layoutCenterQtdAvaria, layoutHeader, layoutInvisible, layoutLote, layoutQtdAvaria,
          layoutQuantidade, layoutValidade, lblAvariaRecebimento, lblDataValidadeRecebimento,
          lblEmbalagemRecebimento, lblLoteRecebimento, lblMotivoAvariaRecebimento,
          lblProdutoRecebimento, lblQuantidadeRecebimento, txtAvaria, txtEmbalagem, txtLote,
          txtMotivoAvaria, txtProduto, txtQuantidade, txtValidade);
    }
    // Converts the integer ID to its package-qualified resource name, so the message identifies
    // the view, and the NullPointerException carries that name to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
