/*
 * Dialog variant of the received-items screen. It adds a title to the dialog the base fragment
 * builds and loads the items for the receipt number and branch that the factory stored.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class ItensRecebimentoDialogFragment extends ItensRecebimentoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getDialog is non-null here because the fragment is shown as a dialog through show().
        getDialog().setTitle("Itens do Recebimento");

        return view;
    }

    @Override
    protected void loadItensRecebimento() {
        try {
            // numero and filial come from instance(); results reach the screen through the base
            // class callback, which fills the list or shows the empty message.
            service.buscarItens(super.numero,super.filial,recebimentoCallback());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            // A synchronous failure while starting the request is logged and shown to the user
            // rather than crashing the dialog.
            ActivityUtils.alertDialog(e.getMessage(),getActivity());
        }
    }

    /**
     * Sets the receipt, its number and the branch directly on the new instance, so these are in
     * place before onCreateView starts the load.
     */
    public static ItensRecebimentoDialogFragment instance(Recebimento recebimento, String filial) {
        ItensRecebimentoDialogFragment dialog = new ItensRecebimentoDialogFragment();
        dialog.recebimento = recebimento;
        dialog.numero = recebimento.getNumero();
        dialog.filial = filial;
        return dialog;
    }
}
