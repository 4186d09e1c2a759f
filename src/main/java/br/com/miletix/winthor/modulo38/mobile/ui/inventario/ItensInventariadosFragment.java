/*
 * Tab that shows the items already counted in an inventory. instance stores the inventory and
 * filial on a new fragment. onCreateView binds txtMensagem and listItens through ButterKnife
 * before filling the list, so both views exist when loadItens runs.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ItensInventariadosFragment extends Fragment {

    private ItensInventariadosAdapter adapter;
    private Inventario inventario;
    Unbinder unbinder;

    private String filial;

    AppCompatTextView txtMensagem;
    RecyclerView listItens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_itens_inventariados, container, false);
        unbinder = ButterKnife.bind(this, view);

        loadItens();

        return view;
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        listItens.setHasFixedSize(true);

        // With no items, no adapter is attached and the empty-list message is shown instead.
        if (!inventario.getItens().isEmpty()) {
            // The adapter receives the inventory's own item list, so items it adds or merges
            // change that list.
            adapter = new ItensInventariadosAdapter(getActivity(), inventario.getItens(), this.filial);

            listItens.setAdapter(adapter);
        }
        else txtMensagem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields; unbinding a second time throws.
        unbinder.unbind();
    }

    public static ItensInventariadosFragment instance(Inventario inventario, String filial){
        ItensInventariadosFragment fragment = new ItensInventariadosFragment();
        fragment.inventario = inventario;
        fragment.filial = filial;

        return fragment;
    }
}
