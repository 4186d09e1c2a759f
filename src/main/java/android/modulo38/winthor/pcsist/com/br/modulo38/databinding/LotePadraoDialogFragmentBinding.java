/*
 * Binds the lote_padrao_dialog_fragment layout, a RelativeLayout root, to typed fields. These
 * cover its confirm button, two editable fields, two LinearLayout sections, a RecyclerView list, a
 * progress bar and three text views. Inflation through either inflate overload always ends in
 * bind. bind resolves all ten children in declaration order and only then calls the private
 * constructor, so an instance never holds a partial set. getRoot returns the RelativeLayout for
 * the caller to display.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class LotePadraoDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  /**
   * edtLote and txtQtde are both AppCompatEditText, so both accept input. The other txt fields are
   * plain AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText edtLote;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView listLote;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView txtProduto;

  @NonNull
  public final AppCompatTextView txtQtdInformada;

  @NonNull
  public final AppCompatTextView txtQtdRestante;

  @NonNull
  public final AppCompatEditText txtQtde;

  private LotePadraoDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirmar, @NonNull AppCompatEditText edtLote,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView listLote, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView txtProduto, @NonNull AppCompatTextView txtQtdInformada,
      @NonNull AppCompatTextView txtQtdRestante, @NonNull AppCompatEditText txtQtde) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.edtLote = edtLote;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listLote = listLote;
    this.progressbar = progressbar;
    this.txtProduto = txtProduto;
    this.txtQtdInformada = txtQtdInformada;
    this.txtQtdRestante = txtQtdRestante;
    this.txtQtde = txtQtde;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotePadraoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotePadraoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below and requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.lote_padrao_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotePadraoDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // The ten lookups run in this order, and the first null ends the block, so later views are
      // not searched at all.
      id = R.id.btnConfirmar;
      Button btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.edtLote;
      AppCompatEditText edtLote = rootView.findViewById(id);
      if (edtLote == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listLote;
      RecyclerView listLote = rootView.findViewById(id);
      if (listLote == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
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

      id = R.id.txtQtde;
      // This is the last check, so reaching it means the nine earlier views were all found.
      AppCompatEditText txtQtde = rootView.findViewById(id);
      if (txtQtde == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout does not have a RelativeLayout at
      // the top.
      return new LotePadraoDialogFragmentBinding((RelativeLayout) rootView, btnConfirmar, edtLote,
          layoutContent, layoutHeader, listLote, progressbar, txtProduto, txtQtdInformada,
          txtQtdRestante, txtQtde);
    }
    // Example: with progressbar absent, the first five checks pass and id becomes
    // R.id.progressbar. The message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
