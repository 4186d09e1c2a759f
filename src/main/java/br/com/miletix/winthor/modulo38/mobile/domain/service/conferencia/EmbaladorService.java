/*
 * Fetches the packers for a branch asynchronously, handing a map with Integer keys and String
 * values to the callback without validating or storing anything.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.EmbaladoresClient;

import java.util.Map;

public final class EmbaladorService {

	private final EmbaladoresClient client = ClientBuilder.create(EmbaladoresClient.class);

	public void embaladores(final String filial, final Callback<Map<Integer, String>> callback) {
		client.embaladores(filial).enqueue(callback);
	}
}
