/*
 * Final and empty, so an instance carries meaning only through its type.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

public final class ReconferirItemEvent {

}
