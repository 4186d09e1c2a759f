/*
 * Unchecked exception carrying the item whose packaging cannot be shipped; its message asks the
 * user whether to view the packagings to ship.
 */
package br.com.miletix.winthor.modulo38.mobile.common;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;

public class EmbalagemVendaException extends RuntimeException {

    private final AbstractItemLogistica item;

    public EmbalagemVendaException(AbstractItemLogistica item) {
        super("A embalagem informada não pode ser expedida.\nDeseja visualizar Embalagens a Expedir?");
        this.item = item;
    }

    public AbstractItemLogistica getItem() {
        return item;
    }
}
