/*
 * Binds the embalagem_venda_adapter layout, a LinearLayout root that holds four AppCompatTextView
 * fields: txtConteudo, txtEmbalagem, txtQuantidade and txtTotal. inflate builds the view tree and
 * hands its root to bind. bind looks up the four ids in that order and builds the binding only
 * when all are found; otherwise it throws an exception naming the first missing one.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class EmbalagemVendaAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtConteudo;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtQuantidade;

  /**
   * Looked up within this layout's tree, so it is a different view from the txtTotal of
   * EmbalagemFragmentBinding even though both use R.id.txtTotal.
   */
  @NonNull
  public final AppCompatTextView txtTotal;

  private EmbalagemVendaAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtConteudo, @NonNull AppCompatTextView txtEmbalagem,
      @NonNull AppCompatTextView txtQuantidade, @NonNull AppCompatTextView txtTotal) {
    this.rootView = rootView;
    this.txtConteudo = txtConteudo;
    this.txtEmbalagem = txtEmbalagem;
    this.txtQuantidade = txtQuantidade;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbalagemVendaAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbalagemVendaAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned view as this layout's root rather
    // than the parent.
    View root = inflater.inflate(R.layout.embalagem_venda_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbalagemVendaAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if txtQuantidade is absent, id holds R.id.txtQuantidade at the break and the
    // message names it; txtTotal is never looked up in that case.
    missingId: {
      id = R.id.txtConteudo;
      AppCompatTextView txtConteudo = rootView.findViewById(id);
      if (txtConteudo == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtQuantidade;
      AppCompatTextView txtQuantidade = rootView.findViewById(id);
      if (txtQuantidade == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      AppCompatTextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new EmbalagemVendaAdapterBinding((LinearLayout) rootView, txtConteudo, txtEmbalagem,
          txtQuantidade, txtTotal);
    }
    // Resolves the id left from the failed lookup to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
