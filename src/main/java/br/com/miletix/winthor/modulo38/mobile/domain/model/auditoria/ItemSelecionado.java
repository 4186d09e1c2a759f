/*
 * Pairs a Carregamento with a marked flag that starts false until setMarcado changes it.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.Carregamento;

public class ItemSelecionado {

    private Carregamento carregamento;
    private boolean isMarcado;

    public Carregamento getCarregamento() {
        return carregamento;
    }

    public void setCarregamento(Carregamento carregamento) {
        this.carregamento = carregamento;
    }

    public boolean isMarcado() {
        return isMarcado;
    }

    public void setMarcado(boolean marcado) {
        isMarcado = marcado;
    }
}
