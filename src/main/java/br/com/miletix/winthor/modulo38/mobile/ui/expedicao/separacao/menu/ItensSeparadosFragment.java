/*
 * Lists the items already separated in a Separacao. A factory method must set the separation, and
 * either the branch or the module and street, before the fragment is shown. onCreateView binds the
 * views, hides the soft keyboard, reads the packaging-display flag from the host SeparacaoActivity
 * and fills the list. From onResume until onDestroyView the fragment listens on EventBus for
 * ItemSeparacaoEvent and rebuilds the list on each event.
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
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItensSeparadosFragment extends Fragment {
    RecyclerView listItens;
    AppCompatTextView txtMensagem;

    private Unbinder unbinder;
    private Separacao separacao;
    private String filial;
    private int modulo;
    private int rua;
    private boolean exibirQtEmbalagem;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itens_separados_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Asks the input method manager to hide any soft keyboard, using the new view's window
        // token.
        final InputMethodManager mgr = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // The host must be a SeparacaoActivity, or this cast throws.
        this.exibirQtEmbalagem = ((SeparacaoActivity) getActivity()).isExibirQtEmbalagem();
        loadListItens();
        loadItens();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check prevents a second registration when the fragment resumes again, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onResume and runs before the views are unbound, so
        // atualiza cannot be delivered after the view fields are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Metódo para configurar a listItens de Separados
     */
    private void loadListItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that content changes never alter its own dimensions.
        listItens.setHasFixedSize(true);
    }

    private void loadItens() {
        // Posted to the UI thread. An empty list shows the message view; otherwise a new adapter
        // over the current separated items replaces the old one and the message is hidden.
        this.getActivity().runOnUiThread(() -> {
            if (!this.separacao.separados().isEmpty()) {
                listItens.setAdapter(new ItensSeparadosAdapter(this.getActivity(), separados(), filial, this.exibirQtEmbalagem));
                txtMensagem.setVisibility(View.GONE);
            } else {
                txtMensagem.setVisibility(View.VISIBLE);
            }
        });
    }

    private List<ItemSeparacao> separados() {
        return this.separacao.separados();
    }

    /**
     * Delivered on the main thread; rebuilds the adapter from the separation's current state and
     * reapplies the layout manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void atualiza(ItemSeparacaoEvent event) {
        loadItens();
        loadListItens();
    }

    /**
     * Fields are assigned directly on the new instance; module and street keep their default of
     * zero in this variant.
     */
    public static ItensSeparadosFragment instance(Separacao separacao, String filial) {
        ItensSeparadosFragment fragment = new ItensSeparadosFragment();
        fragment.separacao = separacao;
        fragment.filial = filial;
        return fragment;
    }

    /**
     * The branch is not set here and keeps its default of null, which is what the adapter receives
     * for detail lookups.
     */
    public static ItensSeparadosFragment instance(Separacao separacao, int numeroModulo, int numeroRua) {
        ItensSeparadosFragment fragment = new ItensSeparadosFragment();
        fragment.separacao = separacao;
        fragment.modulo = numeroModulo;
        fragment.rua = numeroRua;
        return fragment;
    }

}
