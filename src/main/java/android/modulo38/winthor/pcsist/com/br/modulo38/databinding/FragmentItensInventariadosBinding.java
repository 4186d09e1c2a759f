/*
 * Binds the fragment_itens_inventariados layout: a CoordinatorLayout root holding a RecyclerView
 * and a message text view. inflate creates the tree and passes the root to bind. bind finds the
 * list first and the message view second, then builds the binding through the private constructor.
 * If either view is missing, bind throws with the name of the first absent ID instead.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class FragmentItensInventariadosBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView listItens;

    @NonNull
    public final AppCompatTextView txtMensagem;

    private FragmentItensInventariadosBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView listItens, @NonNull AppCompatTextView txtMensagem) {
        this.rootView = rootView;
        this.listItens = listItens;
        this.txtMensagem = txtMensagem;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItensInventariadosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItensInventariadosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. attachToParent is honoured by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_itens_inventariados, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItensInventariadosBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks to the throw, and id keeps the ID just tried. If both views were
        // missing, only listItens would be reported because it is checked first.
        missingId: {
            id = R.id.listItens;
            RecyclerView listItens = rootView.findViewById(id);
            if (listItens == null) {
                break missingId;
            }

            id = R.id.txtMensagem;
            AppCompatTextView txtMensagem = rootView.findViewById(id);
            if (txtMensagem == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout, otherwise
            // ClassCastException is thrown.
            return new FragmentItensInventariadosBinding((CoordinatorLayout) rootView, listItens,
                    txtMensagem);
        }
        // Produces a package:type/name string from the numeric ID so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
