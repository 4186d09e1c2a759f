/*
 * Walks one load check through every screen. It picks load checking, starts load 802, accepts the
 * pending-order warning, confirms the data and chooses the packer. It then reads each product on
 * ConferenciaCargaActivity. It borrows selecionar, multiplicar and ler from ConferenciaPedidoTest,
 * and checks both the closing message and the load stored in the server's data afterwards.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.ler;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.multiplicar;
import static br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaPedidoTest.selecionar;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.DadosConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.IniciarConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Checking by load from SelecionarConferenciaActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConferenciaCargaTest {

    /**
     * The session's server holds load 802 and is read back after the check finishes.
     */
    @Rule
    public final Host.Sessao sessao = new Host.Sessao();

    @Test
    public void confereCargaDeDoisPedidosEFinaliza() {
        IniciarConferenciaCargaActivity iniciar = selecionar(R.id.cardCarga, IniciarConferenciaCargaActivity.class);
        ((EditText) iniciar.findViewById(R.id.txtNumero)).setText("802");
        iniciar.findViewById(R.id.btnIniciar).performClick();
        // The wait holds until Host.mensagem has a dialog's text, so the server's warning has
        // arrived before it is answered.
        Host.aguardar(() -> Host.mensagem() != null);
        Host.responder(DialogInterface.BUTTON_POSITIVE);   // order 7013 is pending: go on
        Host.proxima(DadosConferenciaCargaActivity.class).findViewById(R.id.btnIniciar).performClick();
        // Row 1 of the packer list is the one the server later records as packer 202.
        Host.clicarLinha(Host.proxima(EmbaladorActivity.class).findViewById(R.id.listEmbaladores), 1);
        ConferenciaCargaActivity tela = Host.proxima(ConferenciaCargaActivity.class);

        // Each multiplier is set just before the reading it applies to.
        multiplicar(tela, "3");
        ler(tela, "17891000100012");   // 1001: 3 bundles of 6, both orders
        multiplicar(tela, "10");
        ler(tela, "7891000500019");    // 1005: 10 units
        ler(tela, "7891000400012");    // 1004: weighed
        DialogFragment peso = (DialogFragment) tela.getSupportFragmentManager().findFragmentByTag("QTDE_FRACIONADA");
        // One press of Back (down and up) asks once whether to leave; "no" keeps the weight dialog.
        int abertos = ShadowDialog.getShownDialogs().size();
        peso.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        peso.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.aguardar(() -> true);
        assertEquals(abertos + 1, ShadowDialog.getShownDialogs().size());
        Host.responder(DialogInterface.BUTTON_NEGATIVE);
        ((EditText) peso.getView().findViewById(R.id.edtQtd)).setText("1,8");
        peso.getView().findViewById(R.id.btnConfirmar).performClick();
        Host.aguardar(() -> true);

        // The weighed reading completes the load, so the check finishes without any further step.
        assertEquals("Conferência Finalizada", Host.mensagem());
        JsonObject carga = sessao.servidor().data().find("cargas", "numero", "802");
        assertEquals("FINALIZADA", carga.getAsJsonObject("conferencia").get("situacao").getAsString());
        assertEquals(202, carga.getAsJsonObject("conferencia").get("embalador").getAsInt());
        for (JsonElement item : carga.getAsJsonArray("itens")) {
            // compareTo ignores scale, so 1.8 and 1.80 count as equal; every item must be fully
            // checked.
            assertEquals(0, item.getAsJsonObject().get("qtdSeparada").getAsBigDecimal()
                    .compareTo(item.getAsJsonObject().get("qtdConferida").getAsBigDecimal()));
        }
        // Confirming the final message returns to the start screen for the next load.
        Host.responder(DialogInterface.BUTTON_POSITIVE);
        Host.proxima(IniciarConferenciaCargaActivity.class);
    }
}
