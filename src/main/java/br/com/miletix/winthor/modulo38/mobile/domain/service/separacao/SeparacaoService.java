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

    Item buscarItem(RegistroItem registro, String codigoBarras) throws Exception;

    void mandarOcorrenciaQtdSuperior(RegistroItem registro, String codigoBarras) throws Exception;

    boolean atribuirItem(String codigoBarras, RegistroItem registro, Item item, BigDecimal quantidade,
                         String processo, S separacao, boolean isCorteEndereco) throws Exception;

    void validateItemNoPedido(Item item, String codigoBarras, RegistroItem registro, S separacao);

    void atribuirItem(String codigoBarras, RegistroItem registro, Item item, BigDecimal quantidade, String processo, S separacao);

    void finalizar(S separacao, String processo, FinalizacaoEvent finalizacaoEvent);

    void finalizar(S separacao, String processo);

    void notificarOcorrencia(RegistroItem registro, String codigoBarras, Item item, AcaoOcorencia acao) throws Exception;

    void etiquetas(long numeroPedido, String filial, String descricaoImpressora, int quantidadeEtiquetas, Callback<Void> callBack);

    void separar(RegistroItem registro, ItemSeparacao itemSeparacao, S separacao) throws Exception;

    void atribuirItemFalta(S separacao, String codigoBarras, long matricula);

    void buscar(AtividadeRequest request, Callback<S> callBack) throws Exception;

    void cancelar(AtividadeRequest atividade) throws Exception;

    void cancelar(BigDecimal numeroAtividade, String filial) throws Exception;

    void destroy();
}
