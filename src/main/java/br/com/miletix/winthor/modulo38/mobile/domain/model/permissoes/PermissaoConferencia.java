/*
 * Maps each checking permission to a numeric code and a display description, both fixed by the
 * constructor and read through getters. The codes are not in declaration order and skip 1 and 10,
 * so code that looks a permission up must go by getCodigo rather than ordinal().
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes;

public enum PermissaoConferencia {

    CONFERIR_PEDIDO_BLOQUEADO_PENDENTE(3, "Conferir pedido bloqueado ou pendente"),
    CORTE(4, "Realizar corte"),
    CANCELAR(6, "Cancelar conferência"),
    EMITIR_ETIQUETAS(5, "Emitir etiquetas"),
    MULTIPLICADOR(7, "Utilizar multiplicador"),
    INFORMAR_EMBALADOR(9, "Informar embalador"),
    VER_QUANTIDADES(8, "Visualizar quantidade do separacaoPedido"),
    FINALIZAR_DIVERGENTE(11, "Filizar conferência com divergência"),
    CONFERIR_LOTES_SEM_ESTOQUE(2, "Conferir lotes sem estoque suficiente"),
    INFORMAR_CODIGO_PRODUTO(12, "Informar codigo do produto"),
    CONFERIR_APOS_FINALIZAR_SEPARACAO(13, "Conferir sem finalizar separação"),
    PERMITIR_ACESSAR_CONFERENCIA_INICIADA_OUTRO_USUARIO(14, "Permitir acessar conferência já iniciada por outro usuário");

    /**
     * Each constant here has a distinct code; compare by this value, not by position.
     */
    private int codigo;
    private String descricao;

    PermissaoConferencia(int codigo, String descricao){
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
