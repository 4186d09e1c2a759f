/*
 * Holds typed references to the itens_conferir_fragment layout under its CoordinatorLayout root,
 * including the barcode and multiplier inputs, the item list, a progress bar and a message text.
 * inflate inflates the layout and passes the root to bind. bind looks up the nine required ids in
 * a fixed order and throws for the first one absent, so a returned binding never has a null field.
 * All fields are final and set once by the private constructor.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class ItensConferirFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnMultiplicar;

  @NonNull
  public final AppCompatEditText edtBarcode;

  @NonNull
  public final AppCompatEditText edtMultiplicador;

  @NonNull
  public final FloatingActionButton fabBarcode;

  @NonNull
  public final LinearLayout layoutMultiplicador;

  @NonNull
  public final AppCompatTextView lblMultiplicadorValue;

  @NonNull
  public final RecyclerView listItens;

  /**
   * The id and the field are both all lowercase, so look up progressbar in the layout exactly as
   * written.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView txtMensagem;

  /**
   * The constructor is private, so bind is the only caller, and it passes only views it has
   * already checked for null.
   */
  private ItensConferirFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnMultiplicar, @NonNull AppCompatEditText edtBarcode,
      @NonNull AppCompatEditText edtMultiplicador, @NonNull FloatingActionButton fabBarcode,
      @NonNull LinearLayout layoutMultiplicador, @NonNull AppCompatTextView lblMultiplicadorValue,
      @NonNull RecyclerView listItens, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView txtMensagem) {
    this.rootView = rootView;
    this.btnMultiplicar = btnMultiplicar;
    this.edtBarcode = edtBarcode;
    this.edtMultiplicador = edtMultiplicador;
    this.fabBarcode = fabBarcode;
    this.layoutMultiplicador = layoutMultiplicador;
    this.lblMultiplicadorValue = lblMultiplicadorValue;
    this.listItens = listItens;
    this.progressbar = progressbar;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This returns the root already cast to CoordinatorLayout by bind, so callers get the concrete
    // type without casting again.
    return rootView;
  }

  @NonNull
  public static ItensConferirFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensConferirFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's LayoutParams while
    // still returning the layout root for bind.
    View root = inflater.inflate(R.layout.itens_conferir_fragment, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent. If bind then throws, root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensConferirFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest,
      // btnMultiplicar first, is named in the exception. findViewById searches the whole subtree,
      // and a view with the right id but an incompatible class throws ClassCastException when
      // assigned.
      id = R.id.btnMultiplicar;
      AppCompatButton btnMultiplicar = rootView.findViewById(id);
      if (btnMultiplicar == null) {
        break missingId;
      }

      id = R.id.edtBarcode;
      AppCompatEditText edtBarcode = rootView.findViewById(id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.edtMultiplicador;
      AppCompatEditText edtMultiplicador = rootView.findViewById(id);
      if (edtMultiplicador == null) {
        break missingId;
      }

      id = R.id.fabBarcode;
      FloatingActionButton fabBarcode = rootView.findViewById(id);
      if (fabBarcode == null) {
        break missingId;
      }

      id = R.id.layoutMultiplicador;
      LinearLayout layoutMultiplicador = rootView.findViewById(id);
      if (layoutMultiplicador == null) {
        break missingId;
      }

      id = R.id.lblMultiplicadorValue;
      AppCompatTextView lblMultiplicadorValue = rootView.findViewById(id);
      if (lblMultiplicadorValue == null) {
        break missingId;
      }

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      AppCompatTextView txtMensagem = rootView.findViewById(id);
      if (txtMensagem == null) {
        break missingId;
      }

      // rootView is cast only after all nine lookups succeed. A missing view is reported before a
      // wrong root type, which would throw ClassCastException here.
      return new ItensConferirFragmentBinding((CoordinatorLayout) rootView, btnMultiplicar,
          edtBarcode, edtMultiplicador, fabBarcode, layoutMultiplicador, lblMultiplicadorValue,
          listItens, progressbar, txtMensagem);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
