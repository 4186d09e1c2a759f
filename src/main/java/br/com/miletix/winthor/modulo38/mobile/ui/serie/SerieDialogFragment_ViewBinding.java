/*
 * Connects SerieDialogFragment to its layout: the constructor looks up each required view in
 * source and assigns it to the fragment's fields. It routes the edtSerie editor action to
 * addSerie, its focus changes to focusSerie and btnConfirmar clicks to confirmar. unbind reverses
 * this by nulling the fields and removing the listeners, and a second call throws because target
 * is already null.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.serie;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SerieDialogFragment_ViewBinding<T extends SerieDialogFragment> implements Unbinder {

    protected T target;

    /**
     * Kept, like btnConfirmarView, so unbind can remove the listeners set on these views.
     */
    private View edtSerieView;

    private View btnConfirmarView;

    public SerieDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.lblProduto = Utils.findRequiredViewAsType(source, R.id.lblProduto, "field 'lblProduto'", AppCompatTextView.class);
        // The description names the field and methods that depend on this view and appears in the
        // error raised when the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.edtSerie, "field 'edtSerie', method 'addSerie', and method 'focusSerie'");
        target.edtSerie = Utils.castView(view, R.id.edtSerie, "field 'edtSerie'", AppCompatEditText.class);
        edtSerieView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.addSerie(p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.focusSerie(p1);
            }
        });
        target.listSeries = Utils.findRequiredViewAsType(source, R.id.listSeries, "field 'listSeries'", RecyclerView.class);
        target.txtQtdInformada = Utils.findRequiredViewAsType(source, R.id.txtQtdInformada, "field 'txtQtdInformada'", AppCompatTextView.class);
        target.txtQtdRestante = Utils.findRequiredViewAsType(source, R.id.txtQtdRestante, "field 'txtQtdRestante'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirmar, "method 'confirmar'");
        btnConfirmarView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // confirmar twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmar();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings may be cleared only once; the fragment calls unbind from onDestroyView.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.lblProduto = null;
        target.edtSerie = null;
        target.listSeries = null;
        target.txtQtdInformada = null;
        target.txtQtdRestante = null;

        ((TextView) edtSerieView).setOnEditorActionListener(null);
        edtSerieView.setOnFocusChangeListener(null);
        edtSerieView = null;

        btnConfirmarView.setOnClickListener(null);
        btnConfirmarView = null;

        this.target = null;
    }

}
