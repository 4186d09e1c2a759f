/*
 * Screen where the user enters an order number to start its separation. onCreate builds the order
 * and permission services and hands them to SeparacaoPedidoUtils, which runs the lookup and opens
 * the order's data screen. This activity is also passed as the ResponsePost, so the lookup
 * callback can call posResponse, which runs postIniciar. The pendencies menu item goes through
 * PendenciasUtils. Back goes to SelecionarSeparacaoActivity. Both services are destroyed with the
 * activity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoPedidoService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.IniciarAtividadeActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.PendenciasUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SelecionarSeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

public final class IniciarSeparacaoPedidoActivity extends IniciarAtividadeActivity implements ResponsePost {

    private SeparacaoPedidoService service;
    private PermissaoSeparacaoService permissaoService;
    private SeparacaoPedidoUtils separacaoPedidoUtils;
    private PendenciasUtils pendenciasUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services are created before SeparacaoPedidoUtils, because it keeps the same
        // references and uses them for every lookup.
        this.service = new SeparacaoPedidoService();
        this.permissaoService = new PermissaoSeparacaoService();
        this.separacaoPedidoUtils =
                new SeparacaoPedidoUtils(this, service, permissaoService, this);
        // PendenciasUtils only lists order pendencies for the separation operation.
        this.pendenciasUtils = new PendenciasUtils(
                Operacao.SEPARACAO, TipoPendencia.PEDIDO, getSupportFragmentManager(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.pendencias){
            pendenciasUtils.buscarPendencias();
        }else{
            // Any other item, including home, is treated like the back key.
            onBackPressed();
        }
        // Returns false for every item, including the one it handled.
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, SelecionarSeparacaoActivity.class);
        // The selection screen receives the current pendency-view flag and the SEPARACAO
        // operation, because this screen was left through a fresh intent and not by finishing.
        intent.putExtra("NOTIFICACAO_PENDENCIAS", isVisualizarPendencias());
        intent.putExtra("OPERACAO", Operacao.SEPARACAO);
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected void iniciar() {
        // getRequisicao builds the request from the inherited start screen. The order search and
        // navigation happen asynchronously in SeparacaoPedidoUtils.
        separacaoPedidoUtils.iniciar(getRequisicao());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the services created in onCreate. This runs after super.onDestroy.
        service.destroy();
        permissaoService.destroy();
    }

    @Override
    public void posResponse(){
        // Called back by SeparacaoPedidoUtils once the order lookup has responded.
        postIniciar();
    }

    @Override
    protected int numeroHint() {
        return R.string.numero_pedido;
    }

    @Override
    protected int titulo() {
        return R.string.iniciar_separacao_pedido;
    }
}
