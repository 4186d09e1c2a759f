/*
 * Empty class with no fields or methods; it carries no data.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

public class EmbalagemSeparacaoEvent {
}
