/*
 * Binds the card_item_inventariado layout to eight typed child-view fields plus its LinearLayout
 * root. inflate builds the view tree and hands it to bind, and bind can also be called on a tree
 * that already exists. Each required child is looked up once, and a missing one stops construction
 * with a NullPointerException that names it.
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

public final class CardItemInventariadoBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot is the only way to reach it from outside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutLote;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtde;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private CardItemInventariadoBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutLote,
      @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtProduto,
      @NonNull AppCompatTextView txtQtde) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.layoutLote = layoutLote;
    this.txtEmbalagem = txtEmbalagem;
    this.txtProduto = txtProduto;
    this.txtQtde = txtQtde;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemInventariadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the layout_width and layout_height on the card's
    // XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemInventariadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching on its own; the flag is handled just below with
    // addView, so both branches hand the card root to bind rather than the parent.
    View root = inflater.inflate(R.layout.card_item_inventariado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemInventariadoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break jumps to the
    // throw naming the first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(R.id.bgCard);
      if (bgCard == null) {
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

      id = R.id.layoutLote;
      LinearLayout layoutLote = rootView.findViewById(R.id.layoutLote);
      if (layoutLote == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(R.id.txtEmbalagem);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(R.id.txtProduto);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtde;
      AppCompatTextView txtQtde = rootView.findViewById(R.id.txtQtde);
      if (txtQtde == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other view type fails this cast after
      // all the lookups have succeeded.
      return new CardItemInventariadoBinding((LinearLayout) rootView, bgCard, layoutCenter,
          layoutHeader, layoutInvisible, layoutLote, txtEmbalagem, txtProduto, txtQtde);
    }
    // getResourceName gives the package-qualified name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
