/*
 * A contract for choosing a Recebimento: the implementer supplies its filial and host activity,
 * and then receives the chosen Recebimento.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;

public interface SeletorRecebimento {

  String filial();

  AbstractActivity getActivity();

  void selecionar(Recebimento recebimento);
}
