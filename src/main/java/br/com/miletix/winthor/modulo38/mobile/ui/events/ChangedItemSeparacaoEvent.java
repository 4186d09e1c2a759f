/*
 * Event that carries one ItemSeparacao reference; the item passed in is stored as is and returned
 * unchanged by item().
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;

public class ChangedItemSeparacaoEvent {

    private final ItemSeparacao item;

    public ChangedItemSeparacaoEvent(ItemSeparacao item) {
        this.item = item;
    }

    public ItemSeparacao item() {
        return item;
    }
}
