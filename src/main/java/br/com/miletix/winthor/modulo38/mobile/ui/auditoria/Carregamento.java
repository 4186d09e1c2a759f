package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.CarregamentoDto;

/**
 * Load row of the audit start screen, built from the server's CarregamentoDto.
 */
public class Carregamento {

    private final Long codigo;
    private final String dataSaida;

    public Carregamento(CarregamentoDto dto) {
        this.codigo = dto.getCodigo();
        this.dataSaida = dto.getDataSaida();
    }

    public Long getCodigo() {
        return codigo;
    }

    public String getDataSaida() {
        return dataSaida;
    }
}
