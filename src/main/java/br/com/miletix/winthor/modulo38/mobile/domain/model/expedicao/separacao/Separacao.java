/*
 * Contract for a separation activity. Subclasses supply the item list, the separation type,
 * isFaturado and isCargaRua. The derived views and checks are computed over getItens, and
 * AbstractSeparacao declares several of them final.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.AtividadeExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;

import java.io.Serializable;
import java.util.List;

public interface Separacao extends AtividadeExpedicao, Serializable {

    boolean isFaturado();

    TipoSeparacao getTipoSeparacao();

    boolean isPadrao();

    @Override
    List<ItemSeparacao> getItens();

    /**
     * Replaces the list that every derived view and check reads afterwards.
     */
    void setItens(final List<ItemSeparacao> itens);

    List<ItemSeparacao> separados();

    List<ItemSeparacao> paraSeparar();

    List<AbstractItemLogistica> divergentes();

    void filtrarItemAtribuido(MessageLogistica messageLogistica);

    boolean isPossuiCorte();

    boolean possuiPesoVariavel();

    boolean necessitaCorte();

    boolean hasDivergenteDepuracao();

    boolean isCargaRua();

}
