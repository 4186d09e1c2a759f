package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;

import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server on loopback, the app pointed at it, and waiting for the app's
 * background work while the main looper runs.
 */
public final class Host {

    static {
        // What Android's VM reports: Retrofit then delivers its callbacks on the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static int porta;
    private static StubServer ultimo;

    private Host() {
    }

    /** Starts the stand-in server with the default data file on a free port and points the app at it. */
    public static StubServer servidor() throws Exception {
        return servidor(-1);
    }

    public static StubServer servidor(int portaMqtt) throws Exception {
        return servidor(Paths.get("stubs/server/data.json"), portaMqtt);
    }

    /** The same from another data file (e.g. the default one with a parameter changed, written to a temp folder). */
    public static StubServer servidor(Path dados, int portaMqtt) throws Exception {
        // A fresh default EventBus: earlier tests' screens are never destroyed and would still get this test's events
        // (and call their own, stopped, server).
        Field padrao = EventBus.class.getDeclaredField("defaultInstance");
        padrao.setAccessible(true);
        padrao.set(null, null);
        // The port of the run's first server, while free: the app's static clients (ItemUtils, LoteService) keep the
        // first address they were built with. An earlier test's server left running is stopped first.
        if (ultimo != null) {
            ultimo.stop();
        }
        StubServer servidor;
        try {
            servidor = StubServer.start(dados, porta, portaMqtt);
        } catch (java.io.IOException e) {
            servidor = StubServer.start(dados, 0, portaMqtt);
        }
        porta = servidor.port();
        ultimo = servidor;
        NetUtils.setServerUrl(servidor.serverUrl());
        // Plain HTTP; NetUtils keeps the first test's context, so an earlier test's usa_ssl would otherwise remain.
        NetUtils.setHasSSL("N");
        // ...and the screens that read this test's own preferences (LoginActivity) see the same address.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(NetUtils.SERVER_URL, servidor.serverUrl()).commit();
        return servidor;
    }

    /** Logs in through the login screen, as a user does; returns once the app has opened the menu. */
    public static void login(String usuario, String senha) {
        LoginActivity login = abrir(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtSenha)).setText(senha);
        login.findViewById(R.id.btnEntrar).performClick();
        aguardar(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(MenuActivity.class.getName());
        });
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void aguardar(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 30000;
        while (!condicao.getAsBoolean()) {
            if (System.currentTimeMillis() > fim) {
                fail("condição não atingida a tempo");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts, then creates and shows it. */
    public static <A extends Activity> A proxima(Class<A> tipo) {
        aguardar(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(tipo.getName());
        });
        return abrir(tipo, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static <A extends Activity> A abrir(Class<A> tipo, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(tipo, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
