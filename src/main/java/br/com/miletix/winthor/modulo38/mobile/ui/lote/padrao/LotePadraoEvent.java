/*
 * Receives the confirmed lots as a map from lot number to quantity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao;

import java.math.BigDecimal;
import java.util.Map;

public interface LotePadraoEvent {

    void addLotes(Map<String, BigDecimal> lotes);
}
