/*
 * Adds a carga's vehicle, plate, destination, item count and total weight to the activity
 * contract.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

import java.math.BigDecimal;

public interface Carga extends AtividadeExpedicao {
    String getPlaca();
    int getQtdItens();
    String getDestino();
    String getVeiculo();
    BigDecimal getPesoTotal();
}
