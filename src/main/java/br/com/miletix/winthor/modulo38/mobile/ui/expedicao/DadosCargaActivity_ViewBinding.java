/*
 * Uses ButterKnife to link DadosCargaActivity's six text views and its start button, and sends
 * button clicks to iniciar. The button is set on the activity as a CircularProgressButton and also
 * kept here, so unbind can remove its listener after it clears the activity's fields. unbind may
 * run only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DadosCargaActivity_ViewBinding<T extends DadosCargaActivity> implements Unbinder {
  protected T target;

  private View btnIniciar;

  public DadosCargaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtNumeroCarga = Utils.findRequiredViewAsType(source, R.id.txtNumeroCarga, "field 'txtNumeroCarga'", TextView.class);
    target.txtPesoTotal = Utils.findRequiredViewAsType(source, R.id.txtPesoTotal, "field 'txtPesoTotal'", TextView.class);
    target.txtQtdItens = Utils.findRequiredViewAsType(source, R.id.txtQtdItens, "field 'txtQtdItens'", TextView.class);
    target.txtDestino = Utils.findRequiredViewAsType(source, R.id.txtDestino, "field 'txtDestino'", TextView.class);
    target.txtVeiculo = Utils.findRequiredViewAsType(source, R.id.txtVeiculo, "field 'txtVeiculo'", TextView.class);
    target.txtPlaca = Utils.findRequiredViewAsType(source, R.id.txtPlaca, "field 'txtPlaca'", TextView.class);
    // This one view is both a field and a click target, so it is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btnIniciar, "field 'btnIniciar' and method 'iniciar'");
    // castView fails if the btnIniciar view in the layout is not a CircularProgressButton.
    target.btnIniciar = Utils.castView(view, R.id.btnIniciar, "field 'btnIniciar'", CircularProgressButton.class);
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

    target.txtNumeroCarga = null;
    target.txtPesoTotal = null;
    target.txtQtdItens = null;
    target.txtDestino = null;
    target.txtVeiculo = null;
    target.txtPlaca = null;
    target.btnIniciar = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    btnIniciar.setOnClickListener(null);
    btnIniciar = null;
    this.target = null;
  }
}
