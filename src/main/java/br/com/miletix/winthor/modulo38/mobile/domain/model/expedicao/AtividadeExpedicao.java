/*
 * Contract shared by cargas and pedidos: a number, a list of items whose type the caller chooses,
 * and a divergence flag.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

import java.util.List;

public interface AtividadeExpedicao {
    long getNumero();
    <I extends ItemExpedicao> List<I> getItens();
    boolean isPossuiDivergencia();
}
