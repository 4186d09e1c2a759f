/*
 * Lists the items already conferred in one receipt and lets the user send a single picked item
 * back for re-conference. instance puts the receipt, its number and filial into fields;
 * onCreateView then loads the items asynchronously into itensConferidos. EventBus search events
 * filter that list by item code or restore it, each time with a fresh adapter, which drops any
 * selection. clickReconferir turns the adapter's pick into a registration, sends it through
 * RecebimentoService, resets the list and posts ReconferirItemEvent.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.ActionSearchEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ReconferirItemEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroRecebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.events.SearchEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.RecebimentoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ItensRecebidosFragment extends Fragment {

    public static final String TAG = "ItensRecebidos";
    @BindView(R.id.listItens)
    RecyclerView listItens;
    @BindView(R.id.progressButton)
    CircularProgressButton progressButton;
    @BindView(R.id.txtMensagem)
    AppCompatTextView txtMensagem;
    Unbinder unbinder;

    private RecebimentoService service;
    private ItensRecebidosAdapter adapter;
    /**
     * Receipt number used to load the items. Only instance sets it.
     */
    private long numero;
    private Recebimento recebimento;
    private String filial;
    private boolean exibirDivergenciaPelaQtTotal;
    /**
     * Full loaded list. Filtering builds new lists from it and never changes it. It starts empty,
     * so search events that arrive before loading see no items.
     */
    private List<ItemRecebimento> itensConferidos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in onResume, because onDestroyView unregisters. The guard
        // avoids the exception EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        service = new RecebimentoService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itens_recebidos_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hides any open soft keyboard when the list appears.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The host activity must be a RecebimentoActivity. The flag is read before loading, so
        // every adapter created later uses it.
        exibirDivergenciaPelaQtTotal = ((RecebimentoActivity) getActivity()).exibirItemDivergentePelaQtTotal();
        loadItens();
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

    private void loadItens() {
        try {
            // Results arrive in recebimentoCallback. Only exceptions thrown while starting the
            // call are caught here.
            service.buscarConferidos(numero, filial, recebimentoCallback());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    void clickReconferir() {
        try {
            // buildRegistros throws through selecionado when nothing is picked, so the message
            // reaches the dialog and nothing is sent, reset or posted.
            service.reconferir(buildRegistros(), recebimento);
            // Runs only after reconferir returns. It recreates the adapter over the full list,
            // dropping any filter and the pick.
            limparSelecionados();
            EventBus.getDefault().post(new ReconferirItemEvent());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private void limparSelecionados() {
        adapter = new ItensRecebidosAdapter(recebimento, getContext(), itensConferidos, filial,
                exibirDivergenciaPelaQtTotal);
        listItens.setAdapter(adapter);
    }

    private List<RegistroRecebimento> buildRegistros() {
        ItemRecebimento selecionado = adapter.selecionado();
        // One registration carries the picked item's conferred and damaged quantities and its
        // ordered package type. The damage reason code is added only when the item has one.
        RegistroRecebimento registro = new RegistroRecebimento(recebimento.getNumero(), filial);
        registro.setItemRecebimento(selecionado);
        registro.setQuantidade(registro.getItemRecebimento().getQtdConferida());
        registro.setQuantidadeAvariada(registro.getItemRecebimento().getQtdAvariada());
        registro.addEmbalagemReconferencia(selecionado.getTipoEmbalagemPedido());

        if (selecionado.hasMotivoAvaria()) {
            registro.addMotivo(BigDecimal.valueOf(selecionado.getCodigoMotivo()));
        }

        List<RegistroRecebimento> registros = new ArrayList<>();
        registros.add(registro);
        return registros;
    }

    private Callback<List<ItemRecebimento>> recebimentoCallback() {
        return new Callback<List<ItemRecebimento>>((AbstractActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<List<ItemRecebimento>> call, Response<List<ItemRecebimento>> response) {
                // The layout manager is set only once a response arrives.
                listItens.setLayoutManager(new LinearLayoutManager(ItensRecebidosFragment.this.getContext()));
                listItens.setHasFixedSize(true);
                itensConferidos = response.body();
                // A null body throws NullPointerException here, before any view or adapter is
                // changed.
                Objects.requireNonNull(itensConferidos);
                if (!itensConferidos.isEmpty()) {
                    showActionUser();
                    adapter = new ItensRecebidosAdapter(recebimento, ItensRecebidosFragment.this.getActivity(),
                            itensConferidos, filial, exibirDivergenciaPelaQtTotal);
                    listItens.setAdapter(adapter);
                } else {
                    // An empty receipt shows the no-items message and hides the action button.
                    txtMensagem.setText(R.string.lbl_nenhum_item_recebido);
                    hideActionUser();
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterSearched(SearchEvent searchEvent) {
        // Hidden first; hideActionUser shows it again with a message when nothing matches.
        txtMensagem.setVisibility(View.GONE);
        List<Item> buscados = searchEvent.getItens();
        if (buscados.isEmpty()) {
            txtMensagem.setText(R.string.lbl_nenhum_item_encontrado);
            hideActionUser();
        } else {
            List<ItemRecebimento> itensFiltrados = new ArrayList<>();
            for (Item buscado : buscados) {
                Predicate<ItemRecebimento> predicate = item -> item.getCodigo().equals(buscado.getCodigo());
                itensFiltrados.addAll(Stream.of(itensConferidos).filter(predicate).collect(Collectors
                        .toList()));
            }
            if (!itensFiltrados.isEmpty()) {
                setAdapterItens(Stream.of(itensFiltrados).distinct().collect(Collectors.toList()));
                showActionUser();
            } else {
                txtMensagem.setText(R.string.lbl_nenhum_item_encontrado);
                hideActionUser();
            }
        }
    }

    private void showActionUser() {
        progressButton.setVisibility(View.VISIBLE);
        txtMensagem.setVisibility(View.GONE);
    }

    private void hideActionUser() {
        progressButton.setVisibility(View.GONE);
        txtMensagem.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSearchedQuery(ActionSearchEvent actionSearchEvent) {
        if (actionSearchEvent.isBlankActionQuery()) {
            if (itensConferidos.isEmpty()) {
                txtMensagem.setText(R.string.lbl_nenhum_item_recebido);
                hideActionUser();
            } else {
                showActionUser();
                setAdapterItens(itensConferidos);
            }
        }
    }

    /**
     * Every call creates a new adapter, so any selection on the previous one is lost.
     */
    public void setAdapterItens(List<ItemRecebimento> itensFiltrados) {
        adapter = new ItensRecebidosAdapter(recebimento, getActivity(), itensFiltrados, filial,
                exibirDivergenciaPelaQtTotal);
        listItens.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the receipt, number and filial directly in fields rather than in arguments. loadItens
     * reads numero and filial from them when the view is created.
     */
    public static ItensRecebidosFragment instance(Recebimento recebimento, String filial) {
        ItensRecebidosFragment recebidos = new ItensRecebidosFragment();
        recebidos.recebimento = recebimento;
        recebidos.numero = recebimento.getNumero();
        recebidos.filial = filial;
        return recebidos;
    }

}
