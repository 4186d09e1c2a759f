/*
 * Maps each picking permission to a numeric code and a description, both fixed by the constructor.
 * Codes are out of declaration order (EMITIR_ETIQUETAS is 3 but follows CANCELAR at 4) and skip 6
 * and 9, so lookups must use getCodigo, not ordinal().
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes;

public enum PermissaoSeparacao {

    CORTE(1, "Realizar Corte"),
    INFORMAR_CODIGO_PRODUTO(2, "Informar codigo do produto"),
    CANCELAR(4, "Cancelar Separação"),
    EMITIR_ETIQUETAS(3, "Emitir Etiqueta"),
    MULTIPLICADOR(5, "Utilizar multiplicador"),
    FINALIZAR_DIVERGENTE(8, "Finalizar separação com divergência"),
    MANIPULAR_PRODUTOS_PESOVARIAVEL(7, "Manipular produtos peso variável"),
    PERMITIR_ACESSAR_SEPARACAO_INICIADA_OUTRO_USUARIO(10, "Permitir acessar separação já iniciada por outro usuário");

    private int codigo;
    private String descricao;

    PermissaoSeparacao(int codigo, String descricao) {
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
