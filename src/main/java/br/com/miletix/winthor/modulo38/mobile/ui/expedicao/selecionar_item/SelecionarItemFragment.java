/*
 * Dialog that lists items and passes the chosen one to a SelectItemEvent. instance() sets the
 * context, list and callback. onCreateView binds the views, installs the back-key handler and
 * builds the adapter over the list. The adapter calls clickConfirmar as soon as a card is
 * selected, and clickConfirmar hands adapter.selecionado() to the callback and dismisses. The back
 * key asks for confirmation through ActivityUtils.avisoDialog before dismissing.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item;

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
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class SelecionarItemFragment extends DialogFragment {
    /**
     * Also serves as the fragment tag that show() checks before displaying.
     */
    private static final String TAG = "SelecionarItemFragment";
    private Context context;
    private List<Item> itens;
    private SelectItemEvent event;
    private SelecionarItemAdapter adapter;
    private Unbinder unbinder;
    /**
     * Package-private so view binding can assign it.
     */
    RecyclerView listItens;

    public SelecionarItemFragment() {
        super();
    }

    /**
     * Build the dialog with this method: onCreateView reads itens and clickConfirmar uses event,
     * and both are set only here.
     */
    public static SelecionarItemFragment instance(
            final Context context,
            final List<Item> itens,
            final SelectItemEvent selectItemEvent) {
        final SelecionarItemFragment selecionarItemFragment = new SelecionarItemFragment();
        selecionarItemFragment.context = context;
        selecionarItemFragment.itens = itens;
        selecionarItemFragment.event = selectItemEvent;
        return selecionarItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        // Blocks cancelling by an outside tap or the default back handling; clickVoltar handles
        // back instead.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.selecionar_item_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assigns listItens straight from the inflated layout, after binding, so loadItens can use
        // it.
        listItens = view.findViewById(R.id.listItens);
        getDialog().setOnKeyListener(clickVoltar());
        loadItens();
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void clickConfirmar() {
        try {
            // A missing selection or an exception from the callback still dismisses the dialog,
            // then logs the error and shows the message in an alert.
            this.event.onSelectItem(adapter.selecionado());
            dismiss();
        } catch (Exception e) {
            dismiss();
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Does not show the dialog again, or play the alert, when a fragment with this tag already
        // exists.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            super.show(fragmentManager, TAG);
            ActivityUtils.playAlert(context);
        }
    }

    /**
     * The adapter is attached even when itens is empty, so an empty list shows no cards and no
     * message.
     */
    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SelecionarItemAdapter(getActivity(), itens, this);
        listItens.setHasFixedSize(true);
        listItens.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // dismiss runs only from the button callback given to avisoDialog. The cast
                // requires the host activity to be an AppCompatActivity, or it throws
                // ClassCastException.
                ActivityUtils.avisoDialog((dialog, which) -> dismiss(), (AppCompatActivity) getActivity());
                return true;
            }
            return false;
        };
    }
}
