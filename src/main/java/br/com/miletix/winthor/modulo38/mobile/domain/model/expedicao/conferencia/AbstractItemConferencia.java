/*
 * A conference item that keeps its counted quantity in qtdConferida and exposes it as the apurada
 * quantity of AbstractItemLogistica, so the inherited flags work on what was counted here.
 * Identity is the item code alone: equals and hashCode both use getCodigo, which matches how
 * AbstractConferencia looks up and removes items by code.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;

import java.math.BigDecimal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class AbstractItemConferencia extends AbstractItemLogistica {

    private String codprod;

    private BigDecimal qtdConferida;

    @Override
    public BigDecimal getQtdApurada() {
        // Returns a new BigDecimal built from the formatted text of qtdConferida, so callers never
        // receive the stored instance.
        return new BigDecimal(quantidadeFormatada(qtdConferida));
    }

    @Override
    public void setQtdApurada(BigDecimal quantidade) {
        qtdConferida = quantidade;
    }

    public boolean isConferenciaIniciada() {
        // The test is strictly greater than zero, so a count of 0 means the conference has not
        // started.
        return qtdConferida.compareTo(BigDecimal.ZERO) > 0;
    }

    public String getCodprod() {
        return codprod;
    }

    public void setCodprod(String codprod) {
        this.codprod = codprod;
    }

    public String getCodigoFabrica() {
        return getCodigoFabricaItem();
    }

    public final boolean necessitaCorte() {
        // A variable-weight item needs a cut when its count is below the minimum, for example 0.8
        // against a minimum of 1.0. Any other item needs a cut whenever it is divergent.
        return isPesoVariavelCorte() || (!isPesoVariavel() && isDivergente());
    }

    private boolean isPesoVariavelCorte() {
        return isPesoVariavel() && getQtdApurada().compareTo(getQtdMinima()) < 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractItemConferencia conferencia = (AbstractItemConferencia) o;

        // Only the code is compared, so two items with the same code but different counts are
        // equal and hash alike.
        return new EqualsBuilder()
                .append(getCodigo(), conferencia.getCodigo())
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getCodigo())
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder("Item Conferência: ")
                .append("codigo", getCodigo())
                .append("descricao", getDescricao())
                .toString();
    }
}
