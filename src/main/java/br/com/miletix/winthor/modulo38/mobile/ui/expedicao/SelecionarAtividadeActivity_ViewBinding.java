/*
 * Connects SelecionarAtividadeActivity's order and load cards to clickPedido and clickCarga,
 * keeping both views so unbind can remove the listeners and release them. It assigns no fields on
 * the activity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelecionarAtividadeActivity_ViewBinding<T extends SelecionarAtividadeActivity> implements Unbinder {
    protected T target;

    private View cardPedidoView;

    private View cardCargaView;

    public SelecionarAtividadeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws when cardPedido is missing from the layout, and the debouncing
        // listener turns a quick double tap into one clickPedido call.
        view = Utils.findRequiredView(source, R.id.cardPedido, "method 'clickPedido'");
        cardPedidoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPedido();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardCarga, "method 'clickCarga'");
        cardCargaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCarga();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again after target is cleared throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        cardPedidoView.setOnClickListener(null);
        cardPedidoView = null;

        cardCargaView.setOnClickListener(null);
        cardCargaView = null;

        this.target = null;
    }
}
