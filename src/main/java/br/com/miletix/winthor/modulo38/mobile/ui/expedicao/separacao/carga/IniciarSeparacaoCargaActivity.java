/*
 * Start screen for load separation, where the user enters a load number using the title and hint
 * supplied here. iniciar hands the request from getRequisicao to SeparacaoCargaUtils, which
 * onCreate builds with both services and this activity as its ResponsePost; posResponse then runs
 * postIniciar. A menu item looks up pending items through PendenciasUtils, and back navigation
 * returns to the separation type selector. Both services live from onCreate to onDestroy.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoCargaService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.IniciarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.PendenciasUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SelecionarSeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

/**
 * Classe que representa a tela de Iniciar Separação de Carga
 */
public final class IniciarSeparacaoCargaActivity extends IniciarAtividadeActivity implements ResponsePost {

    /**
     * API da iniciar separação
     */
    private SeparacaoCargaService service;
    
    /**
     * Holds the start logic; it receives this activity twice, as the screen and as the
     * ResponsePost whose posResponse it calls back.
     */
    private SeparacaoCargaUtils separacaoCargaUtils;
    
    /**
     * Scoped to the SEPARACAO operation and the CARGA pending type, showing its results through
     * the support fragment manager.
     */
    private PendenciasUtils pendenciasUtils;

    private PermissaoSeparacaoService permissaoService;
    
    @Override
    protected int titulo() {
        return R.string.iniciar_separacao_carga;
    }

    @Override
    protected int numeroHint() {
        return R.string.numero_carga;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new SeparacaoCargaService();
        permissaoService = new PermissaoSeparacaoService();
        separacaoCargaUtils = new SeparacaoCargaUtils(this, service, permissaoService, this);
        pendenciasUtils = new PendenciasUtils(Operacao.SEPARACAO, TipoPendencia.CARGA, getSupportFragmentManager(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the pendencias id triggers a lookup; every other item, including the home arrow,
        // goes back. The method returns false in both cases.
        if (item.getItemId() == R.id.pendencias)
            pendenciasUtils.buscarPendencias();
        else
            onBackPressed();

        return false;
    }

    @Override
    public void onBackPressed() {
        // The selector screen receives the pending notification flag and the SEPARACAO operation
        // as extras.
        Intent i = new Intent(this, SelecionarSeparacaoActivity.class);
        i.putExtra("NOTIFICACAO_PENDENCIAS", isVisualizarPendencias());
        i.putExtra("OPERACAO", Operacao.SEPARACAO);
        ActivityUtils.changeActivity(this, i);
    }

    @Override
    protected void iniciar() {
        // Delegates to the helper built in onCreate, so this depends on onCreate having run.
        separacaoCargaUtils.iniciar(getRequisicao());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both services are released here.
        service.destroy();
        permissaoService.destroy();
    }

    /**
     * Reached through the ResponsePost interface passed to SeparacaoCargaUtils; forwards to the
     * base class's postIniciar.
     */
    @Override
    public void posResponse() {
        postIniciar();
    }
}
