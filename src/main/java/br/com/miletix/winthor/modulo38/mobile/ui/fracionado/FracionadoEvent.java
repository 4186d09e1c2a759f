/*
 * Carries either an Item or a RegistroItem as an update event, and getItem resolves which Item the
 * event refers to.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.fracionado;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

/**
 * Evento de atualização de {@link RegistroItem} ou {@link Item}.
 */
public class FracionadoEvent {

    private Item item;
    private RegistroItem registro;

    public FracionadoEvent() {
    }

    public FracionadoEvent(RegistroItem registro) {
        this.registro = registro;
    }

    public FracionadoEvent(Item item) {
        this.item = item;
    }

    public boolean hasRegistro() {
        return registro != null;
    }

    public Item getItem() {
        // An Item set directly wins over the registro; with neither set the result is null.
        return item == null && hasRegistro() ? registro.getItem() : item;
    }
}
