package br.com.miletix.winthor.modulo38.mobile.ui;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * Screen with the window action bar. Up is enabled by default and acts as back; every other
 * options item goes to menuClick.
 */
public abstract class ActionBarActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void title(String titulo) {
        getSupportActionBar().setTitle(titulo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            menuClick(item);
        }
        return true;
    }

    /**
     * Does nothing here. Screens with an options menu override it.
     */
    protected void menuClick(MenuItem item) {
    }
}
