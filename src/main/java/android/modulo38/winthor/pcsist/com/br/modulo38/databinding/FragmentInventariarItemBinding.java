/*
 * Binds the twenty views of the fragment_inventariar_item layout, whose root is a ScrollView, to
 * typed public fields. The fields include two custom widget types: a CircularProgressButton from a
 * library and a MaskedEditText from the app's util package. inflate builds the tree and hands the
 * root to bind. bind looks up each view in declaration order, and only when all twenty are found
 * does it call the private constructor. Any absent view ends the search and raises an exception
 * naming that view's ID. A returned binding therefore always has every field set, and the instance
 * holds no state beyond these final references.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.mobile.util.mask.MaskedEditText;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class FragmentInventariarItemBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot. The cast in bind means the layout's top element
     * must be a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as the library's progress button, so the layout must declare that exact class, or a
     * subclass, under this ID.
     */
    @NonNull
    public final CircularProgressButton btnConfirmar;

    @NonNull
    public final LinearLayout campoDescricaoProdutoInventario;

    @NonNull
    public final LinearLayout cardHeader;

    @NonNull
    public final CardView cardInventario;

    @NonNull
    public final AppCompatEditText edtBarcode;

    @NonNull
    public final AppCompatEditText edtLote;

    /**
     * Declared as a plain EditText, unlike the AppCompat fields. Any EditText subclass in the
     * layout satisfies it.
     */
    @NonNull
    public final EditText edtQtd;

    /**
     * Needs the MaskedEditText class from the app's own package. A standard EditText under this ID
     * would fail the cast in bind.
     */
    @NonNull
    public final MaskedEditText edtValidadeLote;

    /**
     * The ID name fabBarcode also appears in the audit-check binding. Since R.id values are
     * app-wide, each binding resolves it within its own root only.
     */
    @NonNull
    public final FloatingActionButton fabBarcode;

    @NonNull
    public final TextView fragmentInventariarItemNumeroContagem;

    @NonNull
    public final AppCompatTextView inventarioFornecedorDados;

    @NonNull
    public final LinearLayout layoutDataValidade;

    @NonNull
    public final LinearLayout layoutDetalhesItem;

    @NonNull
    public final LinearLayout layoutFornecedorInventario;

    @NonNull
    public final LinearLayout layoutInvisible;

    @NonNull
    public final LinearLayout layoutLote;

    @NonNull
    public final LinearLayout layoutQtd;

    @NonNull
    public final AppCompatTextView txtDescricao;

    @NonNull
    public final AppCompatTextView txtEmbalagem;

    @NonNull
    public final AppCompatTextView txtFatorConversao;

    private FragmentInventariarItemBinding(@NonNull ScrollView rootView,
            @NonNull CircularProgressButton btnConfirmar,
            @NonNull LinearLayout campoDescricaoProdutoInventario, @NonNull LinearLayout cardHeader,
            @NonNull CardView cardInventario, @NonNull AppCompatEditText edtBarcode,
            @NonNull AppCompatEditText edtLote, @NonNull EditText edtQtd,
            @NonNull MaskedEditText edtValidadeLote, @NonNull FloatingActionButton fabBarcode,
            @NonNull TextView fragmentInventariarItemNumeroContagem,
            @NonNull AppCompatTextView inventarioFornecedorDados,
            @NonNull LinearLayout layoutDataValidade, @NonNull LinearLayout layoutDetalhesItem,
            @NonNull LinearLayout layoutFornecedorInventario,
            @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutLote,
            @NonNull LinearLayout layoutQtd, @NonNull AppCompatTextView txtDescricao,
            @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtFatorConversao) {
        this.rootView = rootView;
        this.btnConfirmar = btnConfirmar;
        this.campoDescricaoProdutoInventario = campoDescricaoProdutoInventario;
        this.cardHeader = cardHeader;
        this.cardInventario = cardInventario;
        this.edtBarcode = edtBarcode;
        this.edtLote = edtLote;
        this.edtQtd = edtQtd;
        this.edtValidadeLote = edtValidadeLote;
        this.fabBarcode = fabBarcode;
        this.fragmentInventariarItemNumeroContagem = fragmentInventariarItemNumeroContagem;
        this.inventarioFornecedorDados = inventarioFornecedorDados;
        this.layoutDataValidade = layoutDataValidade;
        this.layoutDetalhesItem = layoutDetalhesItem;
        this.layoutFornecedorInventario = layoutFornecedorInventario;
        this.layoutInvisible = layoutInvisible;
        this.layoutLote = layoutLote;
        this.layoutQtd = layoutQtd;
        this.txtDescricao = txtDescricao;
        this.txtEmbalagem = txtEmbalagem;
        this.txtFatorConversao = txtFatorConversao;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInventariarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached. The caller
        // adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInventariarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the ScrollView root rather than the parent. The
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_inventariar_item, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInventariarItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The lookups run in field order, and a break skips the return. For example, if
        // layoutInvisible were absent, lookups one to fourteen would succeed, the fifteenth would
        // break, and id would still hold R.id.layoutInvisible for the message below.
        missingId: {
            id = R.id.btnConfirmar;
            // The generic findViewById casts to the declared type. A view with this ID but of
            // another class throws ClassCastException rather than the missing-view error.
            CircularProgressButton btnConfirmar = rootView.findViewById(id);
            if (btnConfirmar == null) {
                break missingId;
            }

            id = R.id.campo_descricao_produto_inventario;
            LinearLayout campoDescricaoProdutoInventario = rootView.findViewById(id);
            if (campoDescricaoProdutoInventario == null) {
                break missingId;
            }

            id = R.id.cardHeader;
            LinearLayout cardHeader = rootView.findViewById(id);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.cardInventario;
            CardView cardInventario = rootView.findViewById(id);
            if (cardInventario == null) {
                break missingId;
            }

            id = R.id.edtBarcode;
            AppCompatEditText edtBarcode = rootView.findViewById(id);
            if (edtBarcode == null) {
                break missingId;
            }

            id = R.id.edtLote;
            AppCompatEditText edtLote = rootView.findViewById(id);
            if (edtLote == null) {
                break missingId;
            }

            id = R.id.edtQtd;
            EditText edtQtd = rootView.findViewById(id);
            if (edtQtd == null) {
                break missingId;
            }

            id = R.id.edtValidadeLote;
            // This lookup is where a mismatch between the layout's widget class and MaskedEditText
            // would show up, as a ClassCastException.
            MaskedEditText edtValidadeLote = rootView.findViewById(id);
            if (edtValidadeLote == null) {
                break missingId;
            }

            id = R.id.fabBarcode;
            FloatingActionButton fabBarcode = rootView.findViewById(id);
            if (fabBarcode == null) {
                break missingId;
            }

            id = R.id.fragment_inventariar_item_numero_contagem;
            TextView fragmentInventariarItemNumeroContagem = rootView.findViewById(id);
            if (fragmentInventariarItemNumeroContagem == null) {
                break missingId;
            }

            id = R.id.inventario_fornecedor_dados;
            AppCompatTextView inventarioFornecedorDados = rootView.findViewById(id);
            if (inventarioFornecedorDados == null) {
                break missingId;
            }

            id = R.id.layoutDataValidade;
            LinearLayout layoutDataValidade = rootView.findViewById(id);
            if (layoutDataValidade == null) {
                break missingId;
            }

            id = R.id.layout_detalhes_item;
            LinearLayout layoutDetalhesItem = rootView.findViewById(id);
            if (layoutDetalhesItem == null) {
                break missingId;
            }

            id = R.id.layout_fornecedor_inventario;
            LinearLayout layoutFornecedorInventario = rootView.findViewById(id);
            if (layoutFornecedorInventario == null) {
                break missingId;
            }

            id = R.id.layoutInvisible;
            LinearLayout layoutInvisible = rootView.findViewById(id);
            if (layoutInvisible == null) {
                break missingId;
            }

            id = R.id.layoutLote;
            LinearLayout layoutLote = rootView.findViewById(id);
            if (layoutLote == null) {
                break missingId;
            }

            id = R.id.layoutQtd;
            LinearLayout layoutQtd = rootView.findViewById(id);
            if (layoutQtd == null) {
                break missingId;
            }

            id = R.id.txtDescricao;
            AppCompatTextView txtDescricao = rootView.findViewById(id);
            if (txtDescricao == null) {
                break missingId;
            }

            id = R.id.txtEmbalagem;
            AppCompatTextView txtEmbalagem = rootView.findViewById(id);
            if (txtEmbalagem == null) {
                break missingId;
            }

            id = R.id.txtFatorConversao;
            AppCompatTextView txtFatorConversao = rootView.findViewById(id);
            if (txtFatorConversao == null) {
                break missingId;
            }

            // This is reached only after all twenty lookups pass. The ScrollView cast is the last
            // check, and it fails with ClassCastException if the layout root differs.
            return new FragmentInventariarItemBinding((ScrollView) rootView, btnConfirmar,
                    campoDescricaoProdutoInventario, cardHeader, cardInventario, edtBarcode,
                    edtLote, edtQtd, edtValidadeLote, fabBarcode, fragmentInventariarItemNumeroContagem,
                    inventarioFornecedorDados, layoutDataValidade, layoutDetalhesItem,
                    layoutFornecedorInventario, layoutInvisible, layoutLote, layoutQtd,
                    txtDescricao, txtEmbalagem, txtFatorConversao);
        }
        // Converts the integer ID to its package:type/name form so the failure names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before construction, so a caller never sees a binding with some fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
