/*
 * Base for services that resolve exactly one item. Each subclass instance builds its own
 * ItemService, and getItem reduces the search result to a single match or an exception.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.util.List;

import org.apache.commons.lang3.Validate;

public abstract class AbstractService {
    private ItemService itemService;

    protected AbstractService() {
        this.itemService = new ItemService();
    }

    public Item getItem(DadosOperacao dados) throws VariosItensEncontradosException {
        List<Item> itens = itemService.buscar(dados);
        // An empty result throws an IllegalArgumentException. With two or more matches, the whole
        // list is carried in the checked exception thrown below.
        Validate.notEmpty(itens, "Nenhum item com o código informado");
        if (itens.size() > 1) {
            throw new VariosItensEncontradosException(itens);
        }
        return itens.get(0);
    }

}
