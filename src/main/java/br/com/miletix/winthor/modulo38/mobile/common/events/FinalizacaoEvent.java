/*
 * Single abstract method with no arguments and no result, so a lambda can implement it.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

public interface FinalizacaoEvent {

	void executar();

}
