/*
 * Models a product's logistics data for one branch: identity fields fixed at construction, storage
 * dimensions, weights, auxiliary codes, palletization figures and a list of Embalagem entries.
 * Numbers are held as BigDecimal, but every numeric getter returns a string, empty when the value
 * is null. getVolumeArm, getVolume and getQuantidadeTotalPalete recompute their field from other
 * fields on each call, treating a missing factor as one, and overwrite what was stored, so
 * changing a dimension through a setter shows up on the next read. The embalagens list is the one
 * passed in, changed in place by adicionarEmbalagem and removerEmbalagem.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class Produto implements Serializable {

    private String rowId;

    //region Atributos de Serviço
    private final Long codigoProduto;
    private final String codigoFilial;
    private final String descricao;
    private final String unidadeVenda;
    private final String categoria;
    //endregion

    //region Atributos Fixos
    private final String embalagem;
    private final String unidadeMaster;
    private final BigDecimal qtUnitCx;
    //endregion

    //region Dimensões Armazenamento
    private BigDecimal alturaArm;
    private BigDecimal comprimentoArm;
    private BigDecimal larguraArm;
    private BigDecimal volumeArm;
    //endregion

    //region Níveis de Embalagem
    private BigDecimal pesoLiquidoMaster;
    private BigDecimal pesoBrutoMaster;
    private String codAuxiliar;
    private String codAuxiliar2;
    //endregion

    //region Logística
    private BigDecimal volume;
    private BigDecimal pesoLiquido;
    private BigDecimal pesoBruto;
    private BigDecimal volumeRec;
    //endregion

    //region Paletização
    private BigDecimal alturaM3;
    private BigDecimal larguraM3;
    private BigDecimal comprimentoM3;
    private BigDecimal lastroPalete;
    private BigDecimal alturaPalete;
    private BigDecimal quantidadeTotalPalete;
    //endregion

    private List<Embalagem> embalagens;

    /**
     * Stores each argument as given, with no null checks and no copies; the volumeArm, volume and
     * quantidadeTotalPalete passed here last only until their getters recompute them.
     */
    public Produto(Long codigoProduto, String codigoFilial, String descricao,
                   String unidadeVenda, String categoria, String embalagem, String unidadeMaster,
                   BigDecimal qtUnitCx, BigDecimal alturaArm, BigDecimal comprimentoArm,
                   BigDecimal larguraArm, BigDecimal volumeArm, BigDecimal pesoLiquidoMaster,
                   BigDecimal pesoBrutoMaster, String codAuxiliar, String codAuxiliar2,
                   BigDecimal volume, BigDecimal pesoLiquido, BigDecimal pesoBruto,
                   BigDecimal volumeRec, BigDecimal alturaM3, BigDecimal larguraM3,
                   BigDecimal comprimentoM3, BigDecimal lastroPalete,
                   BigDecimal alturaPalete, BigDecimal quantidadeTotalPalete,
                   List<Embalagem> embalagens) {
        this.codigoProduto = codigoProduto;
        this.codigoFilial = codigoFilial;
        this.descricao = descricao;
        this.unidadeVenda = unidadeVenda;
        this.categoria = categoria;
        this.embalagem = embalagem;
        this.unidadeMaster = unidadeMaster;
        this.qtUnitCx = qtUnitCx;

        this.alturaArm = alturaArm;
        this.comprimentoArm = comprimentoArm;
        this.larguraArm = larguraArm;
        this.volumeArm = volumeArm;

        this.pesoLiquidoMaster = pesoLiquidoMaster;
        this.pesoBrutoMaster = pesoBrutoMaster;
        this.codAuxiliar = codAuxiliar;
        this.codAuxiliar2 = codAuxiliar2;

        this.volume = volume;
        this.pesoLiquido = pesoLiquido;
        this.pesoBruto = pesoBruto;
        this.volumeRec = volumeRec;

        this.alturaM3 = alturaM3;
        this.larguraM3 = larguraM3;
        this.comprimentoM3 = comprimentoM3;
        this.lastroPalete = lastroPalete;
        this.alturaPalete = alturaPalete;
        this.quantidadeTotalPalete = quantidadeTotalPalete;

        // Kept by reference, so adding or removing entries here also changes the caller's list,
        // and the list must be mutable for those calls to succeed.
        this.embalagens = embalagens;
    }

    //region Metódos Getters
    public Long getCodigoProduto() {
        return this.codigoProduto;
    }

    public String getCodigoFilial() {
        return codigoFilial;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public String getUnidadeVenda() {
        return this.unidadeVenda;
    }

    public String getEmbalagem() {
        return this.embalagem;
    }

    public String getUnidadeMaster() {
        return this.unidadeMaster;
    }

    /**
     * Uses the same null-to-empty rule as the other numeric getters, so a missing count reads ""
     * rather than "null".
     */
    public String getQtUnitCx() {
        return converterNuloParaString(this.qtUnitCx);
    }

    public String getAlturaArm() {
        return converterNuloParaString(this.alturaArm);
    }

    public String getComprimentoArm() {
        return converterNuloParaString(this.comprimentoArm);
    }

    public String getLarguraArm() {
        return converterNuloParaString(this.larguraArm);
    }

    public String getVolumeArm() {
        // Recomputes and stores the storage volume on every call. Example: alturaArm 2,
        // comprimentoArm 3, larguraArm null gives 2 × (3 × 1) = 6, returning "6"; with all three
        // null the result is "1", never "".
        this.volumeArm = bigDecimalOuUm(this.alturaArm).multiply(bigDecimalOuUm(this.comprimentoArm).multiply(bigDecimalOuUm(this.larguraArm)));
        return this.volumeArm.toPlainString();
    }

    public String getPesoLiquidoMaster() {
        return converterNuloParaString(this.pesoLiquidoMaster);
    }

    public String getPesoBrutoMaster() {
        return converterNuloParaString(this.pesoBrutoMaster);
    }

    public String getCodAuxiliar() {
        return this.codAuxiliar;
    }

    public String getCodAuxiliar2() {
        return this.codAuxiliar2;
    }

    public String getVolume() {
        // Product of the three M3 dimensions with null taken as one; BigDecimal multiply adds
        // scales, so 0.5 × 0.4 × 0.3 returns "0.060", not "0.06".
        this.volume = bigDecimalOuUm(this.alturaM3).multiply(bigDecimalOuUm(this.larguraM3)).multiply(bigDecimalOuUm(this.comprimentoM3));
        return this.volume.toPlainString();
    }

    public String getPesoLiquido() {
        return converterNuloParaString(this.pesoLiquido);
    }

    public String getPesoBruto() {
        return converterNuloParaString(this.pesoBruto);
    }

    public String getAlturaM3() {
        return converterNuloParaString(this.alturaM3);
    }

    public String getLarguraM3() {
        return converterNuloParaString(this.larguraM3);
    }

    public String getComprimentoM3() {
        return converterNuloParaString(this.comprimentoM3);
    }

    public String getLastroPalete() {
        return converterNuloParaString(this.lastroPalete);
    }

    public String getAlturaPalete() {
        return converterNuloParaString(this.alturaPalete);
    }

    public String getQuantidadeTotalPalete() {
        // Pallet total is the layer count times the pallet height count, each defaulting to one: 8
        // and 5 give "40", while 8 and null give "8".
        this.quantidadeTotalPalete = bigDecimalOuUm(this.lastroPalete).multiply(bigDecimalOuUm(this.alturaPalete));
        return this.quantidadeTotalPalete.toPlainString();
    }
    //endregion

    public List<Embalagem> getEmbalagens() {
        // The view is read-only but live, so it reflects later adicionarEmbalagem and
        // removerEmbalagem calls; writing through it throws UnsupportedOperationException, and a
        // null list makes this call throw NullPointerException.
        return Collections.unmodifiableList(this.embalagens);
    }

    //region Métodos Setters
    public void setAlturaArm(BigDecimal alturaArm) {
        // The storage dimension setters take effect only on the next getVolumeArm call, which
        // rebuilds volumeArm from them.
        this.alturaArm = alturaArm;
    }

    public void setComprimentoArm(BigDecimal comprimentoArm) {
        this.comprimentoArm = comprimentoArm;
    }

    public void setLarguraArm(BigDecimal larguraArm) {
        this.larguraArm = larguraArm;
    }

    public void setPesoLiquidoMaster(BigDecimal pesoLiquidoMaster) {
        this.pesoLiquidoMaster = pesoLiquidoMaster;
    }

    public void setPesoBrutoMaster(BigDecimal pesoBrutoMaster) {
        this.pesoBrutoMaster = pesoBrutoMaster;
    }

    public void setCodAuxiliar(String codAuxiliar) {
        this.codAuxiliar = codAuxiliar;
    }

    public void setCodAuxiliar2(String codAuxiliar2) {
        this.codAuxiliar2 = codAuxiliar2;
    }

    public void setPesoLiquido(BigDecimal pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public void setPesoBruto(BigDecimal pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    /**
     * The M3 dimensions feed getVolume, so changing any of them changes the next volume it
     * reports.
     */
    public void setAlturaM3(BigDecimal alturaM3) {
        this.alturaM3 = alturaM3;
    }

    public void setLarguraM3(BigDecimal larguraM3) {
        this.larguraM3 = larguraM3;
    }

    public void setComprimentoM3(BigDecimal comprimentoM3) {
        this.comprimentoM3 = comprimentoM3;
    }

    public void setLastroPalete(BigDecimal lastroPalete) {
        // Together with alturaPalete this value feeds getQuantidadeTotalPalete; setting it to null
        // makes that product treat it as one.
        this.lastroPalete = lastroPalete;
    }

    public void setAlturaPalete(BigDecimal alturaPalete) {
        this.alturaPalete = alturaPalete;
    }
    //endregion

    //region Métodos de Controle
    public void adicionarEmbalagem(Embalagem embalagem) {
        // Appends to the shared list, so the entry is also visible to whoever supplied the list
        // and through getEmbalagens.
        this.embalagens.add(embalagem);
    }

    public void removerEmbalagem(int posicao) {
        // The int parameter selects remove(int), removing by index rather than by object; an index
        // outside 0 to size minus 1 throws IndexOutOfBoundsException.
        this.embalagens.remove(posicao);
    }

    public String getTextoTotalEmbalagens() {
        // Only counts above one take the plural: 0 gives "0 embalagem", 1 gives "1 embalagem", 3
        // gives "3 embalagens".
        if (this.embalagens.size() > 1) {
            return this.embalagens.size() + " embalagens";
        } else {
            return this.embalagens.size() + " embalagem";
        }
    }
    //endregion

    private String converterNuloParaString(BigDecimal valor) {
        // Null becomes "" so screens can show an empty field; other values use toPlainString to
        // avoid exponent notation.
        if (valor == null) {
            return "";
        } else {
            return valor.toPlainString();
        }
    }

    private BigDecimal bigDecimalOuUm(BigDecimal valor) {
        // One is the neutral factor of multiplication, so a missing dimension drops out of the
        // derived products instead of making them null or zero.
        if (valor == null) {
            return BigDecimal.ONE;
        } else {
            return valor;
        }
    }
}
