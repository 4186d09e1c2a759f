/*
 * Contract for a separation (picking) service, typed by the kind of separation S it works on. It
 * covers item lookup, item assignment, occurrence reporting, finishing, cancelling, label printing
 * and marking missing items. Several operations come in pairs: atribuirItem with and without the
 * fracionadoVerificado flag and a boolean result, finalizar with and without a FinalizacaoEvent,
 * and cancelar by request or by number and branch.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.separacao;

import br.com.miletix.winthor.modulo38.mobile.common.events.FinalizacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.AcaoOcorencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

import java.math.BigDecimal;

public interface SeparacaoService<S extends Separacao> {

    Item buscarItem(RegistroItem registro, String codigo) throws Exception;

    void mandarOcorrenciaQtdSuperior(RegistroItem registro, String codigo) throws Exception;

    /**
     * Unlike the void overload below, this one reports its outcome as a boolean, takes the
     * fracionadoVerificado flag and may throw checked exceptions.
     */
    boolean atribuirItem(String codigoComGS, RegistroItem registro, Item itemAtual, BigDecimal quantidade,
                         String codigoItemAtual, S separacao, boolean fracionadoVerificado) throws Exception;

    void validateItemNoPedido(Item itemAtual, String itemAtualCodigo, RegistroItem registro, S separacao);

    void atribuirItem(String codigoComGs, RegistroItem registro, Item separado, BigDecimal quantidade, String codigoItemAtual, S separacao);

    void finalizar(S separacao, String filial, FinalizacaoEvent event);

    void finalizar(S separacao, String filial);

    void notificarOcorrencia(RegistroItem registro, String codigoProdutoBuscado, Item itemEncontrado, AcaoOcorencia acao) throws Exception;

    void etiquetas(long numero, String filial, String descricaoImpressora, int quantidadeEtiquetas, Callback<Void> callback);

    void separar(RegistroItem registroItem, ItemSeparacao item, S separacao) throws Exception;

    void atribuirItemFalta(S separacao, String filial, long codigoItem);

    /**
     * Hands the found separation to callBack instead of returning it, so callers act on the result
     * inside the callback; the order implementation queues this call asynchronously.
     */
    void buscar(AtividadeRequest request, Callback<S> callBack) throws Exception;

    void cancelar(AtividadeRequest atividade) throws Exception;

    void cancelar(BigDecimal numeroAtividade, String filial) throws Exception;

    void destroy();
}
