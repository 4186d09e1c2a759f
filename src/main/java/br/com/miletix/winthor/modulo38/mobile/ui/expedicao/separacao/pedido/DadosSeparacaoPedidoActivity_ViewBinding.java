/*
 * Generated ButterKnife binding that sets the three observation views of
 * DadosSeparacaoPedidoActivity from the given root view, after the parent binding has bound the
 * inherited views. It clears the same fields on unbind.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido;

import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.DadosPedidoActivity_ViewBinding;

import butterknife.internal.Utils;

public final class DadosSeparacaoPedidoActivity_ViewBinding extends DadosPedidoActivity_ViewBinding<DadosSeparacaoPedidoActivity> {
    public DadosSeparacaoPedidoActivity_ViewBinding(DadosSeparacaoPedidoActivity target, View source) {
        super(target, source);
        // The required lookups fail with an exception naming the field if the layout lacks that
        // id.
        target.viewLinha = Utils.findRequiredView(source, R.id.viewLinha, "field 'viewLinha'");
        target.lblObservacaoPedido = Utils.findRequiredViewAsType(source, R.id.lblObservacaoPedido, "field 'lblObservacaoPedido'", TextView.class);
        target.txtObservacaoPedido = Utils.findRequiredViewAsType(source, R.id.txtObservacaoPedido, "field 'txtObservacaoPedido'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so the three fields can still be
        // cleared after the parent binding has released its own views.
        final DadosSeparacaoPedidoActivity target = this.target;

        super.unbind();

        target.viewLinha = null;
        target.lblObservacaoPedido = null;
        target.txtObservacaoPedido = null;
    }
}
