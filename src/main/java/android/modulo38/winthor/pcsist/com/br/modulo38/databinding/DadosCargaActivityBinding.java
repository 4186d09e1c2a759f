/*
 * Exposes the dados_carga_activity layout, a LinearLayout root holding a CircularProgressButton
 * and twelve text views, as typed public fields. The text views come in six pairs, each lbl field
 * matching a txt field with the same suffix: Destino, NumeroCarga, PesoTotal, Placa, QtdItens and
 * Veiculo. inflate builds the layout and forwards the root to bind, which looks up all thirteen
 * views in declaration order and returns a binding only if each one is present. The binding does
 * no formatting or event wiring; callers set texts and button behavior through the fields.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class DadosCargaActivityBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed as the library's CircularProgressButton, so the view with ID btnIniciar must be that
     * class or a subclass for the lookup assignment to succeed.
     */
    public final CircularProgressButton btnIniciar;

    /**
     * These fields are declared in one statement but filled one by one in the constructor. The
     * constructor's parameter order must match the order in which bind passes the found views,
     * because all twelve share the TextView type and a swap would compile without error.
     */
    public final TextView lblDestino, lblNumeroCarga, lblPesoTotal, lblPlaca, lblQtdItens, lblVeiculo, txtDestino,
            txtNumeroCarga, txtPesoTotal, txtPlaca, txtQtdItens, txtVeiculo;

    private DadosCargaActivityBinding(LinearLayout rootView, CircularProgressButton btnIniciar, TextView lblDestino,
            TextView lblNumeroCarga, TextView lblPesoTotal, TextView lblPlaca, TextView lblQtdItens,
            TextView lblVeiculo, TextView txtDestino, TextView txtNumeroCarga, TextView txtPesoTotal, TextView txtPlaca,
            TextView txtQtdItens, TextView txtVeiculo) {
        this.rootView = rootView;
        this.btnIniciar = btnIniciar;
        this.lblDestino = lblDestino;
        this.lblNumeroCarga = lblNumeroCarga;
        this.lblPesoTotal = lblPesoTotal;
        this.lblPlaca = lblPlaca;
        this.lblQtdItens = lblQtdItens;
        this.lblVeiculo = lblVeiculo;
        this.txtDestino = txtDestino;
        this.txtNumeroCarga = txtNumeroCarga;
        this.txtPesoTotal = txtPesoTotal;
        this.txtPlaca = txtPlaca;
        this.txtQtdItens = txtQtdItens;
        this.txtVeiculo = txtVeiculo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DadosCargaActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DadosCargaActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters. Attachment happens through
        // addView when attachToParent is true, and a null parent then throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dados_carga_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DadosCargaActivityBinding bind(View rootView) {

        int id;
        // Every lookup sets id first and breaks out of this block on null, so on the error path id
        // names the first absent view. If txtPlaca were missing, the ten earlier lookups would
        // pass and the message would name txtPlaca's resource.
        missingId:
        {
            id = R.id.btnIniciar;
            // This lookup runs first, so a layout lacking the button is reported before any text
            // view is checked.
            CircularProgressButton btnIniciar = rootView.findViewById(id);
            if (btnIniciar == null) {
                break missingId;
            }

            id = R.id.lblDestino;
            TextView lblDestino = rootView.findViewById(id);
            if (lblDestino == null) {
                break missingId;
            }

            id = R.id.lblNumeroCarga;
            TextView lblNumeroCarga = rootView.findViewById(id);
            if (lblNumeroCarga == null) {
                break missingId;
            }

            id = R.id.lblPesoTotal;
            TextView lblPesoTotal = rootView.findViewById(id);
            if (lblPesoTotal == null) {
                break missingId;
            }

            id = R.id.lblPlaca;
            TextView lblPlaca = rootView.findViewById(id);
            if (lblPlaca == null) {
                break missingId;
            }

            id = R.id.lblQtdItens;
            TextView lblQtdItens = rootView.findViewById(id);
            if (lblQtdItens == null) {
                break missingId;
            }

            id = R.id.lblVeiculo;
            TextView lblVeiculo = rootView.findViewById(id);
            if (lblVeiculo == null) {
                break missingId;
            }

            id = R.id.txtDestino;
            TextView txtDestino = rootView.findViewById(id);
            if (txtDestino == null) {
                break missingId;
            }

            id = R.id.txtNumeroCarga;
            TextView txtNumeroCarga = rootView.findViewById(id);
            if (txtNumeroCarga == null) {
                break missingId;
            }

            id = R.id.txtPesoTotal;
            TextView txtPesoTotal = rootView.findViewById(id);
            if (txtPesoTotal == null) {
                break missingId;
            }

            id = R.id.txtPlaca;
            TextView txtPlaca = rootView.findViewById(id);
            if (txtPlaca == null) {
                break missingId;
            }

            id = R.id.txtQtdItens;
            TextView txtQtdItens = rootView.findViewById(id);
            if (txtQtdItens == null) {
                break missingId;
            }

            id = R.id.txtVeiculo;
            TextView txtVeiculo = rootView.findViewById(id);
            if (txtVeiculo == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups found their views. The root is cast to
            // LinearLayout, which throws a ClassCastException if bind was given a view of another
            // type.
            return new DadosCargaActivityBinding((LinearLayout) rootView, btnIniciar, lblDestino, lblNumeroCarga,
                    lblPesoTotal, lblPlaca, lblQtdItens, lblVeiculo, txtDestino, txtNumeroCarga, txtPesoTotal, txtPlaca,
                    txtQtdItens, txtVeiculo);
        }
        // Resolving the name lets the exception message show a readable resource name rather than
        // the raw integer ID. An ID unknown to the resources would make this call itself throw
        // before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
