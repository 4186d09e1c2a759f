/*
 * Modal dialog that lists ItemRecebimento entries through SelecionarTipoEmbalagemAdapter and
 * reports the tapped entry to a SelectTipoEmbalagemEvent. Callers build it with instance, which
 * stores the context, the list and the callback, and then call show. onCreateView binds the views,
 * installs the back-key handler and attaches the adapter. The adapter calls clickConfirmar when an
 * item is selected; that method forwards the item and dismisses the dialog whether forwarding
 * succeeds or fails.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class SelecionarTipoEmbalagemFragment extends DialogFragment {
    private static final String TAG = "SelecionarTipoEmbalagemFragment";

    @BindView(R.id.list_itens)
    RecyclerView listItens;

    private Context context;
    private List<ItemRecebimento> itens;
    private SelecionarTipoEmbalagemAdapter adapter;
    private Unbinder unbinder;
    private SelectTipoEmbalagemEvent event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        // The dialog is non-cancelable, so a touch outside it or the default back handling does
        // not close it; clickVoltar handles the back key instead.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selecionar_tipo_embalagem_fragment, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        getDialog().setOnKeyListener(clickVoltar());

        // This call must follow ButterKnife.bind, because loadItens uses the bound listItens.
        loadItens();

        return view;
    }

    @Override
    public void onDestroyView() {
        this.unbinder.unbind();
        super.onDestroyView();
    }

    public void clickConfirmar() {
        try {

            // selecionado() throws when nothing is chosen, and onSelectItem may throw too. In
            // either case the catch dismisses the dialog, logs the error and shows the exception
            // message in an alert.
            event.onSelectItem(this.adapter.selecionado());
            this.dismiss();

        } catch (Exception e) {
            this.dismiss();
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    public void show(FragmentManager manager) {
        // Showing is skipped when a fragment with this tag is already attached, so repeated calls
        // give one dialog and one alert sound.
        if (manager.findFragmentByTag(TAG) == null) {
            show(manager, TAG);
            ActivityUtils.playAlert(context);
        }
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SelecionarTipoEmbalagemAdapter(getActivity(), itens, this);

        listItens.setHasFixedSize(true);
        listItens.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            // Only ACTION_DOWN is acted on, so one press opens one warning. Returning true
            // consumes the key, and the dialog closes only from the warning's callback.
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ActivityUtils.avisoDialog((dialog, index) -> dismiss(), (AppCompatActivity) getActivity());
                return true;

            }
            return false;
        };
    }

    public static SelecionarTipoEmbalagemFragment instance(Context context, List<ItemRecebimento> itens,
                                                           SelectTipoEmbalagemEvent event) {
        SelecionarTipoEmbalagemFragment fragment = new SelecionarTipoEmbalagemFragment();
        fragment.context = context;
        fragment.itens = itens;
        fragment.event = event;

        return fragment;
    }
}
