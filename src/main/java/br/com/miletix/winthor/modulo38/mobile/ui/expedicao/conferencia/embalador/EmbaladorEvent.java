/*
 * Action run with the chosen packer's registration number; it is Serializable so it can travel as
 * the packer screen's EVENT intent extra.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;

import java.io.Serializable;

public interface EmbaladorEvent extends Serializable {

    void atribuir(Conferencia conferencia, String filial, int matricula, AbstractActivity activity);

}
