/*
 * Serializable record of one logistics service: its name plus flags for access, app compatibility,
 * server compatibility and a newer app version. The name links a Servico to ServicoLogistica
 * through the enum's feature name, both for matching and for lookup.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.logistica;

import java.io.Serializable;

public class Servico implements Serializable {

    private static final long serialVersionUID = 8858867371500803214L;

    private String nome;
    private boolean possuiAcesso;
    private boolean appCompativel;
    private boolean servidorCompativel;
    private boolean appVersaoSuperior;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isPossuiAcesso() {
        return possuiAcesso;
    }

    public void setPossuiAcesso(boolean possuiAcesso) {
        this.possuiAcesso = possuiAcesso;
    }

    public boolean isAppCompativel() {
        return appCompativel;
    }

    public void setAppCompativel(boolean appCompativel) {
        this.appCompativel = appCompativel;
    }

    public boolean isServidorCompativel() {
        return servidorCompativel;
    }

    /**
     * Calls equals on the enum's featureName with nome, so a null nome gives false; the argument
     * itself must not be null.
     */
    public boolean isMesmoServico(ServicoLogistica servicoLogistica){
        return servicoLogistica.getFeatureName().equals(this.nome);
    }

    public void setServidorCompativel(boolean servidorCompativel) {
        this.servidorCompativel = servidorCompativel;
    }

    /**
     * Resolves nome through ServicoLogistica.of, which throws when no constant has that feature
     * name.
     */
    public ServicoLogistica getServicoLogistica() {
        return ServicoLogistica.of(nome);
    }

    public boolean isAppVersaoSuperior() {
        return appVersaoSuperior;
    }

    public void setAppVersaoSuperior(boolean appVersaoSuperior) {
        this.appVersaoSuperior = appVersaoSuperior;
    }
}
