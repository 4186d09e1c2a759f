/*
 * Inflates or wraps the iniciar_recebimento_activity layout and keeps its content container,
 * receipts RecyclerView, branch spinner and message text view as final fields. Each inflate path
 * ends in bind, which resolves the four IDs in order and stops at the first one absent. Success
 * yields an instance whose fields are all non-null. getRoot returns the RelativeLayout root for
 * the caller to display.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class IniciarRecebimentoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Only the RecyclerView reference is held. Adapter and layout manager setup are left to the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView listRecebimentos;

  @NonNull
  public final AppCompatSpinner spnFiliais;

  @NonNull
  public final AppCompatTextView txtMensagem;

  private IniciarRecebimentoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RecyclerView listRecebimentos,
      @NonNull AppCompatSpinner spnFiliais, @NonNull AppCompatTextView txtMensagem) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.listRecebimentos = listRecebimentos;
    this.spnFiliais = spnFiliais;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IniciarRecebimentoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is sized without container layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IniciarRecebimentoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout, so root is always the layout's RelativeLayout.
    // Manual attachment follows only if requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.iniciar_recebimento_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IniciarRecebimentoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layoutContent;
      // findViewById checks rootView and its descendants. layoutContent may contain the later
      // views, and they are still found from the root.
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.listRecebimentos;
      RecyclerView listRecebimentos = rootView.findViewById(id);
      if (listRecebimentos == null) {
        break missingId;
      }

      id = R.id.spnFiliais;
      AppCompatSpinner spnFiliais = rootView.findViewById(id);
      if (spnFiliais == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      AppCompatTextView txtMensagem = rootView.findViewById(id);
      if (txtMensagem == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. Handing bind a view of another class throws
      // ClassCastException despite all four IDs being present.
      return new IniciarRecebimentoActivityBinding((RelativeLayout) rootView, layoutContent,
          listRecebimentos, spnFiliais, txtMensagem);
    }
    // id is left at the failing lookup. If listRecebimentos is missing, the layoutContent check
    // has already passed and the message names listRecebimentos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
