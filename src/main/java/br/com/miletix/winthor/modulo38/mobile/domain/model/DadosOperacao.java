/*
 * Holds a scanned code together with its operation, filial and document number. parametros() turns
 * them into request parameters and adds extra keys for inventory and audit operations. The code is
 * validated and passed through EanUtils.validateGS before it is stored.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.util.EanUtils;

import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.Validate;

public class DadosOperacao {

	private String codigo, numero, filial;

	private Operacao operacao;
	private TipoDocumento tipoDocumento;

	// Se não está explícito que é de lote, é porque é padrão
	private Boolean inventarioLote;

	public DadosOperacao(String codigo, String filial, Operacao operacao, Object numero) {
		super();
		Validate.notBlank(codigo, "Código informado inválido");
		this.codigo = EanUtils.validateGS(codigo);
		// String.valueOf turns a null numero into the text "null".
		this.numero = String.valueOf(numero);
		this.operacao = operacao;
		this.filial = filial;
	}

	public String getNumero() {
		return numero;
	}

	public Operacao getOperacao() {
		return operacao;
	}

	public String getFilial() {
		return filial;
	}

	public String getCodigo() {
		return this.codigo;
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Boolean isInventarioLote() {
		return inventarioLote;
	}

	public void setInventarioLote(Boolean inventarioLote) {
		this.inventarioLote = inventarioLote;
	}

	public Map<String, String> parametros() {
		// Keys are string literals, which stay strongly reachable, so the weak map does not drop
		// these entries.
		final Map<String, String> parametros = new WeakHashMap<>();
		parametros.put("codigo", this.codigo);
		parametros.put("filial", this.filial);
		parametros.put("numero", this.numero);
		if (tipoDocumento != null) {
			parametros.put("tipo", this.tipoDocumento.name());
		}
		
		// A null operacao throws NullPointerException here, and a null process code is rejected
		// only after being put.
		parametros.put("processo", this.operacao.getCodigo());
		Validate.notNull(this.operacao.getCodigo(), "Nenhum processo informado");
		// With INVENTARIO, numero "15" and inventarioLote TRUE, the map gains inventario-lote=15.
		if (Operacao.INVENTARIO.equals(this.operacao)) {
			if (Boolean.TRUE.equals(isInventarioLote())) {
				parametros.put("inventario-lote", this.numero);
			} else {
				parametros.put("inventario-padrao", this.numero);
			}
		}
		if (Operacao.AUDITORIA.equals(this.operacao)) {
			parametros.put("auditoria", this.numero);
		}

		return parametros;
	}

}
