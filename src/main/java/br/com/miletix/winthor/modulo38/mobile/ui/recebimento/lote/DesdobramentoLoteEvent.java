/*
 * Callback that receives the lot strings the user confirmed in the dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote;

import java.util.List;

public interface DesdobramentoLoteEvent {
    void addLotes(List<String> lotes);
}
