/*
 * Two Robolectric tests drive the start screen, MainActivity, with and without a server address
 * stored through NetUtils. With an address, the splash shows the version and moves on to
 * LoginActivity. With an empty address, the splash shows an error text and a dialog, and that
 * dialog's positive button leads to login. Login then offers QR or manual configuration, and the
 * manual choice opens ConfiguracaoActivity. Each step waits for the next screen through
 * Host.proxima, and asynchronous text or dialogs through Host.aguardar.
 */
package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.configuracao.ConfiguracaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.main.MainActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The same text is expected in tv_andamento and in the dialog message, so it must match the
     * app's string exactly, accents included.
     */
    private static final String ERRO_MSG = "Endereço do servidor não encontrado, por favor atualize as configurações do aplicativo";

    @Test
    public void splashMostraVersaoEAbreLogin() {
        // No server is started in this test; the address only has to be non-empty, in contrast to
        // the empty one the second test sets.
        NetUtils.setServerUrl("127.0.0.1:8080");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version is hard-coded, so changing the app's version name breaks this assertion.
        assertEquals("1.40.23", ((TextView) main.findViewById(R.id.txt_versao)).getText().toString());
        LoginActivity login = Host.proxima(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.btnEntrar));
    }

    /** No server_url: the splash warns, its button opens login, and login offers QR or manual configuration. */
    @Test
    public void semEnderecoAvisaELoginOfereceConfiguracao() {
        // NetUtils keeps the application of the first test that used it: clear what an earlier test left there.
        NetUtils.setServerUrl("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView andamento = main.findViewById(R.id.tv_andamento);
        // The text and the dialog arrive asynchronously, so both are polled before getLatestDialog
        // is cast below.
        Host.aguardar(() -> ERRO_MSG.equals(andamento.getText().toString()) && ShadowDialog.getLatestDialog() != null);
        // The splash warning is a support-library AlertDialog, while the login offer further down
        // is the framework android.app.AlertDialog; casting either to the other type throws
        // ClassCastException.
        android.support.v7.app.AlertDialog aviso = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals(ERRO_MSG, ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LoginActivity login = Host.proxima(LoginActivity.class);
        android.app.AlertDialog oferta = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(oferta.isShowing());
        // The negative button carries the manual-configuration label and the positive one the QR
        // label.
        assertEquals(login.getString(R.string.iniciar_configuracao_manual),
                oferta.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(login.getString(R.string.iniciar_configuracao_qr),
                oferta.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        oferta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A non-null content view shows that ConfiguracaoActivity was created after the manual
        // choice.
        assertNotNull(Host.proxima(ConfiguracaoActivity.class).findViewById(R.id.content));
    }
}
