/*
 * Connects SelecionarExpedicaoFragment to its layout. The constructor looks up the list and
 * empty-message views and wires the close button to clickFechar, and unbind() reverses all of
 * this. Utils.findRequiredView and findRequiredViewAsType throw when a view id is missing or has
 * the wrong type, naming the field or method in the message.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelecionarExpedicaoFragment_ViewBinding<T extends SelecionarExpedicaoFragment> implements Unbinder {
    protected T target;

    private View btnFechar;

    @UiThread
    public SelecionarExpedicaoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'emptyMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnFechar, "method 'clickFechar'");
        btnFechar = view;

        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFechar();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listItens = null;
        target.emptyMessage = null;

        btnFechar.setOnClickListener(null);
        btnFechar = null;

        this.target = null;
    }
}
