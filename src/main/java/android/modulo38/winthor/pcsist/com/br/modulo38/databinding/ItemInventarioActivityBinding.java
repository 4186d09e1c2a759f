/*
 * Holds typed references to the views of the item_inventario_activity layout, whose root is a
 * RelativeLayout. inflate builds that tree and passes it to bind, which resolves seven children by
 * id and hands them to the private constructor. A binding exists only when every child was found,
 * so its public final fields need no null checks.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ItemInventarioActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtBarcode;

  @NonNull
  public final FloatingActionButton fabProximo;

  @NonNull
  public final LinearLayout layoutCampoInfo;

  @NonNull
  public final LinearLayout layoutCodigo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutProduto;

  /**
   * Found by R.id.separacao_detalhe_item_il_codigobarras; the field name is that id converted to
   * camel case, so renaming the id in the layout changes this name too.
   */
  @NonNull
  public final TextInputLayout separacaoDetalheItemIlCodigobarras;

  private ItemInventarioActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtBarcode, @NonNull FloatingActionButton fabProximo,
      @NonNull LinearLayout layoutCampoInfo, @NonNull LinearLayout layoutCodigo,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutProduto,
      @NonNull TextInputLayout separacaoDetalheItemIlCodigobarras) {
    this.rootView = rootView;
    this.edtBarcode = edtBarcode;
    this.fabProximo = fabProximo;
    this.layoutCampoInfo = layoutCampoInfo;
    this.layoutCodigo = layoutCodigo;
    this.layoutHeader = layoutHeader;
    this.layoutProduto = layoutProduto;
    this.separacaoDetalheItemIlCodigobarras = separacaoDetalheItemIlCodigobarras;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventarioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same flow as the one-argument overload, plus a parent. The tree is inflated with attachToRoot
   * false and only added to parent afterwards when attachToParent is true, so the binding's root
   * is always the item's RelativeLayout, never parent.
   */
  @NonNull
  public static ItemInventarioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventario_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in declaration order. With layoutHeader missing, for example, id is
   * R.id.layoutHeader when the block is left, and layoutProduto is never searched.
   */
  @NonNull
  public static ItemInventarioActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.edtBarcode;
      AppCompatEditText edtBarcode = rootView.findViewById(id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.fabProximo;
      FloatingActionButton fabProximo = rootView.findViewById(id);
      if (fabProximo == null) {
        break missingId;
      }

      id = R.id.layoutCampoInfo;
      LinearLayout layoutCampoInfo = rootView.findViewById(id);
      if (layoutCampoInfo == null) {
        break missingId;
      }

      id = R.id.layoutCodigo;
      LinearLayout layoutCodigo = rootView.findViewById(id);
      if (layoutCodigo == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutProduto;
      LinearLayout layoutProduto = rootView.findViewById(id);
      if (layoutProduto == null) {
        break missingId;
      }

      id = R.id.separacao_detalhe_item_il_codigobarras;
      TextInputLayout separacaoDetalheItemIlCodigobarras = rootView.findViewById(id);
      if (separacaoDetalheItemIlCodigobarras == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException.
      return new ItemInventarioActivityBinding((RelativeLayout) rootView, edtBarcode, fabProximo,
          layoutCampoInfo, layoutCodigo, layoutHeader, layoutProduto,
          separacaoDetalheItemIlCodigobarras);
    }
    // Resolves the id to its resource name for the message; an id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
