/*
 * Dialog that lists pending expeditions and forwards the one the user taps to a
 * SelectExpedicaoEvent. instance() stores the context, list and callback in fields. onCreateView
 * binds the views, hooks the back key and builds the adapter, and the adapter calls clickConfirmar
 * on a tap. clickConfirmar passes adapter.selecionado() to the callback and dismisses. An empty
 * list hides the RecyclerView and shows the empty-state message instead.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class SelecionarExpedicaoFragment extends DialogFragment {
    /**
     * Also used as the fragment tag in show(), which lets show() detect an instance that is
     * already displayed.
     */
    private static final String TAG = "SelecionarExpedFragment";
    private Context context;
    private List<PendenciaExpedicao> pendencias;
    private SelectExpedicaoEvent event;
    private SelecionarExpedicaoAdapter adapter;
    private Unbinder unbinder;
    /**
     * Package-private so the binding class can assign it and clear it on unbind.
     */
    RecyclerView listItens;
    TextView emptyMessage;

    public SelecionarExpedicaoFragment() {
        super();
    }

    /**
     * Build the dialog with this method: onCreateView reads pendencias and clickConfirmar uses
     * event, and both are set only here.
     */
    public static SelecionarExpedicaoFragment instance(
            final Context context,
            final List<PendenciaExpedicao> pendencias,
            final SelectExpedicaoEvent selectExpedicaoEvent) {
        final SelecionarExpedicaoFragment selecionarExpedicaoFragment = new SelecionarExpedicaoFragment();
        selecionarExpedicaoFragment.context = context;
        selecionarExpedicaoFragment.pendencias = pendencias;
        selecionarExpedicaoFragment.event = selectExpedicaoEvent;
        return selecionarExpedicaoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Blocks cancelling by an outside tap and by the default back handling; the back key is
        // handled by clickVoltar instead.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.selecionar_pendencia_fragment, container, false);
        // Binds listItens, emptyMessage and the close button. It must run before loadItens, which
        // uses listItens.
        unbinder = ButterKnife.bind(this, view);
        getDialog().setOnKeyListener(clickVoltar());
        loadItens();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views. A second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    void clickFechar() {
        dismiss();
    }

    public void clickConfirmar() {
        try {
            // selecionado() throws if nothing is chosen, and the callback may throw too. In both
            // cases the dialog closes, the error is logged and its message appears in an alert.
            this.event.onSelectItem(adapter.selecionado());
            dismiss();
        } catch (Exception e) {
            dismiss();
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Does not show the dialog again, or play the alert, when a fragment with this tag is
        // already present.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            super.show(fragmentManager, TAG);
            ActivityUtils.playAlert(context);
        }
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created even for an empty list but is only attached when there are
        // entries.
        adapter = new SelecionarExpedicaoAdapter(getActivity(), pendencias, this);
        listItens.setHasFixedSize(true);

        if (pendencias.isEmpty()) {
            listItens.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            listItens.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {

            // Checking ACTION_DOWN handles a press once, since the listener also receives the
            // matching ACTION_UP.
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                dismiss();
                // Returning true consumes the key so the default back handling does not also run.
                return true;
            }

            return false;
        };
    }
}
