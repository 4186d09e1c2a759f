package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

import java.util.List;

/**
 * Audit as the server returns it when started or resumed.
 */
public class AuditoriaVeiculoDto {

    private long codigo;
    private String placa;
    private List<ItemCarregamento> itens;

    public long getCodigo() {
        return codigo;
    }

    public String getPlaca() {
        return placa;
    }

    public List<ItemCarregamento> getItens() {
        return itens;
    }
}
