/*
 * Wraps an array of load numbers; the getter returns the stored array itself, null until set.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

public class RegistroCarregamento {

    private Integer[] carregamentos;

    public Integer[] getCarregamentos() {
        return carregamentos;
    }

    public void setCarregamentos(Integer[] carregamentos) {
        this.carregamentos = carregamentos;
    }
}
