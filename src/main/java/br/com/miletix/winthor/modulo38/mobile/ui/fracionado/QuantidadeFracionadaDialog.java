/*
 * Modal dialog that asks for a positive decimal quantity for an item and hands it to a
 * QuantidadeFracionadaEvent callback. A caller builds it through one of the instance factories,
 * which set the callback and optionally an item and a registro, then opens it with show. When the
 * view is created it binds the field and requests the allowed number of decimal places through
 * ParametroClient to build an input filter. It also prefills the field from the item's or
 * registro's weight and, inside SeparacaoActivity, with the quantity still to separate. Confirm,
 * Enter or the editor action parse the text and call addQuantidade, while Back asks for
 * confirmation and a BackFragmentEvent dismisses it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.fracionado;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.formatters.DecimalFormatter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.math.BigDecimal;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class QuantidadeFracionadaDialog extends DialogFragment {

    private static final String TAG = "QTDE_FRACIONADA";
    /**
     * Digits allowed before the decimal separator, passed to DecimalFormatter together with the
     * decimal places fetched in loadCasasDecimais.
     */
    private static final int MAX_DIGITOS_ANTES_DA_VIRGULA = 13;
    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView; package-private so the binding class can write it.
     */
    EditText edtQtde;
    Button btnAddQtd;
    Unbinder unbinder;

    /**
     * Set only through the instance factories, not from fragment arguments.
     */
    private Item item;
    private RegistroItem registro;
    /**
     * Receives the parsed quantity in clickConfirmar; every factory sets it.
     */
    private QuantidadeFracionadaEvent event;
    private ParametroClient parametrosClient;

    /**
     * Indica se a quantidade a separar do item atual deve ser carregada no campo quantidade.
     */
    private boolean carregarQuantidadeSeparar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_DayNight_Dialog_MinWidth);
        // Default back and outside-touch dismissal are off, so Back reaches the key listener from
        // clickVoltar instead.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.peso_variavel_dialog, container, false);
        parametrosClient = ClientBuilder.create(ParametroClient.class);
        unbinder = ButterKnife.bind(this, view);

        // Back is intercepted here so it goes through the confirmation built in clickVoltar.
        getDialog().setOnKeyListener(clickVoltar());
        edtQtde.requestFocus();
        edtQtde.setOnKeyListener(edtQtdeListener());

        // The decimal-place request completes asynchronously, so the prefill below may happen
        // before the input filter is installed.
        loadCasasDecimais();
        loadQuantidade();
        // origemChamadaSeparacao also stores carregarQuantidadeSeparar as a side effect, so it
        // must run before validaCarregarQuantidadeSeparar reads it.
        if (origemChamadaSeparacao()) {
            validaCarregarQuantidadeSeparar();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because onResume runs on every resume and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private View.OnKeyListener edtQtdeListener() {
        return (v, keyCode, keyEvent) -> {
            // Acts on key release only, so one Enter press confirms once; returning true consumes
            // the key.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                clickConfirmar();
                return true;
            }
            return false;
        };
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Any BackFragmentEvent posted while registered dismisses the dialog on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFragmentt(BackFragmentEvent event) {
        this.dismiss();
    }

    void clickConfirmar() {
        try {
            String qtdString = edtQtde.getText().toString();

            // Accepts a comma as decimal separator, e.g. "2,5" becomes "2.5" before BigDecimal
            // parsing.
            if (qtdString.contains(",")) {
                qtdString = qtdString.replace(",", ".");
            }

            // getQuantidade throws before the callback on invalid input, so the dialog stays open
            // and the message is shown below.
            event.addQuantidade(getQuantidade(qtdString), item);

            this.dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    /**
     * Connected to the field's editor action by the binding class; confirms when
     * AppUtils.isImeAction accepts the action.
     */
    boolean enterQuantidade(int actionId, KeyEvent event) {
        if (AppUtils.isImeAction(actionId, event)) {
            clickConfirmar();
            return true;
        }
        return false;
    }

    private void loadCasasDecimais() {
        // The host activity must be an AppCompatActivity for this cast.
        parametrosClient.numeroDeCasasDecimais().enqueue(new Callback<Integer>((AppCompatActivity) getActivity()) {

            @Override
            public void onResponseSucces(Call<Integer> call, Response<Integer> response) throws Exception {
                int casasDecimais = response.body();
                // Switches to a decimal keyboard and filter; e.g. with 2 decimal places the filter
                // is built as (13, 2).
                edtQtde.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                edtQtde.setFilters(new InputFilter[]{new DecimalFormatter(MAX_DIGITOS_ANTES_DA_VIRGULA, casasDecimais)});
            }
        });
    }

    private void loadQuantidade() {
        // An item given to the factory takes precedence; the registro's item weight is used only
        // when no item was given and registro.hasPeso() is true.
        if (item != null) {
            if (item.getPeso() != null) {
                edtQtde.setText(item.getPeso());
            }
        } else {
            if (registro != null && registro.hasPeso()) {
                edtQtde.setText(registro.getItem().getPeso());
            }
        }
    }

    /**
     * Na separação padrão, preenche o campo quantidade com a quantidade a separar do item atual.
     */
    private void validaCarregarQuantidadeSeparar() {
        // Reached only after origemChamadaSeparacao succeeded, so the host is a SeparacaoActivity.
        Boolean tipoIsPadrao = ((SeparacaoActivity) getActivity()).getTipoSeparacaoIsPadrao();

        if (carregarQuantidadeSeparar && tipoIsPadrao) {
            edtQtde.setText(((SeparacaoActivity) getActivity()).getQtdASepararItemAtual());
            // Selecting the prefilled text lets the first keystroke replace it.
            edtQtde.selectAll();
        }
    }

    private BigDecimal getQuantidade(String qtdString) {
        // A lone "." (also from a typed ",") is rejected here, before BigDecimal would fail on it.
        Validate.isTrue(!qtdString.equals("."), getString(R.string.informe_uma_quantidade_valida));
        Validate.notBlank(qtdString, getString(R.string.informe_a_quantidade));

        BigDecimal qtd = new BigDecimal(qtdString);
        // Zero and negatives are rejected; e.g. "0,00" parses to 0.00, which compares equal to
        // zero and fails.
        Validate.isTrue(qtd.compareTo(BigDecimal.ZERO) > 0, getString(R.string.quantidade_informada_deve_ser_maior_que_zero));

        return qtd;
    }

    public void show(FragmentManager fm) {
        Fragment pesoVariavel = fm.findFragmentByTag(TAG);

        // Shows only when no fragment with this tag is in the manager, so repeated calls do not
        // stack dialogs.
        if (pesoVariavel == null) {
            show(fm, TAG);
        }
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            // Back is consumed on both down and up, so the dialog does not close by itself; the
            // down event opens ActivityUtils.avisoDialog, whose listener dismisses this dialog.
            if (keycode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    ActivityUtils.avisoDialog((d, index) -> QuantidadeFracionadaDialog.this.dismiss(), (AppCompatActivity) getActivity());
                }
                return true;
            }
            return false;
        };
    }

    public Item getItem() {
        return item;
    }

    /**
     * Without a registro, loadQuantidade prefills only from this item's weight.
     */
    public static QuantidadeFracionadaDialog instance(QuantidadeFracionadaEvent event, Item item) {
        QuantidadeFracionadaDialog dialog = new QuantidadeFracionadaDialog();
        dialog.event = event;
        dialog.item = item;
        return dialog;
    }

    public static QuantidadeFracionadaDialog instance(QuantidadeFracionadaEvent event) {
        QuantidadeFracionadaDialog dialog = new QuantidadeFracionadaDialog();
        dialog.event = event;
        return dialog;
    }

    /**
     * Builds on the event-only factory, then sets both registro and item; a non-null item
     * overrides the registro in loadQuantidade.
     */
    public static QuantidadeFracionadaDialog instance(QuantidadeFracionadaEvent event, RegistroItem registro, Item item) {
        QuantidadeFracionadaDialog dialog = QuantidadeFracionadaDialog.instance(event);
        dialog.registro = registro;
        dialog.item = item;
        return dialog;
    }

    /**
     * Verifica se o método dessa classe está sendo chamado na activity de separação.
     *
     * @return true - caso activity que a chamou é a separação.
     */
    private boolean origemChamadaSeparacao() {
        // Any exception, including a ClassCastException when the host is not SeparacaoActivity, is
        // read as not being opened from separation.
        try {
            carregarQuantidadeSeparar = ((SeparacaoActivity) getActivity()).carregarQuantidadeSeparar();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
