/*
 * Lets the adapter report its full list after each change.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.serie;

import java.util.List;

public interface ReceberSerieEvent {
    void atualizar(List<String> list);
}
