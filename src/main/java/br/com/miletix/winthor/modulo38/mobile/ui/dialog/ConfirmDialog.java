/*
 * Shows a yes/no confirmation dialog built from the title, message and positive-button listener
 * set by the instance factory. onCreateDialog builds an AlertDialog with the alert icon; "não"
 * only dismisses and "sim" runs the listener. show adds the dialog under a fixed tag only when no
 * fragment with that tag exists, and then plays an alert through the stored context.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class ConfirmDialog extends DialogFragment {

    private static final String TAG = "ConfirmDialog";
    /**
     * Used only for ActivityUtils.playAlert; the dialog itself is built on getActivity.
     */
    private Context context;
    private DialogInterface.OnClickListener listener;
    private String mensagem;
    private String titulo;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setNegativeButton(R.string.nao, (dialog, i) -> dismiss());
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(R.string.sim, listener);
        builder.setMessage(mensagem);
        builder.setTitle(titulo);
        return builder.create();
    }

    public void show(FragmentManager manager) {
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, TAG);
            // Commits even if the host has already saved its state, where a plain commit would
            // throw.
            ft.commitAllowingStateLoss();
            ActivityUtils.playAlert(context);
        }
    }

    public static ConfirmDialog instance(Context context, String titulo, String mensagem, DialogInterface.OnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.mensagem = mensagem;
        dialog.listener = listener;
        dialog.context = context;
        dialog.titulo = titulo;
        return dialog;
    }
}
