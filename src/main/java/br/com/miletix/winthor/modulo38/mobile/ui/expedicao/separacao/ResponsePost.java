/*
 * Callback with one no-argument method that returns nothing.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

public interface ResponsePost {
    void posResponse();
}
