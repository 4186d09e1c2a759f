/*
 * ConferenciaPedido and ConferenciaCarga treat B or P as blocked-or-pending and F as invoiced.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

public enum Posicao {
    B, F, P
}
