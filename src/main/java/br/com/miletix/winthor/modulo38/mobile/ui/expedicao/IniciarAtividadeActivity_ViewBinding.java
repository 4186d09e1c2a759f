/*
 * Wires IniciarAtividadeActivity's views from source: it looks up the branch spinner, the number
 * field and the start button and assigns them to the activity's fields. It routes the number
 * field's editor action to edtNumero and button clicks to clickIniciar. The two listener views are
 * kept so unbind can detach their listeners and clear every reference.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IniciarAtividadeActivity_ViewBinding<T extends IniciarAtividadeActivity> implements Unbinder {
    protected T target;

    private View txtNumeroView;

    private View btnIniciarView;

    public IniciarAtividadeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw when the id is absent from the layout, so a layout
        // missing any of these views fails at bind time.
        target.spnFiliais = Utils.findRequiredViewAsType(source, R.id.spnFiliais, "field 'spnFiliais'", Spinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txtNumero, "field 'edtNumero' and method 'edtNumero'");
        target.edtNumero = Utils.castView(view, R.id.txtNumero, "field 'edtNumero'", AppCompatEditText.class);
        txtNumeroView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id is forwarded; the view and key event are dropped.
                return target.edtNumero(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnIniciar, "field 'btnIniciar' and method 'clickIniciar'");
        target.btnIniciar = Utils.castView(view, R.id.btnIniciar, "field 'btnIniciar'", CircularProgressButton.class);
        btnIniciarView = view;
        // DebouncingOnClickListener ignores clicks arriving right after one is handled, so a
        // double tap calls clickIniciar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIniciar();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spnFiliais = null;
        target.edtNumero = null;
        target.btnIniciar = null;

        ((TextView) txtNumeroView).setOnEditorActionListener(null);
        txtNumeroView = null;

        btnIniciarView.setOnClickListener(null);
        btnIniciarView = null;

        this.target = null;
    }
}
