package br.com.miletix.winthor.modulo38.mobile.domain.model.lote;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Lot typed in the lot dialog. Equality and hashCode use only the number, so a lot typed again is
 * found in the list whatever its quantity.
 */
public class Lote {

    private final String numero;
    private BigDecimal quantidade;

    public Lote(String numero) {
        this.numero = numero;
    }

    public String getNumero() {
        return numero;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Lote lote = (Lote) o;
        return new EqualsBuilder()
                .append(numero, lote.numero)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(numero)
                .toHashCode();
    }
}
