/*
 * Empty marker event posted on the EventBus each time a lot's selection changes.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote;

class AtualizarLotesDesdobramentoEvent {
}
