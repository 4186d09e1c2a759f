/*
 * Callback through which the lot dialog hands a confirmed lot code back to whoever opened it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.checkout;

public interface LoteCheckoutEvent {
    void adicionarLote(String lote);
}
