/*
 * Drives picking by load from the choice screen, reusing SeparacaoPedidoTest.selecionar with the
 * load card. servidorCargaRua restarts the session with branch 1 picking by street, so it has to
 * run before any screen opens. ruas803 and modulo3 then lead from load 803's data through the
 * street screen to SeparacaoCargaActivity. Finished screens stay alive here, so saiu unregisters
 * each one from the EventBus before the next is used. Assertions read the load's status and the
 * lines of orders 7040 and 7041 from the server data.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoPedidoTest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking by load from SelecionarSeparacaoActivity: by street and module, or straight, and the loads refused. */
@RunWith(RobolectricTestRunner.class)
public class SeparacaoCargaTest {

    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    /** The default data with branch 1 picking its loads by street (SEPARA_CARGA_RUA). */
    private void servidorCargaRua() throws Exception {
        JsonObject dados = Host.dados();
        for (JsonElement f : dados.getAsJsonArray("filiais")) {
            if (f.getAsJsonObject().get("codigo").getAsString().equals("1")) {
                f.getAsJsonObject().getAsJsonObject("parametros").addProperty("SEPARA_CARGA_RUA", true);
            }
        }
        // The edited data is handed to sessao.reiniciar, so the parameter only counts for screens
        // opened afterwards.
        sessao.reiniciar(dados);
    }

    private IniciarSeparacaoCargaActivity iniciarSeparacaoCarga() {
        return SeparacaoPedidoTest.selecionar(R.id.cardCarga, IniciarSeparacaoCargaActivity.class);
    }

    /** Types the load number and starts; returns once the server has answered. */
    private static void carga(IniciarSeparacaoCargaActivity iniciar, String numero) {
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText(numero);
        iniciar.findViewById(R.id.btnIniciar).performClick();
        Host.aguardar(() -> iniciar.findViewById(R.id.txtNumero).isEnabled());
    }

    /** A screen the app has finished: on a device it is destroyed and leaves the EventBus; here it stays alive. */
    private static void saiu(Activity tela) {
        // Left registered, the finished screen would keep receiving EventBus events meant for the
        // live one.
        EventBus.getDefault().unregister(tela);
    }

    private static String texto(SeparacaoCargaActivity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /**
     * Joins the adapter's items with commas, for example "1,3" for modules 1 and 3; an empty
     * adapter gives "".
     */
    private static String itens(AppCompatSpinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.append(out.length() == 0 ? "" : ",").append(spinner.getAdapter().getItem(i));
        }
        return out.toString();
    }

    /**
     * Returns the first line of the order for the product, or null when there is none.
     */
    private JsonObject linha(String pedido, String produto) {
        for (JsonElement e : sessao.servidor().data().find("pedidos", "numero", pedido).getAsJsonArray("itens")) {
            if (e.getAsJsonObject().get("produto").getAsString().equals(produto)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Load 803 (orders 7040 and 7041) up to the street screen, the branch picking by street. */
    private SeparacaoCargaRuaActivity ruas803() throws Exception {
        // The restart replaces the data, so it has to come before the choice screen opens.
        servidorCargaRua();
        carga(iniciarSeparacaoCarga(), "803");
        Host.proxima(DadosSeparacaoCargaActivity.class).findViewById(R.id.btnIniciar).performClick();
        return Host.proxima(SeparacaoCargaRuaActivity.class);
    }

    /** Chooses module 3 (the second) and its street, and starts picking there. */
    private static SeparacaoCargaActivity modulo3(SeparacaoCargaRuaActivity rua) {
        AppCompatSpinner modulos = rua.findViewById(R.id.spnModulos);
        // Load 803 spans modules 1 and 3; index 1 selects module 3, whose only street is 1.
        assertEquals("1,3", itens(modulos));
        modulos.setSelection(1);
        Host.aguardar(() -> true);
        assertEquals("1", itens(rua.findViewById(R.id.spnRuas)));
        rua.findViewById(R.id.btnIniciar).performClick();
        saiu(rua);
        return Host.proxima(SeparacaoCargaActivity.class);
    }

    private String situacao(String carga) {
        return sessao.servidor().data().find("cargas", "numero", carga).getAsJsonObject("separacao").get("situacao").getAsString();
    }

    @Test
    public void separaCargaPorRuaEModulo() throws Exception {
        // Module 3, street 1 holds only the coffee of order 7040; once it is picked the screen goes on to the rice
        // both orders share (module 1), and with nothing left the load is finished.
        SeparacaoCargaActivity tela = modulo3(ruas803());
        assertEquals("1005 - CAFE TORRADO E MOIDO 500G", texto(tela, R.id.txtDescricaoProduto));
        // 10 of the coffee are picked first. The 12 rice read next are split as 6 to each order,
        // as the checks below show.
        Host.digitar(tela, R.id.edtBarcode, "7891000500019");
        Host.digitar(tela, R.id.edtMultiplicador, "10");
        assertEquals("1001 - ARROZ TIPO 1 5KG", texto(tela, R.id.txtDescricaoProduto));
        Host.digitar(tela, R.id.edtBarcode, "7891000100015");
        Host.digitar(tela, R.id.edtMultiplicador, "12");
        // With nothing left, the finish message shows and answering it returns to the load start
        // screen.
        assertEquals(tela.getString(R.string.separacao_msg_body_finalizada), Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.proxima(IniciarSeparacaoCargaActivity.class);

        assertEquals("FINALIZADA", situacao("803"));
        assertEquals(10, linha("7040", "1005").get("qtdSeparada").getAsInt());
        assertEquals(6, linha("7040", "1001").get("qtdSeparada").getAsInt());
        assertEquals(6, linha("7041", "1001").get("qtdSeparada").getAsInt());
    }

    /** Back on the street screen with lines left unpicked, finishing cuts them with the chosen reason. */
    @Test
    public void finalizaPelaRuaComCorte() throws Exception {
        SeparacaoCargaActivity tela = modulo3(ruas803());
        Host.digitar(tela, R.id.edtBarcode, "7891000500019");
        Host.digitar(tela, R.id.edtMultiplicador, "10");
        // Going back after the coffee leaves the rice unpicked, so the street screen now offers
        // only module 1.
        tela.onBackPressed();
        saiu(tela);

        SeparacaoCargaRuaActivity rua = Host.proxima(SeparacaoCargaRuaActivity.class);
        assertEquals("1", itens(rua.findViewById(R.id.spnModulos)));
        // Finishing from the street screen asks about the divergence, then for a reason; the first
        // reason row is clicked directly.
        shadowOf(rua).clickMenuItem(R.id.finalizar);
        Host.aguardar(() -> true);
        assertEquals("Separação possui itens com divergência, deseja finalizar mesmo assim?", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> rua.getSupportFragmentManager().findFragmentByTag("MotivoDialogFragment") != null);
        Dialog motivos = ((DialogFragment) rua.getSupportFragmentManager().findFragmentByTag("MotivoDialogFragment")).getDialog();
        ((RecyclerView) motivos.findViewById(R.id.listMotivos)).getChildAt(0).performClick();
        motivos.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);
        assertEquals("Separação Finalizada", Host.mensagem());

        assertEquals("FINALIZADA", situacao("803"));
        assertEquals(10, linha("7040", "1005").get("qtdSeparada").getAsInt());
        // The rice line of each order is cut to 0 with reason 1, while the coffee keeps its 10.
        for (String pedido : new String[] {"7040", "7041"}) {
            assertEquals(0, linha(pedido, "1001").get("qtdPedido").getAsInt());
            assertEquals(1, linha(pedido, "1001").getAsJsonObject("cortes").getAsJsonObject("separacao").get("motivo").getAsInt());
        }
    }

    @Test
    public void semRuaVaiDiretoASeparacaoERecusaCargaFaturadaOuInexistente() throws Exception {
        IniciarSeparacaoCargaActivity iniciar = iniciarSeparacaoCarga();

        carga(iniciar, "999");
        // An unknown load gets a message naming both the load and the branch.
        assertEquals("Carga 999 não encontrada na filial 1.", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);

        // Load 804 holds an invoiced order (posição F): the app asks, and "Não" opens nothing.
        carga(iniciar, "804");
        assertEquals(iniciar.getString(R.string.mensagem_carga_faturada_separacao), Host.mensagem());
        Host.responder(DialogInterface.BUTTON_NEGATIVE);
        Host.aguardar(() -> true);
        // The started-activity queue is only peeked, not consumed, so an empty queue shows that no
        // screen was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Branch 1 does not pick by street: from the load's data straight to the picking screen.
        carga(iniciar, "801");
        Host.proxima(DadosSeparacaoCargaActivity.class).findViewById(R.id.btnIniciar).performClick();
        // The next screen is checked by class name from the started intent alone, without
        // Host.proxima.
        Host.aguardar(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SeparacaoCargaActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
    }
}
