/*
 * Holds typed references to the four text views of the card_selecionar_pendencia layout, whose
 * root is a LinearLayout. Callers get an instance from inflate, which builds the layout and hands
 * its root to bind, or by calling bind on a view already built from that layout. bind looks up
 * each view by ID and either returns a binding with every field filled or throws, so a returned
 * object never holds a null view field.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardSelecionarPendenciaBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView txtDataInicio, txtFilial, txtNumero, txtTipo;

    private CardSelecionarPendenciaBinding(LinearLayout rootView, TextView txtDataInicio, TextView txtFilial,
            TextView txtNumero, TextView txtTipo) {
        this.rootView = rootView;
        this.txtDataInicio = txtDataInicio;
        this.txtFilial = txtFilial;
        this.txtNumero = txtNumero;
        this.txtTipo = txtTipo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardSelecionarPendenciaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardSelecionarPendenciaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can give the root the
        // parent's layout parameters without adding it. Adding happens below only when asked, and
        // if attachToParent is true with a null parent, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.card_selecionar_pendencia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardSelecionarPendenciaBinding bind(View rootView) {

        // id is set before each lookup, so when a lookup fails and the labeled block is left by
        // break, the code after the block knows which view was absent.
        int id;
        missingId:
        {
            id = R.id.txtDataInicio;
            TextView txtDataInicio = rootView.findViewById(id);
            if (txtDataInicio == null) {
                break missingId;
            }

            id = R.id.txtFilial;
            TextView txtFilial = rootView.findViewById(id);
            if (txtFilial == null) {
                break missingId;
            }

            id = R.id.txtNumero;
            TextView txtNumero = rootView.findViewById(id);
            if (txtNumero == null) {
                break missingId;
            }

            id = R.id.txtTipo;
            TextView txtTipo = rootView.findViewById(id);
            if (txtTipo == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view. The cast throws a
            // ClassCastException if bind was given a root that is not a LinearLayout.
            return new CardSelecionarPendenciaBinding((LinearLayout) rootView, txtDataInicio, txtFilial, txtNumero,
                    txtTipo);
        }
        // The integer ID is turned into its resource name so the message names the view in
        // readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
