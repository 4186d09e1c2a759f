/*
 * Event that carries a list of Item values.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.util.ArrayList;
import java.util.List;

public class SearchEvent {
    private List<Item> itens = new ArrayList<>();

    /**
     * With no arguments the list starts empty, so getItens returns null only when the other
     * constructor is given null.
     */
    public SearchEvent() { }
    public SearchEvent(List<Item> list) {
        this.itens = list;
    }

    public List<Item> getItens() {
        return itens;
    }
}
