/*
 * Contract for one item being handled in expedição: its codes, packaging, counted and total
 * quantities, multiple, conversion factor, and the flags that classify it. Through this contract
 * only the counted quantity and the conversion factor can be changed. Every other member is
 * read-only here.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public interface ItemExpedicao extends Serializable {
    String getDescricao();
    String descricao();
    String getCodigo();
    String getCodigoFabricaItem();
    BigDecimal getQtdApurada();
    BigDecimal getQtdApurarTotal();
    BigDecimal getMultiplo();
    BigDecimal getFatorConversao();
    String getEmbalagem();
    String getEmbalagemVenda();
    void setFatorConversao(BigDecimal fatorConversao);
    /**
     * A map keyed by string whose values are maps from string to decimal; the meaning of the keys
     * is left to implementations.
     */
    Map<String, Map<String, BigDecimal>> getExtras();
    boolean isPesoVariavel();
    boolean isFracionado();
    boolean isApurado();
    boolean isDivergente();
    boolean possuiDepuracao();
    boolean possuiQuantidadeApuradaSuperior();
    boolean possuiQuantidadeApuradaInferior();
    boolean isControlaSerie();
    boolean isControlaLote();
    boolean isInduzLote();
    boolean isChecarMultiploVendaBonificada();
    boolean isPossuiLoteInduzido();
    void setQtdApurada(BigDecimal quantidade);

    /**
     * Induced lots as a map from a string key to a decimal quantity.
     */
    Map<String, BigDecimal> lotesInduzidos();
}
