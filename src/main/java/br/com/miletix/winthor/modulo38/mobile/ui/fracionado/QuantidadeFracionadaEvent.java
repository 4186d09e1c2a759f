package br.com.miletix.winthor.modulo38.mobile.ui.fracionado;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.math.BigDecimal;

/**
 * Recebe a quantidade fracionada informada para o item.
 */
public interface QuantidadeFracionadaEvent {

    /**
     * Called from QuantidadeFracionadaDialog only with a quantity above zero. item may be null.
     */
    void addQuantidade(BigDecimal quantidade, Item item);
}
