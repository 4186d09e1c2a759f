package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

/**
 * Load of a vehicle as the server lists it. Screens read it through ui.auditoria.Carregamento.
 */
public class CarregamentoDto {

    private long codigo;
    private String dataSaida;

    public long getCodigo() {
        return codigo;
    }

    public String getDataSaida() {
        return dataSaida;
    }
}
