/*
 * Robolectric tests walk the audit screens against the server that Host.Sessao provides. One test
 * selects a vehicle's loads by plate, audits items by typed or scanned barcodes and finishes the
 * audit. Another resumes an audit, audits one more item, starts a re-check and cancels. The rest
 * check refusals for bad or unknown plates, a missing audit, an item outside the loads and a
 * quantity above what was loaded. Assertions read both the screens, through linhas and
 * Host.mensagem, and the server's JSON data, which some tests also edit before opening screens.
 * Each helper acts on a view and then waits through Host.aguardar for the app's asynchronous
 * answer.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Load audit from SelecionarAuditoriaActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuditoriaTest {

    /**
     * The rule supplies the server these tests read and edit through sessao.servidor(); JUnit
     * requires the field to be public.
     */
    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    @Test
    public void auditaOsDoisCarregamentosDoVeiculoEFinaliza() {
        IniciarAuditoriaActivity inicio = selecionar(R.id.card_nova_auditoria, IniciarAuditoriaActivity.class);
        buscarPlaca(inicio, "ABC1D23");
        RecyclerView lista = inicio.findViewById(R.id.lista_carregamentos_veiculo);
        // The load list is filled after the server answers, so the test polls until both rows
        // exist.
        Host.aguardar(() -> linhas(lista).size() == 2);
        assertEquals("[7001 17/12/2026, 7002 18/12/2026]", linhas(lista).toString());
        // Both loads are selected before the audit is started, which is why the first item below
        // totals 12 + 6.
        lista.getChildAt(0).performClick();
        lista.getChildAt(1).performClick();
        inicio.findViewById(R.id.botao_iniciar_auditoria).performClick();

        AuditoriaActivity auditoria = Host.proxima(AuditoriaActivity.class);
        // The new audit is expected at index 1 of the server's auditorias array; the title check
        // ties the screen to that record.
        JsonObject servidorAud = sessao.servidor().data().array("auditorias").get(1).getAsJsonObject();
        assertEquals("Auditoria: " + servidorAud.get("numero").getAsString(), auditoria.getSupportActionBar().getTitle());
        auditar(auditoria, "3", "17891000100012"); // 3 bales of 6 = 18 (7001: 12 + 7002: 6)
        auditar(auditoria, "2", "17891000500016", true); // 2 bales of 20, read by the scanner
        auditar(auditoria, null, "2010040052509"); // cheese, 5.250 kg read from the barcode
        // Each row is the product code and the audited quantity, so the weight barcode read above
        // shows as 5.25 for product 1004.
        assertEquals("[1001 18.0, 1005 40.0, 1004 5.25]", linhas(auditoria.findViewById(R.id.listItens)).toString());

        shadowOf(auditoria).clickMenuItem(R.id.finalizar);
        // The first positive answer confirms finishing; the second, further down, closes the
        // success message and leads back to the selection screen.
        responder(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> "Auditoria finalizada com sucesso".equals(Host.mensagem()));
        assertEquals("FINALIZADA", servidorAud.get("situacao").getAsString());
        responder(DialogInterface.BUTTON_POSITIVE);
        Host.proxima(SelecionarAuditoriaActivity.class);
        // The audited totals match what was loaded, so the server records the audit as not
        // divergent.
        assertEquals(false, servidorAud.get("divergente").getAsBoolean());
    }

    @Test
    public void retomaAuditaMaisUmItemReconfereECancela() {
        AuditoriaActivity auditoria = Host.recriar(retomar("9001")); // rebuilt as after a rotation
        assertEquals("[1002 12.0, 1003 0.0]", linhas(auditoria.findViewById(R.id.listItens)).toString());
        auditar(auditoria, null, "7891000300015");
        assertEquals("[1002 12.0, 1003 1.0]", linhas(auditoria.findViewById(R.id.listItens)).toString());
        // One code typed with no multiplier counts 1, and the server item at index 1 reflects it
        // at once.
        assertEquals("1", itemServidor(9001, 1).get("qtdConferida").getAsString());

        shadowOf(auditoria).clickMenuItem(R.id.reconferir);
        responder(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> "Reconferência iniciada com sucesso".equals(Host.mensagem()));
        // Comparing signum accepts "0" as well as "0.00" after the re-check reset.
        assertEquals(0, new BigDecimal(itemServidor(9001, 0).get("qtdConferida").getAsString()).signum());
        responder(DialogInterface.BUTTON_POSITIVE);
        AuditoriaActivity reconferida = Host.proxima(AuditoriaActivity.class);
        assertEquals("[1002 0.0, 1003 0.0]", linhas(reconferida.findViewById(R.id.listItens)).toString());

        shadowOf(reconferida).clickMenuItem(R.id.cancelar);
        responder(DialogInterface.BUTTON_POSITIVE);
        // The server's situation is polled first, then the message, because the two change at
        // different moments.
        Host.aguardar(() -> "CANCELADA".equals(auditoriaServidor(9001).get("situacao").getAsString()));
        Host.aguardar(() -> "Auditoria cancelada com sucesso".equals(Host.mensagem()));
        responder(DialogInterface.BUTTON_POSITIVE);
        Host.proxima(SelecionarAuditoriaActivity.class);
    }

    @Test
    public void placaForaDoFormatoPlacaDesconhecidaEAuditoriaInexistente() {
        IniciarAuditoriaActivity inicio = selecionar(R.id.card_nova_auditoria, IniciarAuditoriaActivity.class);
        buscarPlaca(inicio, "ABC12");
        // The format check answers at once with no wait, before any lookup on the server.
        assertEquals("Placa em formato inválido", Host.mensagem());
        responder(DialogInterface.BUTTON_POSITIVE);
        ((EditText) inicio.findViewById(R.id.placa_do_veiculo)).setText("");
        buscarPlaca(inicio, "ZZZ9Z99");
        Host.aguardar(() -> "Nenhum veículo encontrado com a placa ZZZ9Z99".equals(Host.mensagem()));
        // After an unknown plate, the load list stays hidden.
        assertEquals(View.GONE, inicio.findViewById(R.id.lista_carregamentos_veiculo).getVisibility());

        IniciarManutencaoActivity manutencao = selecionar(R.id.card_manutencao, IniciarManutencaoActivity.class);
        ((EditText) manutencao.findViewById(R.id.manutencao_auditoria_numero)).setText("4242");
        manutencao.findViewById(R.id.manutencao_auditoria_iniciar).performClick();
        Host.aguardar(() -> "Auditoria 4242 não encontrada".equals(Host.mensagem()));
    }

    @Test
    public void placaDeDoisVeiculosPedeAEscolhaDoVeiculo() {
        // Adds a second vehicle with the same plate and copies load 7003 as 7005 for it; deepCopy
        // keeps addProperty from changing the original load.
        JsonObject veiculo = new JsonObject();
        veiculo.addProperty("codigo", 13);
        veiculo.addProperty("placa", "ABC1D23");
        sessao.servidor().data().array("veiculos").add(veiculo);
        JsonObject carregamento = sessao.servidor().data().find("carregamentos", "codigo", "7003").deepCopy();
        carregamento.addProperty("codigo", 7005);
        carregamento.addProperty("veiculo", 13);
        sessao.servidor().data().array("carregamentos").add(carregamento);

        IniciarAuditoriaActivity inicio = selecionar(R.id.card_nova_auditoria, IniciarAuditoriaActivity.class);
        buscarPlaca(inicio, "ABC1D23");
        Host.aguardar(() -> "Selecione um veículo.".equals(Host.mensagem()));
        responder(DialogInterface.BUTTON_POSITIVE);
        ((Spinner) inicio.findViewById(R.id.codigos_veiculo_informado)).setSelection(1);
        RecyclerView lista = inicio.findViewById(R.id.lista_carregamentos_veiculo);
        // Choosing the second vehicle in the spinner lists only the copied load 7005.
        Host.aguardar(() -> "[7005 18/12/2026]".equals(linhas(lista).toString()));
    }

    @Test
    public void itemForaDosCarregamentosEQuantidadeAcimaDaCarregadaSaoRecusados() {
        AuditoriaActivity auditoria = retomar("9001");
        auditar(auditoria, null, "7891000100015"); // rice: not in load 7004
        assertEquals("Item não encontrado", Host.mensagem());
        responder(DialogInterface.BUTTON_POSITIVE);
        auditar(auditoria, "2", "17891000200015"); // 12 already + 2 x 12 > 24 loaded
        Host.aguardar(() -> "Quantidade informada maior que a quantidade carregada do produto 1002".equals(Host.mensagem()));
        // After the refusal, the server quantity stays at 12 and the list is unchanged.
        assertEquals("12", itemServidor(9001, 0).get("qtdConferida").getAsString());
        assertEquals("[1002 12.0, 1003 0.0]", linhas(auditoria.findViewById(R.id.listItens)).toString());
    }

    /**
     * Opens the audit selection screen, clicks the given card and returns the activity that the
     * click starts.
     */
    private static <A extends Activity> A selecionar(int cartao, Class<A> proxima) {
        Host.abrir(SelecionarAuditoriaActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelecionarAuditoriaActivity.class))
                .findViewById(cartao).performClick();
        return Host.proxima(proxima);
    }

    /**
     * Resumes an audit by typing its number in the maintenance screen and pressing Enter.
     */
    private AuditoriaActivity retomar(String numero) {
        IniciarManutencaoActivity manutencao = selecionar(R.id.card_manutencao, IniciarManutencaoActivity.class);
        EditText campo = manutencao.findViewById(R.id.manutencao_auditoria_numero);
        campo.setText(numero);
        Host.enter(campo);
        return Host.proxima(AuditoriaActivity.class);
    }

    /** Types the plate key by key (the field's filters act per key) and presses Enter. */
    private static void buscarPlaca(Activity tela, String placa) {
        EditText campo = tela.findViewById(R.id.placa_do_veiculo);
        for (char c : placa.toCharArray()) {
            campo.getText().append(String.valueOf(c));
        }
        Host.enter(campo);
    }

    private static void auditar(AuditoriaActivity tela, String multiplicador, String codigo) {
        auditar(tela, multiplicador, codigo, false);
    }

    /** Sets the multiplier (if given) with its button, types a code into the barcode field (or scans it with the
     * page's button), waits for the answer. */
    private static void auditar(AuditoriaActivity tela, String multiplicador, String codigo, boolean lido) {
        if (multiplicador != null) {
            ((EditText) tela.findViewById(R.id.auditoria_conferencia_multiplicador_edittext)).setText(multiplicador);
            tela.findViewById(R.id.auditoria_conferencia_multiplicador_botao).performClick();
        }
        EditText campo = tela.findViewById(R.id.auditoria_conferencia_barcode);
        // The latest dialog is remembered so that a new one, meaning a refusal, can be told apart
        // from the field being cleared, meaning the code was accepted.
        Dialog antes = ShadowDialog.getLatestDialog();
        if (lido) {
            Host.ler(tela, R.id.fabBarcode, codigo);
        } else {
            campo.setText(codigo);
            Host.enter(campo);
        }
        Host.aguardar(() -> campo.getText().length() == 0 || ShadowDialog.getLatestDialog() != antes);
    }

    /** Answers the dialog on screen; the server waits until it is gone, as over a network (see ConfirmDialog.show). */
    private void responder(int botao) {
        // The button is polled first, because the dialog may appear only after the server answers.
        Host.aguardar(() -> Host.botao(botao) != null);
        // The click and the looper idle run while the server data's lock is held, so the server
        // cannot answer until the dialog's work has been posted and run.
        synchronized (sessao.servidor().data()) {
            Host.botao(botao).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Host.aguardar(() -> true);
    }

    /** Rows of a load list ("code date") or of the audited items ("product audited"). */
    private static List<String> linhas(RecyclerView lista) {
        // Reads as many child views as Host.linhas counts for the list, taking rows from the
        // laid-out children in order.
        int n = Host.linhas(lista).size();
        List<String> linhas = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View linha = lista.getChildAt(i);
            TextView conferido = linha.findViewById(R.id.txtConferido);
            // Rows with txtConferido are audited items, shown as the first word of txtProduto plus
            // the quantity (for example "1001 18.0"); other rows are loads, shown as code and
            // departure date.
            linhas.add(conferido != null
                    ? ((TextView) linha.findViewById(R.id.txtProduto)).getText().toString().trim().split(" ")[0] + " " + conferido.getText()
                    : ((TextView) linha.findViewById(R.id.txt_codigo_carregamento)).getText() + " " + ((TextView) linha.findViewById(R.id.txt_data_saida)).getText());
        }
        return linhas;
    }

    private JsonObject auditoriaServidor(long numero) {
        // Looks up the audit in the server data by its number given as a string.
        return sessao.servidor().data().find("auditorias", "numero", String.valueOf(numero));
    }

    private JsonObject itemServidor(long numero, int linha) {
        // linha is the item's position in the audit's itens array, for example 0 for product 1002
        // and 1 for 1003 in audit 9001.
        return auditoriaServidor(numero).getAsJsonArray("itens").get(linha).getAsJsonObject();
    }
}
