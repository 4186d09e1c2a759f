/*
 * Exercises the login screen against a stub server. It covers a correct login, failed logins, LDAP
 * mode with a server started from an edited copy of the test data, and setting the server from a
 * scanned QR code. entrar is the shared step: it fills the fields, taps the button and reports
 * which activity the screen started. The @After resets SSL and stops the server the test started;
 * the QR test starts none.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Host;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer servidor;

    @After
    public void parar() {
        NetUtils.setHasSSL("N"); // NetUtils outlives the test's application: leave no SSL to later tests
        if (servidor != null) {
            Host.parar(servidor);
        }
    }

    @Test
    public void usuarioComSenhaCertaEntraNoMenu() throws Exception {
        servidor = Host.servidor();
        LoginActivity login = abrirLogin();
        assertEquals("Menu", MenuActivity.class, entrar(login, "operador", "1234"));
    }

    @Test
    public void senhaErradaMostraMensagemDoServidorECampoVazioADaTela() throws Exception {
        servidor = Host.servidor();
        LoginActivity login = abrirLogin();
        // A wrong password opens no screen; the server's message is shown in the screen's text
        // field.
        entrar(login, "operador", "9999");
        TextView mensagem = login.findViewById(R.id.txtMensagem);
        Host.aguardar(() -> mensagem.getText().length() > 0);
        assertEquals("Usuário ou senha inválidos", mensagem.getText().toString());

        // Empty fields are rejected with the screen's own messages, which differ from the server's
        // wording above.
        entrar(login, "", "1234");
        assertEquals("Login inválido", mensagem.getText().toString());
        entrar(login, "operador", "");
        assertEquals("Senha inválida", mensagem.getText().toString());
    }

    /** LOGINUSUARIOLDAP true: the app sends the password in the directory's form, which the server checks. */
    @Test
    public void loginLdapEntraNoMenu() throws Exception {
        JsonObject dados = Host.dados();
        dados.getAsJsonObject("parametros").addProperty("LOGINUSUARIOLDAP", true);
        // The edited data goes to a temporary file, deleted when the JVM exits, from which the
        // stub server is started.
        Path arquivo = Files.createTempFile("dados-ldap", ".json");
        arquivo.toFile().deleteOnExit();
        Files.write(arquivo, dados.toString().getBytes(StandardCharsets.UTF_8));
        servidor = StubServer.start(arquivo, 0, -1);
        // This server is started here rather than through Host.servidor, so the app is pointed at
        // it explicitly.
        NetUtils.setServerUrl(servidor.serverUrl());
        assertEquals(MenuActivity.class, entrar(abrirLogin(), "operador", "1234"));
    }

    /** Login without server_url offers the configuration dialog (StartTest); its QR button opens the scanner,
     * whose result, as zxing hands it back, configures the server (a code without ';' is refused). */
    @Test
    public void qrCodeConfiguraServidorESsl() {
        LoginActivity login = abrirLogin();
        // Accepts the configuration dialog, whose QR button leads to the scanner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the started scanner activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanner = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());

        // A code without ';' is refused with a toast.
        shadowOf(login).receiveResult(scanner, Activity.RESULT_OK, leitura("10.0.0.5:8080"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QR Code inválido!"));
        // The part before ';' becomes the server URL, and "S" after it turns SSL on.
        shadowOf(login).receiveResult(scanner, Activity.RESULT_OK, leitura("10.0.0.5:8080;S"));
        assertEquals("10.0.0.5:8080", NetUtils.serverUrl());
        assertTrue(NetUtils.hasSSL());
    }

    /** The result zxing's capture activity hands back for a read QR code. */
    private static Intent leitura(String conteudo) {
        // Builds the extras zxing's capture activity returns: the text read and its format.
        return new Intent().putExtra("SCAN_RESULT", conteudo).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
    }

    private static LoginActivity abrirLogin() {
        return Host.abrir(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types the credentials, taps "Entrar"; returns the screen the app opened, if any. */
    private static Class<?> entrar(LoginActivity login, String usuario, String senha) throws Exception {
        ((EditText) login.findViewById(R.id.edtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtSenha)).setText(senha);
        login.findViewById(R.id.btnEntrar).performClick();
        // Waits until the user field is enabled again, taken as the end of the login attempt,
        // whether it succeeded or failed.
        Host.aguardar(() -> login.findViewById(R.id.edtUsuario).isEnabled());
        Intent proxima = shadowOf(login).getNextStartedActivity();
        // Null when no activity was started; an unknown class name makes Class.forName throw.
        return proxima == null ? null : Class.forName(proxima.getComponent().getClassName());
    }
}
