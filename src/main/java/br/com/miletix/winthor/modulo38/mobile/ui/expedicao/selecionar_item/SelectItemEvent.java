/*
 * Callback that receives the chosen item. The dialog shows any exception it throws in an alert.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

public interface SelectItemEvent {
    void onSelectItem(Item item) throws Exception;
}
