/*
 * Connects the fragment's view fields and the Confirmar button to the inflated layout, and undoes
 * that on unbind. The constructor looks up each required view and fails if an id is absent or has
 * the wrong type. It routes button clicks through a debouncing listener to confirmar(). unbind()
 * nulls those fields and the listener and refuses a second call.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DesdobramentoLoteFragment_ViewBinding<T extends DesdobramentoLoteFragment> implements Unbinder {
    protected T target;

    private View btnConfirmarView;

    public DesdobramentoLoteFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.lblProduto = Utils.findRequiredViewAsType(source, R.id.lblProduto, "field 'lblProduto'", AppCompatTextView.class);
        target.listLotes = Utils.findRequiredViewAsType(source, R.id.listLotes, "field 'listLotes'", RecyclerView.class);
        target.txtQtdLoteSelecionado = Utils.findRequiredViewAsType(source, R.id.txtQtdLoteSelecionado, "field 'txtQtdLoteSelecionado'", AppCompatTextView.class);
        target.txtQtdLotes = Utils.findRequiredViewAsType(source, R.id.txtQtdLotes, "field 'txtQtdLotes'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirmar, "method 'confirmar'");
        btnConfirmarView = view;
        // Debouncing drops rapid repeat taps, so one double tap does not run confirmar twice.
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
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lblProduto = null;
        target.listLotes = null;
        target.txtQtdLoteSelecionado = null;
        target.txtQtdLotes = null;

        btnConfirmarView.setOnClickListener(null);
        btnConfirmarView = null;


        this.target = null;
    }
}
