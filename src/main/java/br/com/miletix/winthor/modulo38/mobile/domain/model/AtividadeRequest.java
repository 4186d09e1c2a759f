/*
 * Serializable request naming an activity number and a filial code, built from either a Filial
 * object or its code string.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AtividadeRequest implements Serializable {

	private static final long serialVersionUID = 8067995552869348998L;

	private BigDecimal numero;
	private String filial;

	public AtividadeRequest(BigDecimal numero, Filial filial) {
		// Stores only the code of the given Filial, so filial must be non-null.
		this(numero, filial.getCodigo());
	}

	public AtividadeRequest(BigDecimal numero, String filial) {
		this.numero = numero;
		this.filial = filial;
	}

	public BigDecimal getNumero() {
		return numero;
	}

	public String getFilial() {
		return filial;
	}

	public boolean isPossuiNumero() {
		// True only for a non-null, strictly positive number; 0 or -1 give false.
		return this.numero != null && this.numero.compareTo(BigDecimal.ZERO) > 0;
	}

	@Override
	public String toString() {
		return new ToStringBuilder("Requisição de Atividade").append("numero", this.numero).append("filial", this.filial)
				.toString();
	}

}
