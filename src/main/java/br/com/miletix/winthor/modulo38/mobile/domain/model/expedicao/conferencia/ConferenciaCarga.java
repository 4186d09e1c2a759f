/*
 * Conference of a carga. It holds the vehicle data and the item list that AbstractConferencia
 * queries, and it decides its blocked and invoiced state from the positions of its orders. A carga
 * can be blocked-or-pending and invoiced at the same time, because each check looks only for its
 * own positions in the list.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Carga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Posicao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ConferenciaCarga extends AbstractConferencia implements Carga {

    private String placa;

    private int qtdItens;

    private String destino;

    private String veiculo;

    private BigDecimal pesoTotal;

    /**
     * Starts empty so that the inherited queries return empty results, not errors, before setItens
     * is called.
     */
    private List<AbstractItemConferencia> itens = new ArrayList<>();

    /**
     * Positions of the carga's orders. When the list is empty, isBloqueadoOuPendente and
     * isFaturado are both false.
     */
    private List<Posicao> posicoesPedidos = new ArrayList<>();

    @Override
    public String getPlaca() {
        return placa;
    }

    @Override
    public int getQtdItens() {
        return qtdItens;
    }

    @Override
    public String getDestino() {
        return destino;
    }

    @Override
    public String getVeiculo() {
        return veiculo;
    }

    @Override
    public BigDecimal getPesoTotal() {
        return pesoTotal;
    }

    @Override
    public List<AbstractItemConferencia> getItens() {
        return itens;
    }

    @Override
    public boolean isBloqueadoOuPendente() {
        // True as soon as any order is in B or P, even if other orders are in F.
        return posicoesPedidos.contains(Posicao.B) || posicoesPedidos.contains(Posicao.P);
    }

    @Override
    public boolean isFaturado() {
        return posicoesPedidos.contains(Posicao.F);
    }

    @Override
    public void setItens(List<AbstractItemConferencia> itens) {
        this.itens = itens;
    }
}
