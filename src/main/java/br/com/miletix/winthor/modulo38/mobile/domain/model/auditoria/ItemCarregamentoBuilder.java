/*
 * Fluent builder whose package-private fields are read directly by the ItemCarregamento
 * constructor. Obtain it through instance(), since the constructor is private, and chain the
 * setters.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

import java.math.BigDecimal;

/**
 * Unset fields keep Java defaults: zero code and null texts and quantity.
 */
class ItemCarregamentoBuilder {
    long codigo;
    String embalagem;
    String descricao;
    BigDecimal qtdConferida;

    private ItemCarregamentoBuilder() {
    }

    public static ItemCarregamentoBuilder instance() {
        return new ItemCarregamentoBuilder();
    }

    public ItemCarregamentoBuilder codigo(long codigo) {
        this.codigo = codigo;
        return this;
    }

    public ItemCarregamentoBuilder descricao(String descricao) {
        this.descricao = descricao;
        return this;
    }

    public ItemCarregamentoBuilder embalagem(String embalagem) {
        this.embalagem = embalagem;
        return this;
    }
}
