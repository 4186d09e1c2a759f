/*
 * A serializable user record with a numeric id, a name and a list of services. It derives from
 * that list the entries with access, first as Servico objects and then mapped to ServicoLogistica.
 * When nothing remains, it fails with a single permission message.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.usuario;

import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.Servico;
import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class Usuario implements Serializable {

    private int matricula;
    private String nome;
    private List<Servico> servicos;

    private static final long serialVersionUID = -8420530323317769401L;

    public int getMatricula() {
        return matricula;
    }

    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<Servico> getServicos() {
        return servicos;
    }

    public void setServicos(List<Servico> servicos) {
        this.servicos = servicos;
    }

    /**
     * Returns a new list holding only the entries whose isPossuiAcesso is true. A null list yields
     * null rather than an empty list, and getServicosLogisticaComAcesso turns that null into an
     * exception.
     */
    public List<Servico> getServicosPermitidos() {
        if (servicos != null) {
            return Stream.of(servicos)
                    .filter(Servico::isPossuiAcesso)
                    .collect(Collectors.toList());
        } else {
            return servicos;
        }
    }

    public List<ServicoLogistica> getServicosLogisticaComAcesso() {
        List<Servico> servicosPermitidos = getServicosPermitidos();
        // A null list from getServicosPermitidos fails here with an IllegalArgumentException,
        // before any mapping happens.
        Validate.isTrue(servicosPermitidos != null, getMessageException());
        // notEmpty throws an IllegalArgumentException with the same message when no service has
        // access. For example, two services that both lack access give an empty list. Otherwise
        // the mapped list is returned as is.
        return Validate.notEmpty(Stream.of(servicosPermitidos)
                        .map(Servico::getServicoLogistica)
                        .collect(Collectors.toList()),
                getMessageException());
    }

    private String getMessageException() {
        return "Usuário sem permissão para acessar os processos do Winthor RF Mobile. Verifique as permissões de acesso.";
    }
}
