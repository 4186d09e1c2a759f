/*
 * Implements the logistic-data operations by forwarding each call to a REST client proxy, built
 * once per instance through ClientBuilder, and queuing it asynchronously. Every method returns at
 * once, and the outcome reaches the supplied callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.DadosLogisticosClient;

import java.util.List;

public final class DadosLogisticosServiceImpl implements DadosLogisticosService {

	private final DadosLogisticosClient client = ClientBuilder.create(DadosLogisticosClient.class);

	@Override
	public void buscar(String codigo, String filial, Callback<Produto> callback) {
		// The client takes the branch first and the code second, the reverse of this method's
		// parameters.
		client.buscarProduto(filial, codigo).enqueue(callback);
	}

	@Override
	public void buscarFiliais(Callback<List<Filial>> callback) {
		client.buscarFiliais().enqueue(callback);
	}

	@Override
	public void salvar(Produto produto, Callback<Void> callback) {
		client.salvarProduto(produto).enqueue(callback);
	}

}
