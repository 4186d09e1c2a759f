/*
 * Binds the lote_induzido_item_fragment layout to typed fields for three LinearLayout sections and
 * three text views for lote, product and quantity. Either inflate overload inflates the layout and
 * calls bind. bind resolves the six children in a fixed order and hands them to the private
 * constructor. getRoot returns the root LinearLayout, which is not one of the six.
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

public final class LoteInduzidoItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatTextView txtLote;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtde;

  private LoteInduzidoItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCenter,
      @NonNull LinearLayout layoutHeader, @NonNull AppCompatTextView txtLote,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtde) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutHeader = layoutHeader;
    this.txtLote = txtLote;
    this.txtProduto = txtProduto;
    this.txtQtde = txtQtde;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteInduzidoItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteInduzidoItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lote_induzido_item_fragment, parent, false);
    // The root is added here rather than through the inflater, so a true flag with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteInduzidoItemFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // Order matters only for reporting. If both layoutCenter and txtQtde are absent, the block
      // stops at layoutCenter, and that is the name reported.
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

      id = R.id.txtLote;
      AppCompatTextView txtLote = rootView.findViewById(id);
      if (txtLote == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtde;
      AppCompatTextView txtQtde = rootView.findViewById(id);
      if (txtQtde == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. This
      // check comes after all six lookups have passed.
      return new LoteInduzidoItemFragmentBinding((LinearLayout) rootView, layoutBottom,
          layoutCenter, layoutHeader, txtLote, txtProduto, txtQtde);
    }
    // id is the last value assigned before the break. For example, it is R.id.txtLote when the
    // three sections were found but txtLote was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
