/*
 * Base screen where the user picks between an order and a load. It reads the operation and the
 * pendencies flag from the launching Intent, shows the pendencies menu item only when that flag is
 * set, and opens the pendencies lookup from it. Subclasses handle clickPedido and clickCarga,
 * building the next screen's Intent with intentIniciar.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.PendenciasUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public abstract class SelecionarAtividadeActivity extends ActionBarActivity {

    private Operacao operacao;
    private boolean visualizarPendencias;
    private PendenciasUtils pendenciasUtils;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(titulo());

        // Must run before PendenciasUtils is built, since it receives operacao; without the
        // OPERACAO extra it gets null.
        carregarDados();

        pendenciasUtils = new PendenciasUtils(operacao, TipoPendencia.TODOS,
                getSupportFragmentManager(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expedicao_selecionar_top, menu);

        MenuItem menuItem = menu.findItem(R.id.pendencias);
        // Visibility is fixed by the launching Intent; without the NOTIFICACAO_PENDENCIAS extra
        // the item stays hidden.
        menuItem.setVisible(visualizarPendencias);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.pendencias) {
            pendenciasUtils.buscarPendencias();
        } else {
            // Any other item leads to onBackPressed and thus to the main menu; the method returns
            // false in both branches.
            onBackPressed();
        }

        return false;
    }

    private void carregarDados() {
        Intent intent = getIntent();
        if (intent.hasExtra("OPERACAO")) {
            operacao = (Operacao) intent.getSerializableExtra("OPERACAO");
        }

        if (intent.hasExtra("NOTIFICACAO_PENDENCIAS")) {
            // The flag arrives as a serializable Boolean extra and is unboxed here.
            visualizarPendencias = (Boolean) intent.getSerializableExtra("NOTIFICACAO_PENDENCIAS");
        }
    }

    public boolean isVisualizarPendencias() {
        return visualizarPendencias;
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.changeActivity(this, MenuActivity.class);
    }

    /**
     * The new Intent carries only the TIPO extra, not OPERACAO.
     */
    protected final Intent intentIniciar(final String tipo, final Class<? extends IniciarAtividadeActivity> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("TIPO", tipo);
        return intent;
    }

    protected abstract void clickPedido();

    protected abstract void clickCarga();

    @Override
    protected int getContentView() {
        return R.layout.selecionar_atividade_activity;
    }

    protected abstract int titulo();
}
