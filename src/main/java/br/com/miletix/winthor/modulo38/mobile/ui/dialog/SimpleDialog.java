/*
 * Shows a message dialog with a single OK button. A factory sets the title, the message and,
 * optionally, a listener. onCreateDialog builds an AlertDialog with just the OK button. show adds
 * it under a fixed tag unless a fragment with that tag is already present. Unlike the two other
 * dialogs, it plays no alert sound.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import br.com.miletix.winthor.modulo38.R;

public class SimpleDialog extends DialogFragment {

    private static final String TAG = "SimpleDialog";
    private DialogInterface.OnClickListener listener;

    private String mensagem;
    private String titulo;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.ok, listener);
        builder.setMessage(mensagem);
        builder.setTitle(titulo);
        return builder.create();
    }

    public void show(FragmentManager manager) {
        Fragment prev = manager.findFragmentByTag(TAG);
        if (prev == null) {
            // Delegates to DialogFragment.show(manager, tag), which uses a normal commit rather
            // than one that allows state loss.
            show(manager, TAG);
        }
    }

    public static SimpleDialog instance(String titulo, String mensagem, DialogInterface.OnClickListener listener) {
        SimpleDialog dialog = new SimpleDialog();
        dialog.listener = listener;
        dialog.mensagem = mensagem;
        dialog.titulo = titulo;
        return dialog;
    }

    /**
     * Leaves listener null, so OK only dismisses the dialog.
     */
    public static SimpleDialog instance(String titulo, String mensagem) {
        SimpleDialog dialog = new SimpleDialog();
        dialog.mensagem = mensagem;
        dialog.titulo = titulo;
        return dialog;
    }
}
