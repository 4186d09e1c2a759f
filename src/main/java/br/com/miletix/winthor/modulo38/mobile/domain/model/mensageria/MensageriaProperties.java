/*
 * Holds messaging topic names as enum constants; getValue returns the topic string each constant
 * was built with.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria;

public enum MensageriaProperties {

	ATRIBUICAO_EXPEDICAO_TOPIC("logistica-atribuicao-item-expedicao");

	String value;

	MensageriaProperties(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
