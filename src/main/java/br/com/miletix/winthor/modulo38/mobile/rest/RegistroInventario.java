/*
 * Mutable request body for InventarioClient.contar, holding one count of a product within an
 * inventory. It carries the branch, location, lot, quantity, expiry date and item, plus an extras
 * map of quantities by kind. The constructor fixes the inventory number and branch, and the
 * setters and add methods fill in the rest before sending.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegistroInventario {

    private static final String TIPO_UNIDADE = "UNIDADES_FRIOS";

    private String codprod;
    private int contagem;
    private String codigoLocal;
    private String numeroLote;
    private BigDecimal quantidade;
    private String dataValidade;
    private Item item;
    /**
     * Keyed by kind (LOTE or the TIPO_UNIDADE value), each entry maps a sub-key to a quantity. The
     * map starts empty and is never reassigned, so getExtras never returns null. Callers receive
     * the live map, not a copy.
     */
    private Map<String, Map<String, BigDecimal>> extras = new HashMap<>();
    private int numero;
    private String filial;

    public RegistroInventario(int inventario, String filial) {
        this.numero = inventario;
        this.filial = filial;
    }

    public String getCodprod() {
        return codprod;
    }

    public void setCodprod(String codprod) {
        this.codprod = codprod;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public void setCodigoLocal(String codigoLocal) {
        this.codigoLocal = codigoLocal;
    }

    public void setContagem(int contagem) {
        this.contagem = contagem;
    }

    public String getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(String numeroLote) {
        this.numeroLote = numeroLote;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public void setDataValidade(Date dataValidade) {
        // Formats with the JVM default time zone, so the stored text is the device's local
        // calendar day in year-month-day order.
        this.dataValidade = new SimpleDateFormat("yyyy-MM-dd").format(dataValidade);
    }

    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Map<String, Map<String, BigDecimal>> getExtras() {
        return extras;
    }

    public void addLote(String lote, BigDecimal quantidade) {
        // Replaces any earlier LOTE entry with an immutable one-entry map, so only the last lot
        // survives. For example, addLote("A", 2) followed by addLote("B", 3) leaves LOTE = {B=3}.
        extras.put("LOTE", Collections.singletonMap(lote, quantidade));
    }

    public void addPesoVariavel(BigDecimal peso) {
        // The weight is stored under the fixed sub-key "UN", and a second call overwrites the
        // first.
        extras.put(TIPO_UNIDADE, Collections.singletonMap("UN", peso));
    }
}
