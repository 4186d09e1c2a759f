/*
 * Asks the user whether a lot number that is already in the list should take the new quantity on
 * top of its current one or replace it. Each choice runs a listener that the caller supplies. The
 * caller builds the dialog through instance, which stores the two listeners and the context, and
 * then calls show.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class AtualizarLoteDialog extends DialogFragment {

    private static final String TAG = "AtualizarLoteDialog";
    private DialogInterface.OnClickListener replaceListener;
    private DialogInterface.OnClickListener addListener;
    private Context context;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alterar_lote);
        builder.setMessage("Selecione uma opção a ser realizada no lote encontrado");
        // The add listener is on the positive button and the replace listener on the negative one;
        // both buttons close the dialog after their listener runs.
        builder.setPositiveButton(R.string.adicionar, addListener);
        builder.setNegativeButton(R.string.substituir, replaceListener);
        return builder.create();
    }

    public void show(FragmentManager manager) {
        // A fragment already attached under the same tag makes this call do nothing, so repeated
        // triggers do not stack dialogs.
        if (manager.findFragmentByTag(TAG) == null) {
            super.show(manager, TAG);
            // The alert sound uses the context given to instance, and it plays only when the
            // dialog is actually shown.
            ActivityUtils.playAlert(context);
        }
    }

    public static AtualizarLoteDialog instance(Context context, final DialogInterface.OnClickListener addListener, final DialogInterface.OnClickListener replaceListener) {
        AtualizarLoteDialog dialog = new AtualizarLoteDialog();
        dialog.replaceListener = replaceListener;
        dialog.addListener = addListener;
        dialog.context = context;
        return dialog;
    }

}
