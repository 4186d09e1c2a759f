/*
 * Bundles an activity, a filial code and an int motivo with the screen that raised them;
 * tratarExcecao reports failures back on that same screen.
 */
package br.com.miletix.winthor.modulo38.mobile.common.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.AtividadeExpedicao;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class CorteEvent {

	private final AtividadeExpedicao atividade;
	private final AbstractActivity activity;
	private final String filial;
	private final int motivo;

	public CorteEvent(AtividadeExpedicao atividade, String filial, int motivo, AbstractActivity activity) {
		this.atividade = atividade;
		this.activity = activity;
		this.filial = filial;
		this.motivo = motivo;
	}

	public int motivo() {
		return motivo;
	}

	public AtividadeExpedicao atividade() {
		return atividade;
	}

	public String filial() {
		return filial;
	}

	/**
	 * Shows ex.getMessage() in an alert on the stored screen; that message can be null for
	 * exceptions built without one.
	 */
	public void tratarExcecao(Exception ex) {
		ActivityUtils.alertDialog(ex.getMessage(), activity);
	}

}
