/*
 * Connects the IniciarManutencaoActivity layout to its fields and handlers. The number field
 * forwards editor actions to aoInformarAuditoria, whose boolean result tells the framework whether
 * the action was consumed. The start button forwards debounced taps to iniciar. Each view is kept
 * so unbind can detach its listener after nulling the activity's fields.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IniciarManutencaoActivity_ViewBinding<T extends IniciarManutencaoActivity> implements Unbinder {
  protected T target;

  private View txtNumeroView;
  private View botaoIniciarView;

  public IniciarManutencaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manutencao_auditoria_numero, "field 'txtNumero' and method 'aoInformarAuditoria'");
    target.txtNumero = Utils.castView(view, R.id.manutencao_auditoria_numero, "field 'txtNumero'", AppCompatEditText.class);
    txtNumeroView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.aoInformarAuditoria(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.manutencao_auditoria_iniciar, "field 'botaoIniciar' and method 'iniciar'");
    target.botaoIniciar = Utils.castView(view, R.id.manutencao_auditoria_iniciar, "field 'botaoIniciar'", CircularProgressButton.class);
    botaoIniciarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iniciar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumero = null;
    target.botaoIniciar = null;

    ((TextView) txtNumeroView).setOnEditorActionListener(null);
    txtNumeroView = null;
    botaoIniciarView.setOnClickListener(null);
    botaoIniciarView = null;

    this.target = null;
  }
}
