/*
 * Binds the grid_menu_item layout: a LinearLayout root with a text view, an image view, and a
 * RelativeLayout wrapping a second text view. Callers inflate it for each cell through inflate,
 * which creates the tree and passes the root to bind. bind finds the four children in a fixed
 * order and returns a binding only when all are present; otherwise it throws naming the first
 * absent ID. The private constructor only stores the references.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class GridMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descricao;

    @NonNull
    public final ImageView icone;

    /**
     * Kept as its own field alongside notificacao, so callers can act on the container and its
     * text separately.
     */
    @NonNull
    public final RelativeLayout layoutNotificacao;

    @NonNull
    public final TextView notificacao;

    private GridMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descricao,
            @NonNull ImageView icone, @NonNull RelativeLayout layoutNotificacao,
            @NonNull TextView notificacao) {
        this.rootView = rootView;
        this.descricao = descricao;
        this.icone = icone;
        this.layoutNotificacao = layoutNotificacao;
        this.notificacao = notificacao;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params. A grid adapter would
        // normally call the three-argument overload with the parent instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the item's own LinearLayout as the returned view. When requested, attachment
        // is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.grid_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridMenuItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run as descricao, icone, layout_notificacao, notificacao. For example, with only
        // notificacao absent, three lookups pass and the fourth breaks with id set to
        // R.id.notificacao.
        missingId: {
            id = R.id.descricao;
            TextView descricao = rootView.findViewById(id);
            if (descricao == null) {
                break missingId;
            }

            id = R.id.icone;
            ImageView icone = rootView.findViewById(id);
            if (icone == null) {
                break missingId;
            }

            id = R.id.layout_notificacao;
            RelativeLayout layoutNotificacao = rootView.findViewById(id);
            if (layoutNotificacao == null) {
                break missingId;
            }

            id = R.id.notificacao;
            TextView notificacao = rootView.findViewById(id);
            if (notificacao == null) {
                break missingId;
            }

            // The cast needs the item layout's root to be a LinearLayout, otherwise
            // ClassCastException is thrown.
            return new GridMenuItemBinding((LinearLayout) rootView, descricao, icone,
                    layoutNotificacao, notificacao);
        }
        // The numeric ID is turned into its package:type/name form, so the exception message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
