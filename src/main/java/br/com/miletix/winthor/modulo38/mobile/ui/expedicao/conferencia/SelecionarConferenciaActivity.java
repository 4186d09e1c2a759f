/*
 * Lets the user choose an order or a load conference. Each choice opens the matching start screen
 * through intentIniciar, keyed PEDIDO or CARGA. Any exception while building or starting it is
 * logged and shown in an alert instead of propagating.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.SelecionarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.IniciarConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.IniciarConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class SelecionarConferenciaActivity extends SelecionarAtividadeActivity {
	
	@Override
	protected void clickPedido() {
		try {
			ActivityUtils.changeActivity(this, intentIniciar("PEDIDO", IniciarConferenciaPedidoActivity.class));
		} catch (Exception e) {
			Log.e("IniciarConfPedido", e.getMessage(), e);
			ActivityUtils.alertDialog(e.getMessage(), this);
		}

	}

	@Override
	protected void clickCarga() {
		try {
			ActivityUtils.changeActivity(this, intentIniciar("CARGA", IniciarConferenciaCargaActivity.class));
		} catch (Exception e) {
			Log.e("IniciarConfCarga", e.getMessage(), e);
			ActivityUtils.alertDialog(e.getMessage(), this);
		}

	}

	@Override
	protected int titulo() {
		return R.string.tipos_conferencia;
	}
}
