/*
 * Binds the receber_serie_dialog_fragment layout, a RelativeLayout root with a confirm Button, an
 * AppCompatEditText, a RecyclerView and three AppCompatTextViews. Either inflate overload produces
 * the root and calls bind. bind resolves the six views in a fixed order and builds the instance
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class ReceberSerieDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final AppCompatEditText edtSerie;

  @NonNull
  public final RecyclerView listSeries;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtdInformada;

  @NonNull
  public final AppCompatTextView txtQtdRestante;

  /**
   * The three trailing AppCompatTextView parameters share one type, so their order here and in
   * bind's call must match. The compiler cannot catch a swap.
   */
  private ReceberSerieDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmar, @NonNull AppCompatEditText edtSerie,
      @NonNull RecyclerView listSeries, @NonNull AppCompatTextView txtProduto,
      @NonNull AppCompatTextView txtQtdInformada, @NonNull AppCompatTextView txtQtdRestante) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edtSerie = edtSerie;
    this.listSeries = listSeries;
    this.txtProduto = txtProduto;
    this.txtQtdInformada = txtQtdInformada;
    this.txtQtdRestante = txtQtdRestante;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceberSerieDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceberSerieDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the RelativeLayout root comes back for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.receber_serie_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceberSerieDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is updated before each lookup, so it always names the view being checked when the block
    // is left. For example, if every view up to txtQtdInformada is found but txtQtdRestante is
    // not, the message names txtQtdRestante.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.edtSerie;
      // A view with this ID that is a plain EditText rather than an AppCompatEditText throws
      // ClassCastException on assignment, not the missing-ID exception.
      AppCompatEditText edtSerie = rootView.findViewById(id);
      if (edtSerie == null) {
        break missingId;
      }

      id = R.id.listSeries;
      RecyclerView listSeries = rootView.findViewById(id);
      if (listSeries == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      id = R.id.txtQtdInformada;
      AppCompatTextView txtQtdInformada = rootView.findViewById(id);
      if (txtQtdInformada == null) {
        break missingId;
      }

      id = R.id.txtQtdRestante;
      AppCompatTextView txtQtdRestante = rootView.findViewById(id);
      if (txtQtdRestante == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass. A differently typed
      // root fails here with ClassCastException.
      return new ReceberSerieDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar,
          edtSerie, listSeries, txtProduto, txtQtdInformada, txtQtdRestante);
    }
    // Reached only through a break, so id always holds a real ID from the list above.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
