/*
 * Drives the server-address settings screen through Robolectric and checks what NetUtils and a
 * built REST call make of each value. Each address goes in through the preference's own edit
 * dialog, as a user would type it. Each check then reads back the stored address, the preference
 * summary or the URL of a request built without sending it. The steps depend on one order: a plain
 * address, then SSL switched on, then an address with its own scheme, then a refused one.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.configuracao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.rest.InformacaoClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * NetUtils reads the preferences of the application that existed when it loaded; Robolectric makes one per test.
 * Its own sandbox (another instrumentation config) gives this test the NetUtils of its own application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "br.com.miletix.winthor.modulo38.mobile.ui.configuracao")
public class ConfiguracaoTest {

    /**
     * The same text is expected both in the alert and as the message of the exception serverUrl
     * throws for a refused address, so one change to the app's wording breaks both checks.
     */
    private static final String ERRO_MSG = "Endereço do servidor não encontrado, por favor atualize as configurações do aplicativo";

    /** The address typed in the preference is the app's server; usa_ssl turns its calls to https; a scheme typed with it is kept; a short one is refused. */
    @Test
    public void enderecoDigitadoESslMudamAUrlDoServidor() {
        // setup() takes the activity through create, start and resume, so the preference list
        // exists before it is read.
        ConfiguracaoActivity activity = Robolectric.buildActivity(ConfiguracaoActivity.class).setup().get();
        ListView lista = activity.findViewById(android.R.id.list);
        assertEquals(activity.getString(R.string.configuracao_servidor), ((Preference) lista.getItemAtPosition(0)).getTitle());
        assertEquals(activity.getString(R.string.configuracao_usa_ssl), ((Preference) lista.getItemAtPosition(1)).getTitle());

        digitar(lista, "192.168.0.10:8080");
        assertEquals("192.168.0.10:8080", NetUtils.serverUrl());
        assertEquals("192.168.0.10:8080", ((Preference) lista.getItemAtPosition(0)).getSummary());
        assertEquals("http://192.168.0.10:8080/winthor/logistica/infra/v1/servicos/winthor/listar", urlDaChamada());

        // Item 1 is the SSL preference; clicking it switches it on, so the same stored address now
        // yields https.
        lista.performItemClick(null, 1, 1);
        assertEquals("Sim", ((Preference) lista.getItemAtPosition(1)).getSummary());
        assertEquals("https://192.168.0.10:8080/winthor/logistica/infra/v1/servicos/winthor/listar", urlDaChamada());

        // Typed with its own scheme, the address keeps http even though SSL is still on, and the
        // messaging host drops both scheme and port, leaving 192.168.0.10.
        digitar(lista, "http://192.168.0.10:8080");
        assertEquals("http://192.168.0.10:8080/winthor/logistica/infra/v1/servicos/winthor/listar", urlDaChamada());
        assertEquals("192.168.0.10", NetUtils.serverIpMensageria());

        // An address of three dot-separated parts is refused: the alert shows, and serverUrl then
        // throws with the same text.
        digitar(lista, "1.2.3");
        Dialog alerta = ShadowDialog.getLatestDialog();
        assertTrue(alerta.isShowing());
        assertEquals(ERRO_MSG, ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
        try {
            NetUtils.serverUrl();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(ERRO_MSG, e.getMessage());
        }
    }

    /**
     * Item 0 opens the address dialog, and the positive button stores the text; waiting until the
     * dialog closes keeps the next step from reading an old value.
     */
    private static void digitar(ListView lista, String endereco) {
        lista.performItemClick(null, 0, 0);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(android.R.id.edit)).setText(endereco);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.aguardar(() -> !dialogo.isShowing());
    }

    /**
     * Retrofit's Call.request() builds the HTTP request without executing it, so only the URL is
     * checked and no server is needed.
     */
    private static String urlDaChamada() {
        return ClientBuilder.create(InformacaoClient.class).buscar().request().url().toString();
    }
}
