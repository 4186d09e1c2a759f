/*
 * Separation item that stores its separated quantity in qtdSeparada behind the setQtdApurada and
 * getQtdApurada overrides. necessitaCorte combines a variable-weight minimum check with the
 * divergence check for other items. The three text getters (total, separated, remaining) share one
 * private formatter.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;

import java.math.BigDecimal;
import java.math.MathContext;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Separation twin of AbstractItemConferencia. Quantities are kept in units; the *Item(boolean)
 * getters give them as text, in units or, when the flag is true, in packages (units divided by
 * getFatorConversao()). Equality and hashCode use only getCodigo().
 */
public final class ItemSeparacao extends AbstractItemLogistica {

    private Endereco endereco;

    private BigDecimal qtdSeparada;

    @Override
    public BigDecimal getQtdApurada() {
        // The value is parsed back from its formatted text, so it carries whatever rounding
        // quantidadeFormatada applies.
        return new BigDecimal(quantidadeFormatada(qtdSeparada));
    }

    @Override
    public void setQtdApurada(BigDecimal quantidade) {
        qtdSeparada = quantidade;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public String getCodigoFabrica() {
        return getCodigoFabricaItem();
    }

    public boolean necessitaCorte() {
        // A variable-weight item needs a cut only when below its minimum, never for divergence
        // alone. For example, 0.8 separated against a minimum of 1.0 needs a cut.
        return isPesoVariavelCorte() || (!isPesoVariavel() && isDivergente());
    }

    private boolean isPesoVariavelCorte() {
        // compareTo ignores scale, so 1.0 and 1.00 count as equal and need no cut.
        return isPesoVariavel() && getQtdApurada().compareTo(getQtdMinima()) < 0;
    }

    public String getQtdApurarTotalItem(boolean exibirQtEmbalagem) {
        return quantidade(getQtdApurarTotal(), exibirQtEmbalagem);
    }

    public String getQtdApuradaItem(boolean exibirQtEmbalagem) {
        return quantidade(getQtdApurada(), exibirQtEmbalagem);
    }

    public String getQtdApurarRestanteItem(boolean exibirQtEmbalagem) {
        // Uses qtdApurar(), the quantity still left to separate.
        return quantidade(qtdApurar(), exibirQtEmbalagem);
    }

    private String quantidade(BigDecimal unidades, boolean exibirQtEmbalagem) {
        // With packages shown, 30 units at 12 per package give "2.5".
        return quantidadeFormatada(exibirQtEmbalagem
                ? unidades.divide(getFatorConversao(), MathContext.DECIMAL64) : unidades);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemSeparacao separacao = (ItemSeparacao) o;

        // Equality uses only the code, so two instances with different quantities still match.
        return new EqualsBuilder()
                .append(getCodigo(), separacao.getCodigo())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares.
        return new HashCodeBuilder(17, 37)
                .append(getCodigo())
                .toHashCode();
    }
}
