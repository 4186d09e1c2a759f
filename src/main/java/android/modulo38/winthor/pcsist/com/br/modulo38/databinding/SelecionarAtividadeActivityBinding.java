/*
 * Binds the selecionar_atividade_activity layout, a CoordinatorLayout root with two CardViews,
 * cardCarga and cardPedido. inflate builds the tree and delegates to bind, which checks cardCarga
 * before cardPedido. It either builds the binding from both or throws NullPointerException naming
 * the first id not found.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class SelecionarAtividadeActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardCarga;

  @NonNull
  public final CardView cardPedido;

  private SelecionarAtividadeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardCarga, @NonNull CardView cardPedido) {
    this.rootView = rootView;
    this.cardCarga = cardCarga;
    this.cardPedido = cardPedido;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecionarAtividadeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecionarAtividadeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selecionar_atividade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecionarAtividadeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both cards are absent, only cardCarga is reported, because its lookup comes first and
    // breaks out at once.
    missingId: {
      id = R.id.cardCarga;
      CardView cardCarga = rootView.findViewById(id);
      if (cardCarga == null) {
        break missingId;
      }

      id = R.id.cardPedido;
      CardView cardPedido = rootView.findViewById(id);
      if (cardPedido == null) {
        break missingId;
      }

      // The root cast happens after the lookups succeed, so a wrong root type surfaces as
      // ClassCastException.
      return new SelecionarAtividadeActivityBinding((CoordinatorLayout) rootView, cardCarga,
          cardPedido);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
