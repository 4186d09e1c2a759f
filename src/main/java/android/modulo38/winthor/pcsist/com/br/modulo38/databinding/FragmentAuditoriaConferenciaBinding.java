/*
 * Binds the views of the fragment_auditoria_conferencia layout to typed public fields so callers
 * do not repeat view lookups. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind on a root they already hold. The private constructor
 * is reached only from bind. bind checks nine views in a fixed order and either returns a complete
 * binding or throws, so every field of a returned instance is non-null. An instance holds only
 * final references and has no other state.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot without knowing which
 * layout it came from.
 */
public final class FragmentAuditoriaConferenciaBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot; bind casts the root to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText auditoriaConferenciaBarcode;

    @NonNull
    public final AppCompatButton auditoriaConferenciaMultiplicadorBotao;

    @NonNull
    public final AppCompatEditText auditoriaConferenciaMultiplicadorEdittext;

    @NonNull
    public final AppCompatTextView auditoriaConferenciaMultiplicadorTextview;

    @NonNull
    public final TextView auditoriaConferenciaPlacaTextview;

    @NonNull
    public final FloatingActionButton fabBarcode;

    @NonNull
    public final LinearLayout layoutMultiplicador;

    @NonNull
    public final RecyclerView listItens;

    @NonNull
    public final AppCompatTextView txtMensagem;

    private FragmentAuditoriaConferenciaBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText auditoriaConferenciaBarcode,
            @NonNull AppCompatButton auditoriaConferenciaMultiplicadorBotao,
            @NonNull AppCompatEditText auditoriaConferenciaMultiplicadorEdittext,
            @NonNull AppCompatTextView auditoriaConferenciaMultiplicadorTextview,
            @NonNull TextView auditoriaConferenciaPlacaTextview,
            @NonNull FloatingActionButton fabBarcode, @NonNull LinearLayout layoutMultiplicador,
            @NonNull RecyclerView listItens, @NonNull AppCompatTextView txtMensagem) {
        this.rootView = rootView;
        this.auditoriaConferenciaBarcode = auditoriaConferenciaBarcode;
        this.auditoriaConferenciaMultiplicadorBotao = auditoriaConferenciaMultiplicadorBotao;
        this.auditoriaConferenciaMultiplicadorEdittext = auditoriaConferenciaMultiplicadorEdittext;
        this.auditoriaConferenciaMultiplicadorTextview = auditoriaConferenciaMultiplicadorTextview;
        this.auditoriaConferenciaPlacaTextview = auditoriaConferenciaPlacaTextview;
        this.fabBarcode = fabBarcode;
        this.layoutMultiplicador = layoutMultiplicador;
        this.listItens = listItens;
        this.txtMensagem = txtMensagem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentAuditoriaConferenciaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuditoriaConferenciaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true. The parent is used only to build
        // layout params. Attaching is done by addView below, so the layout root is what gets
        // bound, not the parent that inflate would return with attachment on.
        View root = inflater.inflate(R.layout.fragment_auditoria_conferencia, parent, false);
        // A null parent combined with attachToParent true reaches parent.addView and throws a
        // NullPointerException, so callers that pass true must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuditoriaConferenciaBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, landing on the
        // error path below. The return runs only when all nine lookups succeed. Because id is
        // reassigned just before each lookup, it still identifies the failing view after the jump.
        missingId: {
            id = R.id.auditoria_conferencia_barcode;
            // findViewById is generic, so the declared type of the local sets the cast. A view
            // with this ID but of an incompatible class would throw ClassCastException instead of
            // the missing-view error.
            AppCompatEditText auditoriaConferenciaBarcode = rootView.findViewById(id);
            if (auditoriaConferenciaBarcode == null) {
                break missingId;
            }

            id = R.id.auditoria_conferencia_multiplicador_botao;
            AppCompatButton auditoriaConferenciaMultiplicadorBotao = rootView.findViewById(id);
            if (auditoriaConferenciaMultiplicadorBotao == null) {
                break missingId;
            }

            id = R.id.auditoria_conferencia_multiplicador_edittext;
            AppCompatEditText auditoriaConferenciaMultiplicadorEdittext = rootView.findViewById(id);
            if (auditoriaConferenciaMultiplicadorEdittext == null) {
                break missingId;
            }

            id = R.id.auditoria_conferencia_multiplicador_textview;
            AppCompatTextView auditoriaConferenciaMultiplicadorTextview = rootView.findViewById(id);
            if (auditoriaConferenciaMultiplicadorTextview == null) {
                break missingId;
            }

            id = R.id.auditoria_conferencia_placa_textview;
            TextView auditoriaConferenciaPlacaTextview = rootView.findViewById(id);
            if (auditoriaConferenciaPlacaTextview == null) {
                break missingId;
            }

            id = R.id.fabBarcode;
            FloatingActionButton fabBarcode = rootView.findViewById(id);
            if (fabBarcode == null) {
                break missingId;
            }

            id = R.id.layoutMultiplicador;
            LinearLayout layoutMultiplicador = rootView.findViewById(id);
            if (layoutMultiplicador == null) {
                break missingId;
            }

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

            // Casting rootView assumes the layout's root element is a LinearLayout; any other root
            // type fails here with ClassCastException.
            return new FragmentAuditoriaConferenciaBinding((LinearLayout) rootView,
                    auditoriaConferenciaBarcode, auditoriaConferenciaMultiplicadorBotao,
                    auditoriaConferenciaMultiplicadorEdittext,
                    auditoriaConferenciaMultiplicadorTextview, auditoriaConferenciaPlacaTextview,
                    fabBarcode, layoutMultiplicador, listItens, txtMensagem);
        }
        // Turns the numeric ID back into its package:type/name resource name so the message is
        // readable. For example, if the layout lacked txtMensagem, the first eight lookups would
        // pass and the message would name txtMensagem.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown before any instance is built, so a caller never receives a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
