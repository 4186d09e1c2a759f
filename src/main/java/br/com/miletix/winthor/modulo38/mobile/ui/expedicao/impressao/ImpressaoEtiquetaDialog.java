/*
 * Dialog that lets the user choose a printer and a label quantity, then hands both to an
 * ImpressaoEtiquetaEvent. onCreateView binds the views through ImpressaoEtiquetaDialog_ViewBinding
 * and fills the spinner from ImpressaoEtiquetaService. Confirming locks the inputs and starts the
 * button animation. A failure unlocks them again. On success they stay locked until the caller
 * invokes stopAnimationComponents. Closing runs the optional Function and then dismisses.
 * Instances come from the instance factories, and show sets the event and opens the dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.Function;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ImpressaoEtiquetaService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.Validate;

public class ImpressaoEtiquetaDialog extends DialogFragment {

    private static final String TAG = "ImpressaoEtiquetaDialog";

    /**
     * event and function are set only by the factories or show, not restored from a Bundle.
     */
    private ImpressaoEtiquetaEvent event;
    private Function function;
    private ImpressaoEtiquetaService service;
    private Map<String, String> impressoras;
    /**
     * The bound view fields are package-private because the generated binding class assigns them
     * directly.
     */
    Unbinder unbinder;

    AppCompatSpinner spnImpressoras;

    EditText edtQtd;

    CircularProgressButton btnConfirmar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog; clickFechar is the only
        // close path in this class.
        setCancelable(false);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.impressao_etiqueta_dialog, container, false);
        service = new ImpressaoEtiquetaService();
        unbinder = ButterKnife.bind(this, view);
        edtQtd.requestFocus();

        loadImpressoras();

        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The event is replaced even when a dialog with TAG is already showing. In that case nothing
     * new is shown and no alert plays, so duplicate dialogs are avoided.
     */
    public void show(FragmentManager fragmentManager, ImpressaoEtiquetaEvent event, Context context) {
        this.event = event;
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG);
            ActivityUtils.playAlert(context);
        }
    }

    void clickConirfrmar() {
        try {
            spnImpressoras.setEnabled(false);
            btnConfirmar.startAnimation();
            edtQtd.setEnabled(false);

            // The adapter returns map keys from getItem, so the event receives the printer key,
            // not the description shown. It receives null if the spinner has no items.
            String impressora = (String) spnImpressoras.getSelectedItem();
            // quantidade is evaluated here, so a blank or non-numeric field throws and is handled
            // below. The same happens for any exception thrown synchronously by event.execute.
            event.execute(impressora, quantidade());

        } catch (Exception ex) {
            // Undoes the locking done above so the user can correct the input, and shows the
            // exception message in an alert.
            spnImpressoras.setEnabled(true);
            btnConfirmar.revertAnimation();
            edtQtd.setEnabled(true);
            Log.e(TAG, ex.getMessage(), ex);
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
        }
    }

    void clickFechar() {
        if (function != null)
            function.execute();
        dismiss();
    }

    /**
     * Public so the caller can unlock the inputs once its asynchronous work finishes, since a
     * successful confirm leaves them locked.
     */
    public void stopAnimationComponents() {
        spnImpressoras.setEnabled(true);
        btnConfirmar.revertAnimation();
        edtQtd.setEnabled(true);
    }

    private int quantidade() {
        // A blank field fails with the message "Informe a quantidade". Text such as "abc" makes
        // parseInt throw NumberFormatException. Zero and negative numbers pass unchecked.
        Validate.notBlank(edtQtd.getText().toString(), "Informe a quantidade");
        return Integer.parseInt(edtQtd.getText().toString());
    }

    private void loadImpressoras() {
        try {
            // If loading fails, the spinner is left without an adapter and getSelectedItem later
            // yields null.
            impressoras = service.impressorasDisponiveis();
            spnImpressoras.setAdapter(new ImpressoraAdapter(getActivity(), impressoras));
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    public static ImpressaoEtiquetaDialog instance(ImpressaoEtiquetaEvent event) {
        ImpressaoEtiquetaDialog impressaoEtiquetaDialog = new ImpressaoEtiquetaDialog();
        impressaoEtiquetaDialog.event = event;
        return impressaoEtiquetaDialog;
    }

    public static ImpressaoEtiquetaDialog instance(ImpressaoEtiquetaEvent event, Function function) {
        ImpressaoEtiquetaDialog impressaoEtiquetaDialog = new ImpressaoEtiquetaDialog();
        impressaoEtiquetaDialog.function = function;
        impressaoEtiquetaDialog.event = event;
        return impressaoEtiquetaDialog;
    }

    /**
     * Shows each printer's description (the map value) while selection yields its key. For
     * example, an entry "A" -> "Sala 1" displays "Sala 1" and confirms "A".
     */
    private class ImpressoraAdapter extends BaseAdapter {

        private final Map<String, String> impressoras;
        private final Context context;

        public ImpressoraAdapter(Context context, Map<String, String> impressoras) {
            this.impressoras = impressoras;
            this.context = context;
        }

        @Override
        public int getCount() {
            return impressoras.size();
        }

        @Override
        public String getItem(int i) {
            // A fresh list of keys is built on every call, so positions follow the map's iteration
            // order and stay consistent only while that order does not change.
            return new ArrayList<>(impressoras.keySet()).get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // BaseAdapter's getDropDownView delegates to getView, so the same dropdown-item
                // layout serves both the closed spinner and its list.
                view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }

            String item = getItem(position);

            populateView(view, impressoras.get(item));

            return view;
        }

        private void populateView(View view, String descricao) {
            TextView campo = view.findViewById(android.R.id.text1);
            // String.valueOf turns a missing description into the text "null" instead of failing.
            campo.setText(String.valueOf(descricao));
        }

    }

}
