/*
 * Binds the two view fields of ItensInventariadosFragment to the views with ids txtMensagem and
 * listItens, and fails if either view is missing or has another type. unbind clears both fields.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ItensInventariadosFragment_ViewBinding<T extends ItensInventariadosFragment> implements Unbinder {
    protected T target;

    public ItensInventariadosFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
        target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // The first unbind sets target to null below, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtMensagem = null;
        target.listItens = null;

        this.target = null;
    }
}
