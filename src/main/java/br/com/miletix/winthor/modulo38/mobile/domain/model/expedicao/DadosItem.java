package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao;

/**
 * Item detail shown when a card is expanded.
 */
public class DadosItem {

    private String codigo;
    private String descricao;
    private String fornecedor;

    public String getFornecedor() {
        return fornecedor;
    }

    public String descricao() {
        return String.format("%s - %s", codigo, descricao);
    }
}
