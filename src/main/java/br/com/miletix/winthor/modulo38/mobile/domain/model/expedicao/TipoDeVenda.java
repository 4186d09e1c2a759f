/*
 * Ties each numeric sale-type code to a constant and a display label. The method of turns a stored
 * code back into its constant, and toString shows the code and the label together.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

import com.annimon.stream.Stream;

public enum TipoDeVenda {

    NORMAL(1, "Normal"),
    CONTABIL(4, "Contábil"),
    BONIFICADO(5, "Bonificado"),
    ENTREGA_FUTURA(7, "Entrega Futura"),
    SIMPLES_ENTREGA(8, "Simples Entrega"),
    /**
     * Has the same label as NORMAL, so only the code tells the two apart.
     */
    NORMAL_ESPECIFICA(9, "Normal"),
    TRANSFERENCIA(10, "Transferência"),
    COM_TROCA(11, "Venda com Troca"),
    MANIFESTO(13, "Manifesto"),
    CONSIGNACAO(20, "Consignação");

    private int codigo;
    private String descricao;

    TipoDeVenda(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Scans the constants in declaration order. of(5) gives BONIFICADO, while a code with no
     * constant, such as 2, throws RuntimeException instead of returning null.
     */
    public static TipoDeVenda of(int codigo) {
        return Stream.of(values())
                     .filter(tipoVenda -> tipoVenda.getCodigo() == codigo)
                     .findFirst()
                     .orElseThrow(() -> new RuntimeException("Tipo de venda inválido"));
    }

    @Override
    public String toString() {
        // For BONIFICADO this gives "Tipo de Venda: (5) - Bonificado".
        return String.format("Tipo de Venda: (%s) - %s", codigo, descricao);
    }
}
