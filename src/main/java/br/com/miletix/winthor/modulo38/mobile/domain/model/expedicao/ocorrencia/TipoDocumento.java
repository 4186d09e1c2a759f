/*
 * Maps document types to a one-letter sigla and a display description. A type can be resolved
 * either from a sigla string or from the Android Context that is showing.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia;

import android.content.Context;

import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga.SeparacaoCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoActivity;

public enum TipoDocumento {

    CARGA("C", "Carga"), PEDIDO("P", "Pedido"), RECEBIMENTO("R", "Recebimento");

    private String sigla;
    private String descricao;

    TipoDocumento(String sigla, String descricao) {
        this.sigla = sigla;
        this.descricao = descricao;
    }

    /**
     * Compares the argument against each constant's sigla in turn. For example, "P" yields PEDIDO,
     * while a null or unknown sigla matches nothing and throws RuntimeException.
     */
    public static TipoDocumento of(final String sigla) {
        for (final TipoDocumento documento : TipoDocumento.values())
            if (documento.sigla.equals(sigla))
                return documento;
        throw new RuntimeException("Tipo de documento inválido");
    }

    /**
     * Chooses the type by the concrete activity class. The two order screens give PEDIDO and the
     * two load screens give CARGA. Any other Context, including null (for which instanceof is
     * false), falls through to RECEBIMENTO.
     */
    public static TipoDocumento of(final Context context) {
        if (context instanceof SeparacaoPedidoActivity || context instanceof ConferenciaPedidoActivity)
            return PEDIDO;
        if (context instanceof SeparacaoCargaActivity || context instanceof ConferenciaCargaActivity)
            return CARGA;
        return RECEBIMENTO;
    }

    public String getSigla() {
        return sigla;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Returns descricao, so string conversions show "Carga", "Pedido" or "Recebimento" and never
     * the sigla.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
