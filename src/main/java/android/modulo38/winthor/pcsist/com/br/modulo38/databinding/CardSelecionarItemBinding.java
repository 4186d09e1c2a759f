/*
 * Binds the card_selecionar_item layout, exposing the card, three containers and three text views
 * as final fields. inflate passes the freshly inflated root to bind, which looks up all seven IDs
 * in order. It builds the holder only if each one is found; otherwise it throws with the first
 * missing ID's resource name.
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

public final class CardSelecionarItemBinding implements ViewBinding {
  /**
   * Top-level view, held as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatTextView txtFatorConversao;

  @NonNull
  public final AppCompatTextView txtFornecedor;

  @NonNull
  public final AppCompatTextView txtProduto;

  /**
   * Private, so instances come only from bind, after every view has been checked against null.
   */
  private CardSelecionarItemBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutFooter,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView txtFatorConversao,
      @NonNull AppCompatTextView txtFornecedor, @NonNull AppCompatTextView txtProduto) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutCenter = layoutCenter;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.txtFatorConversao = txtFatorConversao;
    this.txtFornecedor = txtFornecedor;
    this.txtProduto = txtProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching.
   */
  @NonNull
  public static CardSelecionarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSelecionarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root, which bind needs; parent, when
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.card_selecionar_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSelecionarItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID. For example,
    // if txtFatorConversao is absent, four lookups succeed, the fifth fails, and
    // R.id.txtFatorConversao is reported.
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

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.txtFatorConversao;
      AppCompatTextView txtFatorConversao = rootView.findViewById(id);
      if (txtFatorConversao == null) {
        break missingId;
      }

      id = R.id.txtFornecedor;
      AppCompatTextView txtFornecedor = rootView.findViewById(id);
      if (txtFornecedor == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new CardSelecionarItemBinding((LinearLayout) rootView, bgCard, layoutCenter,
          layoutFooter, layoutHeader, txtFatorConversao, txtFornecedor, txtProduto);
    }
    // Converts the stored numeric ID into its full resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
