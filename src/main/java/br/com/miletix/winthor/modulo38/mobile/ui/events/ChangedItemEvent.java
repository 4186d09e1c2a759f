/*
 * Carries one ItemSeparacao in a final field, set once at construction and returned unchanged by
 * item().
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;

public class ChangedItemEvent {
    private final ItemSeparacao item;

    /**
     * No null check is made, so a null item is stored and later returned as null.
     */
    public ChangedItemEvent(final ItemSeparacao item) {
        this.item = item;
    }

    public ItemSeparacao item() {
        return item;
    }
}
