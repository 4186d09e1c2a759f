/*
 * Checks that a screen of user A follows, over MQTT, what user B does to the same order through
 * the server, and that it does not connect when the branch does not use several operators. setUp
 * edits the seed data before the server starts and binds paho's MqttService by hand. It then logs
 * A in on the app and B over HTTP, keeping B's cookie in sessaoB for every later chamar. Each test
 * opens a picking or checking screen, waits in conectada until the broker has a subscriber, and
 * has B act through chamar or bSepara. It then waits until the screen's list or closing message
 * shows the change.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu.ItensConferirFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoPedidoTest;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu.ItensSepararFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

/**
 * Two operators of branch 1 with UTILIZA_MULTI_OPERADOR (and the permission to share a task): user A (operador,
 * 101) on the app's screens, user B (conferente, 102) straight over HTTP with its own session. The server tells
 * of B's actions through its MQTT broker (port 61616, fixed by the app).
 */
@RunWith(RobolectricTestRunner.class)
public class MensageriaTest {

    /**
     * Started in setUp and stopped in tearDown; its data is both the seed and what the tests read
     * back.
     */
    private StubServer servidor;
    private ServiceController<MqttService> mqtt;
    /**
     * B's own HTTP client, separate from the app's, so B's requests carry only the cookie that
     * chamar adds.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Null until B's login returns, which is why that login goes out without a Cookie header.
     */
    private String sessaoB;

    @Before
    public void setUp() throws Exception {
        JsonObject dados = Host.dados();
        // The data is changed before Host.servidor receives it, so the server starts with
        // multi-operator on for the first branch and with every user holding both permissions.
        dados.getAsJsonArray("filiais").get(0).getAsJsonObject().getAsJsonObject("parametros").addProperty("UTILIZA_MULTI_OPERADOR", true);
        for (JsonElement u : dados.getAsJsonArray("usuarios")) {
            JsonObject permissoes = u.getAsJsonObject().getAsJsonObject("permissoes");
            permissoes.getAsJsonObject("separacao").addProperty("10", true);
            permissoes.getAsJsonObject("conferencia").addProperty("14", true);
        }
        servidor = Host.servidor(dados, 61616);
        // The host's part: Android binds paho's service to the app; here Robolectric hands over its binder.
        mqtt = Robolectric.buildService(MqttService.class).create();
        // The binder is registered before any screen opens, so the app's bindService gets this
        // running service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.get().onBind(new Intent()));
        Host.login("operador", "1234");
        // B logs in with the MD5 hex of its password; the cookie returned is kept for B's later
        // calls.
        sessaoB = chamar("POST", "autenticacao/v1/login", "{\"login\":\"conferente\",\"senha\":\"" + md5("4321") + "\"}");
    }

    @After
    public void tearDown() {
        mqtt.destroy();
        Host.parar(servidor);
    }

    private static String md5(String texto) throws Exception {
        // BigInteger drops leading zero digits, so %032x pads back to the full 32 hex characters;
        // a digest starting with byte 0x0a would otherwise give 31.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8))));
    }

    /** A call of user B; answers the session cookie a login sets. */
    private String chamar(String metodo, String caminho, String json) throws Exception {
        Request.Builder req = new Request.Builder().url("http://" + servidor.serverUrl() + "/winthor/" + caminho)
                .method(metodo, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (sessaoB != null) {
            req.header("Cookie", sessaoB);
        }
        try (Response resp = http.newCall(req.build()).execute()) {
            // The response body is the failure message, so a refused call shows the server's
            // reason.
            assertEquals(resp.body().string(), 200, resp.code());
            String cookie = resp.header("Set-Cookie");
            // Only name=value, the part before the first ';', is kept, which is the form a Cookie
            // header takes.
            return cookie == null ? null : cookie.split(";")[0];
        }
    }

    /** Waits until the screen's client has subscribed: the broker keeps no message of B's for a later subscriber. */
    private <A> A conectada(A tela) {
        // The app subscribes after the screen opens, so without this wait B's message could go out
        // before anyone listens.
        Host.aguardar(() -> servidor.assinaturas() > 0);
        return tela;
    }

    /** B takes the order's picking and picks all of one product. */
    private void bSepara(long pedido, String produto, int quantidade) throws Exception {
        // The GET takes the order for B before the PUT registers the quantity of the product with
        // conversion factor 1.
        chamar("GET", "expedicao/separacao/v1/pedido/" + pedido + "/filial/1/mobile", null);
        chamar("PUT", "expedicao/separacao/v1/pedido/registrar/mobile", "{\"codigo\":" + pedido + ",\"filial\":\"1\","
                + "\"item\":{\"codigo\":\"" + produto + "\",\"fatorConversao\":1},\"quantidade\":" + quantidade + "}");
    }

    /** The products of the "to pick" page, as the user finds it on going there from the item page. */
    private static String aSeparar(SeparacaoPedidoActivity tela) {
        // The round trip through the item page is what a user does; the list is read only after
        // both clicks have been processed.
        tela.findViewById(R.id.action_item).performClick();
        Host.aguardar(() -> true);
        tela.findViewById(R.id.action_separar).performClick();
        Host.aguardar(() -> true);
        return lista(tela, ItensSepararFragment.class);
    }

    /** The product codes listed by the screen's page of the given kind. */
    private static String lista(AppCompatActivity tela, Class<? extends Fragment> pagina) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            if (pagina.isInstance(f) && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.listItens);
                for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                    // The first four characters of each row's product text are taken as the code,
                    // so every such text must have at least four characters.
                    out.append(((TextView) Host.linha(rv, i).findViewById(R.id.txtProduto)).getText(), 0, 4).append(' ');
                }
            }
        }
        // Codes come out space-separated in list order, such as "1001 1002 1005"; trim drops the
        // trailing space, and when no page matches the result is an empty string.
        return out.toString().trim();
    }

    @Test
    public void separacaoDeOutroUsuarioSaiDaListaEFinalizacaoAvisa() throws Exception {
        SeparacaoPedidoActivity tela = conectada(SeparacaoPedidoTest.abrir(7001));
        // Order 7001 starts with three products to pick.
        assertEquals("1001 1002 1005", aSeparar(tela));

        bSepara(7001, "1005", 10);
        // B picks all 10 of 1005, so it leaves A's list once the message arrives; polling is
        // needed because delivery is asynchronous.
        Host.aguardar(() -> aSeparar(tela).equals("1001 1002"));

        // B finishing the order closes A's screen with the message that Host.fechar returns.
        chamar("PUT", "expedicao/separacao/v1/pedido/7001/filial/1/finalizar/mobile", "");
        assertEquals("Separação Finalizada", Host.fechar());
    }

    @Test
    public void conferenciaDeOutroUsuarioSaiDaListaECancelamentoAvisa() throws Exception {
        ConferenciaPedidoActivity tela = conectada(ConferenciaPedidoTest.abrir(7030));
        assertEquals("1001 1002 1003", lista(tela, ItensConferirFragment.class));

        // This follows the same flow as bSepara, but on the checking endpoints: B takes order 7030
        // and checks all 6 of 1001, which then leaves A's list.
        chamar("GET", "expedicao/conferencia/v1/pedido/7030/filial/1/mobile", null);
        chamar("PUT", "expedicao/conferencia/v1/pedido/registrar/mobile",
                "{\"codigo\":7030,\"filial\":\"1\",\"item\":{\"codigo\":\"1001\",\"fatorConversao\":1},\"quantidade\":6}");
        Host.aguardar(() -> lista(tela, ItensConferirFragment.class).equals("1002 1003"));

        // B cancelling the check closes A's screen with its own message.
        chamar("PUT", "expedicao/conferencia/v1/pedido/7030/filial/1/cancelar/mobile", "");
        assertEquals("Conferência Cancelada", Host.fechar());
    }

    @Test
    public void mensagemDoProprioUsuarioNaoMudaATela() throws Exception {
        SeparacaoPedidoActivity tela = conectada(SeparacaoPedidoTest.abrir(7001));
        Host.digitar(tela, R.id.edtBarcode, "17891000100012");
        Host.digitar(tela, R.id.edtMultiplicador, "6");
        // A's reading reached the server: the first item of order 7001 now has 6 picked.
        assertEquals(6, servidor.data().find("pedidos", "numero", "7001").getAsJsonArray("itens").get(0).getAsJsonObject()
                .get("qtdSeparada").getAsInt());

        // B's message follows A's own on the topic: once B's is applied, A's has been read too.
        bSepara(7001, "1005", 10);
        Host.aguardar(() -> !aSeparar(tela).contains("1005"));
        // After both messages, 1001 is still listed and only B's 1005 has gone.
        assertEquals("1001 1002", aSeparar(tela));
    }

    @Test
    public void separacaoDeOutroProdutoNaoFechaOLoteAberto() throws Exception {
        SeparacaoPedidoActivity tela = conectada(SeparacaoPedidoTest.abrir(7001));
        Host.digitar(tela, R.id.edtBarcode, "17891000100012");
        Host.digitar(tela, R.id.edtMultiplicador, "12");
        Host.digitar(tela, R.id.edtBarcode, "7891000200018");
        Host.digitar(tela, R.id.edtMultiplicador, "24");
        // A's two readings leave the lot dialog open; B's change must not dismiss it.
        assertNotNull(tela.getSupportFragmentManager().findFragmentByTag("LoteDialogFragment"));

        bSepara(7001, "1005", 10);
        Host.aguardar(() -> !aSeparar(tela).contains("1005"));
        assertNotNull(tela.getSupportFragmentManager().findFragmentByTag("LoteDialogFragment"));
    }

    @Test
    public void semMultiOperadorNaoConecta() {
        // The setting is switched off in the running server's data after setUp, before the screen
        // reads it.
        servidor.data().find("filiais", "codigo", "1").getAsJsonObject("parametros").addProperty("UTILIZA_MULTI_OPERADOR", false);
        SeparacaoPedidoActivity tela = SeparacaoPedidoTest.abrir(7001);
        assertEquals("1001 1002 1005", aSeparar(tela));
        // No service connection was bound, so the screen did not connect to the broker; conectada
        // is not used because nothing would subscribe.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
