/*
 * Connects the dialog's views to its fields and handlers. The constructor finds the quantity field
 * and the confirm button in the inflated view and stores them in the dialog's package-private
 * fields. It routes editor actions to enterQuantidade and clicks to clickConfirmar. unbind clears
 * the fields and listeners, then the target.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.fracionado;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuantidadeFracionadaDialog_ViewBinding<T extends QuantidadeFracionadaDialog> implements Unbinder {
    protected T target;

    private View edtQtdView;

    private View btnConfirmarView;

    public QuantidadeFracionadaDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.edtQtd, "field 'edtQtde' and method 'enterQuantidade'");
        target.edtQtde = Utils.castView(view, R.id.edtQtd, "field 'edtQtde'", EditText.class);
        edtQtdView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.enterQuantidade(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnAddQtd' and method 'clickConfirmar'");
        target.btnAddQtd = Utils.castView(view, R.id.btnConfirmar, "field 'btnAddQtd'", Button.class);
        btnConfirmarView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap does not confirm
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirmar();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtQtde = null;
        target.btnAddQtd = null;

        ((TextView) edtQtdView).setOnEditorActionListener(null);
        edtQtdView = null;
        btnConfirmarView.setOnClickListener(null);
        btnConfirmarView = null;

        this.target = null;
    }
}
