/*
 * Dialog that lets the user pick the series of an item. Once the view is created it asks
 * SerieService for the series available for the item code and the record's branch. From the
 * controlled quantity, the multiplier and the item's conversion factor it derives how many must be
 * chosen, and it lists them through a SerieAdapter. Text typed in edtSerie narrows the list by
 * prefix while keeping the selections, and AtualizarSeriesEvent updates the chosen and remaining
 * counters. confirmar hands the list to the SerieEvent only when exactly the required number is
 * chosen, and instance() must set event, multiplier and registro before display.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.serie;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.SeriesDisponiveis;
import br.com.miletix.winthor.modulo38.mobile.domain.service.SerieService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Classe de Fragment utilizada para listar as series de um iten disponivel para
 * cadastro.
 * 
 */
public class SerieDialogFragment extends DialogFragment {

    private static final String TAG = "SerieDialogFragment";

    private SerieEvent event;

    private SerieService service;

    private SerieAdapter adapter;

    private Item item;

    private RegistroItem registro;

    /**
     * Multiplier from instance(); combined with the controlled quantity in setQtdRestante.
     */
    private BigDecimal multiplicador;

    /**
     * Number of series that must be selected; stays null until the available-series response
     * arrives.
     */
    private BigDecimal restante;

    private SeriesDisponiveis disponiveis;

    Unbinder unbinder;

    AppCompatTextView lblProduto;

    RecyclerView listSeries;

    AppCompatEditText edtSerie;

    AppCompatTextView txtQtdInformada;

    AppCompatTextView txtQtdRestante;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Unregistered in onDestroyView and registered again in onResume if needed; receives
        // AtualizarSeriesEvent from the adapter and BackFragmentEvent.
        EventBus.getDefault().register(this);
        service = new SerieService();
        // The back key is handled by clickVoltar instead, which asks for confirmation before
        // closing.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.serie_dialog_fragment, container, false);

        getDialog().setTitle(R.string.lbl_informar_serie);
        getDialog().setOnKeyListener(clickVoltar());
        unbinder = ButterKnife.bind(this, view);
        txtQtdInformada.setText("0");
        // Falls back to the record's item when instance() was given none. registro must therefore
        // be set before the view is created.
        if (item == null) {
            item = registro.getItem();
        }
        // On release of Enter the text is applied as a filter; the listener returns what
        // actionEdtSerie returns, which is true only when validation failed.
        edtSerie.setOnKeyListener(
                (v, keyCode, keyEvent) -> keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER && actionEdtSerie());
        // Runs after binding because loadSeries writes to lblProduto and the callback fills the
        // list.
        loadSeries();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Closes the dialog whenever a BackFragmentEvent is posted, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFragmentt(BackFragmentEvent event) {
        dismiss();
    }

    void confirmar() {
        try {
            // compareTo ignores scale, so 6 selections match a restante of 6.00; with restante 6
            // and 5 chosen the check fails and the dialog stays open.
            BigDecimal qtdSeries = BigDecimal.valueOf(adapter.selecionadas().size());
            Validate.notEmpty(adapter.selecionadas(), "Selecione a(s) série(s)");
            Validate.isTrue(qtdSeries.compareTo(restante) == 0, "Selecione a(s) série(s)");
            event.addSeries(adapter.selecionadas());
            dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage() + " ..", getActivity());
        }
    }

    void focusSerie(boolean hasFocus) {
        if (hasFocus) {
            ActivityUtils.showKeyboard(getActivity());
        }
    }

    /**
     * Bound to the editor action of edtSerie; returns false on every path, so the action is not
     * reported as consumed.
     */
    boolean addSerie(int actionId, KeyEvent event) {
        boolean isImeAction = AppUtils.isImeAction(actionId, event);
        if (isImeAction) {
            if (actionEdtSerie()) {
                return false;
            }
        }
        return false;
    }

    /**
     * Needs adapter and disponiveis from the loaded response. Blank text restores the full list;
     * otherwise the text must be alphanumeric and match the start of at least one available
     * series, so "AB" keeps "AB12" and "AB34". Each branch builds a new adapter with the current
     * selection list, so choices survive filtering.
     */
    private boolean actionEdtSerie() {
        try {
            String serie = edtSerie.getText().toString();

            if (StringUtils.isNotBlank(serie)) {

                Validate.isTrue(StringUtils.isAlphanumeric(serie), "Série inválida");
                List<String> lista = Stream.of(disponiveis.getSeries()).filter(s -> s.startsWith(serie)).collect(Collectors.toList());

                Validate.isTrue(!lista.isEmpty(), "Nenhuma série a ser informada");
                adapter = new SerieAdapter(getActivity(), lista, restante, adapter.selecionadas());

            } else {
                adapter = new SerieAdapter(getActivity(), disponiveis.getSeries(), restante, adapter.selecionadas());
            }

            listSeries.setAdapter(adapter);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
            // Returning true here marks the key as consumed; success falls through to false.
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void atualiza(AtualizarSeriesEvent event) {
        try {
            int qtdInformada = adapter.selecionadas().size();
            // Example: restante 6 with two selected shows 2 informed and 4 remaining.
            BigDecimal qtd = restante.subtract(BigDecimal.valueOf(qtdInformada));

            txtQtdInformada.setText(String.valueOf(qtdInformada));
            txtQtdRestante.setText(String.valueOf(qtd));

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialog, keycode, event) -> {

            // Only ACTION_DOWN of back is handled, so one press opens one confirmation whose
            // listener dismisses this dialog; returning true stops the default back handling.
            if ((keycode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                ActivityUtils.avisoDialog((d, which) -> dismiss(), (AppCompatActivity) getActivity());
                return true;
            } else {
                return false;
            }
        };
    }

    private void loadSeries() {
        lblProduto.setText(item.getDescricao());
        service.disponiveis(String.valueOf(item.getCodigo()), registro.getFilial(), callbackSeries());
    }

    private Callback<SeriesDisponiveis> callbackSeries() {
        return new Callback<SeriesDisponiveis>((AbstractActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<SeriesDisponiveis> call, Response<SeriesDisponiveis> response) {
                // The response may arrive after the view is destroyed and the bound fields are
                // cleared; it is then ignored.
                if (getView() == null) {
                    return;
                }
                disponiveis = response.body();
                setQtdRestante();
                loadSeries(disponiveis, restante);
            }
        };
    }

    private void setQtdRestante() {
        if (item != null) {
            // Example: controlled quantity 2, multiplier 3 and conversion factor 1 give 6 series
            // to select.
            restante = disponiveis.getQtdControlada().multiply(multiplicador).multiply(item.getFatorConversao());
        } else {
            restante = disponiveis.getQtdControlada().multiply(multiplicador);
        }
    }

    protected void loadSeries(SeriesDisponiveis disponiveis, BigDecimal restante) {
        listSeries.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SerieAdapter(getActivity(), disponiveis.getSeries(), restante);
        // Shows the field, which the callback has just set and passed in as restante, so both hold
        // the same value.
        txtQtdRestante.setText(String.valueOf(this.restante));
        listSeries.setHasFixedSize(true);
        listSeries.setAdapter(adapter);
        // After the list is shown, prefills the record's series, if any, and applies it as a
        // filter.
        this.validarNumeroSerie();
    }

    public void validarNumeroSerie() {
        // Reads the item of registro, not the item field, which may have come from instance().
        if (this.registro.getItem().hasSerie()) {
            edtSerie.setText(this.registro.getItem().getSerie());
            edtSerie.selectAll();
            this.actionEdtSerie();
        }
    }

    public void show(FragmentManager fm) {
        // Skips showing when a fragment tagged with TAG is already in the manager, so a second
        // dialog is not opened.
        if (fm.findFragmentByTag(TAG) == null) {
            this.show(fm, SerieDialogFragment.TAG);
        }
    }

    public Item getItem() {
        return item;
    }

    /**
     * Values are stored in fields, not in the arguments Bundle; item stays null, so onCreateView
     * takes it from registro.
     */
    public static SerieDialogFragment instance(SerieEvent event, BigDecimal multiplicador, RegistroItem registro) {
        SerieDialogFragment dialogFragment = new SerieDialogFragment();
        dialogFragment.multiplicador = multiplicador;
        dialogFragment.registro = registro;
        dialogFragment.event = event;
        return dialogFragment;
    }

    public static SerieDialogFragment instance(SerieEvent event, BigDecimal multiplicador, RegistroItem registro, Item item) {
        SerieDialogFragment dialogFragment = new SerieDialogFragment();
        dialogFragment.multiplicador = multiplicador;
        dialogFragment.registro = registro;
        dialogFragment.event = event;
        dialogFragment.item = item;
        return dialogFragment;
    }

}
