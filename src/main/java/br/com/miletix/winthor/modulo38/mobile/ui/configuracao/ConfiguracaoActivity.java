package br.com.miletix.winthor.modulo38.mobile.ui.configuracao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

/**
 * Hosts the preference screen with the server address and the secure-connection flag.
 */
public class ConfiguracaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracao_activity);
        // ConfiguracaoFragment is a framework PreferenceFragment, so it needs the framework
        // fragment manager.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new ConfiguracaoFragment())
                .commit();
    }

    /**
     * The screen that opened this one was finished, so back opens login, which checks the address
     * again.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.changeActivity(this, LoginActivity.class);
    }
}
