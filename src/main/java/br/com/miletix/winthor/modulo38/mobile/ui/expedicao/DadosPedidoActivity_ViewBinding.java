/*
 * Uses ButterKnife to link DadosPedidoActivity's six text views and to send start-button clicks to
 * iniciar. unbind clears the fields and the listener. The button is kept only here, because the
 * activity has no field for it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DadosPedidoActivity_ViewBinding<T extends DadosPedidoActivity> implements Unbinder {
  protected T target;

  private View btnIniciar;

  public DadosPedidoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtNumeroPedido = Utils.findRequiredViewAsType(source, R.id.txtNumeroPedido, "field 'txtNumeroPedido'", TextView.class);
    target.txtPesoTotal = Utils.findRequiredViewAsType(source, R.id.txtPesoTotal, "field 'txtPesoTotal'", TextView.class);
    target.txtQtdItens = Utils.findRequiredViewAsType(source, R.id.txtQtdItens, "field 'txtQtdItens'", TextView.class);
    target.txtCliente = Utils.findRequiredViewAsType(source, R.id.txtCliente, "field 'txtCliente'", TextView.class);
    target.txtOrigem = Utils.findRequiredViewAsType(source, R.id.txtOrigem, "field 'txtOrigem'", TextView.class);
    target.txtFilialRetira = Utils.findRequiredViewAsType(source, R.id.txtFilialRetira, "field 'txtFilialRetira'", TextView.class);
    // The button is found only as a click target; no cast is needed because it is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btnIniciar, "method 'iniciar'");
    btnIniciar = view;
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
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumeroPedido = null;
    target.txtPesoTotal = null;
    target.txtQtdItens = null;
    target.txtCliente = null;
    target.txtOrigem = null;
    target.txtFilialRetira = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which is still
    // held through target until the last line.
    btnIniciar.setOnClickListener(null);
    btnIniciar = null;
    this.target = null;
  }
}
