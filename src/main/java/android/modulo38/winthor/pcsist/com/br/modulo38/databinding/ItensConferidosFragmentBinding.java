/*
 * Binds the itens_conferidos_fragment layout: its CoordinatorLayout root, the listItens
 * RecyclerView and the txtMensagem text view. inflate builds the tree and passes it to bind. bind
 * looks up listItens and then txtMensagem, and either builds the holder or throws naming the first
 * id it cannot find.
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

public final class ItensConferidosFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final AppCompatTextView txtMensagem;

  private ItensConferidosFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listItens, @NonNull AppCompatTextView txtMensagem) {
    this.rootView = rootView;
    this.listItens = listItens;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItensConferidosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensConferidosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. Any attaching happens
    // afterwards through addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.itens_conferidos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensConferidosFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // The cast runs only after both lookups succeed. A root that is not a CoordinatorLayout
      // therefore fails with ClassCastException instead of the missing-view message.
      return new ItensConferidosFragmentBinding((CoordinatorLayout) rootView, listItens, txtMensagem);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
