/*
 * An order-shaped activity that adds the client, origin, total weight, branch pickup text,
 * observation and sale type.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Cliente;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public interface Pedido extends AtividadeExpedicao, Serializable {
    int getQtdItens();
    Cliente getCliente();
    String getOrigemPedido();
    BigDecimal getTotalPeso();
    String getFilialRetira();
    String getObservacao();

    /**
     * Narrows getItens so that an order's items are subtypes of AbstractItemLogistica.
     */
    @Override
    List<? extends AbstractItemLogistica> getItens();
    TipoDeVenda getTipoVenda();
}
