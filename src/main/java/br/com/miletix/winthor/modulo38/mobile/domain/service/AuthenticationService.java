/*
 * An Android service wrapping AuthenticationClient. It sends login credentials, fetches the user's
 * Filial list and logs out. It offers both asynchronous calls through a Callback and a blocking
 * logout. It starts not sticky and does not support binding.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.UserCredentials;
import br.com.miletix.winthor.modulo38.mobile.rest.AuthenticationClient;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;

public final class AuthenticationService extends Service {

    private static AuthenticationService instance;
    /**
     * One REST client per service object, built when the object is created.
     */
    private final AuthenticationClient client = ClientBuilder.create(AuthenticationClient.class);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AutenticationService", "START");
        // START_NOT_STICKY: the system will not recreate this service after killing it unless new
        // start commands are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("AutenticationService", "END");
    }

    public AuthenticationService() {

    }

    public void logar(String usuario, String senha, Callback<Void> callback) throws Exception {
        // With no connection, this throws an IllegalArgumentException before any request is made,
        // and the callback is never called.
        Validate.isTrue(NetUtils.isConnected(), "Verifique sua conexão com a internet e tente novamente");
        UserCredentials credenciais = new UserCredentials(usuario, senha);
        Call<Void> call = client.logar(credenciais);
        // enqueue returns at once; the request runs off the calling thread and its outcome goes to
        // the callback.
        call.enqueue(callback);
    }

    public void logout(Callback callback) {
        client.logout().enqueue(callback);
    }

    public void logout() {
        try {
            // This call blocks, so it must not run on the main thread. The response is discarded,
            // and only an IOException is handled.
            client.logout().execute();
        } catch (IOException e) {
            // The IOException is caught on whatever thread called logout, so the toast is posted
            // to the main looper, since Toast needs a looper thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show());
        }
    }

    public void filiaisDoUsuario(Callback<List<Filial>> callback) {
        Call<List<Filial>> call = client.filiais();
        call.enqueue(callback);
    }

    /**
     * When the app's task is removed, the session is closed on a worker thread, as Android refuses
     * network calls on the main thread, and the service stops itself once the server has answered.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        new Thread(() -> {
            logout();
            stopSelf();
        }).start();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding is not supported.
        return null;
    }

}
