/*
 * Lists the three receiving statuses that Recebimento.situacao can return, each with a display
 * label read through getDescricao.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento;

public enum Situacao {

	NAO_INICIADO("Não Iniciado"), COM_DIVERGENCIA("Com Divergência"), SEM_DIVERGENCIA("Sem Divergência");

	String descricao;

	Situacao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

}
