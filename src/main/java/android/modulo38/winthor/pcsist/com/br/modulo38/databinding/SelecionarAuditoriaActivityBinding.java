/*
 * Binds the selecionar_auditoria_activity layout, a LinearLayout root containing the CardViews
 * card_manutencao and card_nova_auditoria, exposed as cardManutencao and cardNovaAuditoria. Both
 * inflate overloads end in bind, which resolves the two ids in that order. It throws
 * NullPointerException with the resource name of the first one not found under the root.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class SelecionarAuditoriaActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardManutencao;

  @NonNull
  public final CardView cardNovaAuditoria;

  private SelecionarAuditoriaActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardManutencao, @NonNull CardView cardNovaAuditoria) {
    this.rootView = rootView;
    this.cardManutencao = cardManutencao;
    this.cardNovaAuditoria = cardNovaAuditoria;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecionarAuditoriaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecionarAuditoriaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView below attaches it only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.selecionar_auditoria_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecionarAuditoriaActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case, so the error message
      // reports a resource name whose entry part is card_manutencao, not the field name.
      id = R.id.card_manutencao;
      CardView cardManutencao = rootView.findViewById(id);
      if (cardManutencao == null) {
        break missingId;
      }

      id = R.id.card_nova_auditoria;
      CardView cardNovaAuditoria = rootView.findViewById(id);
      if (cardNovaAuditoria == null) {
        break missingId;
      }

      // Reached only when both cards exist; the LinearLayout cast then checks the root type.
      return new SelecionarAuditoriaActivityBinding((LinearLayout) rootView, cardManutencao,
          cardNovaAuditoria);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
