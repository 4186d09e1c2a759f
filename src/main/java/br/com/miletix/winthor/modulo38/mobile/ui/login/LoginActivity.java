/*
 * Login screen. On creation it resets the cookie set, hides the action bar, wires the bottom
 * navigation and version text, and starts AuthenticationService only when a server URL is stored
 * in the default shared preferences. onResume repeats that URL check and, if the URL is empty,
 * opens a dialog offering QR or manual configuration. A login runs preLogin, then
 * AuthenticationService.logar with a Callback: success opens MenuActivity, failures play an error
 * and show the message, and the callback's postResponse runs postLogin to undo preLogin. Scanned
 * QR results arrive in onActivityResult and update the server URL and SSL flag through NetUtils.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.configuracao.ConfiguracaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AbstractActivity {
    /**
     * Message carried by the IllegalArgumentException that Validate raises when the stored server
     * URL is empty; onResume shows it as the text of the configuration dialog.
     */
    private static final String ERRO_MSG = "Endereço do servidor não encontrado, por favor atualize as configurações do aplicativo";

    public static final String TAG_AUTENTICACAO = "AUTENTICACAO";

    /**
     * Replaced with a new instance in onResume when a URL is configured, and again on every login
     * attempt.
     */
    private AuthenticationService service;

    /**
     * These view fields are package-visible so LoginActivity_ViewBinding can assign them; its
     * unbind sets them back to null.
     */
    TextInputEditText edtUsuario;

    TextInputEditText edtSenha;

    TextView txtMensagem;

    CircularProgressButton btnEntrar;

    BottomNavigationView bottomNav;

    TextView txtVersao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives NetUtils a new empty cookie set each time this screen is created, before any
        // request is sent from here.
        NetUtils.setCookies(new HashSet<>());

        ActivityUtils.hideActionBar(this);

        // loadView dereferences bottomNav and txtVersao, so the views must already be bound when
        // it runs.
        loadView();
        
        startService();
    }

    private void startService() {
        try {

            // A missing or empty server URL makes Validate throw, and the empty catch below means
            // the service is simply not started; onResume then reports the problem to the user.
            Validate.isTrue(
                (!PreferenceManager.
                        getDefaultSharedPreferences(getApplicationContext()).
                        getString(NetUtils.SERVER_URL, "").
                        equals("")
                ), ERRO_MSG);

            startService(new Intent(getBaseContext(), AuthenticationService.class));
        } catch (Exception e) {
        }
    }

    /**
     * The positive button starts a QR scan whose result comes back through onActivityResult; the
     * negative button opens ConfiguracaoActivity for manual entry.
     */
    public void criarDialogoConfiguracao(String mensagem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.titulo_configuracao);
        builder.setMessage(mensagem);
        builder.setPositiveButton(R.string.iniciar_configuracao_qr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BarcodeScannerActivity.initQRCode(LoginActivity.this);
            }
        });
        builder.setNegativeButton(R.string.iniciar_configuracao_manual, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityUtils.changeActivity(LoginActivity.this, ConfiguracaoActivity.class);
            }
        });

        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Same check as startService, but it runs on every resume, so it is repeated each time
            // the screen returns to the foreground.
            Validate.isTrue((!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(NetUtils.SERVER_URL, "").equals("")), ERRO_MSG);
            service = new AuthenticationService();
        } catch (Exception e) {
            Log.e("Authentication", e.getMessage(), e);

            // For the empty-URL case the exception message is ERRO_MSG, so the dialog says why
            // configuration is needed.
            criarDialogoConfiguracao(e.getMessage());

        }
    }

    void exibeMensagens(Exception ex) {
        // Only an IllegalArgumentException whose message contains "Illegal URL" gets the localized
        // invalid-server-URL text; any other exception shows its own message.
        if (ex.getMessage().contains("Illegal URL") && ex instanceof IllegalArgumentException) {
            ActivityUtils.alertDialog(getString(R.string.url_do_servidor_invalida), this);
        } else {
            ActivityUtils.alertDialog(ex.getMessage(), this);
        }
    }

    boolean edtSenhaListener(int actionId) {
        // IME_NULL covers the Enter key from a hardware keyboard. Returning true consumes every
        // editor action, including ones that do not log in.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL) {
            logar();
        }
        return true;
    }

    void logar() {

        try {
            // preLogin locks the fields and starts the button animation before the request; both
            // the catch below and the callback's postResponse call postLogin to reverse it.
            preLogin();
            service = new AuthenticationService();
            // Validate.notNull in getUsuario and getSenha only rejects null text, so empty fields
            // are sent as empty strings. Exceptions thrown before the request land in the catch
            // below, while server replies go through callback().
            service.logar(getUsuario(), getSenha(), callback());
        } catch (Exception e) {
            postLogin();
            ActivityUtils.playError(this);
            txtMensagem.setText(e.getMessage());
            Log.e(TAG_AUTENTICACAO, e.getMessage(), e);
        }
    }

    /**
     * Success navigates to MenuActivity. The not-authenticated and error branches both play the
     * error sound and put ResponseUtils.errorMessage into txtMensagem.
     */
    private Callback<Void> callback() {
        return new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                ActivityUtils.changeActivity(LoginActivity.this, MenuActivity.class);
            }

            @Override
            public void naoAutenticadoResponse(Response<Void> response) {
                ActivityUtils.playError(LoginActivity.this);
                txtMensagem.setText(ResponseUtils.errorMessage(response));
            }

            @Override
            public void postResponse() {
                LoginActivity.this.postLogin();
            }

            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                ActivityUtils.playError(LoginActivity.this);
                txtMensagem.setText(ResponseUtils.errorMessage(response));
            }
        };
    }

    private void loadView() {
        // Offers the same two configuration routes as criarDialogoConfiguracao; returning true
        // marks the tapped item as selected.
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.configuracao:
                    ActivityUtils.changeActivity(this, ConfiguracaoActivity.class);
                    break;
                case R.id.configuracao_qr:
                    BarcodeScannerActivity.initQRCode(this);
                    break;
            }
            return true;
        });

        txtVersao.setText(AppUtils.version());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results fall through to super untouched.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            if (StringUtils.isNotBlank(result.getContents())) {
                try {

                    // Spaces are removed and the text is split on ';'. For "abc ; 1" the parts are
                    // "abc" (server URL) and "1" (SSL flag). Fewer than two parts throws
                    // ArrayIndexOutOfBoundsException, which the catch below reports as an invalid
                    // QR code; extra parts are ignored.
                    String[] dados = result.getContents().replaceAll(" ", "").split(";");
                    String url_servidor = dados[0];
                    String usaSsl = dados[1];

                    NetUtils.setServerUrl(url_servidor);
                    NetUtils.setHasSSL(usaSsl);

                    Log.d("LoginActivity",
                            "configuração via QR Code:  url_servidor = " + NetUtils.serverUrl() +
                                    " UsaConexaoSeguraWta:" + usaSsl);

                    Toast.makeText(this, "Configuração atualizada - " + NetUtils.serverUrl(), Toast.LENGTH_LONG).show();


                    // The SSL toast appears only when NetUtils reports SSL after the update just
                    // made.
                    if (NetUtils.hasSSL()) {
                        Toast.makeText(this, (NetUtils.hasSSL() ? "Utiliza conexão segura" : ""), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(this, "QR Code inválido! Leia o código da rotina 3812 WTA", Toast.LENGTH_LONG).show();
                    Log.d("LoginActivity",
                            "ERRO na configuração via QR Code:  informação lida = " +
                                    result.getContents());
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    private String getUsuario() {
        Validate.notNull(edtUsuario.getText(), "Informe o Usuário");
        return edtUsuario.getText().toString();
    }

    private String getSenha() {
        Validate.notNull(edtSenha.getText(), "informe a Senha");
        return edtSenha.getText().toString();
    }

    /**
     * The null check lets this run after the view binding has cleared the fields.
     */
    private void desabilitarCampos() {
        if (edtUsuario != null) {
            edtUsuario.setEnabled(false);
            edtSenha.setEnabled(false);
        }
    }

    private void habilitarCampos() {
        if (edtUsuario != null) {
            edtUsuario.setEnabled(true);
            edtSenha.setEnabled(true);
        }
    }

    /**
     * Disables the inputs, clears the previous message and starts the progress animation on
     * btnEntrar.
     */
    private void preLogin() throws InterruptedException {
        desabilitarCampos();
        txtMensagem.setText("");
        btnEntrar.startAnimation();
    }

    /**
     * Called from both the synchronous catch in logar and the callback, and tolerates btnEntrar
     * already having been cleared.
     */
    private void postLogin() {
        if (this.btnEntrar != null) {
            btnEntrar.revertAnimation();
        }
        habilitarCampos();
    }

    @Override
    protected int getContentView() {
        return R.layout.login_activity;
    }

}
