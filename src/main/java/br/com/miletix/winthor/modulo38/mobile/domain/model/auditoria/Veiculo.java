/*
 * Holds a vehicle's numeric code and text description, read only through its two getters.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

public class Veiculo {

    private long codigo;
    private String descricao;

    public long getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
