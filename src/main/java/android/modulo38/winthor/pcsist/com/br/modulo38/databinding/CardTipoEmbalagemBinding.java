/*
 * Gives typed access to eight views of the card_tipo_embalagem layout under a LinearLayout root: a
 * CardView, four LinearLayout sections and three AppCompatTextView fields. inflate creates the
 * layout and passes the root to bind. bind looks up each view in a fixed order and builds the
 * binding only when every lookup succeeds. The fields are public final and set once, so holders
 * can keep the binding for the life of the view tree and read the views without searching again.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class CardTipoEmbalagemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final CardView bgCard;

    public final LinearLayout layoutCenter, layoutHeader, layoutInvisible, layoutLote;

    public final AppCompatTextView txtProduto, txtQtde, txtTipoEmbalagem;

    private CardTipoEmbalagemBinding(LinearLayout rootView, CardView bgCard, LinearLayout layoutCenter,
            LinearLayout layoutHeader, LinearLayout layoutInvisible, LinearLayout layoutLote,
            AppCompatTextView txtProduto, AppCompatTextView txtQtde, AppCompatTextView txtTipoEmbalagem) {
        this.rootView = rootView;
        this.bgCard = bgCard;
        this.layoutCenter = layoutCenter;
        this.layoutHeader = layoutHeader;
        this.layoutInvisible = layoutInvisible;
        this.layoutLote = layoutLote;
        this.txtProduto = txtProduto;
        this.txtQtde = txtQtde;
        this.txtTipoEmbalagem = txtTipoEmbalagem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardTipoEmbalagemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardTipoEmbalagemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards gives the root the parent's
        // layout parameters while leaving attachment to the caller. Passing true with a null
        // parent ends in a NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_tipo_embalagem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardTipoEmbalagemBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with one break
        // instead of nested ifs. id is overwritten before each lookup, so it always names the view
        // that was not found. For example, if layoutLote is absent, the first four lookups
        // succeed, id equals R.id.layoutLote at the break, and the error names that resource.
        missingId:
        {
            id = R.id.bgCard;
            CardView bgCard = rootView.findViewById(id);
            if (bgCard == null) {
                break missingId;
            }

            id = R.id.layoutCenter;
            LinearLayout layoutCenter = rootView.findViewById(id);
            if (layoutCenter == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            LinearLayout layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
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

            id = R.id.txtProduto;
            // findViewById assigns to the variable's type, so a view with this ID that is not an
            // AppCompatTextView fails with a ClassCastException rather than returning null.
            AppCompatTextView txtProduto = rootView.findViewById(id);
            if (txtProduto == null) {
                break missingId;
            }

            id = R.id.txtQtde;
            AppCompatTextView txtQtde = rootView.findViewById(id);
            if (txtQtde == null) {
                break missingId;
            }

            id = R.id.txtTipoEmbalagem;
            AppCompatTextView txtTipoEmbalagem = rootView.findViewById(id);
            if (txtTipoEmbalagem == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. The root itself is not looked
            // up, only cast, which throws if it is not a LinearLayout.
            return new CardTipoEmbalagemBinding((LinearLayout) rootView, bgCard, layoutCenter, layoutHeader,
                    layoutInvisible, layoutLote, txtProduto, txtQtde, txtTipoEmbalagem);
        }
        // Resolving the ID to a resource name makes the exception message readable instead of
        // showing the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
