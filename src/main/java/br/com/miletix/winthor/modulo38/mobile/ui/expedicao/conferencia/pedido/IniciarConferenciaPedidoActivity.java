/*
 * Screen where a pedido number is entered to start its conferência, built on the shared
 * IniciarAtividadeActivity flow. iniciar passes the typed request to ConferenciaPedidoUtils, and
 * posResponse continues the shared flow through postIniciar. The menu either loads pendências for
 * CONFERENCIA/PEDIDO or leaves the screen. Leaving always goes to SelecionarConferenciaActivity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.IniciarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.SelecionarConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.PendenciasUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public final class IniciarConferenciaPedidoActivity extends IniciarAtividadeActivity implements ResponsePost {

    private PermissaoConferenciaService service;
    private ConferenciaPedidoService conferenciaPedidoService;
    private ConferenciaPedidoUtils conferenciaPedidoUtils;
    private PendenciasUtils pendenciasUtils;

    @Override
    protected int titulo() {
        return R.string.iniciar_conferencia_pedido;
    }

    @Override
    protected int numeroHint() {
        return R.string.numero_pedido;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the services and helpers are rebuilt
        // each time and never carry state across a stop/start.
        service = new PermissaoConferenciaService();
        conferenciaPedidoService = new ConferenciaPedidoService();
        // The activity is passed in twice; because it implements ResponsePost, posResponse is the
        // hook through which it continues into postIniciar.
        conferenciaPedidoUtils = new ConferenciaPedidoUtils(this, conferenciaPedidoService, service, this);
        pendenciasUtils = new PendenciasUtils(Operacao.CONFERENCIA, TipoPendencia.PEDIDO, getSupportFragmentManager(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than pendencias, including the home/up arrow, is treated as going back,
        // and the method returns false whichever branch ran.
        if (item.getItemId() == R.id.pendencias)
            pendenciasUtils.buscarPendencias();
        else
            onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: back always opens the selection screen with an
        // explicit intent instead of popping the stack.
        Intent intent = new Intent(this, SelecionarConferenciaActivity.class);
        // Carries the pendências visibility flag and the CONFERENCIA operation so the selection
        // screen reopens in the same state.
        intent.putExtra("NOTIFICACAO_PENDENCIAS", isVisualizarPendencias());
        intent.putExtra("OPERACAO", Operacao.CONFERENCIA);
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected void iniciar() {
        conferenciaPedidoUtils.iniciar(getRequisicao());
    }

    @Override
    public void posResponse() {
        postIniciar();
    }
}
