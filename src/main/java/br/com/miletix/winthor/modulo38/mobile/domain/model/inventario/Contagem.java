/*
 * One count of an inventory: the count number, the inventory number, the contador and the
 * LocalInventario location. All fields are set only in the constructor, since there are no
 * setters. Equality and hash cover all four fields, and equals requires the exact same class.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.inventario;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Contagem {

    private int numeroContagem;
    private int numeroInventario;
    private int contador;

    private LocalInventario local;

    public Contagem(int numeroContagem, int numeroInventario, int contador, LocalInventario local) {
        this.numeroContagem = numeroContagem;
        this.numeroInventario = numeroInventario;
        this.contador = contador;
        this.local = local;
    }

    public int getNumeroContagem() {
        return numeroContagem;
    }

    public int getNumeroInventario() {
        return numeroInventario;
    }

    public int getContador() {
        return contador;
    }

    public LocalInventario getLocal() {
        return local;
    }

    /**
     * Embeds local through its own toString, printing "null" when no location was given.
     */
    @Override
    public String toString() {

        return "Contagem{  numeroContagem= "+ this.numeroContagem+
                ", numeroInventario= "+this.numeroInventario+
                ", contador= "+this.contador+
                ", local= "+ this.local+"}";

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check, unlike CabecalhoInventario's instanceof, keeps a subclass instance
        // from equaling a plain Contagem.
        if (o == null || getClass() != o.getClass()) return false;

        Contagem contagem = (Contagem) o;
        // local is compared through LocalInventario's equals, so that class decides location
        // matches; two null locations count as equal.
        return new EqualsBuilder()
                .append(numeroContagem, contagem.numeroContagem)
                .append(numeroInventario, contagem.numeroInventario)
                .append(contador, contagem.contador)
                .append(local, contagem.local)
                .isEquals();
    }

    /**
     * Built from the same four fields as equals, so equal counts hash alike.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(numeroContagem)
                .append(numeroInventario)
                .append(contador)
                .append(local)
                .toHashCode();
    }

}
