/*
 * An item counted in an inventory, with description, quantity, optional lot number and conversion
 * factor. Equality is by codigo, with lot numbers deciding the result when either side has a
 * non-blank lot. The apurada quantity is not stored at all.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.inventario;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;

import com.annimon.stream.Objects;

import java.math.BigDecimal;

public class ItemInventario extends AbstractItemLogistica {

    private String descricaoItem;
    private BigDecimal quantidade;
    private String numLote;
    /**
     * Marked transient, so serializers that honor the modifier leave this field out.
     */
    private transient BigDecimal fatorConversao;

    public String getDescricaoItem() {
        return descricaoItem;
    }

    public void setDescricaoItem(String descricaoItem) {
        this.descricaoItem = descricaoItem;
    }

    public String getNumLote() {
        return numLote;
    }

    public void setNumLote(String numLote) {
        this.numLote = numLote;
    }

    @Override
    public BigDecimal getFatorConversao() {
        return fatorConversao;
    }

    @Override
    public void setFatorConversao(BigDecimal fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public BigDecimal getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(BigDecimal quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Does nothing when either value is null, so an item whose quantity was never set stays null
     * rather than starting from the added amount.
     */
    public void addQuantidade(BigDecimal quantidade) {
        if(this.quantidade != null && quantidade != null) {
            this.quantidade = this.quantidade.add(quantidade);
        }
    }

    /**
     * Always null, and the setter below drops its argument, so this type carries no apurada
     * quantity.
     */
    @Override
    public BigDecimal getQtdApurada() {
        return null;
    }

    @Override
    public void setQtdApurada(BigDecimal quantidade) {

    }

    /**
     * Hashes codigo only; this stays consistent with equals because every true result from equals
     * needs equal codigo.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.getCodigo());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            final ItemInventario objeto = (ItemInventario) obj;
            // A non-blank lot here against a null lot on the other item gives false as well.
            if(this.getNumLote() != null && !this.getNumLote().trim().equals("") && objeto.getNumLote() == null)
                return false;
            // Cases: lots "A" and "A" let codigo decide; no lot here against "A" there gives
            // false; a blank lot on either side acts like no lot, so codigo decides.
            if(objeto.getNumLote() != null && !objeto.getNumLote().trim().equals("")){
                if(this.getNumLote() == null)
                    return false;
                if(objeto.getNumLote().trim().equals(this.getNumLote().trim()))
                    return (this.getCodigo().equals(objeto.getCodigo()));
            }
        }

        return (this.getCodigo().equals(((ItemInventario) obj).getCodigo()));
    }

}
