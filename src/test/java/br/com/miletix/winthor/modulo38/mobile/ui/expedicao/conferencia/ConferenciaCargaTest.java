package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.clicarLinha;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.clicarOk;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.ler;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.mensagem;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.multiplicar;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.DadosConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.IniciarConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Checking by load from SelecionarConferenciaActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConferenciaCargaTest {

    private StubServer servidor;

    @Before
    public void setUp() throws Exception {
        servidor = Host.servidor();
        Host.login("operador", "1234");
    }

    @After
    public void tearDown() {
        servidor.stop();
    }

    @Test
    public void confereCargaDeDoisPedidosEFinaliza() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecionarConferenciaActivity.class);
        intent.putExtra("OPERACAO", Operacao.CONFERENCIA);
        intent.putExtra("NOTIFICACAO_PENDENCIAS", false);
        Host.abrir(SelecionarConferenciaActivity.class, intent).findViewById(R.id.cardCarga).performClick();
        IniciarConferenciaCargaActivity iniciar = Host.proxima(IniciarConferenciaCargaActivity.class);
        Host.aguardar(() -> iniciar.findViewById(R.id.btnIniciar).isEnabled());
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText("802");
        iniciar.findViewById(R.id.btnIniciar).performClick();
        Host.aguardar(() -> mensagem() != null);
        clicarOk();   // order 7013 is pending: go on
        Host.proxima(DadosConferenciaCargaActivity.class).findViewById(R.id.btnIniciar).performClick();
        clicarLinha(Host.proxima(EmbaladorActivity.class).findViewById(R.id.listEmbaladores), 1);
        ConferenciaCargaActivity tela = Host.proxima(ConferenciaCargaActivity.class);

        multiplicar(tela, "3");
        ler(tela, "17891000100012");   // 1001: 3 bundles of 6, both orders
        multiplicar(tela, "10");
        ler(tela, "7891000500019");    // 1005: 10 units
        ler(tela, "7891000400012");    // 1004: weighed
        DialogFragment peso = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("QTDE_FRACIONADA");
        ((EditText) peso.getView().findViewById(R.id.edtQtd)).setText("1,8");
        peso.getView().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        assertEquals("Conferência Finalizada", mensagem());
        JsonObject carga = servidor.data().find("cargas", "numero", "802");
        assertEquals("FINALIZADA", carga.getAsJsonObject("conferencia").get("situacao").getAsString());
        assertEquals(202, carga.getAsJsonObject("conferencia").get("embalador").getAsInt());
        for (JsonElement item : carga.getAsJsonArray("itens")) {
            assertEquals(0, item.getAsJsonObject().get("qtdSeparada").getAsBigDecimal()
                    .compareTo(item.getAsJsonObject().get("qtdConferida").getAsBigDecimal()));
        }
        clicarOk();
        Host.proxima(IniciarConferenciaCargaActivity.class);
    }
}
