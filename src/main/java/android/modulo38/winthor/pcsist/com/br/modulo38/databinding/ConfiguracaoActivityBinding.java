/*
 * Binds the configuracao_activity layout, whose root is a ConstraintLayout, to one LinearLayout
 * with ID content. inflate builds the layout and passes its root to bind, which finds that
 * LinearLayout or throws a NullPointerException naming its ID.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class ConfiguracaoActivityBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LinearLayout content;

    private ConfiguracaoActivityBinding(ConstraintLayout rootView, LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConfiguracaoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfiguracaoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only, and attachment goes through addView when
        // requested, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.configuracao_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfiguracaoActivityBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.content;
            // findViewById searches the root and all its descendants, so the content view may sit
            // at any depth. Its type comes from the variable, so a view with this ID of another
            // type fails with a ClassCastException.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout.
            return new ConfiguracaoActivityBinding((ConstraintLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
