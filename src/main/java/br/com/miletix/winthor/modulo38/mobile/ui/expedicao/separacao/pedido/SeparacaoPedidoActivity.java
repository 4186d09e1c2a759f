/*
 * Runs the item-by-item separation of one order on top of SeparacaoActivity, and supplies the
 * order, the service, the title and the menu actions through the hooks overridden here. EventBus
 * events handle cut reasons and finishing. Once finished, a user with the label permission is
 * offered label printing before going back to the start screen; otherwise a FinalizadoEvent is
 * posted. When the branch is multi-operator, the live connection is opened, and messages from
 * other operators on the same order filter items or raise notices.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.Function;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizadoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.LotesInduzidos;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao.ImpressaoEtiquetaDialog;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao.ImpressaoEtiquetaEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.separacao.LoteInduzidoDialog;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public final class SeparacaoPedidoActivity extends SeparacaoActivity implements LotesInduzidos {

    private static final String TAG = "SeparacaoPedidoActivity";
    /**
     * Replaces the "###" placeholder in error messages from finishing.
     */
    private static final String PEDIDOS_MSG = "pedidos faturados";
    private SeparacaoPedido separacao;
    private SeparacaoPedidoService service;
    private PermissaoSeparacaoService permissaoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so hooks such as titulo, getSeparacao and
        // getService already have values if the base class calls them while it is being created.
        separacao = (SeparacaoPedido) getIntent().getSerializableExtra("PEDIDO");
        permissaoService = new PermissaoSeparacaoService();
        service = new SeparacaoPedidoService();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String titulo() {
        // For example, order number 1234 gives the title "PEDIDO: 1234".
        return String.format("PEDIDO: %s", separacao.getNumero());
    }

    @Override
    public void onBackPressed() {
        // Back goes to the order data screen with the same order and branch. That screen reads
        // both extras and can start this activity again.
        Intent intent = new Intent(this, DadosSeparacaoPedidoActivity.class);
        intent.putExtra("PEDIDO", getSeparacao());
        intent.putExtra("FILIAL", getFilial());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected SeparacaoPedido getSeparacao() {
        return separacao;
    }

    @Override
    protected SeparacaoService getService() {
        return service;
    }

    @Override
    protected DialogInterface.OnClickListener sairListener() {
        // Exiting from the base class's dialog leads to the start screen, not to the data screen
        // that back goes to.
        return (d, w) -> ActivityUtils.changeActivity(this, IniciarSeparacaoPedidoActivity.class);
    }

    @Override
    public Pedido getPedido() {
        return separacao;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu states are refreshed each time the menu is prepared: the multi-operator icon
        // by branch setting, and the induced-lot option by order.
        showIconMultiOperador(service.isMultiOperador(getFilial()));
        exibeOpcaoLoteInduzido(menu, getPedido());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void menuClick(MenuItem item){
        switch (item.getItemId()){
            case R.id.imprimir:
                imprimirEtiquetas();
                break;
            case R.id.lotesInduzidos:
                LoteInduzidoDialog.instance(getSeparacao()).show(getSupportFragmentManager());
                break;
            default:
                // Items not handled here fall through to the base class's handling.
                super.menuClick(item);
        }
    }

    @Subscribe
    public void postCorte(PostCorteEvent event) {
        // After a cut, the flow goes straight to the post-finish step and skips service.finalizar.
        finalizarPedido();
    }

    @Subscribe
    public void motivoSelecionado(CorteEvent event) {
        // The service keeps the chosen cut reason. This activity stores nothing.
        service.onSelectMotivo(event);
    }

    @Subscribe
    public void finalizar(FinalizarEvent event) {
        finalizarSeparacao();
    }

    @Override
    protected void finalizarSeparacao(){
        try {
            // finalizarPedido is handed to the service as the follow-up to run when finishing goes
            // ahead.
            service.finalizar(getSeparacao(), getFilial(), this::finalizarPedido);
        } catch(Exception e) {
            // For example, a message "Existem ### para este pedido" becomes "Existem pedidos
            // faturados para este pedido". A null message stays null.
            String message = StringUtils.replace(e.getMessage(), "###", PEDIDOS_MSG);
            Log.e("SeparacaoPedido", message, e);
            ActivityUtils.alertDialog(message, this);
        }
    }

    private void imprimirEtiquetas() {
        // This check returns its answer at once, unlike the callback-based check in
        // finalizarPedido.
        boolean hasPermissao = permissaoService.hasPermissao(PermissaoSeparacao.EMITIR_ETIQUETAS);
        try {
            if (hasPermissao) {
                final long numero = getSeparacao().getNumero();
                ImpressaoEtiquetaDialog dialog = new ImpressaoEtiquetaDialog();
                // The order number is copied into a final local so the lambda sends a fixed number
                // with the chosen printer address and quantity.
                ImpressaoEtiquetaEvent event = (ip, qt) -> getService().etiquetas(numero, getFilial(), ip, qt, callbackImprimir(dialog));
                dialog.show(getSupportFragmentManager(), event, getContext());
            } else {
                ActivityUtils.alertDialog("Usuário sem permissão para \"Emitir Etiqueta\"", this);
            }
        }catch (NullPointerException e){
            ActivityUtils.alertDialog(e.getMessage(), this);
            // The log uses String.valueOf because the exception message may be null.
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
    }

    private Callback<Void> callbackImprimir(ImpressaoEtiquetaDialog dialog){
        return new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                // On success the dialog is closed. On error it stays open with its animation
                // stopped, and the base callback reports the error.
                dialog.dismiss();
            }
            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                dialog.stopAnimationComponents();
                super.onResponseError(call, response);
            }
        };
    }

    private void finalizarPedido(){
        // The permission is checked asynchronously here. The dialog or event follows only from a
        // successful response.
        permissaoService.hasPermissao(PermissaoSeparacao.EMITIR_ETIQUETAS, new Callback<Boolean>(this) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
                // A true body leads to the label flow. Any other result posts FinalizadoEvent.
                if(response.body()){
                    final long numero = getSeparacao().getNumero();
                    // This is handed to the label dialog as the action that leads to the start
                    // screen.
                    Function function = ()->{
                        ActivityUtils.changeActivity(SeparacaoPedidoActivity.this, IniciarSeparacaoPedidoActivity.class);
                    };
                    ImpressaoEtiquetaEvent event = (ip, qt) -> getService().etiquetas(numero, getFilial(), ip, qt, callbackFinalizar());
                    // The label dialog opens only after the user acknowledges the
                    // finished-separation alert. A successful print then returns to the start
                    // screen through callbackFinalizar.
                    ActivityUtils.simpleDialog(R.string.alerta, SEPARAÇÃO_FINALIZADA, (d,w)-> {
                        ImpressaoEtiquetaDialog.instance(event, function).show(getSupportFragmentManager(), event, SeparacaoPedidoActivity.this.getContext());
                    }, SeparacaoPedidoActivity.this, false);
                }else{
                    // Without the label permission, completion is announced to EventBus
                    // subscribers instead of opening a print dialog.
                    EventBus.getDefault().post(new FinalizadoEvent());
                }
            }
        });
    }

    private Callback<Void> callbackFinalizar(){
        return new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                ActivityUtils.changeActivity(SeparacaoPedidoActivity.this, IniciarSeparacaoPedidoActivity.class);
            }
        };
    }

    @Override
    public void aplicarFiltro(MessageLogistica messageLogistica){
        // The logged user's registration number is used to ignore messages this user sent.
        int matricula = service.getUsuario().getMatricula();
        // For example, on order 500 a message for order 500 from user 12 is applied when the
        // logged user is 7, and is skipped when the message comes from user 7 or names another
        // order.
        if(separacao.getNumero() == messageLogistica.getPedido() && messageLogistica.getUsuario() != matricula){
            separacao.filtrarItemAtribuido(messageLogistica);
            // The current item is read after filtering, and the same item is passed to
            // backFragment and then nextItem.
            ItemSeparacao itemAtual = getItemAtual();
            backFragment(messageLogistica, itemAtual);
            nextItem(messageLogistica, itemAtual);
        }
    }

    @Override
    public void notificar(MessageLogistica messageLogistica){
        int matricula = service.getUsuario().getMatricula();
        // The same sender and order checks apply, so only a cancel or finish by another operator
        // on this order shows a notice.
        if(TipoAcao.CANCELAR.equals(messageLogistica.getTipoAcao()) && messageLogistica.getUsuario() != matricula && separacao.getNumero() == messageLogistica.getPedido()){
            avisoDialog("Separação Cancelada");
        }else if(TipoAcao.FINALIZAR.equals(messageLogistica.getTipoAcao()) && messageLogistica.getUsuario() != matricula && separacao.getNumero() == messageLogistica.getPedido()){
            avisoDialog(SEPARAÇÃO_FINALIZADA);
        }
    }

    @Override
    protected void connect() {
        // Outside multi-operator branches no live connection is opened, so aplicarFiltro and
        // notificar have no messages to handle.
        if(service.isMultiOperador(getFilial())) {
            super.connect();
        }
    }

    @Override
    protected String aviso() {
        return "Pedido separado por mais de um usuário";
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLotesInduzidosId() {
        return R.id.lotesInduzidos;
    }

    @Override
    public Serializable getOrdem() {
        // The constant "SEPARACAO" is returned as the order value for induced lots.
        return "SEPARACAO";
    }
}
