package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias;

public enum TipoPendencia {
    PEDIDO, CARGA, TODOS
}
