/*
 * Dialog for entering the serial numbers of one received item, either as normal or as damaged
 * series, depending on the title passed in. On creation it asks SerieService for the item's
 * controlled quantity, and the expected count becomes that quantity times the received quantity.
 * Each entered string is validated and then added to ReceberSerieAdapter, whose event refreshes
 * the informed and remaining counters. Confirming requires the informed count to equal the
 * expected one. Only then does onDestroy hand the list to the SerieEvent; any other way of closing
 * delivers nothing.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.serie;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import br.com.miletix.winthor.modulo38.mobile.domain.model.SeriesDisponiveis;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.SerieService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroRecebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.serie.SerieEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ReceberSerieDialogFragment extends DialogFragment {

    private static final String TAG = "ReceberSerie";

    @BindView(R.id.edtSerie)
    AppCompatEditText edtSerie;
    @BindView(R.id.txtQtdInformada)
    AppCompatTextView txtQtdInformada;
    @BindView(R.id.txtQtdRestante)
    AppCompatTextView txtQtdRestante;
    @BindView(R.id.listSeries)
    RecyclerView listSeries;
    @BindView(R.id.txtProduto)
    AppCompatTextView txtProduto;

    private String titulo;
    private SerieEvent event;
    private ReceberSerieAdapter adapter;
    private BigDecimal quantidade = BigDecimal.ZERO;
    private ItemRecebimento item;
    private long recebimento;
    private String filial;
    private SerieService service;
    /**
     * Starts true in onCreate, and only confirmar sets it false; onDestroy reads it to decide
     * whether the list is delivered.
     */
    private boolean isCancelado;
    Unbinder unbinder;
    /**
     * Count of strings in the adapter, updated only by receberSerieEvent when the adapter reports
     * a change.
     */
    private int qtdInformada = 0;
    /**
     * Expected number of series, set by the availability callback as the controlled quantity times
     * quantidade.
     */
    private BigDecimal restante;

    private SeriesDisponiveis disponiveis;
    private RegistroRecebimento registro;

    /**
     * Receives the adapter's list after each add or removal and refreshes both counters; the local
     * restante here holds the result of subtrair and does not change the field.
     */
    private ReceberSerieEvent receberSerieEvent = (list) -> {
        qtdInformada = list.size();
        BigDecimal restante = subtrair();
        txtQtdInformada.setText(String.valueOf(qtdInformada));
        txtQtdRestante.setText(restante.toString());
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // Back presses go through clickVoltar instead, which asks before closing.
        setCancelable(false);
        isCancelado = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receber_serie_dialog_fragment, container, false);
        getDialog().setOnKeyListener(clickVoltar());
        service = new SerieService();
        unbinder = ButterKnife.bind(this, view);
        getDialog().setTitle(titulo);
        // Hardware Enter arrives through this key listener, while the keyboard's action key
        // arrives through the @OnEditorAction method bound by ButterKnife.bind; both end in
        // actionSerie.
        edtSerie.setOnKeyListener(edtSerieListener());
        // loadTexts starts the asynchronous availability request, and configurarLista then builds
        // the adapter that the callback's reset may later clear.
        loadTexts();
        configurarLista();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isCancelado) {
            event.addSeries(adapter.series());
        }
    }

    public void loadTexts() {
        txtProduto.setText(item.descricao());
        txtQtdInformada.setText(String.valueOf(qtdInformada));
        // Until the callback runs, restante is null and String.valueOf renders it as the text
        // null; the callback overwrites it.
        txtQtdRestante.setText(String.valueOf(restante));
        service.disponiveis(item.getCodigo(), filial, callbackSeries());
    }

    private Callback<SeriesDisponiveis> callbackSeries() {
        return new Callback<SeriesDisponiveis>((AbstractActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<SeriesDisponiveis> call, Response<SeriesDisponiveis> response) {
                // The response can arrive after the dialog's view is gone, when the bound views
                // are null, so nothing is updated then.
                if (getView() == null) {
                    return;
                }
                disponiveis = response.body();

                // The title decides which saved list counts toward the totals. Example: controlled
                // quantity 2 and quantidade 3 give restante 6; with 2 series already in the
                // receipt, the dialog shows 4 remaining and 2 informed.
                if (registro.hasSeries() && titulo.equals("Informar Séries")) {
                    BigDecimal qtdSeries = new BigDecimal(registro.getSeries().size());
                    restante = disponiveis.getQtdControlada().multiply(quantidade);
                    txtQtdRestante.setText(restante.subtract(qtdSeries).toString());
                    txtQtdInformada.setText(String.valueOf(qtdSeries));
                } else if (registro.hasSeriesAvariadas() && titulo.equals("Séries Avariadas")) {
                    BigDecimal qtdSeries = new BigDecimal(registro.getSeriesAvariadas().size());
                    restante = disponiveis.getQtdControlada().multiply(quantidade);
                    txtQtdRestante.setText(restante.subtract(qtdSeries).toString());
                    txtQtdInformada.setText(String.valueOf(qtdSeries));
                } else {
                    restante = disponiveis.getQtdControlada().multiply(quantidade);
                    txtQtdRestante.setText(String.valueOf(restante));
                }

                validarRestanteNegativo();
            }

            private void validarRestanteNegativo() {
                // NumberUtils.toInt yields 0 for text it cannot parse as an int, such as a
                // decimal, so only a whole negative number triggers the reset.
                if (NumberUtils.toInt(txtQtdRestante.getText().toString()) < 0) {
                    resetaInformacoes();
                }
            }

            // Drops every entered series from the adapter and from the receipt's extras, then
            // restores the full expected count.
            private void resetaInformacoes() {
                qtdInformada = 0;
                adapter.limpar();
                registro.limparExtras();
                restante = disponiveis.getQtdControlada().multiply(quantidade);
                txtQtdRestante.setText(restante.toString());
                txtQtdInformada.setText(String.valueOf(qtdInformada));
            }

            @Override
            public void onResponseError(Call<SeriesDisponiveis> call, Response<SeriesDisponiveis> response) {
                super.onResponseError(call, response);
            }
        };
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnEditorAction(R.id.edtSerie)
    boolean edtSerieListener(int actionId, KeyEvent event) {
        // Returns true only when actionSerie accepted the series, which tells the editor the
        // action was handled.
        return AppUtils.isImeAction(actionId, event) && actionSerie();
    }

    private View.OnKeyListener edtSerieListener() {
        return (v, keyCode, event) -> {
            return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER && actionSerie();
        };
    }

    /**
     * Checks run in order: room left for another series, non-empty text, not already in the
     * receipt, then the service check. Any exception stops the add, selects the text for retyping
     * and shows its message. Example: restante 6 with qtdInformada 6 fails the first check.
     */
    private boolean actionSerie() {
        try {
            Validate.isTrue(BigDecimal.valueOf(qtdInformada).compareTo(restante) < 0,
                    "Já foram informados todos os números de série necessários");
            String serie = edtSerie.getText().toString();
            Validate.notEmpty(serie, "Informe a série");
            hasSerieInformada(serie);
            service.validarSerie(recebimento, item.getCodigo(), filial, serie);

            // A string already in the adapter list is refused by adapter.add with its own alert,
            // yet this method still returns true.
            edtSerie.setText("");
            adapter.add(serie);
            edtSerie.requestFocus();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            edtSerie.selectAll();
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnConfirmar)
    void confirmar() {
        try {
            // The message is built before the check so it reports the missing count; for example,
            // restante 6 with 4 informed gives Falta(m) 2 série(s).
            String message = String.format("Falta(m) %s série(s)", subtrair());
            // compareTo is used because BigDecimal equals also compares scale.
            Validate.isTrue(restante.compareTo(BigDecimal.valueOf(qtdInformada)) == 0, message);
            isCancelado = false;
            dismiss();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
        }
    }

    private void configurarLista() {
        // Picks the receipt's saved list matching the title; the adapter copies it, so edits made
        // here don't change the receipt's list directly.
        if (registro.hasSeries() && titulo.equals("Informar Séries")) {
            adapter = new ReceberSerieAdapter(getActivity(), receberSerieEvent, registro.getSeries());
        } else if (registro.hasSeriesAvariadas() && titulo.equals("Séries Avariadas")) {
            adapter = new ReceberSerieAdapter(getActivity(), receberSerieEvent, registro.getSeriesAvariadas());
        } else {
            adapter = new ReceberSerieAdapter(getActivity(), receberSerieEvent, new ArrayList<>());
        }

        listSeries.setLayoutManager(new LinearLayoutManager(getActivity()));
        listSeries.setAdapter(adapter);
    }

    /**
     * Returns expected minus informed; for example, 6 and 2 give 4. Because intValue truncates, a
     * value between -1 and 0 takes the abs branch.
     */
    private BigDecimal subtrair() {
        if (restante.intValue() < 0) {
            return restante.subtract(BigDecimal.valueOf(qtdInformada));
        }
        return restante.abs().subtract(BigDecimal.valueOf(qtdInformada));
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            // On confirmation the receipt's extras are dropped
            // and the dialog closes with isCancelado still true, so nothing is delivered.
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ActivityUtils.avisoDialog((d, index) -> {
                    registro.limparExtras();
                    dismiss();
                }, (AppCompatActivity) getActivity());
                // Consuming the key keeps the dialog open until the warning is confirmed.
                return true;
            }
            return false;
        };
    }

    /**
     * Only consults the receipt when it already holds series of either kind; Validate.isTrue
     * throws IllegalArgumentException with the message, which actionSerie catches.
     */
    public void hasSerieInformada(String serie) throws Exception {
        if(registro.hasSeriesAvariadas() || registro.hasSeries()) {
            Validate.isTrue(!registro.hasSerieInformada(serie),
                    String.format("Série %s já foi informada no recebimento", serie));
        }
    }

    /**
     * Every other method reads these fields, so the dialog must be created here; a fragment made
     * with the bare constructor has them null.
     */
    public static ReceberSerieDialogFragment instance(SerieEvent event, BigDecimal quantidade,
                                                      String titulo, ItemRecebimento item,
                                                      long recebimento, String filial, RegistroRecebimento registro) {
        ReceberSerieDialogFragment fragment = new ReceberSerieDialogFragment();
        fragment.quantidade = quantidade;
        fragment.titulo = titulo;
        fragment.event = event;
        fragment.item = item;
        fragment.recebimento = recebimento;
        fragment.filial = filial;
        fragment.registro = registro;
        return fragment;
    }
}
