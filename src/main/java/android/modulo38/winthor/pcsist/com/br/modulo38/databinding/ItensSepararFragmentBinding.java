/*
 * Gives typed access to the list and message views of the itens_separar_fragment layout, rooted in
 * a CoordinatorLayout. Both inflate overloads end in bind. bind resolves listItens and then
 * txtMensagem and builds the binding only if neither is null. A missing view aborts with a
 * NullPointerException that carries the resource name.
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

public final class ItensSepararFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final AppCompatTextView txtMensagem;

  /**
   * Private: bind is the only path in, and it checks each view first.
   */
  private ItensSepararFragmentBinding(@NonNull CoordinatorLayout rootView,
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
  public static ItensSepararFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, for callers that add the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensSepararFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itens_separar_fragment, parent, false);
    if (attachToParent) {
      // Runs only on request; a true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensSepararFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // When txtMensagem alone is missing, id is R.id.txtMensagem at the break, and the message
    // names it.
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

      // Throws ClassCastException if bind receives a root of another type.
      return new ItensSepararFragmentBinding((CoordinatorLayout) rootView, listItens, txtMensagem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
