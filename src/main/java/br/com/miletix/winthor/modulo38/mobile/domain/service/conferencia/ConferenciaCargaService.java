/*
 * Runs load checking against the server through a REST client that is created once per service
 * instance and used by every method. It overrides the protected hooks that
 * AbstractConferenciaService declares, which are conferir, recalcular, finalizar and ocorrencia.
 * Blocking calls invoke NetUtils.inMainThread() and then execute() on the client call, and
 * Validate turns an unsuccessful HTTP response into an exception carrying ResponseUtils' message.
 * buscar and atribuirEmbalador instead enqueue the call and hand the result to the caller's
 * Callback. destroy removes this instance from the default EventBus.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ConferenciaCargaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class ConferenciaCargaService extends AbstractConferenciaService<ConferenciaCarga> {

	private final ConferenciaCargaClient client = ClientBuilder.create(ConferenciaCargaClient.class);

	public ConferenciaCargaService() {
		// The no-argument constructor passes false for somenteEmbalagemVenda to the base class.
		super(false);
	}

	public ConferenciaCargaService(final boolean somenteEmbalagemVenda) {
		super(somenteEmbalagemVenda);
	}

	/**
	 * Returns the raw Response without checking isSuccessful, so the caller decides how to treat a
	 * non-2xx reply.
	 */
	@Override
	protected Response<ServerResponse> conferir(RegistroItem registro) throws IOException {
		return client.conferir(registro).execute();
	}

	@Override
	protected void finalizar(final long codigo, final String filial) {
		// Every failure is wrapped in an unchecked RuntimeException that keeps the message and the
		// cause, because this override declares no checked exception. This includes the
		// IllegalArgumentException that Validate throws for an unsuccessful response.
		try {
			NetUtils.inMainThread();
			Response<Void> response = client.finalizar(codigo, filial).execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected Ocorrencia ocorrencia(RegistroItem registro) {
		return Ocorrencia.conferenciaCarga(registro);
	}

	@Override
	public void buscar(AtividadeRequest request, Callback<ConferenciaCarga> callback) {
		// The lookup uses the number and the branch when request.isPossuiNumero() is true, and the
		// branch alone otherwise. The result arrives later through the callback, so this method
		// returns before the response does.
		NetUtils.inMainThread();
		(request.isPossuiNumero() ? client.buscar(request.getNumero(), request.getFilial()) : client.buscar(request.getFilial())).enqueue(callback);
	}

	@Override
	public void onSelectMotivo(CorteEvent event) {
		super.onSelectMotivo(event);
	}

	/**
	 * Unlike finalizar, failures here are not wrapped: Validate's IllegalArgumentException and any
	 * IOException from execute() reach the caller directly.
	 */
	@Override
	public void cancelar(AtividadeRequest request) throws Exception {
		NetUtils.inMainThread();
		Response<Void> response = client.cancelar(request.getNumero(), request.getFilial()).execute();
		Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
	}

	/**
	 * The body is empty, so for loads every quantity passes the multiple check.
	 */
	@Override
	protected void validarMultiplo(BigDecimal qtd, AbstractItemConferencia itemConferencia, Conferencia conferencia) throws Exception {
	}

	@Override
	public boolean isConferenciaCega(String filial) throws Exception {
		NetUtils.inMainThread();
		Response<Boolean> response = client.isConferenciaCega(filial).execute();
		Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		// The Boolean body is unboxed on return, so a successful reply with an empty body surfaces
		// as a NullPointerException.
		return response.body();
	}

	/**
	 * The call is enqueued without calling NetUtils.inMainThread(), and the outcome is reported
	 * only through the callback.
	 */
	@Override
	public void atribuirEmbalador(final long numero, final String filial, final int matricula, final Callback<Void> callback) {
		client.atribuirEmbalador(numero, filial, matricula).enqueue(callback);
	}

	/**
	 * Wraps failures the same way as finalizar, keeping the message and the cause.
	 */
	@Override protected void recalcular(long codigo, String filial, int motivo) {try {
		NetUtils.inMainThread(); Response<Void> response = client.recalcular(codigo, filial, motivo).execute();
		Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
	} catch (Exception e) {
		throw new RuntimeException(e.getMessage(), e);
		}  }

	/**
	 * Sends the branch, product and number as a map of named values. The keys are string literals,
	 * which are interned and stay strongly reachable, so the WeakHashMap does not drop these
	 * entries before the call.
	 */
	public void reconferir(String numero, String produto, String filial) {
		try {
			NetUtils.inMainThread();
			Map<String, String> map = new WeakHashMap<String, String>();
			map.put("filial", filial);
			map.put("produto", produto);
			map.put("numero", numero);
			Response<Void> response =  client.reconferir(map).execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		} catch (Exception e) {
			// The wrapper adds a prefix to the message but does not keep the original exception as
			// its cause.
			throw new RuntimeException("Erro ao reconferir: " + e.getMessage());
		}
	}

	@Override
	public void destroy() {
		EventBus.getDefault().unregister(this);
	}
}
