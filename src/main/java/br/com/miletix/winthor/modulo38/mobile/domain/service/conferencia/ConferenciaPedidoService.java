/*
 * Runs order checking against the server through a REST client created once per service instance.
 * It overrides the protected hooks declared by AbstractConferenciaService. Blocking calls invoke
 * NetUtils.inMainThread(), execute the call, and reject unsuccessful responses through Validate
 * with ResponseUtils' message. Lookups, packer assignment and label printing are enqueued and
 * answered through a Callback. Unlike the load service, it enforces sales multiples. It does so
 * when the order's customer requires them, and it relaxes the rule for bonus and exchange orders
 * unless the item itself asks for the check.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoDeVenda;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ConferenciaPedidoClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public final class ConferenciaPedidoService extends AbstractConferenciaService<Pedido> {

	private final ConferenciaPedidoClient client = ClientBuilder.create(ConferenciaPedidoClient.class);

	public ConferenciaPedidoService() {
		// The no-argument constructor passes false for somenteEmbalagemVenda to the base class.
		super(false);
	}

	public ConferenciaPedidoService(final boolean somenteEmbalagemVenda) {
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

	/**
	 * Any failure, including Validate's IllegalArgumentException, is rethrown as an unchecked
	 * RuntimeException that keeps the message and the cause.
	 */
	@Override
	protected void recalcular(final long codigo, final String filial, final int motivo) {
		try {
			NetUtils.inMainThread();
			Response<Void> response = client.recalcular(codigo, filial, motivo).execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected void finalizar(final long codigo, final String filial) {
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
		return Ocorrencia.conferenciaPedido(registro);
	}

	/**
	 * This lookup does not call NetUtils.inMainThread(). It picks the number-and-branch endpoint
	 * when request.isPossuiNumero() is true and the branch-only endpoint otherwise, and then
	 * enqueues the call.
	 */
	@Override
	public void buscar(AtividadeRequest request, Callback<Pedido> callback) {
		(request.isPossuiNumero() ? client.buscar(request.getNumero(), request.getFilial()) : client.buscar(request.getFilial())).enqueue(callback);
	}

	@Override
	public void onSelectMotivo(CorteEvent event) {
		super.onSelectMotivo(event);
	}

	@Override
	public void cancelar(AtividadeRequest request) throws Exception {
		NetUtils.inMainThread();
		Response<Void> response = client.cancelar(request.getNumero(), request.getFilial()).execute();
		Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
	}

	/**
	 * The conferencia argument must be a Pedido, or the cast fails with ClassCastException. The
	 * check is skipped entirely when the customer does not validate multiples or the item's
	 * multiple is zero.
	 */
	@Override
	protected void validarMultiplo(BigDecimal qtd, AbstractItemConferencia itemConferencia, Conferencia conferencia) throws Exception {
		if (((Pedido) conferencia).getCliente().isValidaMultiplo() && itemConferencia.multiploDiferenteZero()) {
			// compareTo is used rather than equals because BigDecimal.equals also compares scale.
			// For example, a quantity of 12 with a multiple of 4 leaves a remainder of 0 and
			// passes. A quantity of 10 leaves 2 and fails.
			boolean isMultiplo = qtd.remainder(itemConferencia.getMultiplo()).compareTo(BigDecimal.ZERO) == 0;
			// For orders whose sale type is BONIFICADO or COM_TROCA, the multiple is enforced only
			// when the item flags it. For every other sale type it is always enforced.
			if (isTipoVendaBonificada(itemConferencia, conferencia)) {
				validarMultiploPedidoBonificado(itemConferencia, conferencia, isMultiplo);
			} else {
				Validate.isTrue(isMultiplo, "A quantidade informada deve ser múltipla %s.", itemConferencia.getMultiplo());
			}
		}
	}

	@Override
	public boolean isConferenciaCega(String filial) throws Exception {
		NetUtils.inMainThread();
		Response<Boolean> response = client.isConferenciaCega(filial).execute();
		Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		return response.body();
	}

	@Override
	public void atribuirEmbalador(final long numero, final String filial, final int matricula, final Callback<Void> callback) {
		client.atribuirEmbalador(numero, filial, matricula).enqueue(callback);
	}

	/**
	 * Enqueues a request to print the given number of labels for the order on the named printer,
	 * and reports the result only through the callback.
	 */
	@Override
	public void etiquetas(final long numero, final String filial, final String impressora, final int quantidade, final Callback<Void> callback) {
		client.imprimirEtiquetas(numero, filial, impressora, quantidade).enqueue(callback);
	}

	public void reconferir(String numero, String produto, String filial) {
		try {
			NetUtils.inMainThread();
			Map<String, String> map = new WeakHashMap<String, String>();
			map.put("filial", filial);
			map.put("produto", produto);
			map.put("numero", numero);
			Response<Void> response =  client.reconferir(map).execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
		} catch (IOException e) {
			throw new RuntimeException("Erro na conexão. Tente Novamente.");
		}
	}

	/**
	 * The body is empty, so nothing is unregistered from any event bus here.
	 */
	@Override
	public void destroy() {
	}

	/**
	 * Applies the multiple rule to bonus and exchange orders only when the item has
	 * isChecarMultiploVendaBonificada set. Otherwise any quantity is accepted.
	 */
	private void validarMultiploPedidoBonificado(AbstractItemConferencia itemConferencia, Conferencia conferencia, boolean isMultiplo) {
		if (itemConferencia.isChecarMultiploVendaBonificada()) {
			Validate.isTrue(isMultiplo, "A quantidade informada deve ser múltipla %s.", itemConferencia.getMultiplo());
		}
	}

	/**
	 * The conferencia argument must be a Pedido. The result is true only for the BONIFICADO and
	 * COM_TROCA sale types.
	 */
	private boolean isTipoVendaBonificada(final AbstractItemConferencia itemConferencia, final Conferencia conferencia) {
		TipoDeVenda tipoVenda = ((Pedido) conferencia).getTipoVenda();
		return Arrays.asList(TipoDeVenda.BONIFICADO, TipoDeVenda.COM_TROCA).contains(tipoVenda);
	}
}
