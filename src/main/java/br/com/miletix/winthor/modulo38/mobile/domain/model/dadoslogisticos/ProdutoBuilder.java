/*
 * Collects the arguments for a Produto through chained setters, each storing one value and
 * returning this, and build passes them all positionally to the Produto constructor. Fields that
 * are never set stay null, and build checks nothing. volumeArm, volume and quantidadeTotalPalete
 * have no setters, so they reach Produto as null and are computed there by its getters. The
 * builder keeps its state after build, so calling build again yields another Produto sharing the
 * same embalagens list.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos;

import java.math.BigDecimal;
import java.util.List;

public class ProdutoBuilder {

    private Long codigoProduto;
    private String codigoFilial;
    private String descricao;
    private String unidadeVenda;
    private String categoria;
    private String embalagem;
    private String unidadeMaster;
    private BigDecimal qtUnitCx;

    private BigDecimal alturaArm;
    private BigDecimal comprimentoArm;
    private BigDecimal larguraArm;
    /**
     * No setter assigns this field, so build always passes null here; Produto derives the value
     * from the three storage dimensions.
     */
    private BigDecimal volumeArm;

    private BigDecimal pesoLiquidoMaster;
    private BigDecimal pesoBrutoMaster;
    private String codAuxiliar;
    private String codAuxiliar2;

    /**
     * Like volumeArm, this has no setter and reaches Produto as null, to be replaced by the
     * product of the M3 dimensions.
     */
    private BigDecimal volume;
    private BigDecimal pesoLiquido;
    private BigDecimal pesoBruto;
    private BigDecimal volumeRec;

    private BigDecimal alturaM3;
    private BigDecimal larguraM3;
    private BigDecimal comprimentoM3;
    private BigDecimal lastroPalete;
    private BigDecimal alturaPalete;
    /**
     * No setter assigns this either; Produto computes it from lastroPalete and alturaPalete when
     * read.
     */
    private BigDecimal quantidadeTotalPalete;

    private List<Embalagem> embalagens;

    /**
     * Starts with every field null, so build works with any subset of setters called.
     */
    public ProdutoBuilder() {}

    /**
     * Each setter overwrites any earlier value for the same field and returns this so calls can be
     * chained before build.
     */
    public ProdutoBuilder setCodigoProduto(Long codigoProduto) {
        this.codigoProduto = codigoProduto;
        return this;
    }

    public ProdutoBuilder setCodigoFilial(String codigoFilial) {
        this.codigoFilial = codigoFilial;
        return this;
    }

    public ProdutoBuilder setDescricao(String descricao) {
        this.descricao = descricao;
        return this;
    }

    public ProdutoBuilder setUnidadeVenda(String unidadeVenda) {
        this.unidadeVenda = unidadeVenda;
        return this;
    }

    public ProdutoBuilder setCategoria(String categoria) {
        this.categoria = categoria;
        return this;
    }

    public ProdutoBuilder setEmbalagem(String embalagem) {
        this.embalagem = embalagem;
        return this;
    }

    public ProdutoBuilder setUnidadeMaster(String unidadeMaster) {
        this.unidadeMaster = unidadeMaster;
        return this;
    }

    public ProdutoBuilder setQtUnitCx(BigDecimal qtUnitCx) {
        this.qtUnitCx = qtUnitCx;
        return this;
    }

    public ProdutoBuilder setAlturaArm(BigDecimal alturaArm) {
        this.alturaArm = alturaArm;
        return this;
    }

    public ProdutoBuilder setComprimentoArm(BigDecimal comprimentoArm) {
        this.comprimentoArm = comprimentoArm;
        return this;
    }

    public ProdutoBuilder setLarguraArm(BigDecimal larguraArm) {
        this.larguraArm = larguraArm;
        return this;
    }

    public ProdutoBuilder setPesoLiquidoMaster(BigDecimal pesoLiquidoMaster) {
        this.pesoLiquidoMaster = pesoLiquidoMaster;
        return this;
    }

    public ProdutoBuilder setPesoBrutoMaster(BigDecimal pesoBrutoMaster) {
        this.pesoBrutoMaster = pesoBrutoMaster;
        return this;
    }

    public ProdutoBuilder setCodAuxiliar(String codAuxiliar) {
        this.codAuxiliar = codAuxiliar;
        return this;
    }

    public ProdutoBuilder setCodAuxiliar2(String codAuxiliar2) {
        this.codAuxiliar2 = codAuxiliar2;
        return this;
    }

    public ProdutoBuilder setPesoLiquido(BigDecimal pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
        return this;
    }

    public ProdutoBuilder setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
        return this;
    }

    public ProdutoBuilder setVolumeRec(BigDecimal volumeRec) {
        this.volumeRec = volumeRec;
        return this;
    }

    public ProdutoBuilder setAlturaM3(BigDecimal alturaM3) {
        this.alturaM3 = alturaM3;
        return this;
    }

    public ProdutoBuilder setLarguraM3(BigDecimal larguraM3) {
        this.larguraM3 = larguraM3;
        return this;
    }

    public ProdutoBuilder setComprimentoM3(BigDecimal comprimentoM3) {
        this.comprimentoM3 = comprimentoM3;
        return this;
    }

    public ProdutoBuilder setLastroPalete(BigDecimal lastroPalete) {
        this.lastroPalete = lastroPalete;
        return this;
    }

    public ProdutoBuilder setAlturaPalete(BigDecimal alturaPalete) {
        this.alturaPalete = alturaPalete;
        return this;
    }

    /**
     * The list is stored and handed to Produto by reference, not copied; if it is never set,
     * Produto receives null and its list methods throw NullPointerException.
     */
    public ProdutoBuilder setEmbalagens(List<Embalagem> embalagens) {
        this.embalagens = embalagens;
        return this;
    }

    public Produto build() {
        // The argument order must match the Produto constructor exactly; many neighbouring
        // parameters share the BigDecimal or String type, so a swapped pair still compiles and
        // silently fills the wrong fields.
        return new Produto(this.codigoProduto, this.codigoFilial, this.descricao, this.unidadeVenda,
                this.categoria, this.embalagem, this.unidadeMaster, this.qtUnitCx, this.alturaArm,
                this.comprimentoArm, this.larguraArm, this.volumeArm, this.pesoLiquidoMaster,
                this.pesoBrutoMaster, this.codAuxiliar, this.codAuxiliar2, this.volume,
                this.pesoLiquido, this.pesoBruto, this.volumeRec, this.alturaM3, this.larguraM3,
                this.comprimentoM3, this.lastroPalete, this.alturaPalete,
                this.quantidadeTotalPalete, this.embalagens);
    }
}
