/*
 * Drives order picking through the real screens and asserts on the server's JSON data. selecionar
 * and abrir walk from the choice screen to SeparacaoPedidoActivity, and selecionar is public so
 * the load tests can reuse it with the load card. Each test stores the screen in tela, which
 * separar, produtoAtual, dialogo and lista all read, so tela must be set before any of them.
 * Dialogs are found by tag, and pedido and linha look up the stored order afterwards to check
 * quantities, lots, serials, cuts and prints.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu.ItensSeparadosFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu.ItensSepararFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.DadosSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.IniciarSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking by order from SelecionarSeparacaoActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeparacaoPedidoTest {

    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    /**
     * Set by each test right after opening, and replaced by the result of Host.recriar after a
     * rebuild, because the helpers read the screen only from here.
     */
    private SeparacaoPedidoActivity tela;

    /** Opens the picking choice, taps the card (order or load) and waits for the start screen to be ready. */
    public static <A extends Activity> A selecionar(int cartao, Class<A> inicio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecionarSeparacaoActivity.class);
        intent.putExtra("OPERACAO", Operacao.SEPARACAO);
        // Picking opens the choice with NOTIFICACAO_PENDENCIAS true, where checking passes false.
        intent.putExtra("NOTIFICACAO_PENDENCIAS", true);
        Host.abrir(SelecionarSeparacaoActivity.class, intent).findViewById(cartao).performClick();
        A iniciar = Host.proxima(inicio);
        Host.aguardar(() -> iniciar.findViewById(R.id.btnIniciar).isEnabled());
        return iniciar;
    }

    /**
     * Order picking has no packer step: the number, start on the data screen, then the picking
     * screen itself.
     */
    public static SeparacaoPedidoActivity abrir(long numero) {
        IniciarSeparacaoPedidoActivity iniciar = selecionar(R.id.cardPedido, IniciarSeparacaoPedidoActivity.class);
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText(String.valueOf(numero));
        iniciar.findViewById(R.id.btnIniciar).performClick();
        Host.proxima(DadosSeparacaoPedidoActivity.class).findViewById(R.id.btnIniciar).performClick();
        return Host.proxima(SeparacaoPedidoActivity.class);
    }

    /**
     * A null skips that field, so a call can send only a quantity, as separar(null, "12") does, or
     * only a code, as in quantidadeNoDialogo.
     */
    private void separar(String barcode, String quantidade) {
        if (barcode != null) {
            Host.digitar(tela, R.id.edtBarcode, barcode);
        }
        if (quantidade != null) {
            Host.digitar(tela, R.id.edtMultiplicador, quantidade);
        }
    }

    /**
     * The text has the form "codigo - descricao", for example "1001 - ARROZ TIPO 1 5KG".
     */
    private String produtoAtual() {
        return ((TextView) tela.findViewById(R.id.txtDescricaoProduto)).getText().toString();
    }

    /**
     * Returns null when no fragment has the tag, which the waits below use to tell whether a
     * dialog is open or gone.
     */
    private DialogFragment dialogo(String tag) {
        return (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The lines a list page shows: "codigo - descricao: separada; ". */
    private String lista(Class<? extends Fragment> pagina) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = pagina.isInstance(f) ? f.getView().findViewById(R.id.listItens) : null;
            // The condition re-checks rv and its adapter on every pass, so a fragment of another
            // class, or an unbound list, ends the loop at once.
            for (int i = 0; rv != null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                out.append(((TextView) Host.linha(rv, i).findViewById(R.id.txtProduto)).getText()).append(": ")
                        .append(((TextView) Host.linha(rv, i).findViewById(R.id.txtQtdSeparada)).getText()).append("; ");
            }
        }
        return out.toString();
    }

    private JsonObject pedido(long numero) {
        return sessao.servidor().data().find("pedidos", "numero", String.valueOf(numero));
    }

    /**
     * Returns the first line whose produto matches, or null when the order has none, which makes
     * the caller's get fail.
     */
    private JsonObject linha(long numero, String produto) {
        for (JsonElement e : pedido(numero).getAsJsonArray("itens")) {
            if (e.getAsJsonObject().get("produto").getAsString().equals(produto)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Clicks row posicao of a list inside a dialog and lets the click's work run before the caller
     * confirms.
     */
    private static void clicar(Dialog dialogo, int lista, int posicao) {
        Host.linha((RecyclerView) dialogo.findViewById(lista), posicao).performClick();
        Host.aguardar(() -> true);
    }

    /**
     * Used for weighed and fractional items. It sends only the barcode, waits for the
     * QTDE_FRACIONADA dialog, types the amount there (for example "3.6") and confirms.
     */
    private void quantidadeNoDialogo(String barcode, String quantidade) {
        separar(barcode, null);
        Host.aguardar(() -> dialogo("QTDE_FRACIONADA") != null);
        Dialog dialogo = dialogo("QTDE_FRACIONADA").getDialog();
        ((EditText) dialogo.findViewById(R.id.edtQtd)).setText(quantidade);
        dialogo.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);
    }

    @Test
    public void separaPedidoComLoteEFinaliza() {
        tela = Host.recriar(abrir(7001)); // rebuilt as after a rotation
        assertEquals("1001 - ARROZ TIPO 1 5KG", produtoAtual());
        // Picks 12 of 1001, then 24 of 1002; 1002 asks for a lot, so its dialog gets lot L2401 for
        // all 24.
        separar("17891000100012", "12");
        separar("7891000200018", "24");
        DialogFragment lote = dialogo("LoteDialogFragment");
        ((EditText) lote.getDialog().findViewById(R.id.edtLote)).setText("L2401");
        Host.digitar(lote.getDialog().getWindow().getDecorView(), R.id.txtQtde, "24");
        lote.getDialog().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);
        // The page of items still to pick follows each registered quantity (ItemSeparacaoEvent).
        assertEquals("1005 - CAFE TORRADO E MOIDO 500G: 0; ", lista(ItensSepararFragment.class));
        // The picked page lists both lines with their totals; the item page is then brought back
        // for the last read.
        tela.findViewById(R.id.action_separados).performClick();
        Host.aguardar(() -> true);
        assertEquals("1001 - ARROZ TIPO 1 5KG: 12; 1002 - LEITE UHT INTEGRAL 1L: 24; ", lista(ItensSeparadosFragment.class));
        tela.findViewById(R.id.action_item).performClick();
        Host.aguardar(() -> true);

        // 10 of 1005 completes the order, so the finish message shows without a menu action and
        // Host.responder returns its text.
        separar("7891000500019", "10");

        assertEquals("Separação Finalizada", Host.responder(DialogInterface.BUTTON_POSITIVE));
        assertEquals("FINALIZADA", pedido(7001).getAsJsonObject("separacao").get("situacao").getAsString());
        assertEquals("12 24 10", linha(7001, "1001").get("qtdSeparada") + " " + linha(7001, "1002").get("qtdSeparada")
                + " " + linha(7001, "1005").get("qtdSeparada"));
        // registros follows pick order, so index 1 is the 1002 pick, whose lots map L2401 to 24.
        assertEquals("{\"L2401\":24}", pedido(7001).getAsJsonObject("separacao").getAsJsonArray("registros")
                .get(1).getAsJsonObject().get("lotes").toString());
    }

    @Test
    public void recusasECorteComMotivo() {
        tela = abrir(7001);
        // Each refusal is answered before the next read: 1003 is not in the order, 13 of 1001 is
        // over the 12 ordered, and 0 asks for a quantity.
        separar("7891000300015", null);
        assertEquals(tela.getString(R.string.item_nao_consta_no_pedido), Host.responder(DialogInterface.BUTTON_POSITIVE));
        separar("17891000100012", "13");
        assertEquals(tela.getString(R.string.qtd_superior_pedido), Host.responder(DialogInterface.BUTTON_POSITIVE));
        separar("17891000100012", "0");
        assertEquals("Informe a quantidade", Host.responder(DialogInterface.BUTTON_POSITIVE));
        // Then 12 of 1001 and 4 of 1005 are picked, leaving 1005 short and 1002 untouched.
        separar(null, "12");
        separar("0", null);
        separar("7891000500019", "4");

        // Finishing with short lines asks for confirmation first and then for a reason; the first
        // reason row is chosen.
        shadowOf(tela).clickMenuItem(R.id.finalizar);
        Host.aguardar(() -> true);
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> dialogo("MotivoDialogFragment") != null);
        Dialog motivos = dialogo("MotivoDialogFragment").getDialog();
        clicar(motivos, R.id.listMotivos, 0);
        motivos.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        assertEquals("Separação Finalizada", Host.responder(DialogInterface.BUTTON_POSITIVE));
        assertEquals("FINALIZADA", pedido(7001).getAsJsonObject("separacao").get("situacao").getAsString());
        // Only the two accepted picks are stored; the refused reads left no record.
        assertEquals(2, pedido(7001).getAsJsonObject("separacao").getAsJsonArray("registros").size());
        JsonObject cafe = linha(7001, "1005");
        // 1005 is cut to the 4 picked, with reason 1, and 1002, never picked, is cut to 0.
        assertEquals("1 4", cafe.getAsJsonObject("cortes").getAsJsonObject("separacao").get("motivo") + " " + cafe.get("qtdPedido"));
        assertEquals(0, linha(7001, "1002").get("qtdPedido").getAsInt());
    }

    @Test
    public void imprimeEtiquetas() {
        tela = abrir(7001);
        shadowOf(tela).clickMenuItem(R.id.imprimir);
        Host.aguardar(() -> dialogo("ImpressaoEtiquetaDialog") != null);
        Dialog impressao = dialogo("ImpressaoEtiquetaDialog").getDialog();
        ((Spinner) impressao.findViewById(R.id.spnImpressoras)).setSelection(1);
        ((EditText) impressao.findViewById(R.id.edtQtd)).setText("3");
        impressao.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> dialogo("ImpressaoEtiquetaDialog") == null);
        JsonObject impressa = pedido(7001).getAsJsonObject("separacao").getAsJsonArray("impressoes").get(0).getAsJsonObject();
        assertEquals("ZEBRA02", impressa.get("impressora").getAsString());
        assertEquals(3, impressa.get("quantidade").getAsInt());
    }

    /** Checkout order 7002: packages count in units, serials per unit, weight may pass the order, fractions may not. */
    @Test
    public void checkoutConverteEmbalagemContaSeriesPesaEFraciona() {
        tela = abrir(7002);
        assertEquals("1003 - FURADEIRA DE IMPACTO 650W", produtoAtual());
        // The package code of 1003 counts in units and goes over the order, so it is refused.
        separar("17891000300012", null);
        assertEquals(tela.getString(R.string.qtd_superior_pedido), Host.responder(DialogInterface.BUTTON_POSITIVE));
        // At multiplier 2 the unit code of 1003 asks for two serials; the wait also needs the
        // list's adapter, so rows exist before they are clicked.
        Host.digitar(tela, R.id.edtMultiplicador, "2");
        Host.aguardar(() -> ((TextView) tela.findViewById(R.id.lblMultiplicadorValue)).getText().toString().equals("X 2"));
        separar("7891000300015", null);
        Host.aguardar(() -> dialogo("SerieDialogFragment") != null
                && ((RecyclerView) dialogo("SerieDialogFragment").getDialog().findViewById(R.id.listSeries)).getAdapter() != null);
        Dialog series = dialogo("SerieDialogFragment").getDialog();
        clicar(series, R.id.listSeries, 0);
        series.findViewById(R.id.btnConfirmar).performClick();
        // Confirming with only one of two serials is refused; adding row 2 gives FX650-0001 and
        // FX650-0003.
        assertEquals("Selecione a(s) série(s) ..", Host.responder(DialogInterface.BUTTON_POSITIVE));
        clicar(series, R.id.listSeries, 2);
        series.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        // 3.6 of the weighed 1004 is accepted. For 1006, 3 is refused as over the amount to pick
        // and 2.5 is accepted, and that last pick finishes the order.
        quantidadeNoDialogo("7891000400012", "3.6");
        quantidadeNoDialogo("7891000600016", "3");
        assertEquals("Quantidade informada maior que a quantidade a separar.", Host.responder(DialogInterface.BUTTON_POSITIVE));
        quantidadeNoDialogo("7891000600016", "2.5");

        assertEquals("Separação Finalizada", Host.responder(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[\"FX650-0001\",\"FX650-0003\"]", pedido(7002).getAsJsonObject("separacao").getAsJsonArray("registros")
                .get(0).getAsJsonObject().get("series").toString());
        assertEquals("2 3.6 2.5", linha(7002, "1003").get("qtdSeparada") + " " + linha(7002, "1004").get("qtdSeparada")
                + " " + linha(7002, "1006").get("qtdSeparada"));
        // Finishing settles the weighed line on its weight.
        assertEquals("3.6", linha(7002, "1004").get("qtdPedido").toString());
    }

    /** A barcode that names two products (here 1001's unit one, given to 1090 too) opens the chooser. */
    @Test
    public void codigoDeDoisProdutosAbreAEscolha() throws Exception {
        // Host.dados gives the default data. Product 1090's first package gets 1001's unit code,
        // and the session restarts on the edited data before any screen opens.
        JsonObject dados = Host.dados();
        for (JsonElement p : dados.getAsJsonArray("produtos")) {
            if (p.getAsJsonObject().get("codigo").getAsString().equals("1090")) {
                p.getAsJsonObject().getAsJsonArray("embalagens").get(0).getAsJsonObject().addProperty("codigoBarras", "7891000100015");
            }
        }
        sessao.reiniciar(dados);
        tela = abrir(7001);
        separar("7891000100015", null);
        Host.aguardar(() -> dialogo("SelecionarItemFragment") != null);
        Dialog escolha = dialogo("SelecionarItemFragment").getDialog();
        // Both products carrying the code are listed, and row 0 turns out to be 1001.
        assertEquals(2, ((RecyclerView) escolha.findViewById(R.id.listItens)).getAdapter().getItemCount());
        clicar(escolha, R.id.listItens, 0);
        // With no quantity typed, the chosen product is picked by the multiplier (1) at once.
        assertEquals("1 7891000100015", linha(7001, "1001").get("qtdSeparada") + " " + pedido(7001).getAsJsonObject("separacao")
                .getAsJsonArray("registros").get(0).getAsJsonObject().get("codigoBarras").getAsString());
    }
}
