/*
 * Binds the fragment_exibir_itens_auditados layout, whose only required child is a RecyclerView.
 * The layout's root is a CoordinatorLayout. inflate builds the view tree and passes its root to
 * bind, which finds the list. bind returns a binding only when the list is present, and otherwise
 * throws with the missing ID's name. The private constructor just stores both references.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

public final class FragmentExibirItensAuditadosBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView auditoriaItensAuditados;

    private FragmentExibirItensAuditadosBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView auditoriaItensAuditados) {
        this.rootView = rootView;
        this.auditoriaItensAuditados = auditoriaItensAuditados;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExibirItensAuditadosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExibirItensAuditadosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root. A
        // requested attachment is done by addView afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_exibir_itens_auditados, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExibirItensAuditadosBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The break jumps past the return to the throw, with id still holding the ID of the list
        // that was not found.
        missingId: {
            id = R.id.auditoria_itens_auditados;
            RecyclerView auditoriaItensAuditados = rootView.findViewById(id);
            if (auditoriaItensAuditados == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout for this cast to succeed. Binding a view from
            // some other layout throws ClassCastException, or the missing-view exception if the
            // list is absent.
            return new FragmentExibirItensAuditadosBinding((CoordinatorLayout) rootView,
                    auditoriaItensAuditados);
        }
        // getResourceName gives the full package:type/name form, so the message names the ID
        // rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
