/*
 * Models one line of a receiving document: the quantity on the invoice, the counted and damaged
 * quantities, and lot, expiry, weight and reason data. A line counts as started once either its
 * counted or its damaged quantity is positive, and reconferir zeroes both to restart counting.
 * isTotalmenteRecebidoNoBonus takes one product code and compares the total counted across a list
 * of lines with the total expected across a Recebimento's lines. When pre-entry was used, MASTER
 * packages are scaled by units per box. Equality groups lines by product, reason, lot, expiry and
 * conversion factor rather than by identity.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Endereco;

import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ItemRecebimento extends AbstractItemLogistica {

	private BigDecimal qtdNota;
	private BigDecimal qtdConferida;
	private BigDecimal qtdAvariada;
	private Endereco endereco;
	private BigDecimal peso;
	private String lote;
	private String loteOriginal;
	private String dataValidade;
	private boolean controlaValidade;
	private int codigoMotivo;
	private String motivo;
	private String tipoEmbalagemPedido;
	private BigDecimal qtdUnidadeCaixa;
	private String descricaoAdicional;
	private boolean itemDesdobrado;

	public String getDescricaoAdicional() {
		return descricaoAdicional;
	}

	public void setDescricaoAdicional(String descricaoAdicional) {
		this.descricaoAdicional = descricaoAdicional;
	}

	/**
	 * Delegates to the inherited factory-code field, so both accessor pairs read and write the
	 * same value.
	 */
	public String getCodigoFabrica() {
		return getCodigoFabricaItem();
	}

	public void setCodigoFabrica(String codigoFabrica) {
		setCodigoFabricaItem(codigoFabrica);
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public String getLote() {
		return lote;
	}

	/**
	 * Blank counts as absent: a null, empty or whitespace-only lot gives false, as does the same
	 * for expiry and reason below.
	 */
	public boolean hasLote() {
		return StringUtils.isNotBlank(lote);
	}

	public String getDataValidade() {
		return dataValidade;
	}

	public boolean hasValidade() {
		return StringUtils.isNotBlank(dataValidade);
	}

	public boolean isControlaValidade() {
		return controlaValidade;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public BigDecimal getPeso() {
		return peso;
	}

	public void setPeso(BigDecimal peso) {
		this.peso = peso;
	}

	public int getCodigoMotivo() {
		return codigoMotivo;
	}

	public String getMotivo() {
		return motivo;
	}

	public boolean hasMotivoAvaria() {
		return StringUtils.isNotBlank(motivo);
	}

	public BigDecimal getQtdConferida() {
		return qtdConferida;
	}

	@Override
	public BigDecimal getQtdApurada() {
		return null;
	}

	@Override
	public void setQtdApurada(BigDecimal quantidade) {

	}

	public void setQtdConferida(BigDecimal qtdConferida) {
		this.qtdConferida = qtdConferida;
	}

	public BigDecimal getQtdNota() {
		return qtdNota;
	}

	public void setQtdNota(BigDecimal qtdNota) {
		this.qtdNota = qtdNota;
	}

	public BigDecimal getQtdAvariada() {
		return qtdAvariada;
	}

	public void setQtdAvariada(BigDecimal qtdAvariada) {
		this.qtdAvariada = qtdAvariada;
	}

	public String getTipoEmbalagemPedido() {
		return tipoEmbalagemPedido;
	}

	public void setTipoEmbalagemPedido(String tipoEmbalagemPedido) {
		this.tipoEmbalagemPedido = tipoEmbalagemPedido;
	}

	public BigDecimal getQtdUnidadeCaixa() {
		return qtdUnidadeCaixa;
	}

	public void setQtdUnidadeCaixa(BigDecimal qtdUnidadeCaixa) {
		this.qtdUnidadeCaixa = qtdUnidadeCaixa;
	}

	/**
	 * Null quantities count as zero; for example, conferida 0 and avariada 2 still marks the line
	 * as started.
	 */
	public boolean isIniciado() {
		boolean isQtdConferidaMaiorQueZero = this.qtdConferida != null && this.qtdConferida.compareTo(BigDecimal.ZERO) > 0;
		boolean isQtdAvariadaMaiorQueZero = this.qtdAvariada != null && this.qtdAvariada.compareTo(BigDecimal.ZERO) > 0;
		return isQtdConferidaMaiorQueZero || isQtdAvariadaMaiorQueZero;
	}

	/**
	 * Copies expiry, lot and weight from an Item; weight falls back to zero when the item has
	 * none, so this call never leaves peso null.
	 */
	public void load(Item item) {
		dataValidade = item.getValidade();
		lote = item.getLote();
		peso = item.hasPeso() ? new BigDecimal(item.getPeso()) : BigDecimal.ZERO;
	}

	/**
	 * Zeroes rather than nulls both quantities, so isIniciado turns false while the comparisons
	 * below still get non-null values.
	 */
	public void reconferir() {
		this.qtdConferida = BigDecimal.ZERO;
		this.qtdAvariada = BigDecimal.ZERO;
	}

	/**
	 * Uses compareTo, so scale is ignored and 5.0 equals 5; both quantities must be non-null.
	 */
	public boolean isTotalmenteRecebido() {
		return qtdConferida.compareTo(qtdNota) == 0;
	}

	/**
	 * The receiver's own fields are not used; the item argument supplies the product code. For
	 * example, with pre-entry on, a MASTER line counted as 2 with 12 per box gives 24. That
	 * matches an invoice line of 2 MASTER at 12, also 24, so the result is true.
	 */
	public boolean isTotalmenteRecebidoNoBonus(Recebimento recebimento, List<ItemRecebimento> itensConferidos, ItemRecebimento item){
		boolean utilizouPreEntrada = recebimento.isUtilizouPreEntrada();
		return totalConferido(itensConferidos, item, utilizouPreEntrada).compareTo(totalNota(recebimento, item, utilizouPreEntrada)) == 0;
	}

	/**
	 * Sums the counted quantities of every line sharing item's code. MASTER lines are converted to
	 * units only under pre-entry, and then tipoEmbalagemPedido must be non-null on each matching
	 * line.
	 */
	private BigDecimal totalConferido(List<ItemRecebimento> itensConferidos, ItemRecebimento item, boolean utilizouPreEntrada) {
		return Stream.of(itensConferidos).filter(i -> i.getCodigo().equals(item.getCodigo())).map(i -> {
			if (utilizouPreEntrada && i.getTipoEmbalagemPedido().equals("MASTER"))
				return i.getQtdConferida().multiply(i.getQtdUnidadeCaixa());
			else
				return i.getQtdConferida();
		}).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	/**
	 * Applies the same conversion as totalConferido to the invoice quantities of the document's
	 * lines, so both sides of the comparison are in the same unit.
	 */
	private BigDecimal totalNota(Recebimento recebimento, ItemRecebimento item, boolean utilizouPreEntrada) {
		return Stream.of(recebimento.getItens()).filter(i -> i.getCodigo().equals(item.getCodigo())).map(i -> {
			if (utilizouPreEntrada && i.getTipoEmbalagemPedido().equals("MASTER"))
				return i.getQtdNota().multiply(i.getQtdUnidadeCaixa());
			else
				return i.getQtdNota();
		}).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ItemRecebimento)) {
			return false;
		}
		ItemRecebimento recebimento = (ItemRecebimento) o;
		// Two lines of the same product with a different lot, expiry, reason or conversion factor
		// are distinct; Recebimento.reconferir(ItemRecebimento) relies on this to pick one
		// specific line.
		return new EqualsBuilder().append(getCodigo(), recebimento.getCodigo()).append(getCodigoMotivo(), recebimento.getCodigoMotivo())
                .append(getLote(), recebimento.getLote()).append(getDataValidade(), recebimento.getDataValidade()).append(getFatorConversao(), recebimento.getFatorConversao()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, keeping hash-based collections consistent
		// with equality.
		return new HashCodeBuilder(17, 37).append(getCodigo()).append(getCodigoMotivo()).append(getLote()).append(getDataValidade()).append(getFatorConversao()).toHashCode();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("codigo", getCodigo()).append("descricao", getDescricao()).toString();
	}

	public String getLoteOriginal() {
		return loteOriginal;
	}

	public void setLoteOriginal(String loteOriginal) {
		this.loteOriginal = loteOriginal;
	}

	public boolean isItemDesdobrado() {
		return itemDesdobrado;
	}
}
