/*
 * Lists the operations the app knows, each tied to a four-digit code string and a Portuguese
 * label. Codes are fixed per constant and are not in declaration order, so look them up by
 * constant, not position.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

public enum Operacao {

    PARAMETRO("3812",                   "Paramêtros do RF"),
    CADASTRO_DADOS_LOGISTICOS("3851",   "Cadastro dos dados do produto"),
    RECEBIMENTO("3852",                 "Processo de recebimento"),
    SEPARACAO("3853",                   "Processo de separação"),
    CONFERENCIA("3854",                 "Processo de conferência"),
    AUDITORIA("3860",                 "Processo de auditoria"),
    INVENTARIO("3859",                 "Processo de inventário"),
    PAINEL_OPERACAO("3804",             "Painel de operação"),
    GESTAO_DA_OPERACAO("3820",           "Gestão da operação");

    private String codigo;
    private String descricao;

    Operacao(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
