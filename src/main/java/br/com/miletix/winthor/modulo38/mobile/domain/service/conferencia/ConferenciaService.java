/*
 * Defines the operations for a checking workflow on a Conferencia subtype C. These cover fetching
 * one, registering items, finalizing with or without divergence, cancelling, and the packer, label
 * and blind-check calls. The methods that take a Callback return nothing and answer later, while
 * most others declare throws Exception and answer directly.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import br.com.miletix.winthor.modulo38.mobile.common.events.FinalizacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Because the interface extends Serializable, any implementation written through Java
 * serialization also needs serializable fields.
 */
public interface ConferenciaService<C extends Conferencia> extends Serializable {

	void buscar(AtividadeRequest request, Callback<C> callback);

	void conferir(RegistroItem registro, C conferencia);

	boolean conferir(String codigo, RegistroItem registro, BigDecimal qtd, Conferencia conferencia, boolean passou) throws Exception;

	boolean conferir(String barcode, Item item, RegistroItem registro, BigDecimal qtd, Conferencia conferencia, boolean passou) throws Exception;

	boolean finalizar(C conferencia, String filial) throws Exception;

	void finalizar(C conferencia, String filial, FinalizacaoEvent finalizarEvent) throws Exception;

	void finalizarComDivergencia(C conferencia, String filial) throws Exception;

	void cancelar(AtividadeRequest request) throws Exception;

	boolean isConferenciaCega(final String filial) throws Exception;

	void atribuirEmbalador(long numero, String filial, int matricula, Callback<Void> callback);

	void etiquetas(long numero, String filial, String impressora, int quantidade, Callback<Void> callback);

	void destroy();

	boolean isSomenteEmbalagemVenda();

}
