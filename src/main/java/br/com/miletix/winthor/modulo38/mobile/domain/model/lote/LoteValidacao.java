package br.com.miletix.winthor.modulo38.mobile.domain.model.lote;

import java.math.BigDecimal;

/**
 * Body of the lot checks: the lot, the item and the branch it goes to, and the quantity taken
 * from it.
 */
public class LoteValidacao {

    private String numeroLote;
    private String codigoItem;
    private String filialDestino;
    private BigDecimal quantidade;

    public LoteValidacao(String numeroLote, String codigoItem, String filialDestino, BigDecimal quantidade) {
        this.numeroLote = numeroLote;
        this.codigoItem = codigoItem;
        this.filialDestino = filialDestino;
        this.quantidade = quantidade;
    }
}
