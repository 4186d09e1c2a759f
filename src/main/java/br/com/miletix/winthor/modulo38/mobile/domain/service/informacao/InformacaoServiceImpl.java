/*
 * Implements the information lookup by queuing the client's buscar call asynchronously and passing
 * the raw callback straight through, so the callback's type decides how the response body is read.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.informacao;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.InformacaoClient;

public class InformacaoServiceImpl implements InformacaoService {

	private static final String MODULO = "ANDROID";

	private final InformacaoClient informacaoClient = ClientBuilder.create(InformacaoClient.class);

	@Override
	public void buscar(Callback callback) {
		informacaoClient.buscar().enqueue(callback);
	}

}
