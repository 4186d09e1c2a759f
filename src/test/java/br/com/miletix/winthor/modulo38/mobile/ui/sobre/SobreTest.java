/*
 * Runs the About screen under Robolectric against the stub server. After a login it opens the
 * menu, taps the About item and waits for the list to fill. It then compares each row's service
 * and version text with the services in the server's data plus the app's own entry. The server is
 * kept in a field so the @After method can hand it to Host.parar even when the test fails midway.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.sobre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SobreTest {

    private StubServer servidor;

    @After
    public void parar() {
        Host.parar(servidor);
    }

    /** "Sobre" from the menu lists every service the server runs with its version, and the app's own. */
    @Test
    public void sobreListaServicosEVersoesDoServidor() throws Exception {
        servidor = Host.servidor();
        Host.login("operador", "1234");
        MenuActivity menu = Host.abrir(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        shadowOf(menu).clickMenuItem(R.id.action_sobre);
        SobreActivity sobre = Host.proxima(SobreActivity.class);
        RecyclerView lista = sobre.findViewById(R.id.gridSobre);
        // Rows appear only once the list has its data, so reading before the first child exists
        // would compare an empty list.
        Host.aguardar(() -> lista.getChildCount() > 0);

        List<String> esperadas = new ArrayList<>();
        for (JsonElement s : servidor.data().array("servicos")) {
            JsonObject servico = s.getAsJsonObject();
            esperadas.add(servico.get("nome").getAsString() + " " + servico.get("versao").getAsString());
        }
        esperadas.add("Winthor RF Mobile 1.40.23");
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            View linha = lista.getChildAt(i);
            linhas.add(((TextView) linha.findViewById(R.id.txtServico)).getText() + " "
                    + ((TextView) linha.findViewById(R.id.txtVersao)).getText());
        }
        // Sorting both sides makes the check ignore row order while still counting each row, so a
        // missing or repeated row fails.
        linhas.sort(null);
        esperadas.sort(null);
        assertEquals(esperadas, linhas);
    }
}
