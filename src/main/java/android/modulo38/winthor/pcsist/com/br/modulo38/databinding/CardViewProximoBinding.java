/*
 * Wraps the card_view_proximo layout, whose LinearLayout root is the only view the binding
 * exposes. inflate creates the layout and passes it to bind, which needs no ID lookups.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import java.util.Objects;

public final class CardViewProximoBinding implements ViewBinding {

    private final LinearLayout rootView;

    private CardViewProximoBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardViewProximoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardViewProximoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only when attachToParent is false, because attachment is done
        // by parent.addView.
        View root = inflater.inflate(R.layout.card_view_proximo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardViewProximoBinding bind(View rootView) {

        // With no child lookups, the only checks are the non-null test, which throws a
        // NullPointerException with the message rootView, and the cast, which fails if the root is
        // not a LinearLayout.
        return new CardViewProximoBinding((LinearLayout) Objects.requireNonNull(rootView, "rootView"));
    }
}
