/*
 * Wires an ItemSeparacaoFragment to its layout with ButterKnife. The constructor looks up each
 * required view in the source tree and assigns it to the fragment field of the same name. It also
 * attaches listeners that forward clicks, editor actions and focus changes to the fragment's
 * handler methods. Views that carry listeners are kept in this object's own fields so unbind can
 * detach those listeners later. After unbind the fragment's view fields are null, no listener
 * registered here remains, and a second call throws.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * T is the fragment type; because its fields and handler methods are accessed directly from here,
 * they must be visible within this package.
 */
public class ItemSeparacaoFragment_ViewBinding<T extends ItemSeparacaoFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    protected T target;
    /**
     * Each of these private fields holds a view that received a listener, so unbind can still
     * reach it after the fragment's own fields are nulled.
     */
    private View descricaoProdutoView;
    private View edtMultiplicadorView;
    private View edtBarcodeView;
    private View btnMultiplicarView;
    private View layoutQtSepararView;
    private View lblProdutoView;
    private View btnFaltaView;
    private View fabBarcodeView;

    public ItemSeparacaoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent from the layout or the view is not of the
        // given type; the quoted text names the field for that failure's message.
        target.txtModulo = Utils.findRequiredViewAsType(source, R.id.txtModulo, "field 'txtModulo'", AppCompatTextView.class);
        target.txtRua = Utils.findRequiredViewAsType(source, R.id.txtRua, "field 'txtRua'", AppCompatTextView.class);
        target.txtNumero = Utils.findRequiredViewAsType(source, R.id.txtNumero, "field 'txtNumero'", AppCompatTextView.class);
        target.txtApto = Utils.findRequiredViewAsType(source, R.id.txtApto, "field 'txtApto'", AppCompatTextView.class);
        // Shared temporary reused for every view that needs both a field and a listener.
        View view;
        // Lookup and cast are split here because this view gets a field and a click handler; the
        // same pattern repeats for every listener-bearing view below.
        view = Utils.findRequiredView(source, R.id.txtDescricaoProduto, "field 'txtDescricaoProduto' and method 'showDescricao'");
        target.txtDescricaoProduto = Utils.castView(view, R.id.txtDescricaoProduto, "field 'txtDescricaoProduto'", AppCompatTextView.class);
        descricaoProdutoView = view;
        // The debouncing listener collapses a rapid repeated tap into a single showDescricao call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDescricao();
            }
        });
        target.layoutMarca = Utils.findRequiredViewAsType(source, R.id.layoutMarca, "field 'layoutMarca'", LinearLayout.class);
        target.txtMarca = Utils.findRequiredViewAsType(source, R.id.txtMarca, "field 'txtMarca'", AppCompatTextView.class);
        target.txtEmbalagem = Utils.findRequiredViewAsType(source, R.id.txtEmbalagem, "field 'txtEmbalagem'", AppCompatTextView.class);
        target.txtQtdASeparar = Utils.findRequiredViewAsType(source, R.id.txtQtdSeparar, "field 'txtQtdASeparar'", TextView.class);
        target.txtQtdSeparada = Utils.findRequiredViewAsType(source, R.id.txtQtdSeparada, "field 'txtQtdSeparada'", TextView.class);
        target.lblMultiplicadorValue = Utils.findRequiredViewAsType(source, R.id.lblMultiplicadorValue, "field 'lblMultiplicadorValue'", AppCompatTextView.class);
        target.lblMultiplicador = Utils.findRequiredViewAsType(source, R.id.lblMultiplicador, "field 'lblMultiplicador'", AppCompatTextView.class);
        // This input gets three handlers: the editor action goes to setMultiplicar, and focus
        // changes go to two fragment methods.
        view = Utils.findRequiredView(source, R.id.edtMultiplicador, "field 'edtMultiplicador', method 'setMultiplicar', method 'mudarFocoQuantidade', and method 'focusMultiplicadorChange'");
        target.edtMultiplicador = Utils.castView(view, R.id.edtMultiplicador, "field 'edtMultiplicador'", AppCompatEditText.class);
        edtMultiplicadorView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The action id and key event are passed through unchanged; the returned boolean
                // tells the platform whether the action was consumed.
                return target.setMultiplicar(p1, p2);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // mudarFocoQuantidade receives the new focus flag before focusMultiplicadorChange
                // receives the view and the same flag, so the fragment sees the calls in this
                // order.
                target.mudarFocoQuantidade(p1);
                target.focusMultiplicadorChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.edtBarcode, "field 'edtBarcode' and method 'separar'");
        target.edtBarcode = Utils.castView(view, R.id.edtBarcode, "field 'edtBarcode'", AppCompatEditText.class);
        edtBarcodeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Submitting the barcode field through its editor action calls separar; a true
                // result consumes the action.
                return target.separar(p1, p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMultiplicar, "field 'btnMultiplicar' and method 'clickMultiplicar'");
        target.btnMultiplicar = Utils.castView(view, R.id.btnMultiplicar, "field 'btnMultiplicar'", AppCompatButton.class);
        btnMultiplicarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMultiplicar();
            }
        });
        target.txtMultiplicador = Utils.findRequiredViewAsType(source, R.id.txtMultiplicador, "field 'txtMultiplicador'", TextInputLayout.class);
        target.layoutMultiplicador = Utils.findRequiredViewAsType(source, R.id.layoutMultiplicador, "field 'layoutMultiplicador'", LinearLayout.class);
        target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.layoutBarcode, "field 'layoutBarcode'", LinearLayout.class);
        target.layoutInputs = Utils.findRequiredViewAsType(source, R.id.layoutInputs, "field 'layoutInputs'", LinearLayout.class);
        target.layoutInvisible = Utils.findRequiredViewAsType(source, R.id.layoutInvisible, "field 'layoutInvisible'", LinearLayout.class);
        target.cardSeparacao = Utils.findRequiredViewAsType(source, R.id.cardSeparacao, "field 'cardSeparacao'", CardView.class);
        target.txtFornecedor = Utils.findRequiredViewAsType(source, R.id.txtFornecedor, "field 'txtFornecedor'", AppCompatTextView.class);
        // The whole quantity-to-separate block is clickable and opens the packaging list through
        // showEmbalagens.
        view = Utils.findRequiredView(source, R.id.layout_qt_aseparar, "field 'layoutQtSeparar' and method 'showEmbalagens'");
        target.layoutQtSeparar = Utils.castView(view, R.id.layout_qt_aseparar, "field 'layoutQtSeparar'", LinearLayout.class);
        layoutQtSepararView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEmbalagens();
            }
        });
        // Both the product description text and the product label area route taps to the same
        // showDescricao handler.
        view = Utils.findRequiredView(source, R.id.lblProduto, "field 'lblProduto' and method 'showDescricao'");
        target.lblProduto = Utils.castView(view, R.id.lblProduto, "field 'lblProduto'", LinearLayout.class);
        lblProdutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDescricao();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFalta, "field 'btnFalta' and method 'clickFalta'");
        target.btnFalta = Utils.castView(view, R.id.btnFalta, "field 'btnFalta'", AppCompatButton.class);
        btnFaltaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFalta();
            }
        });
        target.layoutCodigoFabricaSeparacao = Utils.findRequiredViewAsType(source, R.id.layoutCodigoFabricaSeparacao, "field 'layoutCodigoFabricaSeparacao'", LinearLayout.class);
        target.txtCodigoFabricaSeparacao = Utils.findRequiredViewAsType(source, R.id.txtCodigoFabricaSeparacao, "field 'txtCodigoFabricaSeparacao'", AppCompatTextView.class);
        // The floating barcode button has no fragment field; only its click listener is bound, to
        // clickBarcode.
        view = Utils.findRequiredView(source, R.id.fabBarcode, "method 'clickBarcode'");
        fabBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBarcode();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and throws if it is already null, so a second unbind fails with
        // a clear message.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the view hierarchy be released while the
        // fragment instance itself lives on.
        target.txtModulo = null;
        target.txtRua = null;
        target.txtNumero = null;
        target.txtApto = null;
        target.txtDescricaoProduto = null;
        target.layoutMarca = null;
        target.txtMarca = null;
        target.txtEmbalagem = null;
        target.txtQtdASeparar = null;
        target.txtQtdSeparada = null;
        target.lblMultiplicadorValue = null;
        target.lblMultiplicador = null;
        target.edtMultiplicador = null;
        target.edtBarcode = null;
        target.btnMultiplicar = null;
        target.txtMultiplicador = null;
        target.layoutMultiplicador = null;
        target.layoutBarcode = null;
        target.layoutInputs = null;
        target.layoutInvisible = null;
        target.cardSeparacao = null;
        target.txtFornecedor = null;
        target.layoutQtSeparar = null;
        target.lblProduto = null;
        target.btnFalta = null;
        target.layoutCodigoFabricaSeparacao = null;
        target.txtCodigoFabricaSeparacao = null;

        // Listeners are removed through this object's own references, since the fragment's fields
        // were just cleared. The multiplier input loses both its editor action and its focus
        // listener.
        descricaoProdutoView.setOnClickListener(null);
        descricaoProdutoView = null;
        ((TextView) edtMultiplicadorView).setOnEditorActionListener(null);
        edtMultiplicadorView.setOnFocusChangeListener(null);
        edtMultiplicadorView = null;
        ((TextView) edtBarcodeView).setOnEditorActionListener(null);
        edtBarcodeView = null;
        btnMultiplicarView.setOnClickListener(null);
        btnMultiplicarView = null;
        layoutQtSepararView.setOnClickListener(null);
        layoutQtSepararView = null;
        lblProdutoView.setOnClickListener(null);
        lblProdutoView = null;
        btnFaltaView.setOnClickListener(null);
        btnFaltaView = null;
        fabBarcodeView.setOnClickListener(null);
        fabBarcodeView = null;

        // Marks the binding as released; a later unbind call hits the check above.
        this.target = null;
    }
}
