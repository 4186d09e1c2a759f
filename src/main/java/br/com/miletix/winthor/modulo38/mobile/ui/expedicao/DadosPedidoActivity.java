/*
 * Base screen that shows an order's number, item count, total weight, client description, origin
 * and pickup branch from the PEDIDO intent extra. onCreate keeps the FILIAL branch, sets the title
 * and fills the views. The view binding must have assigned the views before this. Subclasses
 * supply the start action and back navigation, and read the branch through getFilial.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.os.Bundle;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;

public abstract class DadosPedidoActivity extends ActionBarActivity {

    /**
     * Assigned by the view binding; loadDados writes to them, so they must be bound before
     * onCreate.
     */
    TextView txtNumeroPedido;
    TextView txtPesoTotal;
    TextView txtQtdItens;
    TextView txtCliente;
    TextView txtOrigem;
    TextView txtFilialRetira;

    private String filial;

    protected abstract void iniciar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filial = getIntent().getStringExtra("FILIAL");
        getSupportActionBar().setTitle(R.string.dados_pedido);
        loadDados();
    }

    protected final String getFilial() {
        return filial;
    }

    private void loadDados() {
        // PEDIDO must hold a Pedido that has a client, because the client description is read from
        // it directly.
        final Pedido pedido = (Pedido) getIntent().getSerializableExtra("PEDIDO");
        txtNumeroPedido.setText(String.valueOf(pedido.getNumero()));
        txtQtdItens.setText(String.valueOf(pedido.getQtdItens()));
        // Number, item count, weight and pickup branch go through String.valueOf, so each is shown
        // as its plain text form.
        txtPesoTotal.setText(String.valueOf(pedido.getTotalPeso()));
        txtCliente.setText(pedido.getCliente().descricaoCliente());
        txtOrigem.setText(pedido.getOrigemPedido());
        txtFilialRetira.setText(String.valueOf(pedido.getFilialRetira()));
    }

    @Override
    protected int getContentView() {
        return R.layout.dados_pedido_activity;
    }

    /**
     * Declared abstract again so that each subclass must define its own back navigation.
     */
    @Override
    public abstract void onBackPressed();
}
