/*
 * Holds a pending expedition entry: number, Filial, TipoPendencia and a start-date string. equals
 * and hashCode use only numero, filial and tipo and ignore dataInicio. Two entries that differ
 * only in start date therefore compare equal and collapse into one in sets or map keys.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PendenciaExpedicao {

    /**
     * numero feeds hashCode and can change through setNumero. Change it only while the object is
     * not held in a hash-based collection.
     */
    private long numero;
    private Filial filial;
    private TipoPendencia tipo;
    private String dataInicio;

    public PendenciaExpedicao(final long numero,
                              final Filial filial,
                              final TipoPendencia tipo,
                              final String dataInicio) {
        this.numero = numero;
        this.filial = filial;
        this.tipo = tipo;
        this.dataInicio = dataInicio;
    }

    public long getNumero() {
        return numero;
    }

    public void setNumero(final long numero) {
        this.numero = numero;
    }

    public Filial getFilial() {
        return filial;
    }

    public TipoPendencia getTipo() {
        return tipo;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    /**
     * Matching requires the exact same class. EqualsBuilder then compares filial with its own
     * equals and numero and tipo by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PendenciaExpedicao expedicao = (PendenciaExpedicao) o;
        return new EqualsBuilder()
                .append(numero, expedicao.numero)
                .append(filial, expedicao.filial)
                .append(tipo, expedicao.tipo)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(numero)
                .append(filial)
                .append(tipo)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Calls tipo.toString() and filial.getCodigo() directly, so it throws NullPointerException
        // when either one was constructed as null.
        return String.format("Pedencia [numero=%s, tipo=%s, filial=%s]",
                numero, tipo.toString(), filial.getCodigo());
    }
}
