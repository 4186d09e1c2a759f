/*
 * Base dialog fragment that shows the items of one receipt. onCreate creates the service and makes
 * the dialog non-cancelable. onCreateView inflates the layout, installs a back-key handler, binds
 * the views and calls the subclass's loadItensRecebimento. That method must pass
 * recebimentoCallback to the service. The callback sets up the list and either shows an adapter
 * over the returned items or an empty-list message. The views are unbound in onDestroy.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ItensRecebimentoFragment extends DialogFragment {

    /**
     * Also used as the fragment manager tag in show, which is how a duplicate dialog is detected.
     */
    public String TAG = "ItensRecebimentoDialogFragment";

    RecyclerView listItens;
    CircularProgressButton btnFechar;
    AppCompatTextView txtMensagem;

    Unbinder unbinder;

    protected ItensRecebimentoAdapter adapter;

    protected long numero;

    protected String filial;

    protected RecebimentoService service;

    protected Recebimento recebimento;

    protected List<ItemRecebimento> itens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView triggers loadItensRecebimento, so subclasses can rely
        // on service being set.
        service = new RecebimentoService();
        // With cancel disabled, the back key does not close the dialog on its own; the key
        // listener below handles it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.itens_recebimento_fragment, container, false);

        getDialog().setOnKeyListener(clickVoltar());

        // Binding must come before loadItensRecebimento, because the callback writes to listItens
        // and txtMensagem.
        unbinder = ButterKnife.bind(this, view);

        loadItensRecebimento();

        return view;
    }

    protected abstract void loadItensRecebimento();

    protected Callback<List<ItemRecebimento>> recebimentoCallback() {
        // The callback is built with the host activity cast to AbstractActivity, so the fragment
        // must be hosted by one.
        return new Callback<List<ItemRecebimento>>((AbstractActivity) getActivity()) {

            @Override
            public void onResponseSucces(Call<List<ItemRecebimento>> call, Response<List<ItemRecebimento>> response) {
                // If the view has been destroyed before the response arrives, the result is
                // dropped instead of touching views that are gone.
                if (getView() == null) {
                    return;
                }
                listItens.setLayoutManager(new LinearLayoutManager(getContext()));
                listItens.setHasFixedSize(true);

                // The body is kept in itens; requireNonNull throws if the response had no body.
                itens = response.body();

                if(Objects.requireNonNull(itens).isEmpty()) {
                    // With zero items no adapter is set, so the list stays empty and only the
                    // message is shown.
                    txtMensagem.setText(R.string.lbl_nenhum_item_recebimento_encontrado);
                } else {
                    adapter = new ItensRecebimentoAdapter(getActivity(), itens);

                    listItens.setAdapter(adapter);
                }
            }
        };
    }

    void close() {
        dismiss();
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, event) -> {
            // Reacting only to ACTION_DOWN means one back press dismisses once, not on both the
            // down and up events; returning true consumes the key.
            if ((keycode == KeyEvent.KEYCODE_BACK)
                    && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                dismiss();
                return true;
            }
            return false;
        };
    }

    /**
     * Shows the dialog only if no fragment with TAG is already registered, so repeated calls
     * before the first one finishes do not stack dialogs.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG)==null)
            show(fragmentManager, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per fragment instance; calling unbind again would throw because the bindings
        // are already cleared.
        unbinder.unbind();
    }
}
