package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SelecionarSeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu.ItensSepararFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.DadosSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.IniciarSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Two operators on branch 1 with UTILIZA_MULTI_OPERADOR: user A (operador, 101) on the app's screens, user B
 * (conferente, 102) straight over HTTP with a session of its own; B's actions reach A through the broker.
 */
@RunWith(RobolectricTestRunner.class)
public class MensageriaTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private StubServer servidor;
    private final OkHttpClient http = new OkHttpClient();
    private String sessaoB;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        JsonObject dados = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement f : dados.getAsJsonArray("filiais")) {
            f.getAsJsonObject().getAsJsonObject("parametros").addProperty("UTILIZA_MULTI_OPERADOR", true);
        }
        for (JsonElement u : dados.getAsJsonArray("usuarios")) {
            u.getAsJsonObject().getAsJsonObject("permissoes").getAsJsonObject("separacao").addProperty("10", true);
            u.getAsJsonObject().getAsJsonObject("permissoes").getAsJsonObject("conferencia").addProperty("14", true);
        }
        Path arquivo = pasta.newFile("data.json").toPath();
        Files.write(arquivo, dados.toString().getBytes(StandardCharsets.UTF_8));
        servidor = StubServer.start(arquivo, 0, 61616);
        NetUtils.setServerUrl(servidor.serverUrl());
        NetUtils.setHasSSL("N");
        // The host's part: Android would bind paho's service to the app; Robolectric hands it the service's binder.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
        Host.login("operador", "1234");
        sessaoB = chamar("POST", "autenticacao/v1/login", "{\"login\":\"conferente\",\"senha\":\"" + md5("4321") + "\"}");
    }

    @After
    public void tearDown() {
        servidor.stop();
    }

    private static String md5(String texto) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8))));
    }

    /** User B's call; answers the session cookie of a login. */
    private String chamar(String metodo, String caminho, String json) throws Exception {
        Request.Builder req = new Request.Builder().url("http://" + servidor.serverUrl() + "/winthor/" + caminho)
                .method(metodo, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (sessaoB != null) {
            req.header("Cookie", sessaoB);
        }
        try (Response resp = http.newCall(req.build()).execute()) {
            assertEquals(resp.body().string(), 200, resp.code());
            String cookie = resp.header("Set-Cookie");
            return cookie == null ? null : cookie.split(";")[0];
        }
    }

    private SeparacaoPedidoActivity abrirSeparacao(long numero) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecionarSeparacaoActivity.class);
        intent.putExtra("OPERACAO", Operacao.SEPARACAO);
        intent.putExtra("NOTIFICACAO_PENDENCIAS", true);
        Host.abrir(SelecionarSeparacaoActivity.class, intent).findViewById(R.id.cardPedido).performClick();
        IniciarSeparacaoPedidoActivity iniciar = Host.proxima(IniciarSeparacaoPedidoActivity.class);
        Host.aguardar(() -> iniciar.findViewById(R.id.btnIniciar).isEnabled());
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText(String.valueOf(numero));
        iniciar.findViewById(R.id.btnIniciar).performClick();
        Host.proxima(DadosSeparacaoPedidoActivity.class).findViewById(R.id.btnIniciar).performClick();
        return Host.proxima(SeparacaoPedidoActivity.class);
    }

    /** The products of the "to pick" page, after the user opens it. */
    private static String aSeparar(SeparacaoPedidoActivity tela) {
        tela.findViewById(R.id.action_separar).performClick();
        Host.aguardar(() -> true);
        StringBuilder out = new StringBuilder();
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItensSepararFragment && f.getView() != null) {
                RecyclerView rv = f.getView().findViewById(R.id.listItens);
                RecyclerView.Adapter a = rv.getAdapter();
                for (int i = 0; a != null && i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                    out.append(((TextView) h.itemView.findViewById(R.id.txtProduto)).getText()).append("; ");
                }
            }
        }
        return out.toString();
    }

    private static String alerta() {
        Host.aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void separacaoDeOutroUsuarioSaiDaListaEFinalizacaoAvisa() throws Exception {
        SeparacaoPedidoActivity tela = abrirSeparacao(7001);
        assertEquals("1001 - ARROZ TIPO 1 5KG; 1002 - LEITE UHT INTEGRAL 1L; 1005 - CAFE TORRADO E MOIDO 500G; ", aSeparar(tela));

        chamar("GET", "expedicao/separacao/v1/pedido/7001/filial/1/mobile", null);
        chamar("PUT", "expedicao/separacao/v1/pedido/registrar/mobile",
                "{\"codigo\":7001,\"filial\":\"1\",\"item\":{\"codigo\":\"1005\"},\"quantidade\":10}");
        Host.aguardar(() -> aSeparar(tela).equals("1001 - ARROZ TIPO 1 5KG; 1002 - LEITE UHT INTEGRAL 1L; "));

        chamar("PUT", "expedicao/separacao/v1/pedido/7001/filial/1/finalizar/mobile", null);
        assertEquals("Separação Finalizada", alerta());
    }
}
