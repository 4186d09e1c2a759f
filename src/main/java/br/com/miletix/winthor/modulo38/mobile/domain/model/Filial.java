/*
 * Serializable filial with a code and a company name, plus a display label built from them.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class Filial implements Serializable {

	private String codigo;
	private String razaoSocial;

	public Filial(String codigo, String razaoSocial) {
		this.codigo = codigo;
		this.razaoSocial = razaoSocial;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public String descricao() {
		// A null or empty code gives only the name; otherwise "code - name", e.g. "1 - X".
		return StringUtils.isEmpty(getCodigo()) ? getRazaoSocial()
				: String.format("%s - %s", getCodigo(), getRazaoSocial());

	}

}
