/*
 * Carries one filial code string, set at construction and read back unchanged.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

public class MotivoEvent {

	private String filial;

	public MotivoEvent(String filial) {
		this.filial = filial;
	}

	public String getFilial() {
		return filial;
	}

}
