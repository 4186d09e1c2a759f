/*
 * Enumerates occurrence actions, each holding a lookup key (parametro), the display text that
 * toString returns, and a numeric motivo code. The static of method maps a key string back to its
 * constant.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia;

import com.annimon.stream.Stream;

public enum AcaoOcorencia {

    PRODUTO_NAO_CADASTRADO("PRODUTO_NAO_CADASTRADO", "Produto não cadastrado", 1003),

    SEPAROU_MENOS("SEPAROU_MENOS", "Quantidade separada inferior", 1001),
    SEPAROU_MAIS("SEPAROU_MAIS", "Quantidade separada superior", 1002),
    SEPAROU_ITEM_DIFERENTE("SEPAROU_ITEM_DIFERENTE", "Item informado diferente", 1000),

    CONFERIU_MENOS("CONFERIU_MENOS", "Quantidade conferida inferior", 1005),
    CONFERIU_MAIS("CONFERIU_MAIS", "Quantidade conferida superior", 1006),
    CONFERIU_ITEM_DIFERENTE("CONFERIU_ITEM_DIFERENTE", "Item informado diferente", 1004),

    EMBALAGEM_DIFERENTE("EMBALAGEM_DIFERENTE", "Embalagem informada diferente", 1007);

    /**
     * For every constant, parametro equals the constant's own name. As a result, of accepts the
     * same text that name() produces.
     */
    private String parametro;
    private String descricao;
    /**
     * The motivo values run from 1000 to 1007, and no two constants share one.
     */
    private int motivo;

    AcaoOcorencia(String parametro, String descricao, int motivo) {
        this.parametro = parametro;
        this.descricao = descricao;
        this.motivo = motivo;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public String getParametro() {
        return this.parametro;
    }

    public int getMotivo() {
        return motivo;
    }

    @Override
    public String toString() {
        // SEPAROU_ITEM_DIFERENTE and CONFERIU_ITEM_DIFERENTE have the same descricao, so their
        // text form cannot tell them apart.
        return descricao;
    }

    /**
     * Scans the values in declaration order and returns the first one whose parametro equals the
     * argument. For example, of("SEPAROU_MAIS") gives SEPAROU_MAIS with motivo 1002, while a null
     * or unknown key throws RuntimeException.
     */
    public static AcaoOcorencia of(final String acaoOcorrencia) {
        return Stream.of(values()).filter(tipo -> tipo.parametro.equals(acaoOcorrencia)).findFirst().orElseThrow(() -> new RuntimeException("Nenhum ação da ocorrência encontrada"));
    }



}
