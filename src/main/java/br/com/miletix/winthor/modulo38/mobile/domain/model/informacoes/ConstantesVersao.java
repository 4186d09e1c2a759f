/*
 * Pairs each service feature name with the lowest version it may report, and holds the app version
 * text that switches the check on; InformacaoColetor reads these values when validating the
 * versions reported by services.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes;

public final class ConstantesVersao {

    public static final String LOGISTICA_CORE = "winthor-logistica-core";
    public static final String VERSAO_LOGISTICA_CORE = "1.34.1.1";

    public static final String SEPARACAO = "winthor-separacao";
    public static final String VERSAO_SEPARACAO = "1.34.1.1";

    public static final String CONFERENCIA = "winthor-conferencia";
    public static final String VERSAO_CONFERENCIA = "1.34.1.1";

    public static final String RECEBIMENTO = "winthor-recebimento";
    public static final String VERSAO_RECEBIMENTO = "1.6.23.4";

    public static final String INVENTARIO = "winthor-inventario";
    public static final String VERSAO_INVENTARIO = "1.34.0.2";

    /**
     * Matched as a substring of the collector's stored version, not compared by order, so service
     * checks run only while that version contains this text.
     */
    public static final String VERSAO_APP = "1.40.20";
}
