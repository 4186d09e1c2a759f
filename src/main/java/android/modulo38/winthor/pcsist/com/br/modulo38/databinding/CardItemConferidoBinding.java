/*
 * Wraps an inflated card_item_conferido layout and keeps direct references to fourteen of its
 * child views, so callers can read and update them without repeating lookups. A caller either
 * calls inflate, which inflates the layout and then delegates to bind, or calls bind on a view
 * tree it already has. Both paths end in the private constructor. bind looks up every required
 * view once and throws a NullPointerException naming the first one it cannot find, so a built
 * instance never holds a null field. The layout root must be a LinearLayout, because bind casts
 * it.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class CardItemConferidoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardConferido;

  @NonNull
  public final AppCompatImageView iconConferidoReconferir;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutMarca;

  @NonNull
  public final AppCompatTextView lblConferidoFornecedor;

  @NonNull
  public final AppCompatTextView lblConferidoProduto;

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
  public final AppCompatTextView txtQtdConferida;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked for null and only stores them.
   */
  private CardItemConferidoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardConferido,
      @NonNull AppCompatImageView iconConferidoReconferir, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutInvisible,
      @NonNull LinearLayout layoutMarca, @NonNull AppCompatTextView lblConferidoFornecedor,
      @NonNull AppCompatTextView lblConferidoProduto, @NonNull AppCompatTextView lblMarca,
      @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtFornecedor,
      @NonNull AppCompatTextView txtMarca, @NonNull AppCompatTextView txtProduto,
      @NonNull AppCompatTextView txtQtdConferida) {
    this.rootView = rootView;
    this.cardConferido = cardConferido;
    this.iconConferidoReconferir = iconConferidoReconferir;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutMarca = layoutMarca;
    this.lblConferidoFornecedor = lblConferidoFornecedor;
    this.lblConferidoProduto = lblConferidoProduto;
    this.lblMarca = lblMarca;
    this.txtEmbalagem = txtEmbalagem;
    this.txtFornecedor = txtFornecedor;
    this.txtMarca = txtMarca;
    this.txtProduto = txtProduto;
    this.txtQtdConferida = txtQtdConferida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the view tree, which is the view a caller adds to a container; every
    // child field was found inside it.
    return rootView;
  }

  @NonNull
  public static CardItemConferidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent layout params and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemConferidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater uses parent only to build layout
    // params and returns the layout root rather than parent; attaching is then done by hand below,
    // which keeps root pointing at the card for bind.
    View root = inflater.inflate(R.layout.card_item_conferido, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemConferidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to look up in id before searching, and a break leaves
    // the block with id still holding that ID, skipping the return and landing on the throw; for
    // example, if txtMarca is absent, id equals R.id.txtMarca at the break and the message names
    // that view.
    missingId: {
      id = R.id.cardConferido;
      // findViewById searches rootView and its descendants, so a view may sit at any depth of the
      // layout, and the first match found is the one taken.
      CardView cardConferido = rootView.findViewById(R.id.cardConferido);
      if (cardConferido == null) {
        break missingId;
      }

      id = R.id.icon_conferido_reconferir;
      AppCompatImageView iconConferidoReconferir = rootView.findViewById(R.id.icon_conferido_reconferir);
      if (iconConferidoReconferir == null) {
        break missingId;
      }

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = rootView.findViewById(R.id.layoutCenter);
      if (layoutCenter == null) {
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

      id = R.id.layoutMarca;
      LinearLayout layoutMarca = rootView.findViewById(R.id.layoutMarca);
      if (layoutMarca == null) {
        break missingId;
      }

      id = R.id.lblConferidoFornecedor;
      AppCompatTextView lblConferidoFornecedor = rootView.findViewById(R.id.lblConferidoFornecedor);
      if (lblConferidoFornecedor == null) {
        break missingId;
      }

      id = R.id.lblConferidoProduto;
      AppCompatTextView lblConferidoProduto = rootView.findViewById(R.id.lblConferidoProduto);
      if (lblConferidoProduto == null) {
        break missingId;
      }

      id = R.id.lblMarca;
      AppCompatTextView lblMarca = rootView.findViewById(R.id.lblMarca);
      if (lblMarca == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(R.id.txtEmbalagem);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtFornecedor;
      AppCompatTextView txtFornecedor = rootView.findViewById(R.id.txtFornecedor);
      if (txtFornecedor == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      AppCompatTextView txtMarca = rootView.findViewById(R.id.txtMarca);
      if (txtMarca == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(R.id.txtProduto);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtdConferida;
      AppCompatTextView txtQtdConferida = rootView.findViewById(R.id.txtQtdConferida);
      if (txtQtdConferida == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a LinearLayout,
      // even when every child lookup succeeded.
      return new CardItemConferidoBinding((LinearLayout) rootView, cardConferido,
          iconConferidoReconferir, layoutCenter, layoutHeader, layoutInvisible, layoutMarca,
          lblConferidoFornecedor, lblConferidoProduto, lblMarca, txtEmbalagem, txtFornecedor,
          txtMarca, txtProduto, txtQtdConferida);
    }
    // Turns the numeric ID into its package-qualified resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
