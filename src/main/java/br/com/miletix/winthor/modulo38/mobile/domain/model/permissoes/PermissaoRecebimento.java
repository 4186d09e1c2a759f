/*
 * Lists receiving permissions, each with a position and a description. Only the position has a
 * getter, so descricao is stored but cannot be read from outside the enum.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes;

public enum PermissaoRecebimento {
    RECONFERIR_PRODUTO(1, "Reconferir Produto"),
    RECONFERIR_RECEBIMENTO(2, "Reconferir Conferência"),
    VISUALIZAR_CONFERENCIA_ATRIBUIDA(3,"Visualizar apenas conferência atribuída"),
    RECEBER_PRODUTO_TOLERANCIA_ABAIXO(4,"Receber produto com tolerância abaixo da validade"),
    AUTORIZAR_PRODUTO_TOLERANCIA_ABAIXO(5,"Autorizar produto com tolerância abaixo da validade");

    /**
     * Positions run 1 to 5 in declaration order, so ordinal() + 1 equals posicao for every
     * constant.
     */
    private int posicao;
    private String descricao;

    PermissaoRecebimento(int posicao, String descricao) {
        this.posicao = posicao;
        this.descricao = descricao;
    }

    public int getPosicao() {
        return posicao;
    }


}
