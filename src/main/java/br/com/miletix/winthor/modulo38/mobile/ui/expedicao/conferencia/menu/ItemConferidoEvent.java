/*
 * Declares an empty package-private class with no fields or methods.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

class ItemConferidoEvent {
}
