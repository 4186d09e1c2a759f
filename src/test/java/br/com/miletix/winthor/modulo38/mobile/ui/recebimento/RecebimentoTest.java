/*
 * Tests the goods-receipt flow: choosing a receipt, scanning items, entering lot, expiry and
 * quantity, splitting lots, entering serials, reconferring, cancelling and finishing. After each
 * step the stub server's records for receipt 5003 are checked. receber fills the form and
 * confirms, then waits until the form clears or a dialog appears. dialogo, series, clicar and
 * clicarLista then act on that dialog or list. registros reads only receipt 5003, so the
 * variable-weight test reads receipt 5001 directly.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecebimentoTest {

    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    @Test
    public void recebeItemSimplesLoteDesdobradoESeries() {
        // Rebuilt as after a rotation while the lot split dialog is open: the dialog closes, the item starts over.
        RecebimentoActivity aberta = abrirRecebimento("5003");
        // The lot-split dialog opens for this item, so the recreation below happens while it is
        // showing.
        receber(aberta, "7891000200018", "LA", "30062027", "12");
        dialogo();
        RecebimentoActivity tela = Host.recriar(aberta);
        assertNull(Host.dialogo());
        receber(tela, "7891000100015", null, null, "10");
        receber(tela, "7891000200018", "LA", "30062027", "12");
        // Picks the first lot of the split for lot LA.
        clicarLista(dialogo(), 0);
        clicar(dialogo(), R.id.btnConfirmar);
        Host.aguardar(() -> vazio(tela));
        // The second lot, LB, takes the split's second option, and its record keeps the original
        // lot "L2602".
        receber(tela, "7891000200018", "LB", "31072027", "12");
        clicarLista(dialogo(), 1);
        clicar(dialogo(), R.id.btnConfirmar);
        Host.aguardar(() -> vazio(tela));
        receber(tela, "7891000300015", null, null, "2");
        // A quantity of 2 asks for two serials, typed one after the other.
        View series = series();
        Host.digitar(series, R.id.edtSerie, "FX650-1001");
        Host.digitar(series, R.id.edtSerie, "FX650-1002");
        clicar(series, R.id.btnConfirmar);
        // Four records: the simple item, the two lots and the serial item.
        Host.aguardar(() -> registros().size() == 4);

        tela.findViewById(R.id.action_recebidos).performClick();
        Host.aguardar(() -> Host.linhas(tela.findViewById(R.id.listItens)).size() == 4);
        List<String> linhas = Host.linhas(tela.findViewById(R.id.listItens));
        assertTrue(linhas.toString(), linhas.get(1).contains("LA") && linhas.get(2).contains("LB"));
        JsonObject lb = registros().get(2).getAsJsonObject();
        assertEquals("[\"L2602\"]", lb.get("lotesOriginais").toString());
        // The typed "31072027" is stored as "2027-07-31".
        assertEquals("2027-07-31", lb.get("dataValidade").getAsString());
        assertEquals("[\"FX650-1001\",\"FX650-1002\"]", registros().get(3).getAsJsonObject().get("series").toString());

        shadowOf(tela).clickMenuItem(R.id.listItens);
        RecyclerView itens = dialogo().findViewById(R.id.listItens);
        Host.aguardar(() -> Host.linhas(itens).size() == 4);
        // Finishing returns to the start screen.
        shadowOf(tela).clickMenuItem(R.id.finalizar);
        Host.proxima(IniciarRecebimentoActivity.class);
    }

    @Test
    public void cancelaItemReconfereERecusaSerieValidadeEQuantidade() {
        IniciarRecebimentoActivity inicio = inicio();
        RecyclerView lista = inicio.findViewById(R.id.listRecebimentos);
        // The filter leaves only receipt 5003.
        filtrar(inicio, "5003");
        assertEquals(1, Host.linhas(lista).size());
        clicarLista(lista, 0);
        Host.proxima(DadosRecebimentoActivity.class).findViewById(R.id.btnIniciar).performClick();
        RecebimentoActivity tela = Host.proxima(RecebimentoActivity.class);

        receber(tela, "7891000100015", null, null, "");
        assertEquals("Informe a quantidade", Host.fechar());
        receber(tela, "7891000200018", "L2601", "31122020", "12");
        // An expiry date in the past is refused.
        assertEquals("Produto com validade vencida (31/12/2020)", Host.fechar());
        receber(tela, "7891000100015", null, null, "10");
        receber(tela, "7891000300015", null, null, "1");
        Host.digitar(series(), R.id.edtSerie, "FX650-0001");
        // A serial already in the branch's stock is refused, and the dialog stays open for another
        // serial.
        assertEquals("Série FX650-0001 já consta no estoque da filial 1", Host.fechar());
        Host.digitar(dialogo(), R.id.edtSerie, "FX650-2001");
        clicar(dialogo(), R.id.btnConfirmar);
        Host.aguardar(() -> registros().size() == 2);

        tela.findViewById(R.id.action_recebidos).performClick();
        RecyclerView recebidos = tela.findViewById(R.id.listItens);
        Host.aguardar(() -> Host.linhas(recebidos).size() == 2);
        clicarLista(recebidos, 0);
        // Reconferring the first received row removes its record, leaving only product 1003.
        clicar(tela.getWindow().getDecorView(), R.id.btnReconferir);
        assertEquals("1003", registros().get(0).getAsJsonObject().get("produto").getAsString());
        assertEquals(1, registros().size());

        shadowOf(tela).clickMenuItem(R.id.cancelar);
        // Cancelling, once confirmed, removes every record of the receipt.
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Reconferência iniciada com sucesso", Host.fechar());
        assertEquals(0, registros().size());
    }

    @Test
    public void validadeVaziaInvalidaEDigitadaNaMascara() {
        RecebimentoActivity tela = abrirRecebimento("5003");
        receber(tela, "7891000200018", "L2601", null, null);
        EditText validade = tela.findViewById(R.id.edtDataValidade);
        // Moving focus away from an empty date field shows the message.
        tela.findViewById(R.id.edtQtd).requestFocus();
        assertEquals("Informe a Data de Validade", Host.fechar());
        // 31 February is rejected.
        Host.digitar(tela, R.id.edtDataValidade, "31022027");
        assertEquals("Data de validade inválida", Host.fechar());
        // A valid date taken, then changed to an invalid one: confirming sends nothing.
        Host.digitar(tela, R.id.edtDataValidade, "30062027");
        // Replacing a date that was accepted with an invalid one must still block the confirmation
        // below.
        validade.setText("31022027");
        ((EditText) tela.findViewById(R.id.edtQtd)).setText("12");
        tela.findViewById(R.id.btnConfirmar).performClick();
        assertEquals("Data de validade inválida", Host.fechar());
        assertEquals(0, registros().size());
        validade.getText().clear();
        // Characters are inserted at the cursor so they pass through the mask; "3107202" shows as
        // "31/07/202 ".
        for (char c : "3107202".toCharArray()) {
            validade.getText().insert(validade.getSelectionStart(), String.valueOf(c));
        }
        assertEquals("31/07/202 ", validade.getText().toString());
        // The last digit completes 31/07/2027, which is sent as "2027-07-31".
        validade.getText().insert(validade.getSelectionStart(), "7");
        // The lote is changed after the stopped confirmation: the new one is sent.
        ((EditText) tela.findViewById(R.id.edtLote)).setText("L2602");
        ((EditText) tela.findViewById(R.id.edtQtd)).setText("12");
        tela.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> registros().size() == 1);
        assertEquals("2027-07-31", registros().get(0).getAsJsonObject().get("dataValidade").getAsString());
        assertEquals("L2602", registros().get(0).getAsJsonObject().get("lote").getAsString());
    }

    @Test
    public void pesoVariavelRecebeQuantidadeFracionada() {
        RecebimentoActivity tela = abrirRecebimento("5001");
        // With no quantity, receber stops before confirming and leaves the form open for the
        // typing below.
        receber(tela, "7891000400012", null, null, null);
        EditText qtd = tela.findViewById(R.id.edtQtd);
        for (char c : "1234567890123.5".toCharArray()) {
            qtd.getText().append(String.valueOf(c));
        }
        assertEquals("1234567890123.5", qtd.getText().toString());
        qtd.setText("10.5");
        tela.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> vazio(tela));
        // Reads receipt 5001 directly, because registros covers only 5003.
        JsonObject r = sessao.servidor().data().find("recebimentos", "numero", "5001").getAsJsonArray("registros").get(0).getAsJsonObject();
        assertEquals("10.5", r.get("quantidade").getAsString());
        // For this variable-weight item, the fractional quantity is stored as both quantity and
        // weight.
        assertEquals("10.5", r.get("peso").getAsString());
    }

    @Test
    public void filialSemRecebimentosEsvaziaALista() {
        IniciarRecebimentoActivity inicio = inicio();
        RecyclerView lista = inicio.findViewById(R.id.listRecebimentos);
        SearchView busca = filtrar(inicio, "5003");
        ((Spinner) inicio.findViewById(R.id.spnFiliais)).setSelection(1);
        Host.fechar();
        // Clearing the search does not bring back branch 1's receipts.
        busca.findViewById(R.id.search_close_btn).performClick();
        assertEquals(0, Host.linhas(lista).size());
    }

    // ---- the operator's steps

    /** The start screen, once it lists the three receipts of branch 1. */
    private static IniciarRecebimentoActivity inicio() {
        IniciarRecebimentoActivity inicio = Host.abrir(IniciarRecebimentoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IniciarRecebimentoActivity.class));
        // Branch 1 holds three receipts; the wait makes sure the list has loaded.
        Host.aguardar(() -> Host.linhas(inicio.findViewById(R.id.listRecebimentos)).size() == 3);
        return inicio;
    }

    /** Types the text into the start screen's search filter. */
    private static SearchView filtrar(IniciarRecebimentoActivity inicio, String texto) {
        SearchView busca = (SearchView) shadowOf(inicio).getOptionsMenu().findItem(R.id.menu_search_filter).getActionView();
        // Passing false sets the filter text without submitting the query.
        busca.setQuery(texto, false);
        return busca;
    }

    static RecebimentoActivity abrirRecebimento(String numero) {
        IniciarRecebimentoActivity inicio = inicio();
        RecyclerView lista = inicio.findViewById(R.id.listRecebimentos);
        // Clicks the first row that contains the number; if no row has it, get() throws.
        clicarLista(lista, Host.linhas(lista).indexOf(Host.linhas(lista).stream().filter(l -> l.contains(numero)).findFirst().get()));
        DadosRecebimentoActivity dados = Host.proxima(DadosRecebimentoActivity.class);
        dados.findViewById(R.id.btnIniciar).performClick();
        return Host.proxima(RecebimentoActivity.class);
    }

    /** Scans the code (as zxing returns it to the screen) and types lot, date and quantity, then confirms. */
    static void receber(Activity tela, String codigo, String lote, String validade, String qtd) {
        Host.ler(tela, R.id.fabBarcode, codigo);
        Host.aguardar(() -> ((TextView) tela.findViewById(R.id.txtDescricao)).length() > 0);
        if (lote != null) {
            ((EditText) tela.findViewById(R.id.edtLote)).setText(lote);
        }
        if (validade != null) {
            ((EditText) tela.findViewById(R.id.edtDataValidade)).setText(validade);
        }
        // A null quantity stops before confirming, so the caller can work with the open form.
        if (qtd == null) {
            return;
        }
        ((EditText) tela.findViewById(R.id.edtQtd)).setText(qtd);
        tela.findViewById(R.id.btnConfirmar).performClick();
        // Confirming either clears the form or opens a dialog (message, lot split or serials);
        // either one ends the wait.
        Host.aguardar(() -> vazio(tela) || Host.dialogo() != null);
    }

    /** The form is cleared once the server has accepted what was received. */
    static boolean vazio(Activity tela) {
        return ((TextView) tela.findViewById(R.id.txtDescricao)).length() == 0;
    }

    static View dialogo() {
        Host.aguardar(() -> Host.dialogo() != null);
        return Host.dialogo().getWindow().getDecorView();
    }

    /** The serials dialog, once it has the count of serials the server asks for. */
    static View series() {
        View dialogo = dialogo();
        // The remaining-count field reads "null" until the server's serial count arrives.
        Host.aguardar(() -> !((TextView) dialogo.findViewById(R.id.txtQtdRestante)).getText().toString().equals("null"));
        return dialogo;
    }

    static void clicar(View raiz, int id) {
        raiz.findViewById(id).performClick();
        Host.aguardar(() -> true);
    }

    static void clicarLista(View raiz, int posicao) {
        // A RecyclerView is used as it is; any other root is searched for the lot list of the
        // split dialog.
        RecyclerView lista = raiz instanceof RecyclerView ? (RecyclerView) raiz : raiz.findViewById(R.id.listLotes);
        Host.aguardar(() -> lista.getChildCount() > posicao);
        View linha = lista.getChildAt(posicao);
        View cartao = linha.findViewById(R.id.bgCard);
        (cartao != null && cartao.hasOnClickListeners() ? cartao : linha).performClick();
        Host.aguardar(() -> true);
    }

    List<JsonElement> registros() {
        List<JsonElement> r = new ArrayList<>();
        // Copies the JSON array into a list for size and get calls.
        sessao.servidor().data().find("recebimentos", "numero", "5003").getAsJsonArray("registros").forEach(r::add);
        return r;
    }
}
