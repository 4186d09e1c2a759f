/*
 * Holds typed references to the views of the item_conferir_fragment layout. inflate builds the
 * view tree from that layout and hands it to bind. bind looks up each required child by id, then
 * passes all of them, with the root cast to LinearLayout, to the private constructor. Every public
 * field is final and set once there, so a binding exists only when all eighteen children were
 * found. A caller keeps the instance and reads its fields instead of searching the tree again, and
 * uses getRoot for the top view it attaches to a container.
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

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads reach it
 * through bind.
 */
public final class ItemConferirFragmentBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. bind casts the view it receives to LinearLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field below is non-null by construction, because bind returns only after every
   * lookup succeeded.
   */
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final AppCompatImageView iconConferirReconferir;

  @NonNull
  public final AppCompatImageView iconEmbalagem;

  @NonNull
  public final LinearLayout layoutCodigoFabricaConferir;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutMarca;

  @NonNull
  public final LinearLayout layoutQtdTotal;

  @NonNull
  public final AppCompatTextView lblConfFornecedor;

  @NonNull
  public final AppCompatTextView lblConfProduto;

  @NonNull
  public final AppCompatTextView lblMarca;

  @NonNull
  public final AppCompatTextView txtCodigoFabricaConferir;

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

  @NonNull
  public final AppCompatTextView txtQtdTotal;

  /**
   * Only stores references and does no lookups or checks, so the non-null guarantee rests on bind
   * being its sole caller.
   */
  private ItemConferirFragmentBinding(@NonNull LinearLayout rootView, @NonNull CardView cardItem,
      @NonNull AppCompatImageView iconConferirReconferir, @NonNull AppCompatImageView iconEmbalagem,
      @NonNull LinearLayout layoutCodigoFabricaConferir, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutMarca,
      @NonNull LinearLayout layoutQtdTotal, @NonNull AppCompatTextView lblConfFornecedor,
      @NonNull AppCompatTextView lblConfProduto, @NonNull AppCompatTextView lblMarca,
      @NonNull AppCompatTextView txtCodigoFabricaConferir, @NonNull AppCompatTextView txtEmbalagem,
      @NonNull AppCompatTextView txtFornecedor, @NonNull AppCompatTextView txtMarca,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtdConferida,
      @NonNull AppCompatTextView txtQtdTotal) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.iconConferirReconferir = iconConferirReconferir;
    this.iconEmbalagem = iconEmbalagem;
    this.layoutCodigoFabricaConferir = layoutCodigoFabricaConferir;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutMarca = layoutMarca;
    this.layoutQtdTotal = layoutQtdTotal;
    this.lblConfFornecedor = lblConfFornecedor;
    this.lblConfProduto = lblConfProduto;
    this.lblMarca = lblMarca;
    this.txtCodigoFabricaConferir = txtCodigoFabricaConferir;
    this.txtEmbalagem = txtEmbalagem;
    this.txtFornecedor = txtFornecedor;
    this.txtMarca = txtMarca;
    this.txtProduto = txtProduto;
    this.txtQtdConferida = txtQtdConferida;
    this.txtQtdTotal = txtQtdTotal;
  }

  /**
   * Returns the exact view given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static ItemConferirFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConferirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens separately below. Attaching inside
    // inflate would return the parent rather than the item root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_conferir_fragment, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and stops at the first one findViewById cannot find. For
   * example, if txtMarca is absent, id holds R.id.txtMarca at the break, and the lookups for
   * txtProduto and the views after it never run.
   */
  @NonNull
  public static ItemConferirFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.cardItem;
      CardView cardItem = rootView.findViewById(id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.icon_conferir_reconferir;
      AppCompatImageView iconConferirReconferir = rootView.findViewById(id);
      if (iconConferirReconferir == null) {
        break missingId;
      }

      id = R.id.icon_embalagem;
      AppCompatImageView iconEmbalagem = rootView.findViewById(id);
      if (iconEmbalagem == null) {
        break missingId;
      }

      id = R.id.layoutCodigoFabricaConferir;
      LinearLayout layoutCodigoFabricaConferir = rootView.findViewById(id);
      if (layoutCodigoFabricaConferir == null) {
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

      id = R.id.layoutQtdTotal;
      LinearLayout layoutQtdTotal = rootView.findViewById(id);
      if (layoutQtdTotal == null) {
        break missingId;
      }

      id = R.id.lblConfFornecedor;
      AppCompatTextView lblConfFornecedor = rootView.findViewById(id);
      if (lblConfFornecedor == null) {
        break missingId;
      }

      id = R.id.lblConfProduto;
      AppCompatTextView lblConfProduto = rootView.findViewById(id);
      if (lblConfProduto == null) {
        break missingId;
      }

      id = R.id.lblMarca;
      AppCompatTextView lblMarca = rootView.findViewById(id);
      if (lblMarca == null) {
        break missingId;
      }

      id = R.id.txtCodigoFabricaConferir;
      AppCompatTextView txtCodigoFabricaConferir = rootView.findViewById(id);
      if (txtCodigoFabricaConferir == null) {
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

      id = R.id.txtQtdConferida;
      AppCompatTextView txtQtdConferida = rootView.findViewById(id);
      if (txtQtdConferida == null) {
        break missingId;
      }

      id = R.id.txtQtdTotal;
      AppCompatTextView txtQtdTotal = rootView.findViewById(id);
      if (txtQtdTotal == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemConferirFragmentBinding((LinearLayout) rootView, cardItem,
          iconConferirReconferir, iconEmbalagem, layoutCodigoFabricaConferir, layoutHeader,
          layoutInvisible, layoutMarca, layoutQtdTotal, lblConfFornecedor, lblConfProduto, lblMarca,
          txtCodigoFabricaConferir, txtEmbalagem, txtFornecedor, txtMarca, txtProduto,
          txtQtdConferida, txtQtdTotal);
    }
    // getResourceName turns the integer id into its name in the form package:type/entry, which
    // makes the message readable. An id with no name throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException at bind time, not on a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
