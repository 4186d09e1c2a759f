/*
 * Runs the splash startup checks off the UI thread and picks the next screen from a single string
 * result. onPreExecute shows an indeterminate progress bar and the status text on the owning
 * MainActivity. doInBackground returns APP_CRASHED when the launching intent carries crash=true,
 * OK after NetUtils.serverUrl() returns without throwing, or otherwise an exception's text.
 * onPostExecute switches on that string to open the login or configuration screen, or to print the
 * text.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.ui.configuracao.ConfiguracaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

final class MainAsyncTask extends AsyncTask<String, Object, String> {

    /**
     * Result codes matched by the switch in onPostExecute; an exception message with the same text
     * would take the same branch.
     */
    private final static String NO_CONNECTION = "NO_CONNECTION";
    private final static String APP_CRASHED = "APP_CRASHED";
    private final static String OK = "OK";
    private final static String NO_URL = "NO_URL";

    private final MainActivity activity;
    private AuthenticationService authService;

    MainAsyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressbar.setIndeterminate(true);
        activity.progressbar.setVisibility(View.VISIBLE);
        activity.txtAndamento.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Only String progress values change the status text; a value of any other type is
        // ignored.
        if (values[0] instanceof String) {
            activity.txtAndamento.setText((String) values[0]);
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Intent intent = activity.getIntent();
            // The crash flag is checked before any server lookup, so a relaunch after a crash
            // skips the URL check and goes straight to the logout branch.
            if (intent.getBooleanExtra("crash", false)) {
                return APP_CRASHED;
            }
            publishProgress(activity.getString(R.string.carregando));
            //Verifica a URL do servidor.
            NetUtils.serverUrl();
            return OK;
        } catch (IllegalArgumentException e) {
            Log.e("MainTask", e.getMessage(), e);
            // An IllegalArgumentException gets its own alert: a sound, then a dialog with the
            // exception message whose button opens LoginActivity. The message is still returned,
            // so onPostExecute also shows it in txtAndamento unless it equals one of the result
            // codes.
            DialogInterface.OnClickListener listener = (d, which) -> ActivityUtils.changeActivity(activity, LoginActivity.class);
            ActivityUtils.playAlert(activity);
            ActivityUtils.simpleDialog(R.string.aviso, e.getMessage(), listener, activity, true);
            return e.getMessage();
        } catch (Exception e) {
            Log.e("MainTask", e.getMessage(), e);
            // Falls back to toString when the message is null, so this branch always hands the
            // switch in onPostExecute a non-null string.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        switch (result) {
            case OK:
                ActivityUtils.changeActivity(activity, LoginActivity.class);
                break;
            case NO_CONNECTION:
                DialogInterface.OnClickListener listener = (d, which) -> ActivityUtils.changeActivity(activity, ConfiguracaoActivity.class);
                ActivityUtils.simpleDialog(R.string.aviso, "Servidor não encontrado", listener, activity, false);
                break;
            case APP_CRASHED:
                Toast.makeText(activity, "Um erro inesperado ocorreu, realize o login novamente.",
                        Toast.LENGTH_LONG).show();
                authService = new AuthenticationService();
                authService.logout();
                ActivityUtils.changeActivity(activity, LoginActivity.class);
                break;
            case NO_URL:
                ActivityUtils.changeActivity(activity, ConfiguracaoActivity.class);
                break;
            default:
                activity.txtAndamento.setText(result);
                break;
        }
        if (getStatus() != Status.FINISHED) {
            this.cancel(true);
        }
    }
}
