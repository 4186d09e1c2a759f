/*
 * Marker interface with no methods; ApuradoEvent implements it.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

public interface ItemSeparacaoEvent {

}
