/*
 * Binds the itens_separados_fragment layout, whose root is a CoordinatorLayout, to a RecyclerView
 * and a text view held in final fields. inflate builds the tree and hands it to bind. bind
 * requires both ids to resolve before it constructs the binding, so a caller that gets an instance
 * can use both fields without null checks.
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

public final class ItensSeparadosFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final AppCompatTextView txtMensagem;

  /**
   * Reached only from bind, so both children are known to be present.
   */
  private ItensSeparadosFragmentBinding(@NonNull CoordinatorLayout rootView,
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
  public static ItensSeparadosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensSeparadosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.itens_separados_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensSeparadosFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run listItens first: if both ids are missing, the error names listItens and
    // txtMensagem is never searched.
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

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
      return new ItensSeparadosFragmentBinding((CoordinatorLayout) rootView, listItens, txtMensagem);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
