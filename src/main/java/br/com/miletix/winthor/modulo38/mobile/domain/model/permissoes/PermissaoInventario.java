/*
 * Inventory permissions, each pairing a numeric code with a Portuguese display text; the codes are
 * 1 and 2, in declaration order.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes;

public enum PermissaoInventario {

    INFORMAR_PRODUTO(1, "Informar codigo do produto"),
    DIGITAR_QUANTIDADE_INVENTARIO_POR_CHECKOUT(2, "Digitar quantidade no inventário por checkout");

    private int codigo;
    private String descricao;

    PermissaoInventario(int codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
