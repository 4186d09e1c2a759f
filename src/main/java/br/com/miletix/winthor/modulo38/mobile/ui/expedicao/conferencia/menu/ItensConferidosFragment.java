/*
 * Shows the conferred items of a conference in a list, or a message when there are none. The
 * fragment must be built through instance, which sets the conference and branch directly on its
 * fields. onCreateView binds the views, hides the keyboard, fills the list and subscribes to the
 * activity-scoped ConferidoViewModel, so the empty message appears once the last item is
 * reconferred.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.shared.ConferidoViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.subjects.BehaviorSubject;

public class ItensConferidosFragment extends Fragment {

    @BindView(R.id.txtMensagem)
    AppCompatTextView txtMensagem;

    @BindView(R.id.listItens)
    RecyclerView listItens;

    private Conferencia conferencia;
    private String filial;
    private Unbinder unbinder;
    BehaviorSubject subject= BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itens_conferidos_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        loadItens();

        ConferidoViewModel model = ViewModelProviders.of(getActivity()).get(ConferidoViewModel.class);
        // Clears earlier observers owned by this fragment before adding a new one, so recreating
        // the view does not stack duplicate handlers.
        model.getSelected().removeObservers(this);
        model.getSelected().observe(this, (item) -> {
            // Only shows the message; the adapter has already removed the row.
            if(conferencia.conferidos().isEmpty()) {
                txtMensagem.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        listItens.setHasFixedSize(true);
        // With no conferred items, no adapter is set and only the message is shown.
        if (!conferencia.conferidos().isEmpty()) {
            listItens.setAdapter(new ItensConferidosAdapter(getActivity(), conferencia.conferidos(), filial, conferencia));
        } else {
            txtMensagem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onCreateView needs conferencia and filial already set, and they are assigned only here, not
     * through arguments.
     */
    public static ItensConferidosFragment instance(Conferencia conferencia, String filial) {
        ItensConferidosFragment fragment = new ItensConferidosFragment();
        fragment.conferencia = conferencia;
        fragment.filial = filial;
        return fragment;
    }

}
