/*
 * Callback that receives the chosen ItemRecebimento; it may throw any Exception, and
 * clickConfirmar catches it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem;

import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;

public interface SelectTipoEmbalagemEvent {
    void onSelectItem(ItemRecebimento item) throws Exception;
}
