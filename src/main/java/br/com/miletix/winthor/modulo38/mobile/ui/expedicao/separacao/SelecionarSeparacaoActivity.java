/*
 * Fits the shared activity-selection screen to the separacao flow. Choosing pedido or carga opens
 * the matching start activity through ActivityUtils.changeActivity, passing the type string
 * "PEDIDO" or "CARGA" to intentIniciar, and titulo supplies the screen's title resource.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import android.view.Menu;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.SelecionarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga.IniciarSeparacaoCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.IniciarSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class SelecionarSeparacaoActivity extends SelecionarAtividadeActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void clickPedido() {
        ActivityUtils.changeActivity(this, intentIniciar("PEDIDO", IniciarSeparacaoPedidoActivity.class));
    }

    @Override
    protected void clickCarga() {
        ActivityUtils.changeActivity(this, intentIniciar("CARGA", IniciarSeparacaoCargaActivity.class));
    }

    @Override
    protected int titulo() {
        return R.string.tipos_separacao;
    }
}
