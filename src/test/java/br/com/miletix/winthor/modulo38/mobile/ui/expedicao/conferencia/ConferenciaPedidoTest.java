/*
 * Drives order checking end to end through the real screens and asserts on the server's JSON data,
 * which the session rule exposes. The static helpers are shared with the other checking tests.
 * selecionar opens the choice screen and returns the start screen. abrir walks from the order
 * number through the data and packer screens to ConferenciaPedidoActivity. ler and multiplicar
 * type into the ItensConferirFragment that conferir finds. Tests edit branch parameters before
 * abrir so the order loads with them, then read the same JSON objects afterwards to see what the
 * app wrote back.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu.ItensConferirFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.DadosConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.IniciarConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.serie.SerieDialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Checking by order from SelecionarConferenciaActivity, against the stand-in server; helpers shared by the other checking tests. */
@RunWith(RobolectricTestRunner.class)
public class ConferenciaPedidoTest {

    /**
     * JUnit builds a new test object for each method, so every test gets its own rule instance and
     * reaches the server data through it.
     */
    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    /** Opens the checking choice, taps the card (order or load) and waits for the start screen to be ready. */
    static <A extends Activity> A selecionar(int cartao, Class<A> inicio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecionarConferenciaActivity.class);
        // NOTIFICACAO_PENDENCIAS is false for checking, while the picking helper in
        // SeparacaoPedidoTest passes true.
        intent.putExtra("OPERACAO", Operacao.CONFERENCIA);
        intent.putExtra("NOTIFICACAO_PENDENCIAS", false);
        Host.abrir(SelecionarConferenciaActivity.class, intent).findViewById(cartao).performClick();
        A iniciar = Host.proxima(inicio);
        // Callers type the order number and click this same button right after returning, so it
        // must already be enabled.
        Host.aguardar(() -> iniciar.findViewById(R.id.btnIniciar).isEnabled());
        return iniciar;
    }

    /**
     * Types the number and starts, starts again on the data screen, then chooses the first packer
     * row before returning the checking screen; unlike picking, checking has this packer step.
     */
    public static ConferenciaPedidoActivity abrir(long numero) {
        IniciarConferenciaPedidoActivity iniciar = selecionar(R.id.cardPedido, IniciarConferenciaPedidoActivity.class);
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText(String.valueOf(numero));
        iniciar.findViewById(R.id.btnIniciar).performClick();
        DadosConferenciaPedidoActivity dados = Host.proxima(DadosConferenciaPedidoActivity.class);
        dados.findViewById(R.id.btnIniciar).performClick();
        // Row 0 of the packer list is chosen; the first test checks that this lands as embalador
        // 201 in the order's conferencia object.
        Host.clicarLinha(Host.proxima(EmbaladorActivity.class).findViewById(R.id.listEmbaladores), 0);
        return Host.proxima(ConferenciaPedidoActivity.class);
    }

    /**
     * Scans the fragments attached to the checking screen for the items-to-check page. If none is
     * found, the AssertionError names the missing page instead of a later NullPointerException in
     * ler or multiplicar.
     */
    static ItensConferirFragment conferir(ConferenciaActivity tela) {
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            if (f instanceof ItensConferirFragment) {
                return (ItensConferirFragment) f;
            }
        }
        throw new AssertionError("sem ItensConferirFragment");
    }

    static void ler(ConferenciaActivity tela, String codigo) {
        // An empty string is typed as well, which the second test uses to reach the missing-code
        // message.
        Host.digitar(conferir(tela).getView(), R.id.edtBarcode, codigo);
    }

    static void multiplicar(ConferenciaActivity tela, String vezes) {
        View fragmento = conferir(tela).getView();
        Host.digitar(fragmento, R.id.edtMultiplicador, vezes);
        // Waiting for the label, for "2" the text "X 2", makes the next ler count with the new
        // multiplier rather than the previous one.
        Host.aguardar(() -> ((TextView) fragmento.findViewById(R.id.lblMultiplicadorValue)).getText().toString().equals("X " + vezes));
    }

    @Test
    public void confereTresItensComLoteInduzidoESeriesEFinaliza() {
        // Setting INFORMA_SERIE to CONFERENCIA on branch 1 before opening is what makes the serial
        // dialog appear when 1003 is read below.
        sessao.servidor().data().find("filiais", "codigo", "1").getAsJsonObject("parametros").addProperty("INFORMA_SERIE", "CONFERENCIA");
        ConferenciaPedidoActivity aberta = abrir(7030);
        JsonObject pedido = sessao.servidor().data().find("pedidos", "numero", "7030");
        assertEquals(201, pedido.getAsJsonObject("conferencia").get("embalador").getAsInt());
        // Rebuilt as after a rotation while the induced lots dialog is open: the dialog closes.
        shadowOf(aberta).clickMenuItem(R.id.lotesInduzidos);
        Host.aguardar(() -> true);
        // The rebuilt instance replaces aberta, and every later step works on tela.
        ConferenciaPedidoActivity tela = Host.recriar(aberta);
        assertNull(tela.getSupportFragmentManager().findFragmentByTag("LoteInduzidoDialog"));

        // The menu still opens the dialog on the rebuilt screen; row 0 is clicked and must read
        // L2402 before the dialog is closed.
        shadowOf(tela).clickMenuItem(R.id.lotesInduzidos);
        Host.aguardar(() -> true);
        DialogFragment lotes = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("LoteInduzidoDialog");
        RecyclerView listaLotes = lotes.getView().findViewById(R.id.listLotes);
        Host.clicarLinha(listaLotes, 0);
        assertEquals("L2402", ((TextView) listaLotes.getChildAt(0).findViewById(R.id.txtLote)).getText().toString());
        lotes.getView().findViewById(R.id.btnFechar).performClick();

        ler(tela, "17891000100012");   // 1001: one bundle of 6
        ler(tela, "17891000200015");   // 1002: one box of 12, induced lot
        // With the multiplier at 2, one unit read of 1003 asks for two serials, so rows 0 and 1
        // are both selected before confirming.
        multiplicar(tela, "2");
        ler(tela, "7891000300015");    // 1003 x2: two serials
        SerieDialogFragment series = (SerieDialogFragment) tela.getSupportFragmentManager().findFragmentByTag("SerieDialogFragment");
        RecyclerView lista = series.getView().findViewById(R.id.listSeries);
        Host.clicarLinha(lista, 0);
        Host.clicarLinha(lista, 1);
        series.getView().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        // Confirming the serials completes every line, so the finish message shows without any
        // menu action; answering it opens the label print dialog.
        assertEquals("Conferência Finalizada", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        DialogFragment etiquetas = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("ImpressaoEtiquetaDialog");
        ((EditText) etiquetas.getView().findViewById(R.id.edtQtd)).setText("2");
        etiquetas.getView().findViewById(R.id.btnConfirmar).performClick();
        Host.proxima(IniciarConferenciaPedidoActivity.class);

        JsonObject conferencia = pedido.getAsJsonObject("conferencia");
        assertEquals("FINALIZADA", conferencia.get("situacao").getAsString());
        // registros keeps the reads in order, so index 2 is the third read, of 1003, holding both
        // chosen serials.
        JsonArray registros = conferencia.getAsJsonArray("registros");
        assertEquals("[\"FX650-0001\",\"FX650-0002\"]", registros.get(2).getAsJsonObject().get("series").toString());
        // Every order line must end with its checked quantity equal to its picked quantity.
        for (JsonElement item : pedido.getAsJsonArray("itens")) {
            assertEquals(item.getAsJsonObject().get("qtdSeparada"), item.getAsJsonObject().get("qtdConferida"));
        }
        assertEquals(2, conferencia.getAsJsonArray("impressoes").get(0).getAsJsonObject().get("quantidade").getAsInt());
    }

    @Test
    public void ocorrenciasCodigoVazioECancelamento() {
        ConferenciaPedidoActivity tela = abrir(7004);
        // The live ocorrencias array is kept so its size can be read again after later steps.
        JsonArray ocorrencias = sessao.servidor().data().array("ocorrencias");

        ler(tela, "7891000300015");    // 1003 is not in the order
        assertEquals("Item não consta na conferência", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        ler(tela, "17891000100012");   // 1001: the 6 picked
        ler(tela, "7891000100015");    // one more than picked
        assertEquals("Quantidade informada maior que a quantidade a conferir.", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        // Exactly two occurrences are stored, in this order: the item not in the order, then the
        // read over the quantity.
        assertEquals("[\"CONFERIU_ITEM_DIFERENTE\",\"CONFERIU_MAIS\"]", acoes(ocorrencias));
        // An empty code only shows a message: the count stays at 2, so no occurrence is recorded
        // for it.
        ler(tela, "");
        assertEquals("Informe o código de barras", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, ocorrencias.size());

        // Cancelling asks for confirmation first. After yes, the checking goes back to PENDENTE
        // and the 6 units read for 1001 are cleared to 0.
        shadowOf(tela).clickMenuItem(R.id.cancelar);
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Conferência Cancelada", Host.mensagem());
        JsonObject pedido = sessao.servidor().data().find("pedidos", "numero", "7004");
        assertEquals("PENDENTE", pedido.getAsJsonObject("conferencia").get("situacao").getAsString());
        assertEquals(0, pedido.getAsJsonArray("itens").get(0).getAsJsonObject().get("qtdConferida").getAsInt());
    }

    /**
     * Gathers the acao of each occurrence, in order, into a JSON array and returns its text, so
     * the whole list compares to one string such as ["CONFERIU_ITEM_DIFERENTE","CONFERIU_MAIS"].
     */
    private static String acoes(JsonArray ocorrencias) {
        JsonArray acoes = new JsonArray();
        for (JsonElement o : ocorrencias) {
            acoes.add(o.getAsJsonObject().get("acao"));
        }
        return acoes.toString();
    }
}
