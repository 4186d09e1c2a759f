/*
 * Runs the checking of one sales order, read from the "PEDIDO" intent extra, on top of the shared
 * ConferenciaActivity screen. Logistics messages from other operators can remove items assigned
 * elsewhere, reload the order, or announce that it was cancelled or finished. Finishing runs
 * service.finalizar, then a label-permission check, then an optional print dialog that leads back
 * to order selection. Event-bus subscribers feed the same paths. The Pedido instance is shared
 * state: reload callbacks replace its item list in place instead of swapping the object.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido;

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
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.events.AtualizarItensConferidosEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao.ImpressaoEtiquetaDialog;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao.ImpressaoEtiquetaEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.conferencia.LoteInduzidoDialog;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public final class ConferenciaPedidoActivity extends ConferenciaActivity implements LotesInduzidos {

    /**
     * Text that replaces the "###" placeholder in exception messages thrown by finalizar.
     */
    private final static String PEDIDOS_MSG = "pedidos faturados";

    private Pedido conferencia;
    private PermissaoConferenciaService permissaoService;
    private ConferenciaPedidoService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order and the service are assigned before super.onCreate, so overrides such as
        // titulo and connect already find them set if base creation calls them.
        conferencia = (Pedido) getIntent().getSerializableExtra("PEDIDO");
        permissaoService = new PermissaoConferenciaService();
        var emb = validaParametroEmbalagemVenda().getValor();
        // The parameter value goes through String.valueOf before parsing, so only "true" in any
        // letter case enables packaging; null becomes "null" and gives false.
        var usaEmb = Boolean.parseBoolean(String.valueOf(emb));
        service = new ConferenciaPedidoService(usaEmb);
        super.onCreate(savedInstanceState);
        validarConferencia();
    }

    @Override
    protected void connect() {
        // The base connection is opened only when the branch works with several operators per
        // order; single-operator checking stays unconnected.
        if (service.isMultiOperador(getFilial())) {
            super.connect();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on every menu preparation, so the multi-operator icon and the induced-lot option
        // follow the current service and order state.
        var multi = service.isMultiOperador(getFilial());
        showIconMultiOperador(multi);
        exibeOpcaoLoteInduzido(menu, getPedido());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected String titulo() {
        return String.format("PEDIDO: %s", getConferencia().getNumero());
    }

    @Override
    public void aplicarFiltro(MessageLogistica msg) {
        var usuario = service.getUsuario();
        // Reacts only to messages about this order that were sent by another user; the operator's
        // own messages are ignored.
        if (conferencia.getNumero() == msg.getPedido() && msg.getUsuario() != usuario.getMatricula()) {
            // First removes the item the other user took, then leaves the current fragment, then
            // refreshes the items, in that order.
            conferencia.filtrarItemAtribuido(msg);
            this.backFragment(msg);
            this.buscarItensPedido(msg);
        }
    }

    private void buscarItensPedido(MessageLogistica msg) {
        var usuario = service.getUsuario();
        // Repeats the guard from aplicarFiltro, so this method is a no-op when called for a
        // message that does not concern this order.
        if (conferencia.getNumero() != msg.getPedido() || msg.getUsuario() == usuario.getMatricula()) {
            return;
        }
        // If filtering emptied the local list, the order is treated as finished and no reload is
        // made.
        if (conferencia.getItens().size() == 0) {
            avisoDialog(CONFERÊNCIA_FINALIZADA);
        } else {
            // The reload is asynchronous, and nextItem runs at once on the already filtered local
            // list, before the response replaces the items.
            service.buscar(new AtividadeRequest(BigDecimal.valueOf(conferencia.getNumero()), getFilial()), callbackPedido());
            nextItem();
        }
    }

    @Override
    public void notificar(MessageLogistica msg) {
        var usuario = service.getUsuario();
        // Both flags require another user and this order. CANCELAR shows the cancel notice,
        // FINALIZAR shows the finished notice, and any other action does nothing.
        var removerUsuario = TipoAcao.CANCELAR.equals(msg.getTipoAcao()) && msg.getUsuario() != usuario.getMatricula() && conferencia.getNumero() == msg.getPedido();
        var finalizar = TipoAcao.FINALIZAR.equals(msg.getTipoAcao()) && msg.getUsuario() != usuario.getMatricula() && conferencia.getNumero() == msg.getPedido();
        if (removerUsuario) {
            avisoDialog("Conferência Cancelada");
        } else if (finalizar) {
            avisoDialog(CONFERÊNCIA_FINALIZADA);
        }
    }

    @Override
    protected void toDados() {
        var intent = new Intent(this, DadosConferenciaPedidoActivity.class);
        intent.putExtra("PEDIDO", getConferencia());
        intent.putExtra("FILIAL", getFilial());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected void toEmbalador() {
        var intent = new Intent(this, EmbaladorActivity.class);
        intent.putExtra("CONFERENCIA", getConferencia());
        intent.putExtra("FILIAL", getFilial());
        // The EVENT extra tells the packer screen which follow-up to run for an order check.
        intent.putExtra("EVENT", ConferenciaUtils.embaladorEventPedido());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected Pedido getConferencia() {
        return this.conferencia;
    }

    @Override
    protected DialogInterface.OnClickListener sairListener() {
        // Leaving always returns to the order selection screen.
        return ((dialog, which) -> ActivityUtils.changeActivity(ConferenciaPedidoActivity.this, IniciarConferenciaPedidoActivity.class));
    }

    @Override
    public int getLotesInduzidosId() {
        return R.id.lotesInduzidos;
    }

    @Override
    public Serializable getOrdem() {
        return "CONFERENCIA";
    }

    @Override
    public Pedido getPedido() {
        return this.conferencia;
    }

    @Override
    protected void menuClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.imprimir:
                imprimirEtiquetas();
                break;
            case R.id.lotesInduzidos:
                LoteInduzidoDialog.instance(getPedido()).show(getSupportFragmentManager());
                break;
            default:
                super.menuClick(item);
                break;
        }
    }

    @Override
    protected void finalizarConferencia() {
        try {
            // this::finalizarPedido is the follow-up once the service finishes. On an exception, a
            // message such as "há ###" is shown as "há pedidos faturados", logged and alerted. The
            // checked items are then refreshed through the same path as the event.
            service.finalizar(conferencia, getFilial(), this::finalizarPedido);
        } catch (Exception e) {
            var msg = StringUtils.replace(e.getMessage(), "###", PEDIDOS_MSG);
            Log.e("ConferênciaPedido", msg, e);
            ActivityUtils.alertDialog(msg, this);
            onAtualizarItensConferidos(new AtualizarItensConferidosEvent());
        }
    }

    @Override
    protected ConferenciaService getService() {
        return this.service;
    }

    @Override
    protected String aviso() {
        return "Pedido conferido por mais de um usuário";
    }

    @Subscribe
    public void onFinalizar(FinalizarEvent e) {
        finalizarConferencia();
    }

    @Subscribe
    public void motivoSelecionado(CorteEvent event) {
        // The reason picked in the cut dialog is passed to the service, which owns the cut
        // handling.
        service.onSelectMotivo(event);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Subscribe
    public void onAtualizarItensConferidos(AtualizarItensConferidosEvent event) {
        // Does nothing unless separation productivity is controlled. With a divergence, the items
        // are reloaded from the server and callbackPedido then refreshes them; otherwise the local
        // list is used directly.
        if (isControlaProdutividadeSep()) {
            if (conferencia.hasDivergencia()) {
                var numero = new BigDecimal(getConferencia().getNumero());
                service.buscar(new AtividadeRequest(numero, getFilial()), callbackPedido());
            } else {
                this.atualizaItensConferidos();
            }
        }
    }

    private Callback<Pedido> callbackPedido() {
        return new Callback<>(this) {
            @Override
            public void onResponseSucces(Call<Pedido> call, Response<Pedido> response) {
                var pedido = response.body();
                // Clears and refills the existing list rather than replacing the order, so
                // anything holding this Pedido sees the new items.
                getConferencia().getItens().clear();
                getConferencia().getItens().addAll(pedido.getItens());
                atualizaItensConferidos();
            }
        };
    }

    @Subscribe
    public void postCorte(PostCorteEvent event) {
        // After a cut is posted, the same label and exit flow runs as after a normal finish.
        finalizarPedido();
    }

    private void finalizarPedido() {
        // With label permission, the finished alert's button opens the print dialog. The dialog
        // gets the print event and a function that returns to order selection. Without the
        // permission, only the finished notice is shown.
        this.permissaoService.hasPermissao(PermissaoConferencia.EMITIR_ETIQUETAS, new Callback<>(this) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
                if (response.body()) {
                    var numero = getConferencia().getNumero();
                    Function function = () -> ActivityUtils.changeActivity(ConferenciaPedidoActivity.this, IniciarConferenciaPedidoActivity.class);
                    var event = (ImpressaoEtiquetaEvent) (imp, qtd) -> {
                        // Sends the printer and quantity picked in the dialog for this order; a
                        // successful response takes the user back to order selection.
                        service.etiquetas(numero, getFilial(), imp, qtd, callbackFinalizar());
                    };
                    ActivityUtils.simpleDialog(R.string.alerta, CONFERÊNCIA_FINALIZADA, (d, v) -> {
                        ImpressaoEtiquetaDialog.instance(event, function).show(getSupportFragmentManager(), event, ConferenciaPedidoActivity.this.getContext());
                    }, ConferenciaPedidoActivity.this);
                } else {
                    avisoDialog(CONFERÊNCIA_FINALIZADA);
                }
            }
        });
    }

    private Callback<Void> callbackFinalizar() {
        return new Callback<>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                ActivityUtils.changeActivity(ConferenciaPedidoActivity.this, IniciarConferenciaPedidoActivity.class);
            }
        };
    }

    private void imprimirEtiquetas() {
        // Same permission check as finishing, but the print dialog here keeps the user on this
        // screen.
        this.permissaoService.hasPermissao(PermissaoConferencia.EMITIR_ETIQUETAS, permissaoCallback());
    }

    private Callback<Boolean> permissaoCallback() {
        return new Callback<>(this) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
                if (response.body()) {
                    // The dialog is created before the event so the print lambda can capture it
                    // and close or reset it from callbackImpressao.
                    var dialog = new ImpressaoEtiquetaDialog();
                    var numero = getConferencia().getNumero();
                    var event = (ImpressaoEtiquetaEvent) (imp, qtd) -> {
                        getService().etiquetas(numero, getFilial(), imp, qtd, callbackImpressao(dialog));
                    };
                    dialog.show(getSupportFragmentManager(), event, ConferenciaPedidoActivity.this.getContext());
                } else {
                    ActivityUtils.alertDialog("Usuário sem permissão para \"Emitir Etiqueta\"", ConferenciaPedidoActivity.this);
                }
            }
        };
    }

    private Callback<Void> callbackImpressao(ImpressaoEtiquetaDialog dialog) {
        return new Callback<>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                // On success the print dialog closes. On error its animation is stopped so the
                // user can try again, and the base error handling still runs.
                dialog.dismiss();
            }

            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                dialog.stopAnimationComponents();
                super.onResponseError(call, response);
            }
        };
    }
}
