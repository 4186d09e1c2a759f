/*
 * Binds one lista_de_itens_auditados entry, a LinearLayout root holding a card, two inner layouts
 * and three text views, to final typed fields. The inflate overloads create the tree and delegate
 * to bind. bind searches the six ids in order and constructs the binding only if every one is
 * found. The first failure ends the search with a NullPointerException that names that id.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class ListaDeItensAuditadosBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final AppCompatTextView txtConferido;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtProduto;

  /**
   * Private: every instance is built by bind after its six null checks pass.
   */
  private ListaDeItensAuditadosBinding(@NonNull LinearLayout rootView, @NonNull CardView bgCard,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutInvisible,
      @NonNull AppCompatTextView txtConferido, @NonNull AppCompatTextView txtEmbalagem,
      @NonNull AppCompatTextView txtProduto) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.layoutHeader = layoutHeader;
    this.layoutInvisible = layoutInvisible;
    this.txtConferido = txtConferido;
    this.txtEmbalagem = txtEmbalagem;
    this.txtProduto = txtProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaDeItensAuditadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaDeItensAuditadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately by addView when the
    // flag is set, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lista_de_itens_auditados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaDeItensAuditadosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Example: if bgCard and layoutHeader are found but layoutInvisible is not, the break leaves
    // id at R.id.layoutInvisible, so the message reports it and txtConferido, txtEmbalagem and
    // txtProduto are not searched.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(id);
      if (layoutInvisible == null) {
        break missingId;
      }

      id = R.id.txtConferido;
      AppCompatTextView txtConferido = rootView.findViewById(id);
      if (txtConferido == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtProduto;
      AppCompatTextView txtProduto = rootView.findViewById(id);
      if (txtProduto == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ListaDeItensAuditadosBinding((LinearLayout) rootView, bgCard, layoutHeader,
          layoutInvisible, txtConferido, txtEmbalagem, txtProduto);
    }
    // Resolves the numeric id to its name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
