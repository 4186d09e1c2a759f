/*
 * Connects the two cards of the selection layout to the activity's fields and sends debounced taps
 * on them to clickNovaAuditoria and clickManutencao. Both card views are kept so unbind can remove
 * their listeners after nulling the fields. Calling unbind a second time throws
 * IllegalStateException.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.v7.widget.CardView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelecionarAuditoriaActivity_ViewBinding<T extends SelecionarAuditoriaActivity> implements Unbinder {
  protected T target;

  private View novaAuditoriaClickView;
  private View manutencaoClickView;

  public SelecionarAuditoriaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_nova_auditoria, "field 'botao_nova_auditoria' and method 'clickNovaAuditoria'");
    // castView checks that the found view is a CardView and fails with the field description
    // otherwise.
    target.botao_nova_auditoria = Utils.castView(view, R.id.card_nova_auditoria, "field 'botao_nova_auditoria'", CardView.class);
    novaAuditoriaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNovaAuditoria();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_manutencao, "field 'botao_manutencao' and method 'clickManutencao'");
    target.botao_manutencao = Utils.castView(view, R.id.card_manutencao, "field 'botao_manutencao'", CardView.class);
    manutencaoClickView = view;
    // This listener goes on the second card, since view was reassigned just above. The first card
    // is already saved in novaAuditoriaClickView for unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickManutencao();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.botao_nova_auditoria = null;
    target.botao_manutencao = null;

    novaAuditoriaClickView.setOnClickListener(null);
    novaAuditoriaClickView = null;
    manutencaoClickView.setOnClickListener(null);
    manutencaoClickView = null;

    this.target = null;
  }
}
