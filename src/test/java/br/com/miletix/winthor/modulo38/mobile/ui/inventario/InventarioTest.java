/*
 * Drives the app's stock-count screens end to end under Robolectric, then checks what the stub
 * server recorded. Each test walks the operator's path: the list of open counts, the choice of
 * count and location, then the counting screen. The Host.Sessao rule provides the session and
 * server. Tests change that server's data first (count situation, branch parameters, user
 * permissions) and read it afterwards through contagens and contagem. abrirContagem runs
 * disponiveis and then contagemLocal, because each helper picks up the screen the step before it
 * started.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InventarioTest {

    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    @Test
    public void contaDoisLocaisComLoteEValidade() {
        // The counts below are made on the rebuilt screen, so the chosen count and location must
        // survive the recreation.
        InventarioActivity tela = Host.recriar(abrirContagem("304", 1, "DEPOSITO PRINCIPAL")); // as after a rotation
        contar(tela, "7891000100015", null, null, "10");
        // The lot is typed in lower case and the date as ddMMyyyy; the server's record (checked
        // below) holds "L2401" and "2027-03-31".
        contar(tela, "7891000200018", "l2401", "31032027", "12");
        // Going back reaches the location choice, so the same count 1 can be continued in a second
        // location; the records show local 01, then 02.
        tela.onBackPressed();
        tela = contagemLocal(1, "AREA DE PICKING");
        contar(tela, "7891000500019", null, null, "3");
        // Waits until the server holds all three counts, so the list and the records below are
        // read only after every confirmation has landed.
        Host.aguardar(() -> contagens().size() == 3);

        ((BottomNavigationView) tela.findViewById(R.id.bottomNavMenu)).setSelectedItemId(R.id.action_inventariados);
        String lista = Host.linhas(tela.findViewById(R.id.listItens)).toString();
        assertTrue(lista, lista.contains("ARROZ") && lista.contains("LEITE") && lista.contains("CAFE"));
        // Fields are count, location, product, lot, expiry and quantity, with "-" for null: count
        // 1 in location 01, product 1001, no lot or date, 10 units.
        assertEquals("1 01 1001 - - 10", contagem("304", 0));
        assertEquals("1 01 1002 L2401 2027-03-31 12", contagem("304", 1));
        assertEquals("1 02 1005 - - 3", contagem("304", 2));
    }

    @Test
    public void codigoDesconhecidoQuantidadeAlemDasCasasEQuantidadeVazia() {
        InventarioActivity tela = abrirContagem("304", 1, "DEPOSITO PRINCIPAL");
        // A code that matches no product is refused with a dialog, and the form stays empty.
        Host.ler(tela, R.id.fabBarcode, "7890000000000");
        mensagem("Nenhum item com o código informado");

        Host.ler(tela, R.id.fabBarcode, "7891000600016");
        Host.aguardar(() -> ((TextView) tela.findViewById(R.id.txtDescricao)).length() > 0);
        EditText qtd = tela.findViewById(R.id.edtQtd);
        qtd.setText("");
        // Typing one character at a time goes through the field's input rules: "1.23456" stays
        // "1.234", so digits after the third decimal are dropped.
        for (char c : "1.23456".toCharArray()) {
            qtd.getText().append(String.valueOf(c));
        }
        assertEquals("1.234", qtd.getText().toString());
        qtd.setText("");
        // A 13-digit integer part with one decimal is kept whole.
        for (char c : "1234567890123.5".toCharArray()) {
            qtd.getText().append(String.valueOf(c));
        }
        assertEquals("1234567890123.5", qtd.getText().toString());
        qtd.setText("");
        // An empty quantity stops the confirmation, and nothing reaches the server.
        tela.findViewById(R.id.btnConfirmar).performClick();
        mensagem("Informe a quantidade");
        assertEquals(0, contagens().size());
    }

    @Test
    public void inventarioFechadoEFilialSemInventarioAberto() {
        // Closing 303 before the list opens makes it absent; 304 is closed only after it is
        // listed, so its row is still there but tapping it fails.
        sessao.servidor().data().find("inventarios", "numero", "303").addProperty("situacao", "FINALIZADO");
        RecyclerView lista = disponiveis(0, "304");
        sessao.servidor().data().find("inventarios", "numero", "304").addProperty("situacao", "FINALIZADO");
        Host.clicarLinha(lista, "304");
        mensagem("Inventário 304 não está aberto");

        ((Spinner) ((Activity) lista.getContext()).findViewById(R.id.spnFiliais)).setSelection(1);
        mensagem("Nenhum inventário aberto");
        // Neither refusal may start a screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void semListaDeItensBuscaOProdutoNoServidor() {
        // Count 2 is confirmed without picking a location, so the record's location is null ("-").
        Host.clicarLinha(disponiveis(1, "303"), "303");
        ContagemLocalActivity local = Host.proxima(ContagemLocalActivity.class);
        local.findViewById(R.id.segunda).performClick();
        local.findViewById(R.id.confirmar).performClick();
        InventarioActivity tela = Host.proxima(InventarioActivity.class);

        // Product 1002 is a known code but is not part of count 303, so it is refused.
        Host.ler(tela, R.id.fabBarcode, "7891000200018");
        mensagem("Produto 1002 não consta no inventário 303");
        // This 14-digit code is counted with 2, yet the record holds 40 for product 1005: each
        // unit read under this code stands for 20.
        contar(tela, "17891000500016", null, null, "2");
        assertEquals("2 - 1005 - - 40", contagem("303", 0));
    }

    @Test
    public void locaisAtribuidosLimitamContagensELocais() {
        // The branch parameters are set before the list is opened, so the location screen works
        // with them from the start.
        JsonObject parametros = sessao.servidor().data().find("filiais", "codigo", "1").getAsJsonObject("parametros");
        parametros.addProperty("FIL_USAINVENTLOCAL", true);
        parametros.addProperty("VISUALIZAR_LOCAIS_ATRIBUIDOS", true);
        Host.clicarLinha(disponiveis(0, "301"), "301");
        ContagemLocalActivity local = Host.proxima(ContagemLocalActivity.class);
        RecyclerView locais = local.findViewById(R.id.listLocais);
        // With assigned locations only, two locations are listed.
        Host.aguardar(() -> Host.linhas(locais).size() == 2);
        // The operator is not assigned to count 2, so the tap only shows a toast.
        local.findViewById(R.id.segunda).performClick();
        assertEquals(local.getString(R.string.contagem_nao_atribuida), ShadowToast.getTextOfLatestToast());

        local.findViewById(R.id.primeira).performClick();
        Host.clicarLinha(locais, "AREA DE PICKING");
        local.findViewById(R.id.confirmar).performClick();
        contar(Host.proxima(InventarioActivity.class), "7891000100015", null, null, "1");
        // The record carries location 02, the assigned location picked above.
        assertEquals("1 02 1001 - - 1", contagem("301", 0));
    }

    @Test
    public void codigoDigitadoPedePermissaoECheckoutContaUmPorLeitura() {
        // Type "C" makes every read count one unit at once, with no quantity form.
        sessao.servidor().data().find("filiais", "codigo", "1").getAsJsonObject("parametros").addProperty("TIPO_INVENT", "C");
        InventarioActivity tela = abrirContagem("304", 1, "DEPOSITO PRINCIPAL");
        // A typed product code records one unit straight away.
        Host.digitar(tela, R.id.edtBarcode, "1001");
        Host.aguardar(() -> contagens().size() == 1);

        // Turning off inventory permission "1" blocks typed codes, while a scanned code still
        // counts.
        sessao.servidor().data().find("usuarios", "login", "operador").getAsJsonObject("permissoes").getAsJsonObject("inventario").addProperty("1", false);
        Host.digitar(tela, R.id.edtBarcode, "1001");
        mensagem("Usuário sem permissão para \"Informar código do produto\"");
        Host.ler(tela, R.id.fabBarcode, "7891000100015");
        Host.aguardar(() -> contagens().size() == 2);
        assertEquals("1 01 1001 - - 1", contagem("304", 0));
        // The second read is stored as its own record of 1, not added to the first.
        assertEquals("1 01 1001 - - 1", contagem("304", 1));
    }

    // ---- the operator's steps

    /** Opens the open counts, picks the user's first or second branch and waits for the count's row. */
    static RecyclerView disponiveis(int filial, String numero) {
        // Waits for any row before switching branch, then until the wanted count shows, because
        // the list reloads for the new branch.
        InventariosDisponiveisActivity inicio = Host.abrir(InventariosDisponiveisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InventariosDisponiveisActivity.class));
        RecyclerView lista = inicio.findViewById(R.id.listInventarios);
        Host.aguardar(() -> Host.linhas(lista).size() > 0);
        ((Spinner) inicio.findViewById(R.id.spnFiliais)).setSelection(filial);
        Host.aguardar(() -> Host.linhas(lista).toString().contains(numero));
        return lista;
    }

    private InventarioActivity abrirContagem(String numero, int contagem, String local) {
        Host.clicarLinha(disponiveis(0, numero), numero);
        return contagemLocal(contagem, local);
    }

    private InventarioActivity contagemLocal(int contagem, String local) {
        ContagemLocalActivity tela = Host.proxima(ContagemLocalActivity.class);
        // Maps count 1, 2 or 3 to its button; any other value is outside the array and throws.
        tela.findViewById(new int[] {R.id.primeira, R.id.segunda, R.id.terceira}[contagem - 1]).performClick();
        RecyclerView locais = tela.findViewById(R.id.listLocais);
        Host.aguardar(() -> Host.linhas(locais).size() > 0);
        Host.clicarLinha(locais, local);
        tela.findViewById(R.id.confirmar).performClick();
        return Host.proxima(InventarioActivity.class);
    }

    /** Scans the code, types lot, date and quantity, and confirms. */
    static void contar(Activity tela, String codigo, String lote, String validade, String qtd) {
        Host.ler(tela, R.id.fabBarcode, codigo);
        // A non-empty description means the scanned code was found; the fields are filled only
        // then.
        Host.aguardar(() -> ((TextView) tela.findViewById(R.id.txtDescricao)).length() > 0);
        if (lote != null) {
            ((EditText) tela.findViewById(R.id.edtLote)).setText(lote);
            ((EditText) tela.findViewById(R.id.edtValidadeLote)).setText(validade);
        }
        ((EditText) tela.findViewById(R.id.edtQtd)).setText(qtd);
        tela.findViewById(R.id.btnConfirmar).performClick();
        // The form clears once the count is accepted, so contar returns only after the server has
        // it.
        Host.aguardar(() -> ((TextView) tela.findViewById(R.id.txtDescricao)).length() == 0);
    }

    /** Waits for a dialog showing the text, then closes it. */
    static void mensagem(String esperada) {
        // Host.fechar returns the text of the dialog it closed; a partial match is enough.
        String mensagem = Host.fechar();
        assertTrue(mensagem, mensagem.contains(esperada));
    }

    JsonArray contagens() {
        // Always reads count 304, so tests on other counts use contagem with the number instead.
        return sessao.servidor().data().find("inventarios", "numero", "304").getAsJsonArray("contagens");
    }

    /** contagem, local, produto, lote, validade and quantidade of a count the server holds. */
    String contagem(String inventario, int i) {
        JsonObject c = sessao.servidor().data().find("inventarios", "numero", inventario).getAsJsonArray("contagens").get(i).getAsJsonObject();
        List<String> s = new ArrayList<>();
        for (String campo : new String[] {"contagem", "local", "produto", "lote", "dataValidade", "quantidade"}) {
            // JSON nulls become "-" so the joined line keeps six fields.
            s.add(c.get(campo).isJsonNull() ? "-" : c.get(campo).getAsString());
        }
        return String.join(" ", s);
    }
}
