/*
 * Wraps an optional RegistroItem; the no-argument constructor leaves it null, and hasRegistro
 * tells the two cases apart.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

public class ControleLoteEvent {

	private RegistroItem registro;

	public ControleLoteEvent() {
		super();
	}

	public ControleLoteEvent(RegistroItem registro) {
		this.registro = registro;
	}

	public boolean hasRegistro() {
		return this.registro != null;
	}

	public RegistroItem getRegistro() {
		return registro;
	}

}
