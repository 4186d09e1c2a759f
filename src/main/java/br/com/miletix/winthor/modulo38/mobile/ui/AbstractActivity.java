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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
