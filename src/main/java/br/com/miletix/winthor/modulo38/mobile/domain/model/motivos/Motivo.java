/*
 * Read-only holder pairing an integer reason code with its text; only getters are defined.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.motivos;

public class Motivo {

    private int codigoDev;
    private String motivo;

    public int getCodigoDev() {
        return codigoDev;
    }

    public String getMotivo() {
        return motivo;
    }
}
