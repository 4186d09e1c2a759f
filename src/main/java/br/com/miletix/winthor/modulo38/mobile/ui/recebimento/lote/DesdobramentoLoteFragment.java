/*
 * Modal dialog that lists the original lots of the current item in a receipt and lets the user
 * pick which ones to split. instance() injects the receipt, the registro and the callback before
 * show(). onCreateView then reads the item from the registro, filters the receipt's items into lot
 * strings and hands them to DesdobramentoLoteAdapter. Selection changes arrive on the main thread
 * as AtualizarLotesDesdobramentoEvent and refresh the counter. confirmar() passes the adapter's
 * selection to the callback and closes the dialog, while a Back press or a BackFragmentEvent also
 * closes it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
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
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroRecebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesdobramentoLoteFragment extends DialogFragment {

    private static final String TAG = "DesdobrarLoteFragment";

    private RecebimentoService service;

    private Recebimento recebimento;

    private Item item;
    private RegistroRecebimento registro;
    private BigDecimal restante;
    private DesdobramentoLoteEvent event;

    Unbinder unbinder;

    AppCompatTextView txtQtdLotes;
    AppCompatTextView txtQtdLoteSelecionado;
    AppCompatTextView lblProduto;

    RecyclerView listLotes;

    private DesdobramentoLoteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // Registered in onCreate so adapter events are received from the first bind; onResume
        // re-registers if onDestroyView unregistered while the fragment stayed alive.
        EventBus.getDefault().register(this);
        service = new RecebimentoService();

        // segurar botão voltar ANDROID
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lote_desdobramento_dialog_fragment, container, false);
        getDialog().setTitle(R.string.lbl_selecionar_lote_desdobramento);
        getDialog().setOnKeyListener(clickVoltar());
        unbinder = ButterKnife.bind(this, view);
        // Starts at zero because the adapter built in loadLotes begins with an empty selection.
        txtQtdLoteSelecionado.setText("0");
        // Needs registro from instance(); this replaces any item that instance() stored, so the
        // label and the lot filter both follow registro's item.
        item = registro.getItem();
        loadLotes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before unbinding so that no further event reaches atualiza once the views
        // are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFragmentt(BackFragmentEvent event) {
        dismiss();
    }

    void confirmar() {
        try {

            // Validate.notEmpty throws with the given message when nothing is selected; any
            // exception here is logged and shown as an alert, and the dialog stays open.
            BigDecimal qtSelecionada = BigDecimal.valueOf(adapter.selecionados().size());
            Validate.notEmpty(adapter.selecionados(), "Selecione o(s) lote(s)");
            Validate.isTrue(qtSelecionada.compareTo(BigDecimal.ZERO) != 0,
                    "Selecione o(s) lote(s)");
            // Hands over the adapter's live selection list, not a copy.
            event.addLotes(adapter.selecionados());
            dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage() + " ..", getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void atualiza(AtualizarLotesDesdobramentoEvent event) {
        try {
            // Reads the size straight from the adapter's selection, so picking two lots and then
            // removing one shows 1.
            txtQtdLoteSelecionado.setText(String.valueOf(adapter.selecionados().size()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        // Consumes only the ACTION_DOWN of Back and opens a notice dialog whose callback dismisses
        // this one; the matching ACTION_UP falls through to default and returns false.
        return (DialogInterface dialogInterface, int keycode, KeyEvent keyevent) -> {
            switch (keycode) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
                        ActivityUtils.avisoDialog(
                                (dialog, which) -> dismiss(),
                                (AppCompatActivity) getActivity()
                        );
                        return true;
                    }
                default:
                    break;
            }
            return false;
        };
    }


    private void loadLotes() {
        lblProduto.setText(item.getDescricao());
        loadLotesTela();
    }


    protected void loadLotesTela() {
        Stream<String> lotes = lotesOriginais();
        listLotes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DesdobramentoLoteAdapter(getActivity(), lotes.collect(Collectors.toList()));
        txtQtdLotes.setText(String.valueOf(adapter.quantidadeLotes()));
        listLotes.setHasFixedSize(true);
        listLotes.setAdapter(adapter);
    }


    private Stream<String> lotesOriginais() {
        // Keeps receipt items that are not yet split and share the registro item's code, then maps
        // each to its original lot; two unsplit lines with code 10 yield two lot strings.
        return Stream.of(recebimento.getItens())
                .filter(i -> !i.isItemDesdobrado() && i.getCodigo().equals(registro.getItem().getCodigo()))
                .map(i -> i.getLoteOriginal());
    }


    public void show(FragmentManager manager) {
        // Skips showing when a fragment with TAG is already attached, so repeated calls do not
        // stack copies of the dialog.
        if (manager.findFragmentByTag(TAG) == null)
            show(manager, TAG);
    }

    /**
     * Fields are assigned directly on the new instance, so show() must be called on this same
     * object for them to be present.
     */
    public static DesdobramentoLoteFragment instance(Recebimento recebimento, DesdobramentoLoteEvent event, RegistroRecebimento registro) {
        DesdobramentoLoteFragment fragment = new DesdobramentoLoteFragment();
        fragment.recebimento = recebimento;
        fragment.registro = registro;
        fragment.event = event;
        return fragment;
    }

    public static DesdobramentoLoteFragment instance(Recebimento recebimento, DesdobramentoLoteEvent event, RegistroRecebimento registro, Item item) {
        DesdobramentoLoteFragment fragment = new DesdobramentoLoteFragment();
        fragment.recebimento = recebimento;
        fragment.registro = registro;
        fragment.event = event;
        fragment.item = item;
        return fragment;
    }
}
