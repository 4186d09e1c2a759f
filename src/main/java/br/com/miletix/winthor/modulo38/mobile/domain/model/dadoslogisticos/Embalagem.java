/*
 * Holds one packaging entry of a product: its branch code, name, unit, barcode and unit count, all
 * set in the constructor and changed afterwards only through the alterar methods. Each alterar
 * method compares the new value with the current one before assigning it. The unit count is kept
 * as a BigDecimal but read back as text, and the class is Serializable so it can travel inside the
 * list that a Produto holds.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos;

import java.io.Serializable;
import java.math.BigDecimal;

public class Embalagem implements Serializable {

    private String codigoFilial;
    private String embalagem;
    private String unidade;
    private String codigoBarras;
    private BigDecimal quantidadeUnidadesProduto;

    public Embalagem(String codigoFilial, String embalagem, String unidade, String codigoBarras, BigDecimal quantidadeUnidadesProduto) {
        this.codigoFilial = codigoFilial;
        this.embalagem = embalagem;
        this.unidade = unidade;
        this.codigoBarras = codigoBarras;
        this.quantidadeUnidadesProduto = quantidadeUnidadesProduto;
    }

    //region Getters
    public String getCodigoFilial() {
        return codigoFilial;
    }

    public String getEmbalagem() {
        return embalagem;
    }

    public String getUnidade() {
        return unidade;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    /**
     * Returns text rather than the number: null becomes "" and anything else goes through
     * toPlainString, so a value stored as 1E+1 reads "10", never in exponent form.
     */
    public String getQuantidadeUnidadesProduto() {
        return converterNuloParaString(this.quantidadeUnidadesProduto);
    }
    //endregion

    //region Métodos
    public void alterarCodigoBarras(String codigoBarras) {
        // equals is called on the current barcode, so this field must be non-null before the call;
        // a null argument simply differs and gets assigned.
        if (!(this.codigoBarras.equals(codigoBarras))) {
            this.codigoBarras = codigoBarras;
        }
    }

    public void alterarNome(String nome) {
        if (!(this.embalagem.equals(nome))) {
            this.embalagem = nome;
        }
    }

    public void alterarQuantidade(BigDecimal quantidade) {
        // compareTo ignores scale, so 2.0 and 2.00 count as equal and the stored scale is kept;
        // both the current quantity and the argument must be non-null.
        if (this.quantidadeUnidadesProduto.compareTo(quantidade) != 0) {
            this.quantidadeUnidadesProduto = quantidade;
        }
    }

    public void alterarUnidade(String unidade) {
        if (!(this.unidade.equals(unidade))) {
            this.unidade = unidade;
        }
    }
    //endregion

    private String converterNuloParaString(BigDecimal valor) {
        if (valor == null) {
            return "";
        } else {
            return valor.toPlainString();
        }
    }
}
