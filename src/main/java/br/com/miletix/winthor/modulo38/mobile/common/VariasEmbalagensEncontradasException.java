/*
 * Unchecked exception raised with the candidate items when a product in the bônus matches more
 * than one packaging type; getItens exposes them.
 */
package br.com.miletix.winthor.modulo38.mobile.common;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.util.List;

public class VariasEmbalagensEncontradasException extends RuntimeException {

    private final List<Item> itens;

    public VariasEmbalagensEncontradasException(List<Item> itens) {
        super("Mais de um tipo de embalagem encontrado para produto informado no bônus");
        this.itens = itens;
    }

    public List<Item> getItens() {
        return itens;
    }
}
