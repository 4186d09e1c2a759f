/*
 * Binds the itens_recebidos_fragment layout: its CoordinatorLayout root, the btnReconferir
 * CircularProgressButton, the listItens RecyclerView and the txtMensagem text. inflate builds the
 * tree and passes it to bind. bind looks up the three ids in order, throws naming the first one
 * missing, and otherwise returns a holder whose final fields all refer into that tree.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ItensRecebidosFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is typed as CircularProgressButton from the imported loading-button library, so the
   * view in the layout must be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressButton btnReconferir;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final AppCompatTextView txtMensagem;

  private ItensRecebidosFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton btnReconferir, @NonNull RecyclerView listItens,
      @NonNull AppCompatTextView txtMensagem) {
    this.rootView = rootView;
    this.btnReconferir = btnReconferir;
    this.listItens = listItens;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItensRecebidosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensRecebidosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root. parent must be non-null when
    // attachToParent is true, because of the addView below.
    View root = inflater.inflate(R.layout.itens_recebidos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensRecebidosFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnReconferir;
      CircularProgressButton btnReconferir = rootView.findViewById(id);
      if (btnReconferir == null) {
        break missingId;
      }

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      AppCompatTextView txtMensagem = rootView.findViewById(id);
      if (txtMensagem == null) {
        break missingId;
      }

      // The cast comes after all three lookups. If the root is not a CoordinatorLayout, this
      // throws ClassCastException rather than the missing-view error.
      return new ItensRecebidosFragmentBinding((CoordinatorLayout) rootView, btnReconferir,
          listItens, txtMensagem);
    }
    // getResourceName gives the package:type/entry name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
