package br.com.miletix.winthor.modulo38.mobile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.main.MainActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The start command (not part of the test suite: its name matches no test pattern). Starts the stand-in server
 * from the data file given in -Ddados (default stubs/server/data.json), sets server_url to it, launches
 * MainActivity and prints the screen the app reaches with its visible texts:
 * mvn -B -q test -Dtest=Iniciar -Ddados=stubs/server/data.json
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        StubServer servidor = StubServer.start(Paths.get(System.getProperty("dados", "stubs/server/data.json")), 0, -1);
        try {
            NetUtils.setServerUrl(servidor.serverUrl());
            imprimir(Robolectric.buildActivity(MainActivity.class).setup().get());
            imprimir(Host.proxima(LoginActivity.class));
        } finally {
            servidor.stop();
        }
    }

    private static void imprimir(Activity tela) {
        StringBuilder textos = new StringBuilder();
        textos(tela.getWindow().getDecorView(), textos);
        System.out.println(tela.getClass().getSimpleName() + " (server_url " + NetUtils.serverUrl() + ")" + textos);
    }

    private static void textos(View view, StringBuilder textos) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            if (texto.getText().length() > 0) {
                textos.append("\n  ").append(texto.getText());
            } else if (texto.getHint() != null) {
                textos.append("\n  [").append(texto.getHint()).append("]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }
}
