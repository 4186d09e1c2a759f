/*
 * Builds EmbaladorEvent handlers for the load and order conference flows. Each handler asks the
 * matching service to assign the packer to the conference number and branch. It passes a Callback
 * that, on a successful response, opens the conference activity with the conference and branch as
 * intent extras.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import android.content.Intent;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class ConferenciaUtils {

	/**
	 * Private constructor, so the class is used only through its static members.
	 */
	private ConferenciaUtils() {
	}

	public static EmbaladorEvent embaladorEventCarga() {
		// A new service is created for each event; the activity passed in is the one the success
		// callback navigates from.
		return (conf, filial, emb, activity) -> new ConferenciaCargaService().atribuirEmbalador(conf.getNumero(),
				filial, emb, embaladorCarga(conf, filial, activity));
	}

	public static EmbaladorEvent embaladorEventPedido() {
		return (conf, filial, emb, activity) -> new ConferenciaPedidoService().atribuirEmbalador(conf.getNumero(),
				filial, emb, embaladorPedido(conf, filial, activity));
	}

	private static Callback<Void> embaladorPedido(final Conferencia conferencia, final String filial,
			final AbstractActivity activity) {
		return new Callback<Void>(activity) {
			@Override
			public void onResponseSucces(Call<Void> call, Response<Void> response) {
				Intent intent = new Intent(activity, ConferenciaPedidoActivity.class);
				// ConferenciaActivity.onCreate reads the FILIAL extra into its branch field; the
				// conference travels under PEDIDO here and under CARGA in the load callback.
				intent.putExtra("PEDIDO", conferencia);
				intent.putExtra("FILIAL", filial);
				ActivityUtils.changeActivity(activity, intent);
			}
		};
	}

	private static Callback<Void> embaladorCarga(Conferencia conferencia, String filial, AbstractActivity activity) {
		return new Callback<Void>(activity) {
			@Override
			public void onResponseSucces(Call<Void> call, Response<Void> response) {
				Intent intent = new Intent(activity, ConferenciaCargaActivity.class);
				intent.putExtra("CARGA", conferencia);
				intent.putExtra("FILIAL", filial);
				ActivityUtils.changeActivity(activity, intent);
			}
		};
	}
}
