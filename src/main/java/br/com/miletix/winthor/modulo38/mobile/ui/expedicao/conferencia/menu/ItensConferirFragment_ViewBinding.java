/*
 * Looks up each of the fragment's views by id and assigns it to the matching field, then wires the
 * UI to the fragment's package-private methods: editor actions on the multiplier and barcode
 * fields, and clicks on the multiply button and the scan button. unbind() reverses all of this,
 * and calling it a second time throws.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Bound to the fragment from onCreateView through ButterKnife.bind, which returns this object as
 * the Unbinder the fragment keeps.
 */
public class ItensConferirFragment_ViewBinding<T extends ItensConferirFragment> implements Unbinder {

    protected T target;
    /**
     * These views are kept only so unbind can remove the listeners set on them.
     */
    private View edtMultiplicadorView;
    private View btnMultiplicarView;
    private View edtBarcodeView;
    private View fabBarcodeView;

    public ItensConferirFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not in the layout, and its description names the
        // field and method in the message.
        View view = Utils.findRequiredView(source, R.id.edtMultiplicador, "field 'edtMultiplicador' and method 'setMultiplicar'");
        target.edtMultiplicador = Utils.castView(view, R.id.edtMultiplicador, "field 'edtMultiplicador'", AppCompatEditText.class);
        edtMultiplicadorView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.setMultiplicar(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMultiplicar, "field 'btnMultiplicar' and method 'clickMultiplicar'");
        target.btnMultiplicar = Utils.castView(view, R.id.btnMultiplicar, "field 'btnMultiplicar'", AppCompatButton.class);
        btnMultiplicarView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap on the button starts
        // one permission check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMultiplicar();
            }
        });
        view = Utils.findRequiredView(source, R.id.edtBarcode, "field 'edtBarcode' and method 'conferir'");
        target.edtBarcode = Utils.castView(view, R.id.edtBarcode, "field 'edtBarcode'", AppCompatEditText.class);
        edtBarcodeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.conferir(p1, p2);
            }
        });
        target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
        target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.lblMultiplicadorValue = Utils.findRequiredViewAsType(source, R.id.lblMultiplicadorValue, "field 'lblMultiplicadorValue'", AppCompatTextView.class);
        target.layoutMultiplicador = Utils.findRequiredViewAsType(source, R.id.layoutMultiplicador, "field 'layoutMultiplicador'", LinearLayout.class);
        // The scan button is found only for its click handler, so it is stored in no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.fabBarcode, "method 'clickBarcode'");
        fabBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBarcode();
            }
        });
    }

    /**
     * Views are set back to null and listeners are removed, so nothing here keeps the destroyed
     * view or the fragment alive.
     */
    @Override
    public void unbind() {
        T t = this.target;
        // target being null means unbind already ran, so a second call throws.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.edtMultiplicador = null;
        t.btnMultiplicar = null;
        t.edtBarcode = null;
        t.txtMensagem = null;
        t.listItens = null;
        t.progressbar = null;
        t.lblMultiplicadorValue = null;
        t.layoutMultiplicador = null;
        ((TextView) edtMultiplicadorView).setOnEditorActionListener(null);
        edtMultiplicadorView = null;
        btnMultiplicarView.setOnClickListener(null);
        btnMultiplicarView = null;
        ((TextView) edtBarcodeView).setOnEditorActionListener(null);
        edtBarcodeView = null;
        fabBarcodeView.setOnClickListener(null);
        fabBarcodeView = null;

        this.target = null;
    }
}
