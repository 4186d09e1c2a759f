/*
 * Shows the data screen for an order about to be separated, on top of the shared order-data
 * screen, and also shows the order's observation text taken from the "PEDIDO" extra. Starting
 * forwards the same order and the branch to SeparacaoPedidoActivity. Going back asks for
 * confirmation before returning to order selection.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.DadosPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.BindView;

public final class DadosSeparacaoPedidoActivity extends DadosPedidoActivity {

    @BindView(R.id.viewLinha)View viewLinha;
    @BindView(R.id.lblObservacaoPedido)TextView lblObservacaoPedido;
    @BindView(R.id.txtObservacaoPedido)TextView txtObservacaoPedido;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this separation variant shows the separator, label and observation text; loadDados
        // then fills the text from the same extra.
        viewLinha.setVisibility(View.VISIBLE);
        lblObservacaoPedido.setVisibility(View.VISIBLE);
        txtObservacaoPedido.setVisibility(View.VISIBLE);
        loadDados();
    }

    @Override
    protected void iniciar() {
        // The extra is cast to SeparacaoPedido here and to Pedido in loadDados, so the object
        // stored under "PEDIDO" must be a SeparacaoPedido for both casts to succeed.
        SeparacaoPedido pedido = (SeparacaoPedido) getIntent().getSerializableExtra("PEDIDO");
        Intent intent = new Intent(this, SeparacaoPedidoActivity.class);
        intent.putExtra("FILIAL", getFilial());
        intent.putExtra("PEDIDO", pedido);
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    public void onBackPressed(){
        // The listener passed to confirmDialog is the one that goes to
        // IniciarSeparacaoPedidoActivity, so the back key alone never leaves this screen.
        ActivityUtils.confirmDialog(R.string.aviso, "Deseja voltar à seleção de Pedidos?", (d, w)->{
            ActivityUtils.changeActivity(this, IniciarSeparacaoPedidoActivity.class);
        }, this);
    }

    private void loadDados(){
        Pedido pedido = (Pedido) getIntent().getSerializableExtra("PEDIDO");
        // Throws a NullPointerException if the intent has no "PEDIDO" extra.
        txtObservacaoPedido.setText(pedido.getObservacao());
    }
}
