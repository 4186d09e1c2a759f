/*
 * Builds an immutable occurrence record from a RegistroItem, pairing the item code and the
 * document number with a TipoDocumento and an operation string. The constructor is private, so the
 * four static factories are the only way to create one, and each factory fixes the document type
 * and the operation.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia;

import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

import org.apache.commons.lang3.math.NumberUtils;

public class Ocorrencia {

    private final int codigo;
    private final long documento;
    private final TipoDocumento tipoDocumento;
    private final String operacao;

    private Ocorrencia(final RegistroItem registro,
                       final TipoDocumento tipoDocumento,
                       final String operacao) {
        // NumberUtils.toInt returns 0 when the item code is null or does not parse as an int. A
        // code like "A12" therefore becomes codigo 0 and does not throw.
        this.codigo = NumberUtils.toInt(registro.getItem().getCodigo());
        // The document number comes from the registro's own code, not from its item.
        this.documento = registro.getCodigo();
        this.tipoDocumento = tipoDocumento;
        this.operacao = operacao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getOperacao() {
        return operacao;
    }

    public long getDocumento() {
        return documento;
    }

    public TipoDocumento getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * Each factory fixes one of the four combinations of CARGA or PEDIDO with "SEPARACAO" or
     * "CONFERENCIA". The registro must be non-null and must have an item, because the constructor
     * reads both.
     */
    public static Ocorrencia separacaoCarga(final RegistroItem registro) {
        return new Ocorrencia(registro, TipoDocumento.CARGA, "SEPARACAO");
    }

    public static Ocorrencia separacaoPedido(final RegistroItem registro) {
        return new Ocorrencia(registro, TipoDocumento.PEDIDO, "SEPARACAO");
    }

    public static Ocorrencia conferenciaPedido(final RegistroItem registro) {
        return new Ocorrencia(registro, TipoDocumento.PEDIDO, "CONFERENCIA");
    }

    public static Ocorrencia conferenciaCarga(final RegistroItem registro) {
        return new Ocorrencia(registro, TipoDocumento.CARGA, "CONFERENCIA");
    }

}
