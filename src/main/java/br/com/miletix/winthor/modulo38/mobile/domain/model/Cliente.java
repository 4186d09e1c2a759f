/*
 * Serializable customer whose identity is its numeric code alone. Equality and the hash both use
 * only codigo, so two instances with the same code but different names are equal.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;

public class Cliente implements Serializable {
	
	private String nome;
	private long codigo;
	
	private boolean validaMultiplo;

	/**
	 * Skips validation and leaves nome null.
	 */
	public Cliente() {
		super();
	}

	public Cliente(long codigo, String nome) {
		// Validate.notBlank throws NullPointerException for null and IllegalArgumentException for
		// empty or whitespace-only names.
		Validate.notBlank(nome, "Nome do cliente não pode ser nulo ou vazio");
		this.nome = nome;
		this.codigo = codigo;
	}

	public long getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}
	
	public boolean isValidaMultiplo() {
		return this.validaMultiplo;
	}

	public void setValidaMultiplo(boolean validaMultiplo) {
		this.validaMultiplo = validaMultiplo;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.codigo);
	}

	public String descricaoCliente() {
		return String.format("%s - %s", this.codigo, this.nome);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass never equals a plain Cliente.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Cliente outro = (Cliente) obj;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(this.codigo, outro.getCodigo());
		return builder.isEquals();
	}

	@Override
	public String toString() {
		return String.format("Cliente [codigo=%s, nome=%s]", this.codigo, this.nome);
	}

}
