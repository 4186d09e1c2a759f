/*
 * Exercises the product search and logistics-data screens end to end against the server that the
 * Host.Sessao rule provides. Each test starts on the search screen, types or scans a code, and
 * lands on the data screen. Packaging edits go to EmbalagemActivity and come back through
 * devolver, which hands the child's result to its parent as Android would. Saving goes through the
 * action bar, and the outcome is read from the "SimpleDialog" fragment. What the server stored is
 * read back from sessao.servidor() or by searching again.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logistics data from BuscaProdutoActivity: find a product, edit its packagings and data, save. */
@RunWith(RobolectricTestRunner.class)
public class DadosLogisticosTest {

    /**
     * Gives each test its own session and server, so edits saved in one test are not seen by
     * another.
     */
    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    /**
     * The search screen opened before each test; digitar and buscar type into its barcode field.
     */
    private BuscaProdutoActivity busca;

    @Before
    public void abrirBusca() throws Exception {
        busca = Host.abrir(BuscaProdutoActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuscaProdutoActivity.class));
        // Searches are made only once the branch spinner has an adapter, so the screen's initial
        // load has finished before any code is typed.
        Host.aguardar(() -> busca.spnFilial.getAdapter() != null);
    }

    @Test
    public void buscaPorCodigoECodigoDeBarras() {
        assertEquals("ACUCAR REFINADO 1KG", texto(buscar("1090"), R.id.activity_dados_logisticos_card_produto_descricao));

        // A scan arrives as zxing's result; the spaces are stripped and it searches at once.
        Intent scan = Host.ler(busca, R.id.activity_busca_produto_fabBarcode, "2789100 0900011");
        // Only the started activity is checked here; the product code on the following screen
        // shows that the scanned text led to product 1090.
        assertEquals(BarcodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("1090", texto(Host.proxima(DadosLogisticosActivity.class), R.id.activity_dados_logisticos_card_produto_codigo));

        // An unknown code and an empty field both get the server's 400, shown as "not found".
        for (String codigo : new String[] {"999999", ""}) {
            digitar(codigo);
            assertEquals("Produto não encontrado", mensagem(busca));
            ok(busca);
            // No activity is started for a failed search. The loop needs ok() to close each
            // dialog, or the second pass would read the first pass's message.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
    }

    @Test
    public void alteraEmbalagemEProdutoERemoveOutraESalva() {
        DadosLogisticosActivity dados = buscar("1090");
        // Product 1090 starts with three packagings: PCT 1KG at position 0, the one of quantity 10
        // at position 1, then CX 20X1KG.
        assertEquals("3 embalagens", texto(dados, R.id.activity_dados_logisticos_total_embalagens));

        card(dados, 1).findViewById(R.id.card_embalagem_editar).performClick();
        EmbalagemActivity embalagem = Host.proxima(EmbalagemActivity.class);
        assertEquals("10", embalagem.quantidade.getText().toString());
        embalagem.nome.setText("FD 12X1KG");
        embalagem.quantidade.setText("12");
        embalagem.botaoConfirmar.performClick();
        // The confirmed packaging comes back only as the child's result; without devolver the data
        // screen would never see the edit.
        devolver(embalagem, dados);

        // The edited card goes to the end: PCT 1KG, CX 20X1KG, FD 12X1KG; remove the box.
        assertEquals("CX 20X1KG", texto(card(dados, 1), R.id.card_embalagem_nome));
        // After the move, position 1 holds CX 20X1KG, so deleting it leaves two packagings.
        card(dados, 1).findViewById(R.id.card_embalagem_deletar).performClick();
        ((EditText) dados.findViewById(R.id.activity_dados_logisticos_lastro)).setText("12");
        ((EditText) dados.findViewById(R.id.activity_dados_logisticos_camada)).setText("7");
        ((EditText) dados.findViewById(R.id.activity_dados_logisticos_unid_master_altura)).setText("0.4");
        ((EditText) dados.findViewById(R.id.activity_dados_logisticos_unid_venda_largura)).setText("0.1");
        salvar(dados);
        assertEquals("Dados logísticos salvos com sucesso", mensagem(dados));
        ok(dados);
        // The data screen finishes only after the success dialog is confirmed with ok().
        assertTrue(dados.isFinishing());

        // The volumes and the pallet total sent are worked out from the edited values.
        JsonObject medidas = sessao.servidor().data().find("produtos", "codigo", "1090").getAsJsonObject("dadosLogisticos").getAsJsonObject("1");
        // quantidadeTotalPalete is lastro times camada: 12 × 7 = 84.
        assertEquals(84, medidas.get("quantidadeTotalPalete").getAsInt());
        // compareTo is used instead of equals, so a value stored at another scale, such as 0.040,
        // still matches.
        assertEquals(0, new BigDecimal("0.04").compareTo(medidas.get("volumeArm").getAsBigDecimal()));
        assertEquals(0, new BigDecimal("0.0015").compareTo(medidas.get("volume").getAsBigDecimal()));

        // Searching again shows what the server kept: the new lastro, and two packagings with FD
        // 12X1KG after PCT 1KG at quantity 12.
        DadosLogisticosActivity salvo = buscar("1090");
        assertEquals("12", texto(salvo, R.id.activity_dados_logisticos_lastro));
        assertEquals("2 embalagens", texto(salvo, R.id.activity_dados_logisticos_total_embalagens));
        assertEquals("PCT 1KG", texto(card(salvo, 0), R.id.card_embalagem_nome));
        assertEquals("FD 12X1KG", texto(card(salvo, 1), R.id.card_embalagem_nome));
        assertEquals("12", texto(card(salvo, 1), R.id.card_embalagem_quantidade));
    }

    @Test
    public void cancelarEdicaoMantemEmbalagemEErroDoServidorMantemTela() {
        DadosLogisticosActivity dados = buscar("1090");
        card(dados, 0).findViewById(R.id.card_embalagem_editar).performClick();
        EmbalagemActivity embalagem = Host.proxima(EmbalagemActivity.class);
        // Cancel here, and Back below, must both leave the three packagings as they were.
        embalagem.botaoCancelar.performClick();
        devolver(embalagem, dados);
        assertEquals("3 embalagens", texto(dados, R.id.activity_dados_logisticos_total_embalagens));
        card(dados, 0).findViewById(R.id.card_embalagem_editar).performClick();
        EmbalagemActivity voltar = Host.proxima(EmbalagemActivity.class);
        voltar.onBackPressed();
        devolver(voltar, dados);
        assertEquals("3 embalagens", texto(dados, R.id.activity_dados_logisticos_total_embalagens));

        // A quantity that is no number stays on the screen. A packaging added with another
        // product's barcode: the server refuses and the screen stays.
        dados.findViewById(R.id.activity_dados_logisticos_botao_adicionar_embalagem).performClick();
        EmbalagemActivity nova = Host.proxima(EmbalagemActivity.class);
        nova.codigoBarras.setText("7891000100015");
        nova.nome.setText("PCT 5KG");
        nova.unidade.setText("UN");
        nova.quantidade.setText(".");
        nova.botaoConfirmar.performClick();
        // A bare dot is not a number, so the packaging screen stays open with the error set on the
        // quantity field.
        assertFalse(nova.isFinishing());
        assertEquals("Quantidade inválida", nova.quantidade.getError().toString());
        nova.quantidade.setText("1");
        nova.botaoConfirmar.performClick();
        devolver(nova, dados);
        // The new packaging is counted on the screen before saving; the server judges its barcode
        // only when the data is saved.
        assertEquals("4 embalagens", texto(dados, R.id.activity_dados_logisticos_total_embalagens));
        salvar(dados);
        assertEquals("Código de barras 7891000100015 já pertence ao produto 1001", mensagem(dados));
        // On a refused save the data screen stays open with the user's edits.
        assertFalse(dados.isFinishing());
    }

    /**
     * Types the code and returns the DadosLogisticosActivity that the search starts next.
     */
    private DadosLogisticosActivity buscar(String codigo) {
        digitar(codigo);
        return Host.proxima(DadosLogisticosActivity.class);
    }

    private void digitar(String codigo) {
        busca.edtBarcode.setText(codigo);
        Host.enter(busca.edtBarcode);
    }

    /** What Android does when the child finishes: its result reaches the activity that started it. */
    private static void devolver(Activity filha, Activity pai) {
        // A child that has not finished has set no final result, so there would be nothing to
        // deliver.
        assertTrue(filha.isFinishing());
        // Robolectric matches the child's own intent against the parent's startActivityForResult
        // calls to find the request code, then calls the parent's onActivityResult.
        shadowOf(pai).receiveResult(filha.getIntent(), shadowOf(filha).getResultCode(), shadowOf(filha).getResultIntent());
        // Lets any work queued by the result run before the caller checks the screen.
        Host.aguardar(() -> true);
    }

    /** Presses the "Salvar" item shown in the action bar. */
    private static void salvar(Activity activity) {
        ArrayList<View> itens = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(itens, "Salvar", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a second view with the same text cannot be pressed by
        // mistake.
        assertEquals(1, itens.size());
        itens.get(0).performClick();
    }

    private static View card(DadosLogisticosActivity activity, int posicao) {
        RecyclerView lista = activity.findViewById(R.id.activity_dados_logisticos_lista_embalagens);
        // A RecyclerView binds its rows during layout, so the holder can be null until layout has
        // run.
        Host.aguardar(() -> lista.findViewHolderForAdapterPosition(posicao) != null);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    private static String texto(Activity activity, int id) {
        return texto(activity.getWindow().getDecorView(), id);
    }

    private static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialogo(AppCompatActivity activity) {
        // Dialogs are shown through the fragment manager, so the fragment may not be added yet
        // when the action that raises it returns.
        Host.aguardar(() -> activity.getSupportFragmentManager().findFragmentByTag("SimpleDialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SimpleDialog");
    }

    private static String mensagem(AppCompatActivity activity) {
        return ((TextView) dialogo(activity).getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void ok(AppCompatActivity activity) {
        ((AlertDialog) dialogo(activity).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the fragment is gone, so a following dialogo call cannot return this closed
        // dialog.
        Host.aguardar(() -> activity.getSupportFragmentManager().findFragmentByTag("SimpleDialog") == null);
    }
}
