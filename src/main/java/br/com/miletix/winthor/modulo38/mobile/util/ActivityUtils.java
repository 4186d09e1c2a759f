package br.com.miletix.winthor.modulo38.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.dialog.ConfirmDialog;
import br.com.miletix.winthor.modulo38.mobile.ui.dialog.DialogController;
import br.com.miletix.winthor.modulo38.mobile.ui.dialog.SimpleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen helpers shared by the activities and fragments: dialogs, navigation, keyboard and
 * sounds. Every activity passed in is an AppCompatActivity, so the dialogs use its support
 * fragment manager.
 */
public final class ActivityUtils {

    private static final String FORMATO_VALIDADE = "dd/MM/yyyy";

    private ActivityUtils() {
    }

    /**
     * Message with an OK button that only closes it. The alert sound plays with it.
     */
    public static void alertDialog(String mensagem, Activity activity) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        SimpleDialog.instance(activity.getString(R.string.alerta), mensagem).show(appCompatActivity.getSupportFragmentManager());
        playAlert(activity);
    }

    /**
     * Same as above, but OK runs the given listener.
     */
    public static void alertDialog(String mensagem, DialogInterface.OnClickListener ok, AppCompatActivity activity) {
        SimpleDialog.instance(activity.getString(R.string.alerta), mensagem, ok).show(activity.getSupportFragmentManager());
        playAlert(activity);
    }

    /**
     * Question with "Sim" and "Não", each with its own listener.
     */
    public static void alertDialog(FragmentActivity activity, String mensagem, String titulo,
                                   DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        DialogController.newInstance(activity, titulo, mensagem, ok, cancel).show(activity.getSupportFragmentManager());
    }

    public static void alertDialogConection(AppCompatActivity activity) {
        alertDialog(activity.getString(R.string.falha_conexao), activity);
    }

    public static void simpleDialog(int titulo, String mensagem, DialogInterface.OnClickListener listener,
                                    AppCompatActivity activity, boolean cancelable) {
        SimpleDialog dialog = SimpleDialog.instance(activity.getString(titulo), mensagem, listener);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager());
    }

    public static void simpleDialog(int titulo, String mensagem, DialogInterface.OnClickListener listener,
                                    AppCompatActivity activity) {
        simpleDialog(titulo, mensagem, listener, activity, true);
    }

    public static void simpleDialog(int titulo, String mensagem, AppCompatActivity activity) {
        SimpleDialog.instance(activity.getString(titulo), mensagem).show(activity.getSupportFragmentManager());
    }

    /**
     * "Sim" runs the listener, "Não" only closes the dialog.
     */
    public static void confirmDialog(int titulo, String mensagem, DialogInterface.OnClickListener sim,
                                     AppCompatActivity activity) {
        ConfirmDialog.instance(activity, activity.getString(titulo), mensagem, sim).show(activity.getSupportFragmentManager());
    }

    /**
     * Asked when a dialog is left with the back key. "Sim" runs the listener, which closes the
     * dialog.
     */
    public static void avisoDialog(DialogInterface.OnClickListener sim, AppCompatActivity activity) {
        confirmDialog(R.string.aviso, activity.getString(R.string.aviso_sair_mensagem), sim, activity);
    }

    public static void avisoDialog(String mensagem, AppCompatActivity activity) {
        simpleDialog(R.string.aviso, mensagem, activity);
    }

    /**
     * Opens the other screen and finishes this one. Going back is always done by opening the
     * previous screen again.
     */
    public static void changeActivity(Activity activity, Class<? extends Activity> destino) {
        changeActivity(activity, new Intent(activity, destino));
    }

    public static void changeActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The listener runs only on "Sim", and it does the navigation itself.
     */
    public static void changeActivityWithConfirm(AppCompatActivity activity, String mensagem,
                                                 DialogInterface.OnClickListener listener) {
        confirmDialog(R.string.aviso, mensagem, listener, activity);
    }

    public static void hideActionBar(AppCompatActivity activity) {
        activity.getSupportActionBar().hide();
    }

    public static void snackbar(View view, String mensagem) {
        Snackbar.make(view, mensagem, Snackbar.LENGTH_LONG).show();
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void ocultarTeclado(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void ocultarTeclado(View view, Fragment fragment) {
        ocultarTeclado(fragment.getActivity(), view);
    }

    public static void ocultarTeclado(Fragment fragment) {
        ocultarTeclado(fragment.getActivity(), fragment.getView());
    }

    /**
     * Parses a date typed as dd/MM/yyyy. Dates that do not exist, such as 31/02, are rejected.
     */
    public static Date getValidade(String validade) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMATO_VALIDADE, Locale.getDefault());
        formatter.setLenient(false);
        return formatter.parse(validade);
    }

    public static void playAlert(Context context) {
        play(context, R.raw.alerta);
    }

    public static void playError(Context context) {
        play(context, R.raw.erro);
    }

    public static void playBeep(Context context) {
        play(context, R.raw.beep);
    }

    private static void play(Context context, int som) {
        SoundManager soundManager = SoundManager.instance(context);
        soundManager.load(som);
        soundManager.play();
    }
}
