/*
 * Groups the receipt id, branch code, serial number and item code, all set once by the
 * constructor, with no getters or setters.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento;

/**
 * Body of the serial-number check for a receipt item.
 */
public class ValidarSerie {

    private long idRecebimento;
    private String codigoFilial;
    private String numeroSerie;
    private String codigoItem;

    public ValidarSerie(long idRecebimento, String codigoFilial, String numeroSerie, String codigoItem) {
        this.idRecebimento = idRecebimento;
        this.codigoFilial = codigoFilial;
        this.numeroSerie = numeroSerie;
        this.codigoItem = codigoItem;
    }
}
