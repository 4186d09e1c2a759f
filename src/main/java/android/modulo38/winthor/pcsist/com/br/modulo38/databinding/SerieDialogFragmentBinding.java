/*
 * Wraps the serie_dialog_fragment layout in an object holding typed references to its confirm
 * button, series field, product label, series list and two quantity labels. Both inflate overloads
 * build the tree, attach it to the parent only when asked, then hand the root to bind. bind
 * resolves each child by id once. The root doubles as getRoot and serieDialogFramgment.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class SerieDialogFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConfirmar;

  public final AppCompatEditText edtSerie;

  public final AppCompatTextView lblProduto;

  public final RecyclerView listSeries;

  /**
   * Same object as rootView; bind casts the root into it instead of searching for a child.
   */
  public final RelativeLayout serieDialogFramgment;

  public final AppCompatTextView txtQtdInformada;

  public final AppCompatTextView txtQtdRestante;

  private SerieDialogFragmentBinding(RelativeLayout rootView, Button btnConfirmar,
      AppCompatEditText edtSerie, AppCompatTextView lblProduto, RecyclerView listSeries,
      RelativeLayout serieDialogFramgment, AppCompatTextView txtQtdInformada,
      AppCompatTextView txtQtdRestante) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edtSerie = edtSerie;
    this.lblProduto = lblProduto;
    this.listSeries = listSeries;
    this.serieDialogFramgment = serieDialogFramgment;
    this.txtQtdInformada = txtQtdInformada;
    this.txtQtdRestante = txtQtdRestante;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SerieDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SerieDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, so bind always gets
    // the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.serie_dialog_fragment, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SerieDialogFragmentBinding bind(View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw below. id is set before each lookup, so if lblProduto
    // is absent, id holds R.id.lblProduto when the throw is reached.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(R.id.btnConfirmar);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.edtSerie;
      AppCompatEditText edtSerie = rootView.findViewById(R.id.edtSerie);
      if (edtSerie == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      AppCompatTextView lblProduto = rootView.findViewById(R.id.lblProduto);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.listSeries;
      RecyclerView listSeries = rootView.findViewById(R.id.listSeries);
      if (listSeries == null) {
        break missingId;
      }

      // Cast, not looked up: a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout serieDialogFramgment = (RelativeLayout) rootView;

      id = R.id.txtQtdInformada;
      AppCompatTextView txtQtdInformada = rootView.findViewById(R.id.txtQtdInformada);
      if (txtQtdInformada == null) {
        break missingId;
      }

      id = R.id.txtQtdRestante;
      AppCompatTextView txtQtdRestante = rootView.findViewById(R.id.txtQtdRestante);
      if (txtQtdRestante == null) {
        break missingId;
      }

      return new SerieDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar, edtSerie,
          lblProduto, listSeries, serieDialogFramgment, txtQtdInformada, txtQtdRestante);
    }
    // getResourceName gives the package:type/entry form, so the message ends like
    // '<package>:id/txtQtdRestante'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
