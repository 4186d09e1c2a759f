/*
 * Binds the card_serie_recebida layout, whose root is a CardView, to its single text view, serie.
 * inflate builds the layout and passes the root to bind. bind finds serie by ID and returns the
 * binding, or throws a NullPointerException naming the ID if the layout lacks that view.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

public final class CardSerieRecebidaBinding implements ViewBinding {

    private final CardView rootView;

    public final TextView serie;

    private CardSerieRecebidaBinding(CardView rootView, TextView serie) {
        this.rootView = rootView;
        this.serie = serie;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardSerieRecebidaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardSerieRecebidaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters, and addView attaches the root
        // when asked, so a null parent is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.card_serie_recebida, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardSerieRecebidaBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.serie;
            TextView serie = rootView.findViewById(id);
            if (serie == null) {
                break missingId;
            }

            // The cast assumes the given root is a CardView. A view of another type fails here
            // with a ClassCastException, even after the serie lookup has succeeded.
            return new CardSerieRecebidaBinding((CardView) rootView, serie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
