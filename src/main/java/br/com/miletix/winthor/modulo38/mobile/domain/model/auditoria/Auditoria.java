package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

import java.io.Serializable;
import java.util.List;

/**
 * Audit in progress on a vehicle. Travels between screens as an extra, so it and its items must
 * stay Serializable.
 */
public class Auditoria implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long numero;
    private final String placa;
    private List<ItemCarregamento> itens;

    public Auditoria(long numero, String placa) {
        this.numero = numero;
        this.placa = placa;
    }

    public long getNumero() {
        return numero;
    }

    public String getPlaca() {
        return placa;
    }

    public List<ItemCarregamento> getItens() {
        return itens;
    }

    public void setItens(List<ItemCarregamento> itens) {
        this.itens = itens;
    }
}
