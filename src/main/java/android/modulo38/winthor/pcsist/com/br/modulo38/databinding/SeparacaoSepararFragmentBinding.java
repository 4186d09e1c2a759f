/*
 * Binds the separacao_separar_fragment layout, a LinearLayout root with a RecyclerView
 * separacao_separar_lista and an AppCompatTextView separacao_separar_mensagem, exposed as
 * separacaoSepararLista and separacaoSepararMensagem. inflate builds the tree and calls bind,
 * which resolves the list and then the text view. It throws NullPointerException with the first
 * absent id's resource name, and otherwise returns the binding.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class SeparacaoSepararFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView separacaoSepararLista;

  @NonNull
  public final AppCompatTextView separacaoSepararMensagem;

  private SeparacaoSepararFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView separacaoSepararLista,
      @NonNull AppCompatTextView separacaoSepararMensagem) {
    this.rootView = rootView;
    this.separacaoSepararLista = separacaoSepararLista;
    this.separacaoSepararMensagem = separacaoSepararMensagem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparacaoSepararFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparacaoSepararFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView below does the attaching and fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.separacao_separar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparacaoSepararFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.separacao_separar_lista;
      RecyclerView separacaoSepararLista = rootView.findViewById(id);
      if (separacaoSepararLista == null) {
        break missingId;
      }

      // Reached only when the list was found, so a failure from here names
      // separacao_separar_mensagem.
      id = R.id.separacao_separar_mensagem;
      AppCompatTextView separacaoSepararMensagem = rootView.findViewById(id);
      if (separacaoSepararMensagem == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, and a root of another type throws
      // ClassCastException.
      return new SeparacaoSepararFragmentBinding((LinearLayout) rootView, separacaoSepararLista,
          separacaoSepararMensagem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
