package br.com.miletix.winthor.modulo38.mobile.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate sets the layout given by getContentView and binds the
 * annotated views, so subclasses can use them as soon as super.onCreate returns.
 */
public abstract class AbstractActivity extends AppCompatActivity {

    private Unbinder unbinder;

    /**
     * The screens' fragments and dialogs get their data and listeners from factory methods, which
     * the system does not call when it recreates them (after a rotation or a process restore), so
     * none is restored: each screen builds its pages again from its intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
    }

    /**
     * unbind sets the bound fields to null, so callbacks arriving later must check them.
     */
    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getContentView();
}
