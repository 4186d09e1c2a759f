/*
 * Inventory header plus its item list; equality still comes only from numero and filial.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.inventario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Inventario extends CabecalhoInventario implements Serializable {

    private static final long serialVersionUID = -8815835967765936774L;

    private List<ItemInventario> itens;

    public Inventario() {
        itens = new ArrayList<>();
    }

    public List<ItemInventario> getItens() {
        return itens;
    }

    /**
     * Appends rather than replaces: two calls keep both batches, and the given list itself is not
     * stored.
     */
    public void setItens(List<ItemInventario> itensBuscados) {
        itens.addAll(itensBuscados);
    }

}
