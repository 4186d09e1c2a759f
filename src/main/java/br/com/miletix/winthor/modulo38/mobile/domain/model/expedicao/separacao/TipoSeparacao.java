/*
 * Two separation types. AbstractSeparacao.isPadrao returns true only for PADRAO.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

public enum TipoSeparacao {
    PADRAO, CHECKOUT
}
