/*
 * Callback that receives the chosen pending expedition. The dialog catches anything it throws and
 * shows the message.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;

public interface SelectExpedicaoEvent {
    void onSelectItem(PendenciaExpedicao pendencia) throws Exception;
}
