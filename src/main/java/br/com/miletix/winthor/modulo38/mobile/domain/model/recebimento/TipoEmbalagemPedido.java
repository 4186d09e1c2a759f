package br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento;

import com.annimon.stream.Stream;

/**
 * Packaging the receipt was ordered in. codigo is the stored code, descricao the display text.
 */
public enum TipoEmbalagemPedido {

    MASTER("MASTER", "Caixa master"),
    VENDA("VENDA", "Unidade de venda"),
    NAO_INFORMADO("", "Não informado");

    private String codigo;
    private String descricao;

    TipoEmbalagemPedido(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * A null or unknown code gives NAO_INFORMADO.
     */
    public static TipoEmbalagemPedido of(String codigo) {
        return Stream.of(TipoEmbalagemPedido.values())
                .filter(tipo -> tipo.codigo.equals(codigo))
                .findFirst()
                .orElse(NAO_INFORMADO);
    }
}
