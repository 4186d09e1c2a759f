/*
 * Runs the item-by-item separation of one load on top of SeparacaoActivity, supplying the load
 * from the "CARGA" extra, a SeparacaoCargaService, the title, the warning text and the exit
 * routes. Where the user goes on leaving depends on the load's isCargaRua flag. EventBus handlers
 * react to posted cuts, chosen reasons and finish requests. Messages from other operators on the
 * same load either filter assigned items or close the screen with a notice. The realtime
 * connection is opened only when the branch works with multiple operators.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizarEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class SeparacaoCargaActivity extends SeparacaoActivity {

    private SeparacaoCargaService service;
    private SeparacaoCarga separacao;

    @Override
    protected String titulo() {
        // Example: load number 1234 gives the title "CARGA: 1234".
        return String.format("CARGA: %s", separacao.getNumero());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate so that titulo, getSeparacao and getService
        // already return values if the base class calls them while it is being created.
        separacao = (SeparacaoCarga) getIntent().getSerializableExtra("CARGA");
        service = new SeparacaoCargaService();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        Intent intent;

        // Street loads go back to the street picker and all others to the load data screen; both
        // receive the load and the branch, which those screens read in their own setup.
        if (separacao.isCargaRua())
            intent = new Intent(this, SeparacaoCargaRuaActivity.class);
        else
            intent = new Intent(this, DadosSeparacaoCargaActivity.class);

        intent.putExtra("CARGA", separacao);
        intent.putExtra("FILIAL", getFilial());
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected String aviso() {
        return "Carga separada por mais de um usuário";
    }

    @Override
    protected SeparacaoCarga getSeparacao() {
        return separacao;
    }

    @Override
    protected SeparacaoService getService() {
        return service;
    }

    @Override
    protected DialogInterface.OnClickListener sairListener() {

        // The listener is chosen when sairListener is called, from the flag at that moment.
        if (getSeparacao().isCargaRua())
            return (d, i) -> ActivityUtils.changeActivity(this, intentCargaRua());
        else
            return (d, i) -> ActivityUtils.changeActivity(this, IniciarSeparacaoCargaActivity.class);
    }

    /**
     * Text that replaces the "###" placeholder in error messages thrown by finalizar.
     */
    private static final String CARGAS_MSG = "cargas que possuem pedidos faturados";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final boolean show = super.onCreateOptionsMenu(menu);
        final MenuItem menuItem = menu.findItem(R.id.imprimir);

        // The multi-operator icon follows the branch setting, and the print item is hidden for
        // load separation.
        showIconMultiOperador(service.isMultiOperador(getFilial()));
        menuItem.setVisible(false);

        return show;
    }

    @Subscribe
    public void postCorte(PostCorteEvent event) {
        // A posted cut ends this separation, so the finished notice is shown.
        avisoDialog(SEPARAÇÃO_FINALIZADA);
    }

    @Subscribe
    public void motivoSelecionado(CorteEvent event) {
        // Passes the reason chosen for a cut to the service.
        service.onSelectMotivo(event);
    }

    @Subscribe
    public void finalizar(FinalizarEvent event) {
        finalizarSeparacao();
    }

    @Override
    protected void finalizarSeparacao() {
        try {
            service.finalizar(separacao, getFilial());
        } catch (Exception e) {
            // Example: "Não é possível finalizar ###" becomes "Não é possível finalizar cargas que
            // possuem pedidos faturados"; a null message stays null, since StringUtils.replace
            // returns null for null input.
            final String msg = StringUtils.replace(e.getMessage(), "###", CARGAS_MSG);
            Log.e("SeparacaoCarga", msg, e);
            ActivityUtils.alertDialog(msg, this);
        }
    }

    private Intent intentCargaRua() {
        // Builds the exit for street loads: the start screen, with CARGA and FILIAL extras.
        final Intent intent = new Intent(this, IniciarSeparacaoCargaActivity.class);
        intent.putExtra("CARGA", getSeparacao());
        intent.putExtra("FILIAL", getFilial());
        return intent;
    }

    @Override
    protected void onDestroy() {
        service.destroy();
        super.onDestroy();
    }

    @Override
    public void aplicarFiltro(MessageLogistica message) {
        // Messages act only when they concern this load and come from another user; the user's own
        // messages are ignored.
        int usuario = service.getUsuario().getMatricula();

        if (separacao.getNumero() == message.getPedido() &&
                message.getUsuario() != usuario) {
            separacao.filtrarItemAtribuido(message);
            // The current item is read after filtering, and backFragment runs before nextItem,
            // both with that same message and item.
            ItemSeparacao atual = getItemAtual();
            backFragment(message, atual);
            nextItem(message, atual);
        }
    }

    @Override
    public void notificar(MessageLogistica message) {
        int usuario = service.getUsuario().getMatricula();

        // Cancel or finish by another user on this load each show their notice; other action types
        // and the user's own actions show nothing.
        if (separacao.getNumero() == message.getPedido() &&
                message.getUsuario() != usuario && TipoAcao.CANCELAR.equals(message.getTipoAcao())) {
            avisoDialog("Separação Cancelada");
        } else if (separacao.getNumero() == message.getPedido() &&
                message.getUsuario() != usuario && TipoAcao.FINALIZAR.equals(message.getTipoAcao())) {
            avisoDialog(SEPARAÇÃO_FINALIZADA);
        }
    }

    @Override
    protected void connect() {
        // Skips the base connection entirely when the branch is not multi-operator.
        if (service.isMultiOperador(getFilial())) {
            super.connect();
        }
    }

}
