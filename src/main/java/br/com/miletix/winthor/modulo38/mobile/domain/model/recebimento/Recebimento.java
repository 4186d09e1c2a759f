/*
 * Represents a receiving document with its header data and its list of ItemRecebimento lines.
 * situacao derives a status from the iniciado and divergente flags, and conferidos filters the
 * lines already started. The two reconferir overloads reset the counts of the first matching line,
 * found either by product code or by item equality. Identity is the document number alone.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Recebimento implements Serializable {

	private static final long serialVersionUID = -1656786875188035681L;

	private long numero;
	private long qtdItens;
	private float pesoTotalRecebido;
	private float volumeCarga;
	private String transportadora;
	private boolean divergente;
	private boolean iniciado;
	private List<ItemRecebimento> itens;
	private String operacao;
	private String placa;
	private boolean isConferenciaCegaBonus;
	private boolean utilizouPreEntrada;
	private String tipoEmbalagemPedido;

	public long getNumero() {
		return numero;
	}

	public String getOperacao() {
		return operacao;
	}

	/**
	 * A blank carrier is shown as a dash, while a blank plate below becomes an empty string.
	 */
	public String getTransportadora() {
		return StringUtils.isNotBlank(transportadora) ? transportadora : "-";
	}

	public String getPlaca() {
		return StringUtils.isBlank(placa) ? "" : placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public void setNumero(long numero) {
		this.numero = numero;
	}

	public long getQtditens() {
		return qtdItens;
	}

	public float getPeso() {
		return pesoTotalRecebido;
	}

	public float getVolume() {
		return volumeCarga;
	}

	public String getTipoEmbalagemPedido() {
		return tipoEmbalagemPedido;
	}

	public void setTipoEmbalagemPedido(String tipoEmbalagemPedido) {
		this.tipoEmbalagemPedido = tipoEmbalagemPedido;
	}

	public boolean isDivergente() {
		return divergente;
	}

	public boolean isIniciado() {
		return iniciado;
	}

	/**
	 * Not started takes precedence: iniciado false gives NAO_INICIADO even when divergente is
	 * true.
	 */
	public Situacao situacao() {

		if (!iniciado) {
			return Situacao.NAO_INICIADO;
		}

		return divergente ? Situacao.COM_DIVERGENCIA : Situacao.SEM_DIVERGENCIA;
	}

	public List<ItemRecebimento> getItens() {
		return itens;
	}

	public void setItens(List<ItemRecebimento> itens) {
		this.itens = itens;
	}

	/**
	 * Returns a new list holding the lines with a positive counted or damaged quantity, in their
	 * original order.
	 */
	public List<ItemRecebimento> conferidos() {
		return Stream.of(itens).filter(ItemRecebimento::isIniciado).collect(Collectors.toList());
	}

	public Recebimento(List<ItemRecebimento> itens) {
		this.itens = itens;
	}

	/**
	 * Only the first line with that code is reset; other lines of the same product with a
	 * different lot or expiry keep their counts.
	 */
	public void reconferir(String codigo) {
		Stream.of(itens).filter(i -> i.getCodigo().equals(String.valueOf(codigo))).findFirst().ifPresent(ItemRecebimento::reconferir);
	}

	/**
	 * Matches by ItemRecebimento.equals (code, reason, lot, expiry, conversion factor), so it can
	 * target one line among several of the same product.
	 */
	public void reconferir(ItemRecebimento item) {
		Stream.of(itens).filter(item::equals).findFirst().ifPresent(ItemRecebimento::reconferir);
	}

	public boolean isConferenciaCegaBonus() {
		return isConferenciaCegaBonus;
	}

	public void setConferenciaCegaBonus(boolean conferenciaCegaBonus) {
		isConferenciaCegaBonus = conferenciaCegaBonus;
	}

	public boolean isUtilizouPreEntrada() {
		return utilizouPreEntrada;
	}

	public void setUtilizouPreEntrada(boolean utilizouPreEntrada) {
		this.utilizouPreEntrada = utilizouPreEntrada;
	}

	/**
	 * Only numero is compared, so two instances with different lines but the same number are
	 * equal; the getClass check makes subclasses unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Recebimento that = (Recebimento) o;

		return new EqualsBuilder()
				.append(numero, that.numero)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
				.append(numero)
				.toHashCode();
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this)
				.append(getNumero()).toString();
	}
}
