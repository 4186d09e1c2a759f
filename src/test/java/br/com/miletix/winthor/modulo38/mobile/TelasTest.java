/*
 * Opens every activity the app's manifest declares under Robolectric, each with the intent extras
 * its screen reads. For each one it checks that the content view has children and that every View
 * field declared in the app's own classes of that activity was assigned. extras() builds those
 * extras per simple class name, using Gson to turn short JSON literals into model objects. Before
 * the loop, the test logs in against the server from Host.servidor and stores an Inventario in
 * Holder. Failures are collected instead of thrown at once, so one run reports every broken
 * screen, and the server is stopped in finally.
 */
package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.ProdutoBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaUtils;
import br.com.miletix.winthor.modulo38.mobile.util.Holder;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Every activity the manifest declares opens with the extras its callers put, and its bound views are there. */
@RunWith(RobolectricTestRunner.class)
public class TelasTest {

    /**
     * Gson.fromJson(String, Class) reads leniently, which is why the literals here can use
     * unquoted keys and single-quoted strings.
     */
    private static <T> T json(String json, Class<T> tipo) {
        return new Gson().fromJson(json, tipo);
    }

    /**
     * Maps an activity's simple name to a flat array of key, value, key, value; a screen absent
     * from the map opens with no extras, and an odd-length array would overrun at the value
     * lookup.
     */
    private static Map<String, Object[]> extras() {
        // One shared item fragment, ending with tipoSeparacao, is spliced into both the order and
        // the load JSON, so each separation carries exactly one item.
        String item = "itens:[{codigo:'10', descricao:'Item', marca:'Marca', embalagem:'CX', codigoFabrica:'F10', fornecedor:'Fornecedor',"
                + " qtdPedido:2, fatorConversao:1, qtdSeparada:0, extras:{},"
                + " endereco:{rua:1, modulo:1, numero:1, apartamento:1}}], tipoSeparacao:'PADRAO'";
        SeparacaoPedido separacao = json("{numero:1, cliente:{codigo:1, nome:'Cliente'}, " + item + "}", SeparacaoPedido.class);
        SeparacaoCarga carga = json("{numero:2, placa:'ABC1234', pesoTotal:10, " + item + "}", SeparacaoCarga.class);
        Pedido pedido = json("{numero:3, cliente:{codigo:1, nome:'Cliente'}}", Pedido.class);
        ConferenciaCarga conferenciaCarga = json("{numero:4, placa:'ABC1234', pesoTotal:10}", ConferenciaCarga.class);
        // One product object serves both DadosLogisticosActivity and EmbalagemActivity.
        Serializable produto = new ProdutoBuilder().setCodigoProduto(10L).setCodigoFilial("1").setDescricao("Item")
                .setCodAuxiliar("7890000000010").setQtUnitCx(BigDecimal.ONE).setEmbalagens(new ArrayList<>()).build();
        Map<String, Object[]> extras = new HashMap<>();
        extras.put("AuditoriaActivity", new Object[]{"auditoria", new Auditoria(5, "ABC1234"),
                "itensDosCarregamentos", new ArrayList<>(), "qtdConferida", 0, "manutencao", false});
        extras.put("IniciarAuditoriaActivity", new Object[]{"TIPO", "AUDITORIA"});
        extras.put("DadosLogisticosActivity", new Object[]{"PRODUTO", produto, "FILIAL", new Filial("1", "Filial 1")});
        extras.put("EmbalagemActivity", new Object[]{"PRODUTO", produto});
        extras.put("ListItensConferenciaActivity", new Object[]{"CONFERENCIA", pedido, "FILIAL", "1"});
        // Enum constants go through the Serializable branch of the loop, as do the Boolean flags.
        extras.put("SelecionarConferenciaActivity", new Object[]{"OPERACAO", Operacao.CONFERENCIA, "NOTIFICACAO_PENDENCIAS", false});
        extras.put("SelecionarSeparacaoActivity", new Object[]{"OPERACAO", Operacao.SEPARACAO, "NOTIFICACAO_PENDENCIAS", false});
        extras.put("IniciarConferenciaCargaActivity", new Object[]{"TIPO", "CARGA"});
        extras.put("IniciarConferenciaPedidoActivity", new Object[]{"TIPO", "PEDIDO"});
        extras.put("IniciarSeparacaoCargaActivity", new Object[]{"TIPO", "CARGA"});
        extras.put("IniciarSeparacaoPedidoActivity", new Object[]{"TIPO", "PEDIDO"});
        extras.put("ConferenciaCargaActivity", new Object[]{"CARGA", conferenciaCarga, "FILIAL", "1"});
        extras.put("DadosConferenciaCargaActivity", new Object[]{"CARGA", conferenciaCarga, "FILIAL", "1"});
        // Whatever embaladorEventPedido returns is put through the Serializable cast, so it has to
        // be Serializable or Integer for this screen to open.
        extras.put("EmbaladorActivity", new Object[]{"CONFERENCIA", pedido, "FILIAL", "1", "EVENT", ConferenciaUtils.embaladorEventPedido()});
        extras.put("ConferenciaPedidoActivity", new Object[]{"PEDIDO", pedido, "FILIAL", "1"});
        extras.put("DadosConferenciaPedidoActivity", new Object[]{"PEDIDO", pedido, "FILIAL", "1"});
        extras.put("DadosSeparacaoCargaActivity", new Object[]{"CARGA", carga, "FILIAL", "1"});
        extras.put("SeparacaoCargaActivity", new Object[]{"CARGA", carga, "FILIAL", "1", "MODULO", 1, "RUA", 1});
        extras.put("SeparacaoCargaRuaActivity", new Object[]{"CARGA", carga, "FILIAL", "1"});
        extras.put("DadosSeparacaoPedidoActivity", new Object[]{"PEDIDO", separacao, "FILIAL", "1"});
        extras.put("SeparacaoPedidoActivity", new Object[]{"PEDIDO", separacao, "FILIAL", "1"});
        extras.put("ContagemLocalActivity", new Object[]{"FILIAL", "1"});
        // CONTAGEM is an Integer, so the loop stores it with putExtra(String, int); LOCAL and
        // CODIGO are empty strings.
        extras.put("InventarioActivity", new Object[]{"FILIAL", "1", "CONTAGEM", 1, "LOCAL", "", "CODIGO", ""});
        extras.put("DadosRecebimentoActivity", new Object[]{"RECEBIMENTO", json("{numero:6, itens:[]}", Recebimento.class), "FILIAL", "1"});
        extras.put("RecebimentoActivity", new Object[]{"RECEBIMENTO", json("{numero:6, itens:[]}", Recebimento.class), "FILIAL", "1"});
        return extras;
    }

    @Test
    public void todaTelaAbreComSuasViews() throws Exception {
        StubServer servidor = Host.servidor();
        try {
            Host.login("operador", "1234");
            // The inventory goes into Holder rather than into an extra, so any screen that reads
            // it from there finds this one.
            Holder.setInventario(json("{numero:7, filial:'1', tipo:'P', porLocal:false, itens:[]}", Inventario.class));
            Map<String, Object[]> extras = extras();
            // GET_ACTIVITIES fills activities with every activity entry of the app's manifest.
            ActivityInfo[] telas = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            List<String> falhas = new ArrayList<>();
            for (ActivityInfo tela : telas) {
                Class<? extends Activity> tipo = Class.forName(tela.name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), tipo);
                // The lookup uses the simple name, so two activities with the same simple name in
                // different packages would share one entry.
                Object[] pares = extras.getOrDefault(tipo.getSimpleName(), new Object[0]);
                for (int i = 0; i < pares.length; i += 2) {
                    // Integer values are unboxed so the int overload of putExtra is chosen; every
                    // other value must be Serializable, or the cast throws and the screen is
                    // recorded as a failure.
                    if (pares[i + 1] instanceof Integer) {
                        intent.putExtra((String) pares[i], (int) (Integer) pares[i + 1]);
                    } else {
                        intent.putExtra((String) pares[i], (Serializable) pares[i + 1]);
                    }
                }
                try {
                    Activity activity = Host.abrir(tipo, intent);
                    // The action bar builds its menu on the next frame: its action views are views the screen keeps too.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    ViewGroup conteudo = activity.findViewById(android.R.id.content);
                    assertTrue(tela.name + " sem conteúdo", conteudo.getChildCount() > 0);
                    // Walks up the class chain while the class name starts with the app's package,
                    // so base classes of the app are checked too and framework classes are not; a
                    // screen extending an app base class has the View fields of both checked.
                    for (Class<?> c = tipo; c.getName().startsWith("br.com.miletix"); c = c.getSuperclass()) {
                        for (Field campo : c.getDeclaredFields()) {
                            if (View.class.isAssignableFrom(campo.getType())) {
                                campo.setAccessible(true);
                                // A null View field means the screen never assigned that view
                                // while being created.
                                if (campo.get(activity) == null) {
                                    falhas.add(tela.name + "." + campo.getName() + " nulo");
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // The catch takes Throwable, so an AssertionError from the content check is
                    // recorded too and the loop goes on to the next screen.
                    falhas.add(tela.name + ": " + e);
                    e.printStackTrace();
                }
            }
            // The failure list is the assertion message, one entry per line, and the test passes
            // only when the list is empty.
            assertEquals(String.join("\n", falhas), 0, falhas.size());
        } finally {
            Host.parar(servidor);
        }
    }
}
