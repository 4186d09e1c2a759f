/*
 * Two operation kinds, SEPARACAO and CONFERENCIA, with no data attached.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

public enum TipoOperacao {
    SEPARACAO, CONFERENCIA
}
