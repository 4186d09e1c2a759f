/*
 * Binds the fragment's message text and item list from the inflated view by id, throwing if either
 * view is missing or has the wrong type. On unbind it clears both references.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItensConferidosFragment_ViewBinding<T extends ItensConferidosFragment> implements Unbinder {

    protected T target;

    public ItensConferidosFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
        target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtMensagem = null;
        target.listItens = null;

        this.target = null;
    }
}
