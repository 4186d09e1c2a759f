/*
 * Mutable record of one item entry, tied to the codigoPedido and branch given to the constructor.
 * It carries the item, quantity and product code, plus an extras map where lots, serial numbers
 * and variable weight sit under fixed keys. The has* checks and getQtdeLotes read that map, and
 * resetExtras empties it between entries.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegistroItem {

    private static final String LOTE = "LOTE";
    private static final String SERIE = "SERIE";
    private static final String FORNECEDOR = "FORNECEDOR";
    private static final String PESO = "PESO";
    private static final String TIPO_UNIDADE = "UNIDADES_FRIOS";

    private Item item;
    private BigDecimal quantidade;
    /**
     * Each key maps to a sub-map from name to quantity. Only the initializer and resetExtras
     * assign this field, and both give a new empty map, so it is never null.
     */
    private Map<String, Map<String, BigDecimal>> extras = new HashMap<>(1);
    private long codigo;
    private String filial;
    private String codprod;

    public RegistroItem(long codigoPedido, String filial) {
        this.codigo = codigoPedido;
        this.filial = filial;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public long getCodigo() {
        return codigo;
    }

    public void setCodigo(long codigo) {
        this.codigo = codigo;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public String getCodprod() {
        return codprod;
    }

    public void setCodprod(String codprod) {
        this.codprod = codprod;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public void addLotes(Map<String, BigDecimal> lotes) {
        // Stores the caller's map reference as given, so later changes by the caller show up in
        // extras. It replaces any earlier LOTE entry.
        extras.put(LOTE, lotes);
    }

    public void addLote(String lote, BigDecimal quantidade) {
        // Unlike addLotes, this replaces all lots with a single immutable entry.
        extras.put(LOTE, Collections.singletonMap(lote, quantidade));
    }

    public void resetExtras(){
        extras = new HashMap<>(1);
    }

    public void addSeries(List<String> series) {
        // Each serial number becomes a key with quantity one: ["S1", "S2"] gives {S1=1, S2=1}. An
        // empty list stores an empty map, which hasSeries reads as no series.
        Map<String, BigDecimal> map = Stream.of(series)
                .collect(Collectors.toMap(key -> key, value -> BigDecimal.ONE));
        extras.put(SERIE, map);
    }

    public boolean hasLotes() {
        // True only when the LOTE entry exists and holds at least one lot, and the three checks
        // below follow the same rule for their keys.
        return extras.get(LOTE) != null && !extras.get(LOTE).isEmpty();
    }

    public boolean hasSeries() {
        return extras.get(SERIE) != null && !extras.get(SERIE).isEmpty();
    }

    public boolean hasPeso(){
        return extras.get(PESO) != null && !extras.get(PESO).isEmpty();
    }

    public boolean hasFornecedor() {
        return extras.get(FORNECEDOR) != null  && !extras.get(FORNECEDOR).isEmpty();
    }

    public boolean contemItem(){
        return item !=null;
    }

    public void addPesoVariavel(BigDecimal peso) {
        extras.put(TIPO_UNIDADE, Collections.singletonMap("UN",peso));
    }

    public BigDecimal getQtdeLotes() {
        // Sums every lot quantity, so {A=2, B=3.5} yields 5.5, and returns zero when there is no
        // LOTE entry. Each value must be non-null, because add is called on it.
        BigDecimal quantidadeTotal = BigDecimal.ZERO;

        if(extras.containsKey(LOTE)) {
            Map<String, BigDecimal> mapLote = extras.get(LOTE);

            for (BigDecimal qtLote: mapLote.values()) {
                quantidadeTotal = quantidadeTotal.add(qtLote);
            }
        }

        return  quantidadeTotal;
    }
}
