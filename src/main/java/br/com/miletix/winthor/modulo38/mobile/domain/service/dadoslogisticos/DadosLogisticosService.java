/*
 * Declares the callback-based operations for logistic product data: look up a product by code and
 * branch, list the branches, and save a product, with each result delivered through the given
 * Callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;

import java.util.List;

public interface DadosLogisticosService {

	void buscar(String codigo, String filial, Callback<Produto> callback);

	void buscarFiliais(Callback<List<Filial>> callback);

	void salvar(Produto produto, Callback<Void> callback);

}
