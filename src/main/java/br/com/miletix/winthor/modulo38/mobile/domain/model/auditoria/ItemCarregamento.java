/*
 * Describes one item counted during a load audit: numeric code, packaging, description and checked
 * quantity, plus fractional and variable-weight flags. Instances take code, description, packaging
 * and quantity from an ItemCarregamentoBuilder; both flags start false and change only through
 * their setters.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ItemCarregamento implements Serializable {
    private static final long serialVersionUID = 7831736574267305576L;

    private long codigo;
    private String embalagem;
    private String descricao;
    private BigDecimal qtdConferida;
    private boolean fracionado;
    private boolean pesoVariavel;

    /**
     * Copies the builder's fields directly; the two boolean flags are not part of the builder.
     */
    public ItemCarregamento(ItemCarregamentoBuilder builder) {
        this.codigo = builder.codigo;
        this.descricao = builder.descricao;
        this.embalagem = builder.embalagem;
        this.qtdConferida = builder.qtdConferida;
    }

    public long getCodigo() {
        return codigo;
    }

    public void setCodigo(long codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(String embalagem) {
        this.embalagem = embalagem;
    }

    /**
     * Rounds toward positive infinity at four decimals, e.g. 1.23451 gives 1.2346 and -1.23451
     * gives -1.2345; the quantity must be set first, or a null throws NullPointerException.
     */
    public BigDecimal getQtdConferida() {
        return qtdConferida.setScale(4, RoundingMode.CEILING);
    }

    public void setQtdConferida(BigDecimal qtdConferida) {
        this.qtdConferida = qtdConferida;
    }

    public boolean isFracionado() {
        return fracionado;
    }

    public void setFracionado(boolean fracionado) {
        this.fracionado = fracionado;
    }

    public boolean isPesoVariavel() {
        return pesoVariavel;
    }

    public void setPesoVariavel(boolean pesoVariavel) {
        this.pesoVariavel = pesoVariavel;
    }

    /**
     * Formats as "code - description" using the numeric code.
     */
    public String descricao(){
        return String.format("%s - %s", this.codigo, this.descricao);
    }
}
