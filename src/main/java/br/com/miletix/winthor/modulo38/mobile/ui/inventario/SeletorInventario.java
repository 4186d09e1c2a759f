/*
 * Lets the inventory adapter reach its host: the filial, the activity, and the header the user
 * taps.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;

interface SeletorInventario {

    String filial();

    AbstractActivity getActivity();

    void selecionarInventario(CabecalhoInventario inventario);
}
