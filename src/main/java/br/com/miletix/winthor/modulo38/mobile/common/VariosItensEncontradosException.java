/*
 * Unchecked exception carrying the items found when one entered code matches several lots;
 * getItens returns the list as passed in.
 */
package br.com.miletix.winthor.modulo38.mobile.common;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.util.List;

public class VariosItensEncontradosException extends RuntimeException {

    private final List<Item> itens;

    public VariosItensEncontradosException(List<Item> itens) {
        super("Vários lotes encontrados para o código informado");
        this.itens = itens;
    }

    public List<Item> getItens() {
        return itens;
    }
}
