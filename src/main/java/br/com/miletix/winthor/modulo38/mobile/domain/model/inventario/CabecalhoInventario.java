/*
 * Serializable header of an inventory: numero, filial, tipo and the porLocal flag. Identity rests
 * on numero and filial only, so headers that differ just in tipo or porLocal are equal and hash
 * alike; Inventario inherits this identity.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.inventario;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CabecalhoInventario implements Serializable {

    private static final long serialVersionUID = -78087000218152439L;

    private int numero;
    private String filial;
    private String tipo;
    private boolean porLocal;

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * tipo must be set before calling, since equals is invoked on it; the match with "LOTE" is
     * exact and case-sensitive.
     */
    public Boolean isInventarioLote() {
        return this.getTipo().equals("LOTE");
    }

    public boolean isPorLocal() {
        return porLocal;
    }

    public void setPorLocal(boolean porLocal) {
        this.porLocal = porLocal;
    }


    /**
     * The instanceof test lets a subclass such as Inventario equal a plain header with the same
     * numero and filial.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof CabecalhoInventario)) return false;

        CabecalhoInventario that = (CabecalhoInventario) o;

        return new EqualsBuilder()
                .append(getNumero(), that.getNumero())
                .append(getFilial(), that.getFilial())
                .isEquals();
    }

    /**
     * Uses the same two fields as equals so equal headers hash alike; HashCodeBuilder accepts a
     * null filial.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getNumero())
                .append(getFilial())
                .toHashCode();
    }

}
