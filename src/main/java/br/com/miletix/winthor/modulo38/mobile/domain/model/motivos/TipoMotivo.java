/*
 * Enumerates the two reason kinds, AVARIA and RECALCULO, with no data attached.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.motivos;

public enum TipoMotivo {
    AVARIA,
    RECALCULO
}
