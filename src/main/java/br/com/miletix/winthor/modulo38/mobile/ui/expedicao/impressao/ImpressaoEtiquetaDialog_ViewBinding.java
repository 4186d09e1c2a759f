/*
 * Connects ImpressaoEtiquetaDialog's views: it looks up the spinner, quantity field and confirm
 * button by id, and attaches debounced click listeners that call clickConirfrmar and clickFechar.
 * unbind reverses this by clearing the fields and listeners. The dialog creates it through
 * ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImpressaoEtiquetaDialog_ViewBinding<T extends ImpressaoEtiquetaDialog> implements Unbinder {

    protected T target;

    public ImpressaoEtiquetaDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type,
        // naming the field in the message.
        target.spnImpressoras = Utils.findRequiredViewAsType(source, R.id.spnImpressoras, "field 'spnImpressoras'", AppCompatSpinner.class);
        target.edtQtd = Utils.findRequiredViewAsType(source, R.id.edtQtd, "field 'edtQtd'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnConfirmar' and method 'clickConirfrmar'");
        target.btnConfirmar = Utils.castView(view, R.id.btnConfirmar, "field 'btnConfirmar'", CircularProgressButton.class);
        // The clicked views are kept so unbind can detach their listeners later.
        btnConfirmarView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts only one
        // confirmation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConirfrmar();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFechar, "method 'clickFechar'");
        btnFecharView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFechar();
            }
        });
    }
    private View btnConfirmarView;
    private View btnFecharView;

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.spnImpressoras = null;
        target.edtQtd = null;
        target.btnConfirmar = null;

        btnConfirmarView.setOnClickListener(null);
        btnConfirmarView = null;
        btnFecharView.setOnClickListener(null);
        btnFecharView = null;

        this.target = null;
    }
}
