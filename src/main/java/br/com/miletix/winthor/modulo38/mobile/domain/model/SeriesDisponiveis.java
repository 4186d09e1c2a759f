/*
 * Pairs the serial numbers on offer with a controlled quantity. That quantity reads as one when it
 * was never set.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SeriesDisponiveis {

    private List<String> series = new ArrayList<>();

    private BigDecimal qtdControlada;

    public BigDecimal getQtdControlada() {
        return qtdControlada == null ? BigDecimal.ONE : qtdControlada;
    }

    /**
     * Returns the live list, so callers' changes alter this object.
     */
    public List<String> getSeries() {
        return series;
    }
}
