/*
 * Connects the views of the lot dialog's layout to the fields of a LotePadraoDialogFragment and
 * routes their events to its methods. Focus changes on the lot field go to focusLote, editor
 * actions on the quantity field go to addLote, and clicks on the confirm button go to
 * confirmarLote. The constructor looks up each required view by id and fails with the given
 * description when a view is absent or has the wrong type. unbind undoes this once, clearing the
 * fields and listeners so the fragment no longer holds the views.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LotePadraoDialogFragment_ViewBinding<T extends LotePadraoDialogFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept so that unbind can still detach their listeners after the target's
     * fields are cleared.
     */
    private View edtLoteView;
    private View txtQtdeView;
    private View btnConfirmarView;

    @UiThread
    public LotePadraoDialogFragment_ViewBinding(final T target, android.view.View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edtLote, "field 'edtLote' and method 'focusLote'");
        target.edtLote = Utils.castView(view, R.id.edtLote, "field 'edtLote'", AppCompatEditText.class);
        edtLoteView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusLote(p1);
            }
        });
        // The quantity input has the id txtQtde, while its field is named edtQtde.
        view = Utils.findRequiredView(source, R.id.txtQtde, "field 'edtQtde' and method 'addLote'");
        target.edtQtde = Utils.castView(view, R.id.txtQtde, "field 'edtQtde'", AppCompatEditText.class);
        txtQtdeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.addLote(p1, p2);
            }
        });
        target.listLotes = Utils.findRequiredViewAsType(source, R.id.listLote, "field 'listLotes'", RecyclerView.class);
        target.txtProduto = Utils.findRequiredViewAsType(source, R.id.txtProduto, "field 'txtProduto'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirmar, "field 'btnConfirmarLote' and method 'confirmarLote'");
        target.btnConfirmarLote = Utils.castView(view, R.id.btnConfirmar, "field 'btnConfirmarLote'", Button.class);
        btnConfirmarView = view;
        // Debouncing ignores rapid repeat clicks, so one burst of taps runs confirmarLote only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirmarLote();
            }
        });
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.txtQtdInformada = Utils.findRequiredViewAsType(source, R.id.txtQtdInformada, "field 'txtQtdInformada'", AppCompatTextView.class);
        target.txtQtdRestante = Utils.findRequiredViewAsType(source, R.id.txtQtdRestante, "field 'txtQtdRestante'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtLote = null;
        target.edtQtde = null;
        target.listLotes = null;
        target.txtProduto = null;
        target.btnConfirmarLote = null;
        target.progressbar = null;
        target.txtQtdInformada = null;
        target.txtQtdRestante = null;

        edtLoteView.setOnFocusChangeListener(null);
        edtLoteView = null;
        ((TextView)txtQtdeView).setOnEditorActionListener(null);
        txtQtdeView = null;
        btnConfirmarView.setOnClickListener(null);
        btnConfirmarView = null;

        this.target = null;
    }
}
