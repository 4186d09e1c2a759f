/*
 * Entry screen where the user gives a load number to check. iniciar passes the parent's request to
 * ConferenciaCargaUtils, which fetches and validates the load. Because this activity is the
 * helper's ResponsePost, the helper calls posResponse afterwards, and that runs the parent's
 * postIniciar. The services and helpers are rebuilt on every onStart. Back, and any menu item
 * other than pendências, return to the checking-type selection screen.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.IniciarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.SelecionarConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.PendenciasUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public final class IniciarConferenciaCargaActivity extends IniciarAtividadeActivity implements ResponsePost {

    private ConferenciaCargaService conferenciaCargaService;

    private PermissaoConferenciaService permissaoConferenciaService;

    private ConferenciaCargaUtils conferenciaCargaUtils;

    private PendenciasUtils pendenciasUtils;

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(this, SelecionarConferenciaActivity.class);
        // Carries the pendências flag and the CONFERENCIA operation back, so the selection screen
        // opens in the same mode.
        intent.putExtra("NOTIFICACAO_PENDENCIAS", isVisualizarPendencias());
        intent.putExtra("OPERACAO", Operacao.CONFERENCIA);
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on each onStart, so a stopped and restarted screen uses new service and helper
        // instances.
        permissaoConferenciaService = new PermissaoConferenciaService();
        conferenciaCargaService = new ConferenciaCargaService();
        // Passing this as ResponsePost makes the helper call posResponse after each load response.
        conferenciaCargaUtils = new ConferenciaCargaUtils(this, conferenciaCargaService, permissaoConferenciaService, this);
        pendenciasUtils = new PendenciasUtils(Operacao.CONFERENCIA, TipoPendencia.CARGA, getSupportFragmentManager(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, the home button included, behaves like back; false is returned in every
        // case.
        if(item.getItemId() == R.id.pendencias){
            pendenciasUtils.buscarPendencias();
        } else {
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void iniciar() {
        conferenciaCargaUtils.iniciar(getRequisicao());
    }

    @Override
    public void posResponse() {
        postIniciar();
    }

    @Override
    protected int numeroHint() {
        return R.string.numero_carga;
    }

    @Override
    protected int titulo() {
        return R.string.iniciar_conferencia_carga;
    }
}
