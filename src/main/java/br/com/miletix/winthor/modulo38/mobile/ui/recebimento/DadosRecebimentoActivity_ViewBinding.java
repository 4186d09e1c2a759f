/*
 * Binds DadosRecebimentoActivity to its layout for ButterKnife. The constructor assigns the seven
 * text views and wires btnIniciar to onClickIniciar, and unbind reverses both. The activity
 * triggers this through ButterKnife.bind(this) in onCreate, before the Recebimento is written into
 * the views.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DadosRecebimentoActivity_ViewBinding<T extends DadosRecebimentoActivity> implements Unbinder {
  protected T target;

  private View btnIniciar;

  @UiThread
  public DadosRecebimentoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has another type, so onCreate
    // fails at bind time rather than later.
    target.txtNumeroRecebimento = Utils.findRequiredViewAsType(source, R.id.txtNumeroRecebimento, "field 'txtNumeroRecebimento'", TextView.class);
    target.txtPesoTotal = Utils.findRequiredViewAsType(source, R.id.txtPesoTotal, "field 'txtPesoTotal'", TextView.class);
    target.txtVolumeTotal = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotal, "field 'txtVolumeTotal'", TextView.class);
    target.txtQtdeItens = Utils.findRequiredViewAsType(source, R.id.txtQtdeItens, "field 'txtQtdeItens'", TextView.class);
    target.txtTransportadora = Utils.findRequiredViewAsType(source, R.id.txtTransportadora, "field 'txtTransportadora'", TextView.class);
    target.txtOperacao = Utils.findRequiredViewAsType(source, R.id.txtOperacao, "field 'txtOperacao'", TextView.class);
    // This field is bound to the view with id txtTipoRecebimento, whose name differs from the
    // field's.
    target.txtTipoEmbalagemRecebimento = Utils.findRequiredViewAsType(source, R.id.txtTipoRecebimento, "field 'txtTipoEmbalagemRecebimento'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnIniciar, "method 'onClickIniciar'");
    btnIniciar = view;
    // Quick repeat taps are dropped before they reach onClickIniciar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIniciar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumeroRecebimento = null;
    target.txtPesoTotal = null;
    target.txtVolumeTotal = null;
    target.txtQtdeItens = null;
    target.txtTransportadora = null;
    target.txtOperacao = null;
    target.txtTipoEmbalagemRecebimento = null;

    btnIniciar.setOnClickListener(null);
    btnIniciar = null;

    this.target = null;
  }
}
