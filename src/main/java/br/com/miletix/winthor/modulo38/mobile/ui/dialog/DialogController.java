/*
 * Shows a yes/no dialog like ConfirmDialog, but both buttons run caller-supplied listeners. The
 * dialog is the framework android.app.AlertDialog built on the context stored by newInstance.
 * newInstance fills the fields before show. show adds the fragment only when none with the same
 * tag is attached, then plays an alert through ActivityUtils.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public class DialogController extends DialogFragment {

    private static final String TAG = "DialogController";
    private DialogInterface.OnClickListener listenerOnOk;
    private DialogInterface.OnClickListener listernetOnCancel;
    private Context context;
    private String mensagem;
    private String titulo;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context passed to newInstance rather than getActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The no button runs listernetOnCancel; if that is null, the button only dismisses the
        // dialog.
        builder.setNegativeButton(R.string.nao, listernetOnCancel);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(R.string.sim, listenerOnOk);
        builder.setMessage(mensagem);
        builder.setTitle(titulo);
        return builder.create();
    }

    public void show(FragmentManager manager) {
        // The fixed tag makes a second show a no-op while one dialog is still attached, so
        // repeated triggers do not stack dialogs.
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
            ActivityUtils.playAlert(context);
        }
    }

    public static DialogController newInstance(Context context, String titulo, String mensagem,
                                               DialogInterface.OnClickListener listenerOnOk,
                                               DialogInterface.OnClickListener listernetOnCancel) {
        DialogController dialog = new DialogController();
        dialog.mensagem = mensagem;
        dialog.listenerOnOk = listenerOnOk;
        dialog.listernetOnCancel = listernetOnCancel;
        dialog.context = context;
        dialog.titulo = titulo;
        return dialog;
    }
}
