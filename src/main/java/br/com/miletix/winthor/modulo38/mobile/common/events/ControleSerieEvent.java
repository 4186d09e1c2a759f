/*
 * Wraps an optional Item; the no-argument constructor leaves it null, so callers must null-check
 * getItem.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

public class ControleSerieEvent {

	private Item item;

	public ControleSerieEvent(Item item) {
		this.item = item;
	}
	
	public ControleSerieEvent() {
		super();
	}

	public Item getItem() {
		return item;
	}

}
