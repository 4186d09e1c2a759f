/*
 * Declares connecting to and disconnecting from the messaging service.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.mensageria;

public interface MensageriaService {

	void connect();

	void disconnect();

}
