/*
 * Non-cancelable dialog that asks for a lot code for one RegistroItem and reports an accepted code
 * through LoteCheckoutEvent.adicionarLote. instance() supplies the item, the multiplier, the
 * listener and the item's current lot, which onCreateView pre-fills. Confirming by button, Enter
 * key or IME action runs clickConfirmar: first a character check, then LoteService.consultarLote,
 * then LoteService.validarPrazo, with quantity = conversion factor × multiplier. A 300 status from
 * validarPrazo becomes a warning whose OK still adds the lot; any other status adds the lot and
 * closes the dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.service.LoteService;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public class LoteCheckoutDialogFragment extends DialogFragment {
    /**
     * Characters rejected by validChar, but only in codes shorter than three characters.
     */
    private static final String CARACTERES_ESPECAIS = "./";
    public static final String TAG = "LOTE_CHECKOUT";
    private LoteCheckoutEvent event;
    private LoteService loteService;

    AppCompatEditText edtLote;

    Button btnAddProduto;

    Unbinder unbinder;
    
    /**
     * Initial lot shown in the field, taken from the item in instance().
     */
    private String lote;
    private RegistroItem registro;
    private BigDecimal multiplicador;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so touching outside does not close it; the Back key is handled
        // separately by clickVoltar.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lote_checkout_dialog_fragment, parent, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().setTitle(R.string.informe_lote);
        getDialog().setOnKeyListener(clickVoltar());
        loteService = LoteService.intance();

        edtLote.requestFocus();
        // AllCaps turns typed letters into upper case before validation and lookup.
        edtLote.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtLote.setOnKeyListener(edtLoteListener());

        loadLote();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings and listeners; edtLote and btnAddProduto are null
        // afterwards.
        unbinder.unbind();
    }

    void focus(View view, boolean hasFocus) {
        final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // SHOW_FORCED keeps the soft keyboard open while the lot field has focus; losing focus
            // hides it for this view's window.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    void clickConfirmar() {
        try {
            final String lote = edtLote.getText().toString();
            // Blank input throws with the same "informe lote" text used as the title, and the
            // catch below shows it.
            Validate.notBlank(lote, getString(R.string.informe_lote));
            validateAddLote(lote);

            // Same product as in validateAddLote; for example, factor 12 × multiplier 2 sends 24
            // to validarPrazo.
            BigDecimal quantidade = registro.getItem().getFatorConversao().multiply(multiplicador);
            final Response response = loteService.validarPrazo(lote, registro.getItem().getCodigo(), registro.getFilial(),quantidade, registro.getCodigo());

            // Status 300 is a warning rather than a failure: the alert's OK adds the lot anyway,
            // and cancel only closes the dialog. Every other status returned here adds the lot and
            // dismisses.
            if (response.code() == 300) {
                String mensagem = ResponseUtils.errorMessage(response);
                ActivityUtils.alertDialog(getActivity(),
                        mensagem, "Aviso", okListener(lote), cancelListener());
            } else {
                event.adicionarLote(lote);
                dismiss();
            }

        } catch (Exception e) {
            // Any exception from validation or from the service calls keeps the dialog open and
            // shows its message in an alert.
            Log.e("LOTE", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    /**
     * Throws so that clickConfirmar stops before validarPrazo. validChar rejects short codes with
     * special characters, and a non-successful consultarLote response becomes an Exception
     * carrying the server's error message.
     */
    private void validateAddLote(String lote) throws Exception {
        validChar(lote);

        BigDecimal quantidade = 
                registro.getItem().getFatorConversao().multiply(multiplicador);

        Response response = loteService
                .consultarLote(lote, registro.getItem().getCodigo(), registro.getFilial(), quantidade);

        if (!response.isSuccessful()) {
            throw new Exception(ResponseUtils.errorMessage(response));
        }
    }

    private DialogInterface.OnClickListener cancelListener() {
        return (dialog, which) -> dismiss();
    }

    private DialogInterface.OnClickListener okListener(String lote) {
        return (dialog, which) -> {
            event.adicionarLote(lote);
            dismiss();
        };
    }

    private View.OnKeyListener edtLoteListener() {
        return (v, keyCode, keyEvent) -> {
            // Fires only on key-up of Enter and consumes the event, so one press confirms once
            // through this listener.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP &&
                    keyCode == KeyEvent.KEYCODE_ENTER) {
                clickConfirmar();
                return true;
            }
            return false;
        };
    }

    boolean enterLote(int actionId, KeyEvent event) {
        // Handles the keyboard actions that AppUtils.isImeAction accepts; returning false lets
        // other actions be processed normally.
        if (AppUtils.isImeAction(actionId, event)) {
            clickConfirmar();
            return true;
        }

        return false;
    }

    void verificarLote() {
        // Runs after each text change, so the confirm button is enabled only while the field has
        // at least one character.
        btnAddProduto.setEnabled(edtLote.getText().toString().length() > 0);
    }

    private void loadLote() {
        if (StringUtils.isNotEmpty(lote)) {
            edtLote.setText(lote);
        }
    }

    public void show(FragmentManager fm){
        // Skips showing if a fragment with TAG is already in the manager, so a repeated trigger
        // does not stack a second copy.
        if (fm.findFragmentByTag(TAG)==null){
            show(fm, TAG);
        }
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            // Back is always consumed. Only key-down opens the confirmation, whose positive action
            // dismisses, so key-up does not open it a second time.
            if (keycode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityUtils.avisoDialog((dialog, which) -> dismiss(),
                            (AppCompatActivity) getActivity());
                }
                return true;
            }
            return false;
        };
    }

    public void validChar(String value) {
        // Only codes shorter than 3 characters are checked: "A/" and "." throw, while "A/B" passes
        // because its length is 3.
        if (value.length() < 3) {
            for (char c : CARACTERES_ESPECAIS.toCharArray()) {
                if (value.contains(Character.toString(c))) {
                    throw new RuntimeException("Código informado inválido");
                }
            }
        }
    }

    public static LoteCheckoutDialogFragment instance(LoteCheckoutEvent event, RegistroItem registro, BigDecimal multiplicador) {
        LoteCheckoutDialogFragment dialog = new LoteCheckoutDialogFragment();
        // Every field this dialog reads is set only here, so it must be created through instance()
        // before show.
        dialog.lote = registro.getItem().getLote();
        dialog.event = event;
        dialog.registro = registro;
        dialog.multiplicador = multiplicador;

        return dialog;
    }
}
