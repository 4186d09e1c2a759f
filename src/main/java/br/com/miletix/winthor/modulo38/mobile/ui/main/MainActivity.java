/*
 * Splash screen: on creation it hides the action bar, shows the app version in txtVersao and
 * starts a MainAsyncTask, which reads the package-visible progressbar and txtAndamento fields
 * directly to show progress and then opens the next screen. When the screen is destroyed it
 * empties the NetUtils cookie set.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.main;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import butterknife.BindView;

import java.util.HashSet;

public class MainActivity extends AbstractActivity {

    @BindView(R.id.txt_versao)
    TextView txtVersao;

    @BindView(R.id.pb_carregando)
    ProgressBar progressbar;

    @BindView(R.id.tv_andamento)
    AppCompatTextView txtAndamento;

    @BindView(R.id.iv_logo)
    AppCompatImageView imgLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.hideActionBar(this);
        initView();
        initSplah();
    }

    @Override
    protected int getContentView() {
        return R.layout.main_activity;
    }

    @Override
    protected void onDestroy() {
        // The cookie set is swapped for a new empty HashSet only when it holds entries, so no
        // cookies stay in NetUtils once this screen is gone.
        if (!NetUtils.cookies().isEmpty()) {
            NetUtils.setCookies(new HashSet<>());
        }
        super.onDestroy();
    }

    private void initView() {
        txtVersao.setText(AppUtils.version());
    }

    private void initSplah() {
        new MainAsyncTask(this).execute();
    }
}
