/*
 * Contract for screens that expose a pedido, its ordem and an Activity, with a default method that
 * shows or hides the menu entry whose id is getLotesInduzidosId according to the pedido's items.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido;

import android.app.Activity;
import android.view.Menu;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido;

import com.annimon.stream.Stream;

import java.io.Serializable;

public interface LotesInduzidos {

    Pedido getPedido();

    Serializable getOrdem();

    Activity getContext();

    int getLotesInduzidosId();

    default void exibeOpcaoLoteInduzido(Menu menu, Pedido pedido) {
        // The entry is visible when at least one item reports isPossuiLoteInduzido; an empty item
        // list hides it. The id must exist in the menu, otherwise findItem returns null and
        // setVisible fails.
        boolean loteInduzidoPedido = Stream.of(pedido.getItens()).anyMatch(AbstractItemLogistica::isPossuiLoteInduzido);
        menu.findItem(getLotesInduzidosId()).setVisible(loteInduzidoPedido);
    }

}
