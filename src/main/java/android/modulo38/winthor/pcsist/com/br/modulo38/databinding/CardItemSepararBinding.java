/*
 * Binds the card_item_separar layout to fourteen typed fields covering its containers and text
 * views. Callers inflate it through either overload or pass an inflated view to bind. bind walks
 * the IDs in order and stops at the first missing one, throwing with its resource name. Otherwise
 * it builds the unchanging holder in one constructor call.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

/**
 * No CardView is looked up here; the bound views are LinearLayout containers and AppCompatTextView
 * fields.
 */
public final class CardItemSepararBinding implements ViewBinding {
  /**
   * Top-level view, typed LinearLayout because bind casts the root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, found by ID under the root and never null after construction,
   * since bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutMarca;

  @NonNull
  public final AppCompatTextView lblMarca;

  @NonNull
  public final AppCompatTextView txtApto;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtMarca;

  @NonNull
  public final AppCompatTextView txtModulo;

  @NonNull
  public final AppCompatTextView txtNumero;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtdSeparada;

  @NonNull
  public final AppCompatTextView txtQtdSeparar;

  @NonNull
  public final AppCompatTextView txtRua;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null.
   */
  private CardItemSepararBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutMarca,
      @NonNull AppCompatTextView lblMarca, @NonNull AppCompatTextView txtApto,
      @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtMarca,
      @NonNull AppCompatTextView txtModulo, @NonNull AppCompatTextView txtNumero,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtdSeparada,
      @NonNull AppCompatTextView txtQtdSeparar, @NonNull AppCompatTextView txtRua) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.layoutMarca = layoutMarca;
    this.lblMarca = lblMarca;
    this.txtApto = txtApto;
    this.txtEmbalagem = txtEmbalagem;
    this.txtMarca = txtMarca;
    this.txtModulo = txtModulo;
    this.txtNumero = txtNumero;
    this.txtProduto = txtProduto;
    this.txtQtdSeparada = txtQtdSeparada;
    this.txtQtdSeparar = txtQtdSeparar;
    this.txtRua = txtRua;
  }

  /**
   * Returns the same view that bind received, for callers that need the whole card.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and does not attach.
   */
  @NonNull
  public static CardItemSepararBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSepararBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root rather than the parent, which bind
    // needs to cast and search; parent still supplies layout parameters when given.
    View root = inflater.inflate(R.layout.card_item_separar, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static CardItemSepararBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id still holding
    // the missing view's ID. For example, if txtModulo is absent, the first eight lookups succeed
    // and id is left at R.id.txtModulo for the message.
    missingId: {
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutMarca;
      LinearLayout layoutMarca = rootView.findViewById(id);
      if (layoutMarca == null) {
        break missingId;
      }

      id = R.id.lblMarca;
      AppCompatTextView lblMarca = rootView.findViewById(id);
      if (lblMarca == null) {
        break missingId;
      }

      id = R.id.txtApto;
      AppCompatTextView txtApto = rootView.findViewById(id);
      if (txtApto == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      AppCompatTextView txtMarca = rootView.findViewById(id);
      if (txtMarca == null) {
        break missingId;
      }

      id = R.id.txtModulo;
      AppCompatTextView txtModulo = rootView.findViewById(id);
      if (txtModulo == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtdSeparada;
      AppCompatTextView txtQtdSeparada = rootView.findViewById(id);
      if (txtQtdSeparada == null) {
        break missingId;
      }

      id = R.id.txtQtdSeparar;
      AppCompatTextView txtQtdSeparar = rootView.findViewById(id);
      if (txtQtdSeparar == null) {
        break missingId;
      }

      id = R.id.txtRua;
      AppCompatTextView txtRua = rootView.findViewById(id);
      if (txtRua == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the root itself to be a
      // LinearLayout, and any other type throws ClassCastException here.
      return new CardItemSepararBinding((LinearLayout) rootView, layoutBottom, layoutCenter,
          layoutHeader, layoutMarca, lblMarca, txtApto, txtEmbalagem, txtMarca, txtModulo, txtNumero,
          txtProduto, txtQtdSeparada, txtQtdSeparar, txtRua);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
