/*
 * Tests the main menu: the services a user sees with their pending-count badges, opening picking
 * behind the exact-alarm permission, logging out by a confirmed back press, and an expired
 * session. Each test gets its own stub server in @Before and stops it in @After. chamar calls that
 * same server directly with the app's cookies, so the badge numbers and the logout can be checked
 * against what the server answers.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SelecionarSeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private StubServer servidor;

    @Before
    public void iniciar() throws Exception {
        servidor = Host.servidor();
    }

    @After
    public void parar() {
        Host.parar(servidor);
    }

    /** conferente's services in the data: picking, checking, receiving, stock count (no logistics data, no audit). */
    @Test
    public void gradeMostraServicosDoUsuarioComPendenciasEAbreModulo() throws Exception {
        // conferente has four services; operador, in the logout test, has six.
        Host.login("conferente", "4321");
        MenuActivity menu = abrirMenu();
        GridView grade = menu.findViewById(R.id.gridMenu);
        // These query parameters are the ones the grid's counts must match, so the badges can be
        // compared with the numbers below.
        String filtro = "filiais=1&MANIPULAR_PRODUTOS_PESOVARIAVEL=true";
        String separar = chamar("logistica/core/v1/pendencias/quantidade?operacao=SEPARACAO&" + filtro, 200);
        String conferir = chamar("logistica/core/v1/pendencias/quantidade?operacao=CONFERENCIA&" + filtro
                + "&CONFERIR_PEDIDO_BLOQUEADO_PENDENTE=true&CONFERIR_APOS_FINALIZAR_SEPARACAO=true", 200);
        assertTrue(Integer.parseInt(separar) > 0 && Integer.parseInt(conferir) > 0);
        // Badges fill in after the cells appear; waiting for the second cell's badge avoids
        // reading the cells before the counts arrive.
        Host.aguardar(() -> celulas(grade).size() == 4 && !celulas(grade).get(1).endsWith("|"));
        // A cell reads "description|badge": with a count of 3, picking shows "Separar\n|3", while
        // receiving and counting show no badge.
        assertEquals(Arrays.asList("Separar\n|" + separar, "Conferir\n|" + conferir, "Receber\n|", "Inventariar\n|"),
                celulas(grade));

        // Without the exact-alarm permission the tap only warns; granted, it opens the picking choice.
        View separacao = grade.getChildAt(0);
        grade.performItemClick(separacao, 0, 0);
        // Without the permission, a warning dialog is shown and no screen starts.
        assertEquals(menu.getString(R.string.sem_permissao_mensageria), Host.fechar());
        assertNull(shadowOf(menu).getNextStartedActivity());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        grade.performItemClick(separacao, 0, 0);
        // Only peeks, leaving the intent in place for Host.proxima to open.
        Intent intent = shadowOf(menu).peekNextStartedActivity();
        assertEquals(Operacao.SEPARACAO, intent.getSerializableExtra("OPERACAO"));
        SelecionarSeparacaoActivity selecionar = Host.proxima(SelecionarSeparacaoActivity.class);
        assertTrue(selecionar.isVisualizarPendencias());
        // The pending list, then the screen rebuilt as after a rotation: the list closes.
        shadowOf(selecionar).clickMenuItem(R.id.pendencias);
        Host.aguardar(() -> selecionar.getSupportFragmentManager().findFragmentByTag("SelecionarExpedFragment") != null);
        // The rebuilt activity must not bring back the pending-list fragment.
        assertNull(Host.recriar(selecionar).getSupportFragmentManager().findFragmentByTag("SelecionarExpedFragment"));
    }

    @Test
    public void voltarConfirmadoEncerraSessaoEVoltaAoLogin() throws Exception {
        Host.login("operador", "1234");
        MenuActivity menu = abrirMenu();
        Host.aguardar(() -> celulas(menu.findViewById(R.id.gridMenu)).size() == 6);
        // Copies the cookies before logging out, so they can be tried again afterwards.
        List<String> cookies = new ArrayList<>(NetUtils.cookies());
        menu.onBackPressed();
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.proxima(LoginActivity.class);
        NetUtils.setCookies(new HashSet<>(cookies));
        // The old cookies get 401, so the logout also ended the session on the server.
        chamar("logistica/infra/v1/usuario/consultar", 401);
    }

    @Test
    public void sessaoExpiradaLevaAoLogin() {
        // With no cookies the menu has no session and must show the expired-session dialog.
        NetUtils.setCookies(new HashSet<>());
        MenuActivity menu = abrirMenu();
        assertEquals(menu.getString(R.string.sessao_expirada_mensagem), Host.responder(DialogInterface.BUTTON_POSITIVE));
        Host.proxima(LoginActivity.class);
    }

    private static MenuActivity abrirMenu() {
        return Host.abrir(MenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    /** Each cell shown: "description|badge" (badge empty when hidden). */
    private static List<String> celulas(GridView grade) {
        List<String> celulas = new ArrayList<>();
        for (int i = 0; i < grade.getChildCount(); i++) {
            View c = grade.getChildAt(i);
            // The badge text counts only while its layout is visible; otherwise the cell ends in
            // "|".
            boolean badge = c.findViewById(R.id.layout_notificacao).getVisibility() == View.VISIBLE;
            celulas.add(((TextView) c.findViewById(R.id.descricao)).getText() + "|"
                    + (badge ? ((TextView) c.findViewById(R.id.notificacao)).getText() : ""));
        }
        return celulas;
    }

    /** A call to the server with the app's session cookies; checks the status and returns the body. */
    private String chamar(String caminho, int status) throws Exception {
        // The stub server serves the app's routes under "/winthor/".
        URL url = new URL("http://" + servidor.serverUrl() + "/winthor/" + caminho);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        for (String cookie : NetUtils.cookies()) {
            con.addRequestProperty("Cookie", cookie);
        }
        assertEquals(status, con.getResponseCode());
        // A status of 400 or more sends the body through the error stream.
        try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            // The "\\A" delimiter reads the whole body as one token; an empty body returns "".
            return s.hasNext() ? s.next() : "";
        }
    }
}
