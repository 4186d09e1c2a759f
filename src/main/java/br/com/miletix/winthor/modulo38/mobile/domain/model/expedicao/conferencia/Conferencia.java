/*
 * Contract for a conferência: a numbered activity whose items are AbstractItemConferencia. Callers
 * can read the item list, replace it, query it by state, and drop the items named in a logistics
 * message. Each implementation decides isBloqueadoOuPendente and isFaturado from positions in its
 * own way.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.AtividadeExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;

import java.io.Serializable;
import java.util.List;

public interface Conferencia extends AtividadeExpedicao, Serializable {
    @Override
    List<AbstractItemConferencia> getItens();
    boolean possuiPesoVariavel();
    List<AbstractItemConferencia> conferidos();
    List<AbstractItemConferencia> paraConferir();
    public List<AbstractItemConferencia> divergentes();
    boolean isDivergente();
    boolean necessitaCorte();
    /**
     * Replaces the whole list. ConferenciaCarga and ConferenciaPedido keep the given list itself,
     * not a copy.
     */
    void setItens(List<AbstractItemConferencia> itens);
    boolean hasDivergenteDepuracao();
    AbstractItemConferencia buscarItem(String codigo);
    boolean hasDivergencia();
    void filtrarItemAtribuido(MessageLogistica messageLogistica);
    public boolean isPossuiCorte();
    boolean isBloqueadoOuPendente();
    boolean isFaturado();
}
