/*
 * Runs the checking screen for one load (carga). onCreate reads the ConferenciaCarga from the
 * "CARGA" extra and builds the service from the sales-packaging parameter before the parent setup
 * runs. Messages from other operators reach aplicarFiltro and notificar, which act only when the
 * message carries this load's number and a registration (matricula) other than the current user's.
 * EventBus subscribers handle refresh, finish, cut-reason and post-cut events. A refresh either
 * reloads the items from the server, when the load has divergence, or recounts the local ones. A
 * failed finish shows the error and then triggers that same refresh.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.ui.events.AtualizarItensConferidosEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public final class ConferenciaCargaActivity extends ConferenciaActivity {

    /**
     * Replaces the "###" placeholder in exception messages caught in finalizarConferencia, so the
     * alert names the kind of load involved.
     */
    private static final String CARGAS_MSG = "cargas que possuem pedidos faturados";

    private ConferenciaCarga conferencia;

    private ConferenciaCargaService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so getConferencia and getService already
        // return them if the parent's setup calls them.
        conferencia = (ConferenciaCarga) getIntent().getSerializableExtra("CARGA");
        // The parameter value is turned into text and parsed, so only a case-insensitive "true"
        // enables packaging control; any other value, null included (it becomes "null"), gives
        // false.
        final boolean controlaEmbalagemVenda = Boolean.parseBoolean(String.valueOf(validaParametroEmbalagemVenda().getValor()));
        service = new ConferenciaCargaService(controlaEmbalagemVenda);
        super.onCreate(savedInstanceState);
        validarConferencia();
    }

    @Override
    protected void toDados() {
        final Intent intent = new Intent(this, DadosConferenciaCargaActivity.class);
        intent.putExtra("CARGA", getConferencia());
        intent.putExtra("FILIAL", getFilial());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected String titulo() {
        // For load 123 the title is "CARGA: 123".
        return String.format("CARGA: %s", getConferencia().getNumero());
    }

    @Override
    public void aplicarFiltro(final MessageLogistica messageLogistica) {
        final int matricula = service.getUsuario().getMatricula();
        // The item taken by the other operator is removed locally, the screen steps back, and then
        // the items are reloaded.
        if(conferencia.getNumero() == messageLogistica.getPedido() && messageLogistica.getUsuario() != matricula){
            conferencia.filtrarItemAtribuido(messageLogistica);
            backFragment(messageLogistica);
            buscarItensCarga(messageLogistica);
        }
    }

    private void buscarItensCarga(final MessageLogistica messageLogistica){
        final int matricula = service.getUsuario().getMatricula();
        if(conferencia.getNumero() == messageLogistica.getPedido() && messageLogistica.getUsuario() != matricula) {
            // An empty item list after filtering means nothing is left to check, so the finished
            // dialog shows instead of a reload.
            if(getConferencia().getItens().size() == 0){
                avisoDialog(CONFERÊNCIA_FINALIZADA);
            } else {
                // The reload is asynchronous, and nextItem runs at once without waiting for it;
                // callbackConferencia refills the list when the response arrives.
                service.buscar(new AtividadeRequest(BigDecimal.valueOf(getConferencia().getNumero()), getFilial()), callbackConferencia());
                nextItem();
            }
        }
    }

    @Override
    public void notificar(final MessageLogistica messageLogistica) {
        final int matricula = service.getUsuario().getMatricula();
        // A cancel or finish from another operator on this same load each ends in a notice; any
        // other action type, or a message from this user, is ignored.
        if(TipoAcao.CANCELAR.equals(messageLogistica.getTipoAcao()) && messageLogistica.getUsuario() != matricula
                && conferencia.getNumero() == messageLogistica.getPedido()){
            avisoDialog("Conferência Cancelada");
        } else if(TipoAcao.FINALIZAR.equals(messageLogistica.getTipoAcao()) && messageLogistica.getUsuario() != matricula
                && conferencia.getNumero() == messageLogistica.getPedido()){
            avisoDialog(CONFERÊNCIA_FINALIZADA);
        }
    }

    @Override
    protected void toEmbalador() {
        final Intent intent = new Intent(this, EmbaladorActivity.class);
        intent.putExtra("EVENT", ConferenciaUtils.embaladorEventCarga());
        intent.putExtra("CONFERENCIA", getConferencia());
        intent.putExtra("FILIAL", getFilial());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected ConferenciaCarga getConferencia() {
        return conferencia;
    }

    @Override
    protected DialogInterface.OnClickListener sairListener() {
        // Confirming exit always returns to the load-number entry screen.
        return (d, i) -> ActivityUtils.changeActivity(this, IniciarConferenciaCargaActivity.class);
    }

    @Override
    protected ConferenciaService getService() {
        return service;
    }

    @Subscribe
    public void onAtualizarItensConferidos(final AtualizarItensConferidosEvent event) {
        // Nothing happens unless separation productivity control is on. With divergence, the
        // server copy is fetched and its callback recounts; otherwise the local items are
        // recounted directly.
        if(isControlaProdutividadeSep()) {
            if (conferencia.hasDivergencia()) {
                final BigDecimal carga = new BigDecimal(getConferencia().getNumero());
                service.buscar(new AtividadeRequest(carga, getFilial()), callbackConferencia());
            } else {
                atualizaItensConferidos();
            }
        }
    }

    private br.com.miletix.winthor.modulo38.mobile.rest.Callback<ConferenciaCarga> callbackConferencia() {
        return new br.com.miletix.winthor.modulo38.mobile.rest.Callback<ConferenciaCarga>(this){
            @Override
            public void onResponseSucces(final Call<ConferenciaCarga> call, final
            Response<ConferenciaCarga> response) {
                final ConferenciaCarga carga = response.body();
                // Keeps the same ConferenciaCarga instance and refills its item list in place with
                // the server's items before recounting.
                getConferencia().getItens().clear();
                getConferencia().getItens().addAll(carga.getItens());
                atualizaItensConferidos();
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final boolean show = super.onCreateOptionsMenu(menu);
        final MenuItem imprimir = menu.findItem(R.id.imprimir);
        showIconMultiOperador(service.isMultiOperador(getFilial()));
        // Printing is hidden for loads, and the multi-operator icon follows the branch setting.
        imprimir.setVisible(false);
        return show;
    }

    /**
     * Delivered on the main thread because finishing opens dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinalizar(final FinalizarEvent event) {
        finalizarConferencia();
    }

    @Subscribe
    public void motivoSelecionado(final CorteEvent event) {
        service.onSelectMotivo(event);
    }

    @Subscribe
    public void postCorte(final PostCorteEvent event) {
        avisoDialog(CONFERÊNCIA_FINALIZADA);
    }

    @Override
    protected void finalizarConferencia() {
        try{
            // The finished dialog appears only when finalizar returns true; false leaves the
            // screen unchanged.
            if(service.finalizar(getConferencia(), getFilial())){
                avisoDialog(CONFERÊNCIA_FINALIZADA);
            }
        } catch (final Exception e) {
            // A message such as "X ###" becomes "X cargas que possuem pedidos faturados". After
            // the alert, a refresh event is run directly so the list shows the server's state.
            final String msg = StringUtils.replace(e.getMessage(), "###", CARGAS_MSG);
            Log.e("ConferênciaCarga", msg, e);
            ActivityUtils.alertDialog(msg, this);
            onAtualizarItensConferidos(new AtualizarItensConferidosEvent());
        }

    }

    @Override
    protected void connect() {
        // The parent connection is made only for multi-operator branches; otherwise connect does
        // nothing.
        if(service.isMultiOperador(getFilial())) {
            super.connect();
        }
    }

    @Override
    protected String aviso() {
        return "Carga conferida por mais de um usuário";
    }
}
