package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;

import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
    private static final Map<Activity, ActivityController<?>> CONTROLES = new HashMap<>();

    private Host() {
    }

    /** A test's stand-in server (default data) with "operador" logged in, stopped after the test. */
    public static final class Sessao extends ExternalResource {

        private StubServer servidor;

        public StubServer servidor() {
            return servidor;
        }

        @Override
        protected void before() throws Throwable {
            servidor = Host.servidor();
            login("operador", "1234");
        }

        /** Starts over with other records (e.g. the default ones with a parameter changed), logged in again. */
        public void reiniciar(JsonObject dados) throws Exception {
            servidor = Host.servidor(dados, -1);
            login("operador", "1234");
        }

        @Override
        protected void after() {
            parar(servidor);
            CONTROLES.clear();
        }
    }

    /** Starts the stand-in server with the default data file on a free port and points the app at it. */
    public static StubServer servidor() throws Exception {
        return servidor(-1);
    }

    public static StubServer servidor(int portaMqtt) throws Exception {
        return servidor(Paths.get("stubs/server/data.json"), portaMqtt);
    }

    /** The default data file's records, to change before starting the server with them. */
    public static JsonObject dados() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** The same with the given records (e.g. the default ones with a parameter changed), written to a temp file. */
    public static StubServer servidor(JsonObject dados, int portaMqtt) throws Exception {
        Path arquivo = Files.createTempFile("dados", ".json");
        arquivo.toFile().deleteOnExit();
        Files.write(arquivo, dados.toString().getBytes(StandardCharsets.UTF_8));
        return servidor(arquivo, portaMqtt);
    }

    /** The same from another data file. */
    public static StubServer servidor(Path dados, int portaMqtt) throws Exception {
        // A fresh default EventBus: earlier tests' screens are never destroyed and would still get this test's events
        // (and call their own, stopped, server).
        Field padrao = EventBus.class.getDeclaredField("defaultInstance");
        padrao.setAccessible(true);
        padrao.set(null, null);
        // The port of the run's first server, while free: the app's static clients (ItemUtils, LoteService) keep the
        // first address they were built with. An earlier test's server left running is stopped first.
        if (ultimo != null) {
            parar(ultimo);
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

    /**
     * Stops the server once no call of the app is on its way: a call that meets the stop may get no answer (the JDK's
     * server can take the connection and close it no more), and would hold up the next test until the app's
     * one-minute timeout.
     */
    public static void parar(StubServer servidor) {
        try {
            aguardar(() -> true);
        } finally {
            servidor.stop();
        }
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

    /**
     * Runs the main looper until the condition holds and no call of the app is on its way (the app's calls answer on
     * OkHttp's threads, which post the answer to the main looper).
     */
    public static void aguardar(BooleanSupplier condicao) {
        long fim = System.currentTimeMillis() + 30000;
        int quietas = 0;
        while ((quietas = condicao.getAsBoolean() && !chamadaEmCurso() ? quietas + 1 : 0) < 2) {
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

    /** An OkHttp thread runs a call under the name "OkHttp " and the URL, and is runnable from the moment it is handed one. */
    private static boolean chamadaEmCurso() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") || t.getName().equals("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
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
        CONTROLES.put(controller.get(), controller);
        return controller.get();
    }

    /** Builds the screen again as Android does after a rotation: state saved, screen destroyed and recreated. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A recriar(A tela) {
        ActivityController<A> controller = ((ActivityController<A>) CONTROLES.remove(tela)).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CONTROLES.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Taps the scan button (the screen's or one of its pages') and hands the screen the code as zxing's capture
     * activity returns it; returns the intent that started the scanner.
     */
    public static Intent ler(Activity tela, int botao, String codigo) {
        tela.findViewById(botao).performClick();
        aguardar(() -> true);
        Intent scanner = shadowOf(tela).getNextStartedActivityForResult().intent;
        shadowOf(tela).getNextStartedActivity(); // the scanner leaves the list of started activities too
        shadowOf(tela).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", codigo));
        aguardar(() -> true);
        return scanner;
    }

    /** Types into a field (of the view given, e.g. an open dialog's) and presses the keyboard's action. */
    public static void digitar(View raiz, int campo, String texto) {
        EditText edt = raiz.findViewById(campo);
        edt.setText(texto);
        edt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        aguardar(() -> true);
    }

    public static void digitar(Activity tela, int campo, String texto) {
        digitar(tela.getWindow().getDecorView(), campo, texto);
    }

    /** Presses the Enter key on the view. */
    public static void enter(View campo) {
        campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        aguardar(() -> true);
    }

    /** The dialog on top: the last one shown that still shows, or null. */
    public static Dialog dialogo() {
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (dialogos.get(i).isShowing()) {
                return dialogos.get(i);
            }
        }
        return null;
    }

    /** The message of the dialog on top once the main looper has run, or null. */
    public static String mensagem() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialogo = dialogo();
        TextView texto = dialogo == null ? null : dialogo.findViewById(android.R.id.message);
        return texto == null ? null : texto.getText().toString();
    }

    /** Waits for a dialog with the button (DialogInterface.BUTTON_POSITIVE, ...), presses it; returns the message. */
    public static String responder(int botao) {
        aguardar(() -> botao(botao) != null && botao(botao).isShown());
        String mensagem = mensagem();
        botao(botao).performClick();
        aguardar(() -> true);
        return mensagem;
    }

    /** The button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog on top, or null. */
    public static View botao(int botao) {
        int id = botao == DialogInterface.BUTTON_NEGATIVE ? android.R.id.button2
                : botao == DialogInterface.BUTTON_NEUTRAL ? android.R.id.button3 : android.R.id.button1;
        return dialogo() == null ? null : dialogo().findViewById(id);
    }

    /** Waits for a dialog with a message and closes it; returns the message. */
    public static String fechar() {
        aguardar(() -> mensagem() != null);
        String mensagem = mensagem();
        dialogo().dismiss();
        aguardar(() -> true);
        return mensagem;
    }

    /** The text of each row a list shows, laid out 480 wide. */
    public static List<String> linhas(RecyclerView lista) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        lista.layout(0, 0, 480, 4000);
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            linhas.add(texto(lista.getChildAt(i)));
        }
        return linhas;
    }

    /** The texts of a view and of the views in it. */
    public static String texto(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texto(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return s.toString();
    }

    /** Waits for the list's row at the position and clicks it. */
    public static void clicarLinha(RecyclerView lista, int posicao) {
        aguardar(() -> linhas(lista).size() > posicao);
        lista.getChildAt(posicao).performClick();
        aguardar(() -> true);
    }

    /** Clicks the list's first row that shows the text. */
    public static void clicarLinha(RecyclerView lista, String texto) {
        List<String> linhas = linhas(lista);
        for (int i = 0; i < linhas.size(); i++) {
            if (linhas.get(i).contains(texto)) {
                clicarLinha(lista, i);
                return;
            }
        }
        throw new AssertionError(texto + " não está em " + linhas);
    }

    /** Row i of a list (also of a page not on screen), bound by its adapter as the list would show it. */
    public static View linha(RecyclerView lista, int i) {
        RecyclerView.ViewHolder h = lista.getAdapter().createViewHolder(lista, lista.getAdapter().getItemViewType(i));
        lista.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }
}
