/*
 * Base Retrofit callback that turns HTTP outcomes and network failures into dialogs on the given
 * activity, leaving only the success path to subclasses. Both entry points are final and call
 * postResponse first, then branch. 2xx and 300 go to onResponseSucces, 401 and 403 lead to the
 * login screen, 404 leads back to the menu, and any other status goes to onResponseError. Failures
 * are matched by exception type to a specific message.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class Callback<T> implements retrofit2.Callback<T>, Serializable {

    private static final long serialVersionUID = 5898517919163324539L;

    /**
     * Activity used for every dialog, string lookup and screen change; it must still be usable
     * when the response arrives.
     */
    private final AppCompatActivity activity;

    public Callback( AppCompatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onResponse( Call<T> call, Response<T> response ){
        // Runs before any branching, so a subclass hook fires on every outcome, success or error.
        postResponse();

        // A 300 status is treated like success and passed to onResponseSucces.
        if ( response.isSuccessful() || response.code() == 300 ) {
            try {
                onResponseSucces( call, response );
            }catch (Exception ex){
                // An exception thrown while a subclass handles success is logged and shown as a
                // generic dialog, and it does not propagate into Retrofit.
                Log.e("Callback", "Falha ao processar a resposta do servidor", ex);
                ActivityUtils.alertDialog("Falha ao processar a resposta do servidor", activity);
            }
        }else if( response.code() == 401 ){
            naoAutenticadoResponse(response);
        } else if (response.code() == 403){
            naoAutorizadoResponse();
        }else if (response.code() == 404){
            naoEncontradoResponse();
        }else {
            onResponseError( call, response );
        }

    }

    /**
     * 404 handler: shows a non-cancellable dialog whose button opens MenuActivity, then calls
     * playError.
     */
    public void naoEncontradoResponse(){
        ActivityUtils.simpleDialog(R.string.servico_indisponivel, activity.getString(R.string.servico_nao_encontrado),
                (dialog, which) -> ActivityUtils.changeActivity(activity, MenuActivity.class), activity, false);
        ActivityUtils.playError(activity);
    }

    /**
     * 401 handler: the response is passed in but not used here, and the dialog button opens
     * LoginActivity.
     */
    public void naoAutenticadoResponse( Response<T> response ) {
        ActivityUtils.simpleDialog(R.string.sessao_expirada_titulo, activity.getString(R.string.sessao_expirada_mensagem),
                (dialog, which) -> ActivityUtils.changeActivity(activity, LoginActivity.class), activity, false );
        ActivityUtils.playError(activity);
    }

    /**
     * 403 handler with a fixed message listing what to check; its button also opens LoginActivity.
     */
    public void naoAutorizadoResponse() {
        ActivityUtils.simpleDialog(R.string.acesso_negado, new StringBuilder()
                        .append("Usuário não está autorizado a utilizar este recurso.")
                        .append("\n\nVerificar:")
                        .append("\nAcessos e credenciais do usuário.")
                        .append("\nFirewall e liberação da porta de comunicação com servidor WTA.")
                        .toString(),
                (dialog, which) -> ActivityUtils.changeActivity(activity, LoginActivity.class), activity, false );
        ActivityUtils.playError(activity);
    }

    @Override
    public final void onFailure( Call<T> call, Throwable t ) {
        postResponse();
        Log.e( "RESPONSE", t.getMessage(), t );

        // The order of these checks matters. SocketTimeoutException, ConnectException and
        // SSLHandshakeException are all IOExceptions, and ConnectException is also a
        // SocketException, so the specific checks must come before the generic SocketException and
        // IOException branches or their messages would never show. Anything that is not an
        // IOException shows its own message.
        if (t instanceof SocketTimeoutException) {
            ActivityUtils.alertDialog("Servidor ou serviço indisponível", activity);
        } else if (t instanceof ConnectException) {
        	ActivityUtils.alertDialog("Falha na conexão com o servidor", activity);
        } else if (t instanceof SSLHandshakeException) {
        	ActivityUtils.alertDialog("Protocolo de autenticação inválido. Verifique o parametro \"Utiliza Conexão Segura?\"", activity);
        } else if (t instanceof SocketException) {
            ActivityUtils.alertDialogConection(activity);
        } else if (t instanceof IOException) {
            ActivityUtils.alertDialogConection(activity);
        } else {
            ActivityUtils.alertDialog(t.getMessage(), activity);
        }

    }

    /**
     * Gets the server's error text. A null message shows nothing, an empty one is logged but not
     * shown, and any other text is logged and shown in a dialog.
     */
    public void onResponseError( Call<T> call, Response<T> response ) {
        final String message = ResponseUtils.errorMessage( response );
        if ( message != null ) {
            Log.e("ERRO", message);
            if ( !message.isEmpty() ) {
            	ActivityUtils.alertDialog(message, activity);
            }
        }
    }

    /**
     * No-op hook that onResponse and onFailure call first.
     */
    public void postResponse() {
    }

    /**
     * The only required override. If it throws, onResponse logs the error and shows a generic
     * failure dialog.
     */
    public abstract void onResponseSucces( Call<T> call, Response<T> response ) throws Exception;

}
