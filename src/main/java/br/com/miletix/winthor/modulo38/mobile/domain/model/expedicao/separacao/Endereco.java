/*
 * Value object for a storage position made of four ints (rua, modulo, numero, apartamento). It is
 * serializable and compared by all four fields. The class has only getters and assigns no field
 * itself, so values stay 0 unless filled in some other way, such as deserialization.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class Endereco implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -4076944441965933693L;

    private int rua;
    private int modulo;
    private int numero;
    private int apartamento;

    public int getRua() {
        return rua;
    }

    public int getModulo() {
        return modulo;
    }

    public int getNumero() {
        return numero;
    }

    public int getApartamento() {
        return apartamento;
    }

    /**
     * Two addresses are equal only when all four fields match. hashCode combines the same fields
     * in the same order, so equal addresses hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Endereco endereco = (Endereco) o;
        return new EqualsBuilder()
                .append(rua, endereco.rua)
                .append(modulo, endereco.modulo)
                .append(numero, endereco.numero)
                .append(apartamento, endereco.apartamento)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(rua)
                .append(modulo)
                .append(numero)
                .append(apartamento)
                .toHashCode();
    }
}
