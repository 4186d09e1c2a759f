/*
 * Shows the items of one Separacao that are still to be separated, as a RecyclerView list, with a
 * message when none are left. The host creates it through instance, which stores the Separacao
 * and, for street-bound loads, the module and street. onCreateView binds the views and builds the
 * list. While the fragment is resumed it listens on the default EventBus: an item event rebuilds
 * the list, and an address event changes the module and street that later rebuilds filter by.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.ItemSeparacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.ui.events.AtualizarEnderecoItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItensSepararFragment extends Fragment {
    AppCompatTextView txtMensagem;
    RecyclerView listItens;
    Unbinder unbinder;

    private Separacao separacao;

    private int modulo;

    private int rua;

    private boolean exibirQtEmbalagem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itens_separar_fragment, container, false);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Binding must come before loadListItens and loadItens, which use listItens and
        // txtMensagem.
        unbinder = ButterKnife.bind(this, view);

        // The host activity must be a SeparacaoActivity, or this cast throws ClassCastException.
        exibirQtEmbalagem = ((SeparacaoActivity) getActivity()).isExibirQtEmbalagem();

        loadListItens();
        loadItens();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times for one view, so registration is guarded; registering the
        // same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering together with the view keeps events from reaching listItens after unbind
        // has set it to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void atualizar(ItemSeparacaoEvent event) {
        loadItens();
        loadListItens();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AtualizarEnderecoItem(AtualizarEnderecoItemEvent event) {
        // Only stores the new address; the list is redrawn at the next ItemSeparacaoEvent or when
        // the view is created again.
        this.modulo = event.getModulo();
        this.rua = event.getRua();
    }

    private void loadItens() {
        // Emptiness is tested on the filtered list. An empty modulo or rua gets an empty adapter
        // and the message.
        List<ItemSeparacao> itens = paraSeparar();
        listItens.setAdapter(new ItensSepararAdapter(getActivity(), itens, exibirQtEmbalagem));
        txtMensagem.setVisibility(itens.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<ItemSeparacao> paraSeparar() {
        // For street-bound loads SeparacaoCarga narrows the list to modulo and rua; otherwise the
        // whole Separacao decides what is left to separate.
        return separacao.isCargaRua() ? ((SeparacaoCarga) separacao).paraSeparar(modulo, rua) : separacao.paraSeparar();
    }

    private void loadListItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a full relayout.
        listItens.setHasFixedSize(true);
    }

    public static ItensSepararFragment instance(Separacao separacao) {
        final ItensSepararFragment fragment = new ItensSepararFragment();
        // Values go into fields rather than an arguments Bundle, and modulo and rua stay 0 here.
        fragment.separacao = separacao;
        return fragment;
    }

    public static ItensSepararFragment instance(Separacao separacao, int modulo, int rua) {
        final ItensSepararFragment fragment = new ItensSepararFragment();
        fragment.separacao = separacao;
        fragment.modulo = modulo;
        fragment.rua = rua;
        return fragment;
    }
}
