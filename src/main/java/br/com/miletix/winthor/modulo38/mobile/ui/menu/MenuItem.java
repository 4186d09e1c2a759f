/*
 * One grid entry: icon resource, label, the activity class to open (null means no screen yet) and
 * the logistics service it stands for. Only the pending count changes after construction.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.menu;

import android.app.Activity;

import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;

final class MenuItem {

    private int imagem;
    private String descricao;
    private Class<? extends Activity> activity;
    private ServicoLogistica servico;
    /**
     * Stays null until MenuActivity.updateMenuItem writes a positive pending count as text.
     */
    private String qtPendencias;

    public MenuItem(Class<? extends Activity> activity, int imagem, String descricao, ServicoLogistica servico) {
        this.imagem = imagem;
        this.servico = servico;
        this.activity = activity;
        this.descricao = descricao;
    }

    public int getImagem() {
        return imagem;
    }

    public String getDescricao() {
        return descricao;
    }

    public Class<? extends Activity> getActivity() {
        return activity;
    }

    public ServicoLogistica getServico() {
        return servico;
    }

    public String getQtPendencias() {
        return qtPendencias;
    }

    public void setQtPendencias(String qtPendencias) {
        this.qtPendencias = qtPendencias;
    }
}
