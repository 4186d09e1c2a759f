/*
 * Declares a single asynchronous information lookup whose result is delivered through a raw
 * Callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.informacao;

import br.com.miletix.winthor.modulo38.mobile.rest.Callback;

public interface InformacaoService {

	void buscar(Callback callback);

}
