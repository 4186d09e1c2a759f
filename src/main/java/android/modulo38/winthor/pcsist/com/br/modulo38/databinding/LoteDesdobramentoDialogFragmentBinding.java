/*
 * Holds the views of the lote_desdobramento_dialog_fragment layout: a confirm button, a
 * RecyclerView of lots and three text views under a RelativeLayout root. Both inflate overloads
 * end in bind. bind resolves the five ids in declaration order and builds the binding only when
 * none is null. The first gap stops the search with a NullPointerException carrying that view's
 * resource name.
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
import android.widget.Button;
import android.widget.RelativeLayout;

public final class LoteDesdobramentoDialogFragmentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final AppCompatTextView lblProduto;

  @NonNull
  public final RecyclerView listLotes;

  @NonNull
  public final AppCompatTextView txtQtdLoteSelecionado;

  @NonNull
  public final AppCompatTextView txtQtdLotes;

  /**
   * Private, so each instance comes from bind with all five views already checked.
   */
  private LoteDesdobramentoDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmar, @NonNull AppCompatTextView lblProduto,
      @NonNull RecyclerView listLotes, @NonNull AppCompatTextView txtQtdLoteSelecionado,
      @NonNull AppCompatTextView txtQtdLotes) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.lblProduto = lblProduto;
    this.listLotes = listLotes;
    this.txtQtdLoteSelecionado = txtQtdLoteSelecionado;
    this.txtQtdLotes = txtQtdLotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteDesdobramentoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteDesdobramentoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; whether the root is added to it is decided by
    // attachToParent.
    View root = inflater.inflate(R.layout.lote_desdobramento_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteDesdobramentoDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Example: if btnConfirmar, lblProduto and listLotes resolve but txtQtdLoteSelecionado does
    // not, id is R.id.txtQtdLoteSelecionado at the break, so it is the one reported and
    // txtQtdLotes is never searched.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      AppCompatTextView lblProduto = rootView.findViewById(id);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.listLotes;
      RecyclerView listLotes = rootView.findViewById(id);
      if (listLotes == null) {
        break missingId;
      }

      id = R.id.txtQtdLoteSelecionado;
      AppCompatTextView txtQtdLoteSelecionado = rootView.findViewById(id);
      if (txtQtdLoteSelecionado == null) {
        break missingId;
      }

      id = R.id.txtQtdLotes;
      AppCompatTextView txtQtdLotes = rootView.findViewById(id);
      if (txtQtdLotes == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a root of any other type throws ClassCastException
      // after all five lookups pass.
      return new LoteDesdobramentoDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar,
          lblProduto, listLotes, txtQtdLoteSelecionado, txtQtdLotes);
    }
    // Looks up the name for the id left by the failed search so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
