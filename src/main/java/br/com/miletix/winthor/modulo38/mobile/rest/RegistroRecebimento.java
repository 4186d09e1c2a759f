/*
 * Holds what one receiving registration carries for a single product: the branch and receipt code
 * given to the constructor, counted and damaged quantities, a validity date and a map of extras.
 * setItemRecebimento copies the product code, validity date and lot from a received item. The add
 * methods then fill the extras map, each under its own fixed key. Series lists drive the
 * quantities: adding series sets quantidade or quantidadeAvariada to the list size, and the count
 * getters read back from the same map. resetExtras starts a fresh entry by swapping the map and
 * zeroing both quantities.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

public class RegistroRecebimento {

    private static final String LOTE = "LOTE";
    private static final String SERIE = "SERIES";
    private static final String SERIE_AVARIA = "SERIES_AVARIADAS";
    private static final String MOTIVOS = "MOTIVOS";
    private static final String TIPO_UNIDADE = "UNIDADES_FRIOS";
    private static final String EMBALAGEM_SELECIONADA = "EMBALAGEM_SELECIONADA";
    private static final String EMBALAGEM_RECONFERENCIA = "EMBALAGEM_RECONFERENCIA";
    private static final String LOTE_ORIGINAL = "LOTE_ORIGINAL";

    /**
     * Maps each group key to that group's entries. Lots map lot number to quantity, and series and
     * original lots map each number to one. Reasons, packaging and variable weight each hold a
     * one-entry map from Collections.singletonMap, which cannot be changed afterwards.
     */
    private Map<String, Map<String, BigDecimal>> extras = new HashMap<>();
    private BigDecimal quantidade;
    private BigDecimal quantidadeAvariada;
    /**
     * Kept as year-month-day text, and it is written only by setDataValidade.
     */
    private String dataValidade;
    private String filial;
    private long recebimento;

    private Item item;
    private String codprod;

    /**
     * Transient, so default Java serialization leaves it out; the registration keeps codprod and
     * the date and lot copied from it.
     */
    private transient ItemRecebimento itemRecebimento;

    public RegistroRecebimento(long codigo, String filial) {
        this.filial = filial;
        this.recebimento = codigo;
    }

    public void setItemRecebimento(ItemRecebimento itemRecebimento) {
        this.itemRecebimento = itemRecebimento;
        codprod = itemRecebimento.getCodigo();
        // Null or empty dates are skipped; otherwise the day/month/year text must parse strictly
        // and is stored in year-month-day form.
        if (itemRecebimento.getDataValidade() != null && !itemRecebimento.getDataValidade().equals("")) {
            try {
                setDataValidade(DateUtils.parseDateStrictly(itemRecebimento.getDataValidade(), "dd/MM/yyyy"));
            } catch (ParseException e) {
                // A malformed date becomes an unchecked exception after itemRecebimento and
                // codprod are already assigned and before the lot is added.
                throw new RuntimeException(e);
            }
        }
        if (itemRecebimento.getLote() != null) {
            // The received lot enters with zero quantity and replaces any lot group already
            // present.
            addLote(itemRecebimento.getLote(), BigDecimal.ZERO);
        }
    }

    public ItemRecebimento getItemRecebimento() {
        return itemRecebimento;
    }

    /**
     * Returns a new list of the serial numbers, so changes to it do not reach the map; it is empty
     * when no series were added.
     */
    public List<String> getSeries() {
        if (extras.containsKey(SERIE)) {
            return new ArrayList<>(extras.get(SERIE).keySet());
        }
        return new ArrayList<>();
    }

    public List<String> getSeriesAvariadas() {
        if (extras.containsKey(SERIE_AVARIA)) {
            return new ArrayList<>(extras.get(SERIE_AVARIA).keySet());
        }

        return new ArrayList<>();
    }

    public BigDecimal getQtdSeriesAvariadas() {
        BigDecimal qtdSeriesAvariadas = BigDecimal.valueOf(getSeriesAvariadas().size());
        return this.hasSeriesAvariadas() ? qtdSeriesAvariadas : BigDecimal.ZERO;
    }

    public BigDecimal getQtdSeries() {
        BigDecimal qtdSeries = BigDecimal.valueOf(getSeries().size());
        BigDecimal qtdSeriesAvariadas = BigDecimal.valueOf(getSeriesAvariadas().size());
        // Counts normal plus damaged serials, e.g. three serials and one damaged give four.
        return !this.hasSeries() && !this.hasSeriesAvariadas() ? BigDecimal.ZERO : qtdSeries.add(qtdSeriesAvariadas);
    }

    /**
     * Empties the map but leaves both quantities as they are, unlike resetExtras.
     */
    public void limparExtras() {
        extras.clear();
    }

    /**
     * Drops series, damaged series and lots but keeps reasons, packaging, weight and original
     * lots; quantities set by addSeries stay unchanged.
     */
    public void limparSeriesELotes() {
        extras.remove(SERIE);
        extras.remove(SERIE_AVARIA);
        extras.remove(LOTE);
    }

    public void limparEmbalagemSelecionada() {
        extras.remove(EMBALAGEM_SELECIONADA);
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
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

    public long getRecebimento() {
        return recebimento;
    }

    public void setRecebimento(long codigo) {
        this.recebimento = codigo;
    }

    public String getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        // The Date becomes year-month-day text, so any time of day is dropped.
        this.dataValidade = new SimpleDateFormat("yyyy-MM-dd").format(dataValidade);
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getQuantidadeAvariada() {
        return quantidadeAvariada;
    }

    public void setQuantidadeAvariada(BigDecimal quantidadeAvariada) {
        this.quantidadeAvariada = quantidadeAvariada;
    }

    public void addLotes(Map<String, BigDecimal> lotes) {
        // Stores the caller's map itself, so later changes to that map show up here.
        extras.put(LOTE, lotes);
    }

    public void addLote(String numeroLote, BigDecimal quantidade) {
        // Replaces every lot with this single one.
        extras.put(LOTE, Collections.singletonMap(numeroLote, quantidade));
    }

    public void resetExtras() {
        // Afterwards both quantities are zero rather than null, and every extras group is gone.
        extras = new HashMap<>(1);
        setQuantidade(BigDecimal.ZERO);
        setQuantidadeAvariada(BigDecimal.ZERO);
    }

    public void addEmbalagemSelecionada(String embalagem) {
        // Only the first character of the packaging text becomes the key, e.g. "UNIDADE" becomes
        // "U"; an empty string throws from substring.
        extras.put(EMBALAGEM_SELECIONADA, Collections.singletonMap(embalagem.substring(0,1), BigDecimal.ONE));
    }

    public void addEmbalagemReconferencia(String embalagem) {
        // Same first-character rule as the selected packaging, under its own key.
        extras.put(EMBALAGEM_RECONFERENCIA, Collections.singletonMap(embalagem.substring(0,1), BigDecimal.ONE));
    }

    public void addMotivo(BigDecimal motivo) {
        // The reason code is the only entry, under the fixed key MOTIVO, so a new call replaces
        // the previous reason.
        extras.put(MOTIVOS, Collections.singletonMap("MOTIVO", motivo));
    }

    public void addLoteDesdobramento(List<String> loteDesdobramanto) {
        // Each original lot number maps to one, and the whole group is replaced.
        Map<String, BigDecimal> lotes = Stream.of(loteDesdobramanto).collect(Collectors.toMap(k -> k, v -> BigDecimal.ONE));
        extras.put(LOTE_ORIGINAL, lotes);
    }

    public boolean hasLotesDesdobramento() {
        return extras.get(LOTE_ORIGINAL) != null &&!extras.get(LOTE_ORIGINAL).isEmpty();
    }

    public void addSeries(List<String> series) {
        // Each serial maps to one and quantidade becomes the list size, e.g. three serials give
        // quantity three; the previous series group is replaced.
        Map<String, BigDecimal> seriesMap = Stream.of(series).collect(Collectors.toMap(k -> k, v -> BigDecimal.ONE));
        setQuantidade(BigDecimal.valueOf(series.size()));
        extras.remove(SERIE);
        extras.put(SERIE, seriesMap);
    }

    public void addSeriesAvariadas(List<String> series) {
        // Same as addSeries, but for damaged serials and quantidadeAvariada.
        Map<String, BigDecimal> seriesMap = Stream.of(series).collect(Collectors.toMap(k -> k, v -> BigDecimal.ONE));
        setQuantidadeAvariada(BigDecimal.valueOf(series.size()));
        extras.remove(SERIE_AVARIA);
        extras.put(SERIE_AVARIA, seriesMap);
    }

    public void addPesoVariavel(BigDecimal peso) {
        // The weight is stored under key UN in the UNIDADES_FRIOS group.
        extras.put(TIPO_UNIDADE, Collections.singletonMap("UN", peso));
    }

    /**
     * An empty group counts as absent, like the other has checks.
     */
    public boolean hasLotes() {
        return extras.get(LOTE) != null && !extras.get(LOTE).isEmpty();
    }

    public boolean hasSeries() {
        return extras.get(SERIE) != null && !extras.get(SERIE).isEmpty();
    }

    public boolean hasSeriesAvariadas() {
        return extras.get(SERIE_AVARIA) != null && !extras.get(SERIE_AVARIA).isEmpty();
    }

    public boolean hasEmbalagemSelecionada() {
        return extras.get(EMBALAGEM_SELECIONADA) != null && !extras.get(EMBALAGEM_SELECIONADA).isEmpty();
    }

    public boolean hasMotivos() {
        return extras.get(MOTIVOS) != null && !extras.get(MOTIVOS).isEmpty();
    }

    public boolean hasSerieInformada(String numeroSerie) {
        // Damaged serials are checked only when no normal series exist, so when both exist a
        // damaged number returns false.
        if (hasSeries())
            return extras.get(SERIE).containsKey(numeroSerie);
        else if (hasSeriesAvariadas())
            return extras.get(SERIE_AVARIA).containsKey(numeroSerie);
        return false;
    }

}
