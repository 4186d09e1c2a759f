/*
 * Base for logistics items: holds product data and an ordered quantity, qtdPedido, and compares it
 * with getQtdApurada() to decide whether an item is done, short or over. Per-item options sit in
 * the nested extras map, keyed by section name. Quantities go through quantidadeFormatada so
 * results have at most six decimals and no trailing zeros.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractItemLogistica implements ItemExpedicao {

	private static final String LOTES_INDUZIDOS = "LOTES_INDUZIDOS";

	private static final String QTD_MINIMA_RECALCULO = "QTD_MINIMA";
	private static final String UNIDADE_FRIOS = "UNIDADES_FRIOS";

	private static final String EMBALAGEM_VENDA = "CODIGO_EMBALAGEM";

	private static final long serialVersionUID = -4738662193216356823L;

	/**
	 * No grouping and up to six fraction digits, rounded half-even: 1.1234567 prints "1.123457"
	 * and 2.500 prints "2.5". The separator follows the default locale.
	 */
	private static NumberFormat numberFormat = new DecimalFormat("#############.######");

	private String codigo;
	private String codigoFabrica;
	private String descricao;
	private String marca;
	private String embalagem;

	private BigDecimal multiplo;
	private BigDecimal fatorConversao;
	private String fornecedor;
	private boolean pesoVariavel;
	private boolean fracionado;
	private boolean controlaLote;
	private boolean induzLote;
	private BigDecimal qtdPedido;
	private boolean controlaSerie;
	private boolean checarMultiploVendaBonificada;

	/**
	 * The outer key is a section (LOTES_INDUZIDOS, UNIDADES_FRIOS, CODIGO_EMBALAGEM) and the inner
	 * map holds named numbers. Methods that read this field directly need it non-null.
	 */
	private Map<String, Map<String, BigDecimal>> extras;

	@Override
	public final String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public String getCodigoFabricaItem() {
		return codigoFabrica;
	}

	public void setCodigoFabricaItem(String codigoFabrica) {
		this.codigoFabrica = codigoFabrica;
	}

	@Override
	public final String getDescricao() {
		return descricao;
	}

	public String getMarca() {
		return marca;
	}

	@Override
	public final String getEmbalagem() {
		return embalagem;
	}

	@Override
	public BigDecimal getMultiplo() {
		return this.multiplo;
	}

	@Override
	public final boolean isInduzLote() {
		return this.induzLote;
	}

	@Override
	public boolean isDivergente() {
		// Uses compareTo, so scale is ignored: 2.0 counted against 2 ordered is not divergent.
		return getQtdApurada().compareTo(this.qtdPedido) == 0 ? false : true;
	}

	@Override
	public final boolean isControlaLote() {
		return controlaLote;
	}

	@Override
	public boolean isPesoVariavel() {
		return this.pesoVariavel;
	}

	@Override
	public final boolean isControlaSerie() {
		return controlaSerie;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getFornecedor() {
		return this.fornecedor;
	}

	@Override
	public final BigDecimal getQtdApurarTotal() {
		// Reformats qtdPedido to round and trim it, e.g. 3.500 becomes 3.5.
		return new BigDecimal(this.quantidadeFormatada(this.qtdPedido));
	}

	public boolean hasQtdRecalculo() {
		return extras.containsKey(UNIDADE_FRIOS);
	}

	public BigDecimal getQtdMinima() {
		// Call hasQtdRecalculo first: a missing UNIDADES_FRIOS section yields null here, and the
		// inner get then throws NullPointerException.
		return extras.get(UNIDADE_FRIOS).get(QTD_MINIMA_RECALCULO);
	}

	@Override
	public String getEmbalagemVenda() {
		// Returns the key set's toString, brackets included, e.g. "[A]" for one key. ApuradoEvent
		// compares these strings with equals.
		return String.valueOf(extras.get(EMBALAGEM_VENDA).keySet());
	}

	public BigDecimal getFatorConversaoEmbalagemVenda(String embalagemVenda) {
		// A packaging with no stored factor yields ZERO rather than null.
		return extras.get(EMBALAGEM_VENDA).get(embalagemVenda) != null ? extras.get(EMBALAGEM_VENDA).get(embalagemVenda)
				: BigDecimal.ZERO;
	}

	public boolean isFatorConversaoEmbalagemVendaDiferente(String embalagem, Item itemEncontrado) {
		// A missing factor counts as zero, so it differs from any non-zero factor on the found
		// item.
		return getFatorConversaoEmbalagemVenda(embalagem).compareTo(itemEncontrado.getFatorConversao()) == 0 ? false
				: true;
	}

	@Override
	public final Map<String, Map<String, BigDecimal>> getExtras() {
		// For a null or empty field it returns a new empty map, so writes to that result never
		// reach the item.
		return this.extras != null && !this.extras.isEmpty() ? this.extras : new HashMap<>(1);
	}

	@Override
	public BigDecimal getFatorConversao() {
		return fatorConversao;
	}

	@Override
	public void setFatorConversao(BigDecimal fatorConversao) {
		this.fatorConversao = fatorConversao;
	}

	@Override
	public final String descricao() {
		return String.format("%s - %s", this.codigo, this.descricao);
	}

	@Override
	public final boolean isApurado() {
		// With 10 ordered, 12 counted is apurado and not inferior; it is superior only when
		// pesoVariavel is set.
		return getQtdApurada().compareTo(this.qtdPedido) >= 0;
	}

	@Override
	public final boolean possuiQuantidadeApuradaSuperior() {
		return isPesoVariavel() ? getQtdApurada().compareTo(this.qtdPedido) > 0 : false;
	}

	@Override
	public final boolean possuiQuantidadeApuradaInferior() {
		return getQtdApurada().compareTo(this.qtdPedido) < 0;
	}

	/** Sobrescreva para adicionar mais condições */
	@Override
	public boolean possuiDepuracao() {
		// BigDecimal.equals checks scale, so a counted 0.00 does not match ZERO here.
		return isPesoVariavel() && getQtdApurada().equals(BigDecimal.ZERO);
	}

	@Override
	public final boolean isFracionado() {
		return fracionado;
	}

	@Override
	public Map<String, BigDecimal> lotesInduzidos() {
		// Returns null when the section is absent; check isPossuiLoteInduzido first.
		return extras.get(LOTES_INDUZIDOS);
	}

	@Override
	public final boolean isPossuiLoteInduzido() {
		return extras.containsKey(LOTES_INDUZIDOS);
	}

	public final BigDecimal qtdApurar() {
		// Remaining quantity, e.g. 10 ordered minus 3.25 counted gives 6.75; it goes negative once
		// the counted amount exceeds the order.
		return new BigDecimal(this.quantidadeFormatada(this.qtdPedido.subtract(getQtdApurada())));
	}

	public final String quantidadeFormatada(BigDecimal qtd) {
		final String apuraro = numberFormat.format(qtd);
		// Locales with a comma decimal give "6,75", which new BigDecimal rejects, so the comma
		// becomes a dot.
		return apuraro.contains(",") ? apuraro.replace(",", ".") : apuraro;
	}

	public final boolean multiploDiferenteZero() {
		// compareTo treats 0.00 as zero; a null multiplo throws NullPointerException.
		return this.getMultiplo().compareTo(BigDecimal.ZERO) != 0;
	}

	@Override
	public boolean isChecarMultiploVendaBonificada() {
		return checarMultiploVendaBonificada;
	}

}
