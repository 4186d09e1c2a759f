/*
 * Known logistics services, each pairing the feature name used in version and access data with a
 * rotina code; LOGISTICA_CORE has an empty rotina.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.logistica;

import com.annimon.stream.Stream;

public enum ServicoLogistica {

    SEPARACAO("winthor-separacao", "3853"),
    AUDITORIA("winthor-auditoria", "3860"),
    INVENTARIO("winthor-inventario", "3859"),
    CONFERENCIA("winthor-conferencia", "3854"),
    RECEBIMENTO("winthor-recebimento", "3852"),
    CADASTRO_DADOS_LOGISTICOS("winthor-cadastro-dados-logisticos", "3851"),
    LOGISTICA_CORE("winthor-logistica-core", "");

    private String rotina;
    private String featureName;

    ServicoLogistica(String featureName, String rotina) {
        this.rotina = rotina;
        this.featureName = featureName;
    }


    public String getFeatureName() {
        return this.featureName;
    }
    public String getRotina() {
        return this.rotina;
    }

    /**
     * A linear search over values() for an exact, case-sensitive feature-name match; get() on the
     * empty result throws for an unknown or null name.
     */
    public static ServicoLogistica of(String nome) {
        return Stream.of(ServicoLogistica.values())
                .filter(servico -> servico.getFeatureName().equals(nome))
                .findFirst()
                .get();


    }

}
