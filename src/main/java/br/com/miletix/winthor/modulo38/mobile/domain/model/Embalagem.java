package br.com.miletix.winthor.modulo38.mobile.domain.model;

import java.math.BigDecimal;

/**
 * Packaging row of the item and sale-packaging lists. Read from the server only.
 */
public class Embalagem {

    private String nome;
    private String unidade;
    private BigDecimal quantidade;
    private BigDecimal total;

    public String getNome() {
        return nome;
    }

    public String getUnidade() {
        return unidade;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public BigDecimal getTotal() {
        return total;
    }
}
