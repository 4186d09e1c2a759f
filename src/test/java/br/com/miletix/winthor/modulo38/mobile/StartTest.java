package br.com.miletix.winthor.modulo38.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.main.MainActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashMostraVersaoEAbreLogin() {
        NetUtils.setServerUrl("127.0.0.1:8080");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1.40.23", ((TextView) main.findViewById(R.id.txt_versao)).getText().toString());
        LoginActivity login = Host.proxima(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.btnEntrar));
    }
}
