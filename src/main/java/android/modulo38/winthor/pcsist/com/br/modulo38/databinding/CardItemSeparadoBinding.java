/*
 * Binds the card_item_separado layout, giving callers typed final fields for twelve views under
 * its root. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * each child by ID in declaration order and constructs the holder only once none is missing;
 * otherwise it throws with the name of the first absent ID.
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

public final class CardItemSeparadoBinding implements ViewBinding {
  /**
   * Top-level view, held as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is camel case while the layout ID uses an underscore, R.id.card_separado, so
   * renaming one does not rename the other and the lookup in bind must match the layout.
   */
  @NonNull
  public final CardView cardSeparado;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutMarca;

  @NonNull
  public final AppCompatTextView lblMarca;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtFornecedor;

  @NonNull
  public final AppCompatTextView txtMarca;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtdSeparada;

  @NonNull
  public final AppCompatTextView txtQtdSeparar;

  /**
   * Only bind calls this, after checking every view, so all fields stay non-null for the object's
   * lifetime.
   */
  private CardItemSeparadoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardSeparado,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutMarca,
      @NonNull AppCompatTextView lblMarca, @NonNull AppCompatTextView txtEmbalagem,
      @NonNull AppCompatTextView txtFornecedor, @NonNull AppCompatTextView txtMarca,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtdSeparada,
      @NonNull AppCompatTextView txtQtdSeparar) {
    this.rootView = rootView;
    this.cardSeparado = cardSeparado;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutMarca = layoutMarca;
    this.lblMarca = lblMarca;
    this.txtEmbalagem = txtEmbalagem;
    this.txtFornecedor = txtFornecedor;
    this.txtMarca = txtMarca;
    this.txtProduto = txtProduto;
    this.txtQtdSeparada = txtQtdSeparada;
    this.txtQtdSeparar = txtQtdSeparar;
  }

  /**
   * Hands back the same root view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching.
   */
  @NonNull
  public static CardItemSeparadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemSeparadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the layout's own root; a given parent only supplies
    // layout parameters at this point.
    View root = inflater.inflate(R.layout.card_item_separado, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemSeparadoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor, leaving id at that
    // view's ID. For example, a layout lacking txtFornecedor passes seven lookups, fails on the
    // eighth, and reports R.id.txtFornecedor.
    missingId: {
      id = R.id.card_separado;
      CardView cardSeparado = rootView.findViewById(id);
      if (cardSeparado == null) {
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

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(id);
      if (layoutInvisible == null) {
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

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtFornecedor;
      AppCompatTextView txtFornecedor = rootView.findViewById(id);
      if (txtFornecedor == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      AppCompatTextView txtMarca = rootView.findViewById(id);
      if (txtMarca == null) {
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

      // Reached only after all twelve views were found; the root must itself be a LinearLayout or
      // the cast throws ClassCastException.
      return new CardItemSeparadoBinding((LinearLayout) rootView, cardSeparado, layoutCenter,
          layoutHeader, layoutInvisible, layoutMarca, lblMarca, txtEmbalagem, txtFornecedor,
          txtMarca, txtProduto, txtQtdSeparada, txtQtdSeparar);
    }
    // Converts the stored numeric ID to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
