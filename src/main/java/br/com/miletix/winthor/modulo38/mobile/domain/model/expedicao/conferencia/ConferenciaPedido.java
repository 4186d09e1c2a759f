/*
 * Conference of a single order. It stores the order data and the item list used by
 * AbstractConferencia, and it derives its blocked and invoiced state from one position. Unlike
 * ConferenciaCarga, a single posicaoPedido decides both checks, so they can never both be true.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Cliente;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Posicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoDeVenda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public final class ConferenciaPedido extends AbstractConferencia implements br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido {

    private int qtdItens;
    private Cliente cliente;
    private boolean filialRetira;
    private TipoDeVenda tipoVenda;
    private String origemPedido;
    private BigDecimal totalPeso;
    private String observacao;
    /**
     * May be null. Both position checks call equals on the constant, not on this field, so a null
     * position makes them false instead of throwing.
     */
    private Posicao posicaoPedido;
    /**
     * Starts empty so that the inherited queries work before setItens is called.
     */
    private List<AbstractItemConferencia> itens = new ArrayList<>();

    @Override
    public List<AbstractItemConferencia> getItens() {
        return itens;
    }

    @Override
    public int getQtdItens() {
        return qtdItens;
    }

    @Override
    public Cliente getCliente() {
        return cliente;
    }

    @Override
    public String getOrigemPedido() {
        return origemPedido;
    }

    @Override
    public BigDecimal getTotalPeso() {
        return totalPeso;
    }

    @Override
    public String getFilialRetira() {
        // Turns the boolean into the display text "Sim" or "Não", because the Pedido contract asks
        // for a String.
        return filialRetira ? "Sim" : "Não";
    }

    @Override
    public boolean isBloqueadoOuPendente() {
        // Only B and P count here; F and null give false.
        return Posicao.B.equals(posicaoPedido) || Posicao.P.equals(posicaoPedido);
    }

    @Override
    public boolean isFaturado() {
        return Posicao.F.equals(posicaoPedido);
    }

    @Override
    public void setItens(List<AbstractItemConferencia> itens) {
        this.itens = itens;
    }

    @Override
    public String getObservacao() {
        return observacao;
    }

    @Override
    public TipoDeVenda getTipoVenda() {
        return tipoVenda;
    }

    @Override
    public String toString() {
        // Shows only the activity number, not the items or the client.
        return new ToStringBuilder("Conferência de Pedido:")
                .append("numero", getNumero())
                .toString();
    }
}
