/*
 * Binds the single labelled text view of the fragment_dados_produto layout. inflate creates the
 * view tree and hands it to bind. bind finds the view, and only then calls the private
 * constructor. If the view is absent, bind throws an exception naming its ID instead.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FragmentDadosProdutoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView sectionLabel;

    private FragmentDadosProdutoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView sectionLabel) {
        this.rootView = rootView;
        this.sectionLabel = sectionLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDadosProdutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDadosProdutoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment happens through addView below,
        // so a null parent with attachToParent true fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_dados_produto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDadosProdutoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks to the throw below; the return inside the block runs only when
        // the view is found.
        missingId: {
            id = R.id.section_label;
            TextView sectionLabel = rootView.findViewById(id);
            if (sectionLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout, otherwise
            // ClassCastException is thrown.
            return new FragmentDadosProdutoBinding((RelativeLayout) rootView, sectionLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
