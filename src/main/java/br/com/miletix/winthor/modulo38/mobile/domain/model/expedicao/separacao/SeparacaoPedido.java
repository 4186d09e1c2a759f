/*
 * Order-level separation holding one order's header data (client, sale type, origin, weight, note,
 * position) and its items, and reusing the item checks from AbstractSeparacao. The only values
 * computed here are isFaturado, isCargaRua and the text form of filialRetira.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Cliente;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Posicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoDeVenda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class SeparacaoPedido extends AbstractSeparacao implements Pedido {

    private long numero;
    private int qtdItens;
    private Cliente cliente;
    private TipoDeVenda tipoVenda;
    private TipoSeparacao tipoSeparacao;
    private String origemPedido;
    private BigDecimal totalPeso;
    private String observacao;
    private boolean filialRetira;
    private Posicao posicaoPedido;

    /**
     * Starts empty so the shared checks run before setItens is called. For example, divergentes is
     * empty and hasDivergenteDepuracao is true.
     */
    private List<ItemSeparacao> itens = new ArrayList<>();

    @Override
    public long getNumero() {
        return numero;
    }

    @Override
    public TipoSeparacao getTipoSeparacao() {
        return tipoSeparacao;
    }

    @Override
    public boolean isFaturado() {
        // Calling equals on the constant makes a null posicaoPedido yield false rather than
        // throwing.
        return Posicao.F.equals(posicaoPedido);
    }

    @Override
    public List<ItemSeparacao> getItens() {
        return this.itens;
    }

    @Override
    public void setItens(final List<ItemSeparacao> itens) {
        this.itens = itens;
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
    public boolean isCargaRua() {
        // Always returns false for orders; only SeparacaoCarga keeps a cargaRua flag.
        return false;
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
    public String getObservacao() {
        return observacao;
    }

    @Override
    public String getFilialRetira() {
        // Returns the display text "Sim" or "Não" instead of the boolean, so callers receive text,
        // not a flag.
        return filialRetira ? "Sim" : "Não";
    }

    @Override
    public TipoDeVenda getTipoVenda() {
        return tipoVenda;
    }

}
