/*
 * Empty event class; only its type means anything, it carries no data.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

public class SepararEvent {
}
