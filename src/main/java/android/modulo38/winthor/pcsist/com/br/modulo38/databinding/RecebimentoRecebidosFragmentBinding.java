/*
 * Binds the recebimento_recebidos_fragment layout, whose RelativeLayout root holds a
 * CircularProgressButton and a RecyclerView. inflate creates the tree and hands it to bind, which
 * finds btnConfirmar first and then listRecebidas. It returns the binding only when both exist,
 * and otherwise throws NullPointerException with the resource name of the first absent id.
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
import android.widget.RelativeLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class RecebimentoRecebidosFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton btnConfirmar;

  @NonNull
  public final RecyclerView listRecebidas;

  private RecebimentoRecebidosFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnConfirmar, @NonNull RecyclerView listRecebidas) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.listRecebidas = listRecebidas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecebimentoRecebidosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecebimentoRecebidosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // below, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.recebimento_recebidos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecebimentoRecebidosFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      CircularProgressButton btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.listRecebidas;
      RecyclerView listRecebidas = rootView.findViewById(id);
      if (listRecebidas == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new RecebimentoRecebidosFragmentBinding((RelativeLayout) rootView, btnConfirmar,
          listRecebidas);
    }
    // id still holds the value set just before the failed lookup, for example R.id.listRecebidas
    // when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
