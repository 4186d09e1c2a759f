/*
 * Pairs an inventory place's code with its name; the constructor sets both and nothing changes
 * them afterwards, so a place keeps the same hash while it sits in a set or map.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.inventario;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Place counted in an inventory. Equal when code and name match, so Contagem can compare through
 * it.
 */
public class LocalInventario {

    private String codigo;
    private String nome;

    public LocalInventario(String codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getNome() {
        return nome;
    }

    @Override
    public String toString() {
        // Debug text only; an unset code or name prints as "null".
        return "LocalInventario{ codigo= " + this.codigo + ", nome= " + this.nome + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a LocalInventario and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        LocalInventario local = (LocalInventario) o;
        return new EqualsBuilder()
                .append(codigo, local.codigo)
                .append(nome, local.nome)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal places always give the same
        // hash; the builder accepts a null code or name here as in equals.
        return new HashCodeBuilder(17, 37)
                .append(codigo)
                .append(nome)
                .toHashCode();
    }
}
