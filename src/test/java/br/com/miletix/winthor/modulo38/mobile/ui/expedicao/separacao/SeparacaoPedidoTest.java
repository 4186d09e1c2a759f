package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Picking by order from SelecionarSeparacaoActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeparacaoPedidoTest {

    private StubServer servidor;
    private SeparacaoPedidoActivity tela;

    @Before
    public void setUp() throws Exception {
        servidor = Host.servidor();
        Host.login("operador", "1234");
    }

    @After
    public void tearDown() {
        // Destroyed as on leaving the screen: its subscribers must not answer the next test's events.
        if (tela != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tela);
        }
        servidor.stop();
    }

    private void abrir(long numero) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecionarSeparacaoActivity.class);
        intent.putExtra("OPERACAO", Operacao.SEPARACAO);
        intent.putExtra("NOTIFICACAO_PENDENCIAS", true);
        Host.abrir(SelecionarSeparacaoActivity.class, intent).findViewById(R.id.cardPedido).performClick();
        IniciarSeparacaoPedidoActivity iniciar = Host.proxima(IniciarSeparacaoPedidoActivity.class);
        Host.aguardar(() -> iniciar.findViewById(R.id.btnIniciar).isEnabled());
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText(String.valueOf(numero));
        iniciar.findViewById(R.id.btnIniciar).performClick();
        Host.proxima(DadosSeparacaoPedidoActivity.class).findViewById(R.id.btnIniciar).performClick();
        tela = Host.proxima(SeparacaoPedidoActivity.class);
    }

    /** Types into a field (the current screen's or an open dialog's) and presses the keyboard's action. */
    private static void digitar(View raiz, int campo, String texto) {
        EditText edt = raiz.findViewById(campo);
        edt.setText(texto);
        edt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.aguardar(() -> true);
    }

    private void separar(String barcode, String quantidade) {
        if (barcode != null) {
            digitar(tela.getWindow().getDecorView(), R.id.edtBarcode, barcode);
        }
        if (quantidade != null) {
            digitar(tela.getWindow().getDecorView(), R.id.edtMultiplicador, quantidade);
        }
    }

    private String produtoAtual() {
        return ((TextView) tela.findViewById(R.id.txtDescricaoProduto)).getText().toString();
    }

    /** The message of the alert on screen, which is then closed with its button. */
    private static String alerta(int botao) {
        Host.aguardar(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(botao).performClick();
        Host.aguardar(() -> true);
        return msg;
    }

    private DialogFragment dialogo(String tag) {
        return (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The lines a list page shows: "codigo - descricao: separada; ". */
    private String lista(Class<? extends Fragment> pagina) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : tela.getSupportFragmentManager().getFragments()) {
            if (pagina.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.listItens);
                RecyclerView.Adapter a = rv.getAdapter();
                for (int i = 0; a != null && i < a.getItemCount(); i++) {
                    RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                    a.bindViewHolder(h, i);
                    out.append(((TextView) h.itemView.findViewById(R.id.txtProduto)).getText()).append(": ")
                            .append(((TextView) h.itemView.findViewById(R.id.txtQtdSeparada)).getText()).append("; ");
                }
            }
        }
        return out.toString();
    }

    private JsonObject pedido(long numero) {
        return servidor.data().find("pedidos", "numero", String.valueOf(numero));
    }

    private JsonObject linha(long numero, String produto) {
        for (JsonElement e : pedido(numero).getAsJsonArray("itens")) {
            if (e.getAsJsonObject().get("produto").getAsString().equals(produto)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void separaPedidoComLoteEFinaliza() {
        abrir(7001);
        assertEquals("1001 - ARROZ TIPO 1 5KG", produtoAtual());
        separar("17891000100012", "12");
        separar("7891000200018", "24");
        DialogFragment lote = dialogo("LoteDialogFragment");
        ((EditText) lote.getDialog().findViewById(R.id.edtLote)).setText("L2401");
        digitar(lote.getDialog().getWindow().getDecorView(), R.id.txtQtde, "24");
        lote.getDialog().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);
        // The page of items still to pick follows each registered quantity (ItemSeparacaoEvent).
        assertEquals("1005 - CAFE TORRADO E MOIDO 500G: 0; ", lista(ItensSepararFragment.class));
        tela.findViewById(R.id.action_separados).performClick();
        Host.aguardar(() -> true);
        assertEquals("1001 - ARROZ TIPO 1 5KG: 12; 1002 - LEITE UHT INTEGRAL 1L: 24; ", lista(ItensSeparadosFragment.class));
        tela.findViewById(R.id.action_item).performClick();
        Host.aguardar(() -> true);

        separar("7891000500019", "10");

        assertEquals("Separação Finalizada", alerta(DialogInterface.BUTTON_POSITIVE));
        assertEquals("FINALIZADA", pedido(7001).getAsJsonObject("separacao").get("situacao").getAsString());
        assertEquals(12, linha(7001, "1001").get("qtdSeparada").getAsInt());
        assertEquals(24, linha(7001, "1002").get("qtdSeparada").getAsInt());
        assertEquals(10, linha(7001, "1005").get("qtdSeparada").getAsInt());
        assertEquals("{\"L2401\":24}", pedido(7001).getAsJsonObject("separacao").getAsJsonArray("registros")
                .get(1).getAsJsonObject().get("lotes").toString());
    }

    @Test
    public void recusasECorteComMotivo() {
        abrir(7001);
        separar("7891000300015", null);
        assertEquals(tela.getString(R.string.item_nao_consta_no_pedido), alerta(DialogInterface.BUTTON_POSITIVE));
        separar("17891000100012", "13");
        assertEquals(tela.getString(R.string.qtd_superior_pedido), alerta(DialogInterface.BUTTON_POSITIVE));
        separar("17891000100012", "0");
        assertEquals("Informe a quantidade", alerta(DialogInterface.BUTTON_POSITIVE));
        separar(null, "12");
        separar("0", null);
        separar("7891000500019", "4");

        shadowOf(tela).clickMenuItem(R.id.finalizar);
        Host.aguardar(() -> true);
        alerta(DialogInterface.BUTTON_POSITIVE);
        Host.aguardar(() -> dialogo("MotivoDialogFragment") != null);
        Dialog motivos = dialogo("MotivoDialogFragment").getDialog();
        RecyclerView lista = motivos.findViewById(R.id.listMotivos);
        lista.getChildAt(0).performClick();
        motivos.findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        assertEquals("Separação Finalizada", alerta(DialogInterface.BUTTON_POSITIVE));
        assertEquals("FINALIZADA", pedido(7001).getAsJsonObject("separacao").get("situacao").getAsString());
        assertEquals(2, pedido(7001).getAsJsonObject("separacao").getAsJsonArray("registros").size());
        JsonObject cafe = linha(7001, "1005");
        assertEquals("1 4", cafe.getAsJsonObject("cortes").getAsJsonObject("separacao").get("motivo") + " " + cafe.get("qtdPedido"));
        assertEquals(0, linha(7001, "1002").get("qtdPedido").getAsInt());
    }

    @Test
    public void imprimeEtiquetas() {
        abrir(7001);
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
}
