/*
 * Checks the order-checking rules on order 7004 through the screens, reusing abrir, conferir and
 * ler from ConferenciaPedidoTest. Each test edits the server data before or during the flow, such
 * as a picked quantity, a branch parameter or user permissions. It then drives reads and menu
 * actions and reads the order lines back through linha, to see the quantities, cuts and status the
 * app stored.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.abrir;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.conferir;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.ler;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu.ItensConferidosFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the checking rests on: totals from the server and re-check, blind checking, divergence on finish. */
@RunWith(RobolectricTestRunner.class)
public class ConferenciaRegrasTest {

    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    /**
     * Returns line i as held in the server data, so writes through it before opening reach the
     * app, and later reads see the quantities the app saved.
     */
    private JsonObject linha(String pedido, int i) {
        return sessao.servidor().data().find("pedidos", "numero", pedido).getAsJsonArray("itens").get(i).getAsJsonObject();
    }

    @Test
    public void totalDoSeparadoVemDoServidorEReconferirZeraOItem() {
        // Picked is set below ordered so the total shown can be told apart from the 20 ordered.
        linha("7004", 1).addProperty("qtdSeparada", 15);   // 1005: 15 of the 20 ordered were picked
        ConferenciaPedidoActivity tela = abrir(7004);
        ler(tela, "17891000100012");   // 1001: the 6 picked
        ler(tela, "7891000500019");
        ler(tela, "7891000500019");    // 1005: 2 of the 15 picked
        // Row 0 here is the coffee line: it shows 2 checked against 15, the picked total from the
        // server, not the 20 ordered.
        RecyclerView conferir = conferir(tela).getView().findViewById(R.id.listItens);
        Host.clicarLinha(conferir, 0);
        assertEquals("2", ((TextView) conferir.getChildAt(0).findViewById(R.id.txtQtdConferida)).getText().toString());
        assertEquals("15", ((TextView) conferir.getChildAt(0).findViewById(R.id.txtQtdTotal)).getText().toString());
        // The server data already holds the 2, so each read is saved as it happens.
        assertEquals(2, linha("7004", 1).get("qtdConferida").getAsInt());

        tela.findViewById(R.id.action_conferidos).performClick();
        Host.aguardar(() -> true);
        // The loop keeps the last ItensConferidosFragment that is added and has a view; a fragment
        // that fails the test leaves the earlier choice in place.
        ItensConferidosFragment conferidos = null;
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            conferidos = f instanceof ItensConferidosFragment && f.isAdded() && f.getView() != null ? (ItensConferidosFragment) f : conferidos;
        }
        RecyclerView lista = conferidos.getView().findViewById(R.id.listItens);
        Host.clicarLinha(lista, 0);
        lista.getChildAt(0).findViewById(R.id.icon_conferido_reconferir).performClick();
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, linha("7004", 0).get("qtdConferida").getAsInt());
        assertEquals(2, linha("7004", 1).get("qtdConferida").getAsInt());
        assertEquals(2, sessao.servidor().data().find("pedidos", "numero", "7004").getAsJsonObject("conferencia")
                .getAsJsonArray("registros").size());
    }

    @Test
    public void conferenciaCegaEscondeConferidosEQuantidades() {
        // CONFERENCIA_CEGA_PEDIDO turns on blind checking for branch 1; it is set before abrir so
        // the screen is built with it.
        sessao.servidor().data().find("filiais", "codigo", "1").getAsJsonObject("parametros").addProperty("CONFERENCIA_CEGA_PEDIDO", true);
        ConferenciaPedidoActivity tela = abrir(7004);
        // The bottom navigation, which other tests use to reach the checked page, is hidden.
        assertEquals(View.GONE, tela.findViewById(R.id.bottomNavMenu).getVisibility());
        ler(tela, "7891000500019");
        RecyclerView conferir = conferir(tela).getView().findViewById(R.id.listItens);
        // After one read, the first row's card is hidden and the second row hides its total, so
        // neither the count nor the expected amount is shown.
        Host.clicarLinha(conferir, 0);
        View linha = conferir.getChildAt(1);
        assertEquals(View.GONE, linha.findViewById(R.id.layoutQtdTotal).getVisibility());
        assertEquals(View.GONE, conferir.getChildAt(0).findViewById(R.id.cardItem).getVisibility());
    }

    @Test
    public void divergenciaAoFinalizarSemPermissaoRecusaComCortePedeMotivo() {
        ConferenciaPedidoActivity tela = abrir(7004);
        // After these reads 1001 is complete, 1005 has 1 of 20 and 1002 has none, so finishing
        // meets a divergence.
        ler(tela, "17891000100012");   // 1001 complete; 1005 and 1002 short
        ler(tela, "7891000500019");
        JsonObject permissoes = sessao.servidor().data().find("usuarios", "login", "operador").getAsJsonObject("permissoes").getAsJsonObject("conferencia");
        permissoes.addProperty("4", false);   // neither cut
        permissoes.addProperty("11", false);  // nor finish with divergence
        sessao.servidor().data().root().getAsJsonObject("parametros").addProperty("CON_CONTROLAPRODUTIVSEP", true);
        shadowOf(tela).clickMenuItem(R.id.finalizar);
        // With both permissions off, accepting the divergence question ends in a refusal naming
        // both, and the checking stays INICIADA.
        assertEquals("Conferência possui itens com divergência, deseja finalizar mesmo assim?", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Usuário não possui permissão para \"Realizar Corte\" e \"Finalizar conferência com divergência\"", Host.mensagem());
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("INICIADA", sessao.servidor().data().find("pedidos", "numero", "7004").getAsJsonObject("conferencia").get("situacao").getAsString());

        // Granting only permission "4" lets the same steps go on to the reason dialog, where the
        // first reason is chosen.
        permissoes.addProperty("4", true);
        shadowOf(tela).clickMenuItem(R.id.finalizar);
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> tela.getSupportFragmentManager().findFragmentByTag("MotivoDialogFragment") != null);
        DialogFragment motivos = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("MotivoDialogFragment");
        Host.clicarLinha(motivos.getView().findViewById(R.id.listMotivos), 0);
        motivos.getView().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> "Conferência Finalizada".equals(Host.mensagem()));

        JsonObject pedido = sessao.servidor().data().find("pedidos", "numero", "7004");
        assertEquals("FINALIZADA", pedido.getAsJsonObject("conferencia").get("situacao").getAsString());
        // 1005 is cut from 20 to the 1 unit read, keeping 20 as qtdOriginal under
        // cortes.conferencia; 1002 is cut to 0; 1001, read in full, keeps 6.
        assertEquals(1, linha("7004", 1).get("qtdPedido").getAsInt());
        assertEquals(20, linha("7004", 1).getAsJsonObject("cortes").getAsJsonObject("conferencia").get("qtdOriginal").getAsInt());
        assertEquals(0, linha("7004", 2).get("qtdPedido").getAsInt());
        assertEquals(6, linha("7004", 0).get("qtdPedido").getAsInt());
    }
}
