/*
 * Binds the selecionar_tipo_embalagem_fragment layout, a RelativeLayout root with a LinearLayout
 * layoutHeader and a RecyclerView listItens. These are the same ids and types as in the
 * selecionar_item_fragment binding. inflate inflates and calls bind, which resolves layoutHeader
 * and then listItens. It returns the binding only when both are found, and otherwise throws
 * NullPointerException with the resource name of the first absent id.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class SelecionarTipoEmbalagemFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView listItens;

  private SelecionarTipoEmbalagemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView listItens) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.listItens = listItens;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecionarTipoEmbalagemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecionarTipoEmbalagemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the root below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.selecionar_tipo_embalagem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecionarTipoEmbalagemFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Reached only when layoutHeader was found; id now points at listItens, so a failure below
      // reports that id.
      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast after both lookups succeed.
      return new SelecionarTipoEmbalagemFragmentBinding((RelativeLayout) rootView, layoutHeader,
          listItens);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
