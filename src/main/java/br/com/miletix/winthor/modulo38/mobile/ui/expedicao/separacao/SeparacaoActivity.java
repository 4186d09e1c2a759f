/*
 * Drives a picking screen built on a three-page ViewPager. onCreate reads per-branch mobile
 * parameters, wires the bottom navigation to the pager and registers on EventBus. It then picks
 * the current item, validates the picking and connects the messaging service. Subclasses supply
 * the Separacao, its SeparacaoService, the finish step, the exit listener and back handling. Page
 * changes reach onChangePage through the pager listener, which keeps the bottom navigation checked
 * item and the top menu icons (via shouldShowIcons and invalidateOptionsMenu) in step. EventBus
 * subscribers update the current item, refresh the pages, ask for cut reasons and announce
 * completion.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.mensageria.MensageriaServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.ChangeItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.ChangedItemSeparacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizadoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.NextItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.SepararEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.AbstractExpedicaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga.IniciarSeparacaoCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu.MenuSeparacaoAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.IniciarSeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.motivo.MotivoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public abstract class SeparacaoActivity extends AbstractExpedicaoActivity {

    protected static final String SEPARAÇÃO_FINALIZADA = "Separação Finalizada";
    /**
     * Pages 0, 1 and 2 map to the item, separar and separados tabs; this field and
     * bottomNavigation are package-private so SeparacaoActivity_ViewBinding can assign them, and
     * onCreate uses both right after super.onCreate, so they must be bound by then.
     */
    ViewPager content;
    BottomNavigationView bottomNavigation;
    /**
     * Read once per branch in onCreate; its value is unboxed as a Boolean by
     * isSomenteEmbalagemVenda, so it must hold a Boolean.
     */
    private ParametroMobile somenteEmbalagemVenda;
    private boolean exibirQtEmbalagem;
    private MensageriaServiceImpl mensageriaService;
    private ParametrosService parametrosService;
    private Menu menu;
    /**
     * Set to false on pages 1 and 2 by onChangePage; onCreateOptionsMenu then hides the embalagem
     * and proximo actions.
     */
    private boolean shouldShowIcons = true;
    /**
     * Becomes true on any call to showIconMultiOperador, whatever visibility is passed.
     */
    private boolean multioperador = false;

    private ParametroMobile parametroUsaCodigoFabricaBonus;
    private ParametroMobile parametroCarregarQuantidadeSeparar;

    /**
     * Chosen by loadItem (first pending item unless already set) and replaced whenever a
     * ChangedItemSeparacaoEvent arrives.
     */
    private ItemSeparacao itemAtual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parametrosService = new ParametrosService();
        mensageriaService = new MensageriaServiceImpl(this);

        somenteEmbalagemVenda = parametrosService.parametro(ParametrosMobile.APENAS_EMBALAGEM_DO_PEDIDO, getFilial());
        // Must run after somenteEmbalagemVenda is assigned, because calcularExibirQtEmbalagem
        // reads it through isSomenteEmbalagemVenda.
        exibirQtEmbalagem = calcularExibirQtEmbalagem();
        parametroUsaCodigoFabricaBonus = parametrosService.parametro(ParametrosMobile.UTILIZACODFABNOBONUS, getFilial());
        parametroCarregarQuantidadeSeparar = parametrosService.parametro(ParametrosMobile.CARREGAR_QUANTIDADE_SEPARAR, getFilial());

        bottomNavigation.setOnNavigationItemSelectedListener(
                item -> SeparacaoActivity.this.selectPage(item)
        );
        getSupportActionBar().setTitle(titulo());
        // onResume registers only when not already registered, since EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        // loadItem sets itemAtual and the pager adapter; if there is nothing to pick it shows a
        // dialog instead, and validarSeparacao may add further warnings.
        loadItem();
        validarSeparacao();
        connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the service and stops receiving events before the activity is torn down; the
        // messaging connection opened by connect is closed last.
        getService().destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mensageriaService.disconnect();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_separacao_top, menu);
        // With exactly one pending item there is no other item to move to, so the next action is
        // hidden.
        if (getSeparacao().paraSeparar().size() == 1) {
            menu.findItem(R.id.proximo).setVisible(false);
        }
        if (!shouldShowIcons) {
            menu.findItem(R.id.embalagem).setVisible(false);
            menu.findItem(R.id.proximo).setVisible(false);
        }
        if (isSomenteEmbalagemVenda()) {
            menu.findItem(R.id.embalagem).setTitle(getString(R.string.embalagens_a_expedir));
        }
        // Kept for showIconMultiOperador and actionsMenu, which dereference it and so need this
        // method to have run first.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    protected void showIconMultiOperador(boolean isVisible) {
        menu.findItem(R.id.action_multi_operador).setVisible(isVisible);
        multioperador = true;
    }

    public boolean isMultioperador() {
        return multioperador;
    }

    @Override
    protected void menuClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.finalizar:
                finalizar();
                break;
            case R.id.cancelar:
                cancelar();
                break;
            case R.id.embalagem:
                listEmbalagens();
                break;
            case R.id.proximo:
                // onChangePage(0) only updates the menus and refreshes the pages; it does not move
                // the pager itself.
                EventBus.getDefault().post(new NextItemEvent());
                onChangePage(0);
                break;
            case R.id.action_multi_operador:
                multiOperador(aviso());
                break;
        }
    }

    void listEmbalagens() {
        EventBus.getDefault().post(new EmbalagemSeparacaoEvent());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.embalagem);
        if (isSomenteEmbalagemVenda()) {
            item.setTitle(R.string.embalagens_a_expedir);
        }
        return true;
    }

    /**
     * Called from the pager's onPageSelected; for each known page it checks the matching bottom
     * tab, sets icon visibility, rebuilds the options menu and refreshes the adapter. Any other
     * position changes nothing.
     */
    protected void onChangePage(int position) {
        switch (position) {
            case 0:
                selectMenu(R.id.action_item);
                shouldShowIcons = true;
                invalidateOptionsMenu();
                content.getAdapter().notifyDataSetChanged();
                break;
            case 1:
                selectMenu(R.id.action_separar);
                shouldShowIcons = false;
                invalidateOptionsMenu();
                content.getAdapter().notifyDataSetChanged();
                break;
            case 2:
                selectMenu(R.id.action_separados);
                shouldShowIcons = false;
                invalidateOptionsMenu();
                content.getAdapter().notifyDataSetChanged();
                break;
        }

    }

    /**
     * Sets both action icons at once, then invalidates the menu, which makes onCreateOptionsMenu
     * run again and reapply its own visibility rules.
     */
    private void actionsMenu(boolean setVisibility) {
        menu.findItem(R.id.proximo).setVisible(setVisibility);
        menu.findItem(R.id.embalagem).setVisible(setVisibility);
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItem(ChangeItemEvent event) {
        // Moving to page 0 triggers onChangePage through the pager listener when the page actually
        // changes.
        content.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changedItem(ChangedItemSeparacaoEvent event) {
        this.itemAtual = event.item();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void separar(SepararEvent event) {
        content.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCorte(MotivoEvent event) {
        // Reason lookup happens only when the picking has a cut; callback opens the RECALCULO
        // reason dialog with the returned list.
        if (this.getSeparacao().isPossuiCorte()) {
            MotivoDialogFragment.possuiMotivos(TipoMotivo.RECALCULO, callback());
        }
    }

    private Callback<List<Motivo>> callback() {
        return new Callback<List<Motivo>>(this) {
            @Override
            public void onResponseSucces(Call<List<Motivo>> call, Response<List<Motivo>> response) {
                // Shows the reason dialog for this picking and branch, filled with the motives
                // from the successful response.
                MotivoDialogFragment.instance(getSeparacao(), getFilial(), TipoMotivo.RECALCULO, response.body()).show(getSupportFragmentManager());
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinalizado(FinalizadoEvent event) {
        // On confirming, the user is sent to the start screen picked by inicioActivicty.
        ActivityUtils.simpleDialog(R.string.common_msg_title,
                getString(R.string.separacao_msg_body_finalizada),
                (d, i) -> {
                    ActivityUtils.changeActivity(this, inicioActivicty(this));
                },
                this,
                false
        );
    }

    /**
     * Order picking returns to its order start screen; every other subclass returns to the load
     * start screen.
     */
    private Class inicioActivicty(Activity atividade) {
        if (atividade instanceof SeparacaoPedidoActivity) {
            return IniciarSeparacaoPedidoActivity.class;
        } else {
            return IniciarSeparacaoCargaActivity.class;
        }

    }

    protected ItemSeparacao getItemAtual() {
        return itemAtual;
    }

    @Override
    public abstract void onBackPressed();

    /**
     * Identifies the picking by its number converted to BigDecimal, plus the branch; used by the
     * cancel flow.
     */
    private AtividadeRequest request() {
        return new AtividadeRequest(BigDecimal.valueOf(getSeparacao().getNumero()), getFilial());
    }

    /**
     * With divergent items the user must confirm first, and finalizarListener then calls
     * finalizarSeparacao; exceptions raised on this path are logged and shown as an alert.
     */
    protected void finalizar() {
        try {
            if (getSeparacao().isPossuiDivergencia()) {
                ActivityUtils.confirmDialog(R.string.aviso, "Separação possui itens com divergência, deseja finalizar mesmo assim?", finalizarListener(), this);
            } else {
                finalizarSeparacao();
            }
        } catch (Exception e) {
            Log.e("FinalizarSeparacao", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), this);
        }
    }

    protected abstract SeparacaoService getService();

    protected final void cancelar() {
        ActivityUtils.confirmDialog(R.string.aviso, "Separação será cancelada, confirma?", cancelarListener, this);
    }

    /**
     * Runs only after the cancel confirmation; on success the notice dialog's button uses the
     * subclass sairListener, while an exception shows an alert and leaves the screen as is.
     */
    private DialogInterface.OnClickListener cancelarListener = (d, i) -> {
        try {
            getService().cancelar(request());
            avisoDialog("Separação Cancelada");
        } catch (Exception e) {
            Log.e("CancelarSeparacao", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), this);
        }

    };

    /**
     * Returning true lets the tab stay selected; the pager move then reaches onChangePage through
     * the page listener.
     */
    private boolean selectPage(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_item:
                content.setCurrentItem(0);
                break;
            case R.id.action_separar:
                content.setCurrentItem(1);
                break;
            case R.id.action_separados:
                content.setCurrentItem(2);
                break;
        }
        return true;
    }

    protected abstract Separacao getSeparacao();

    /**
     * Clears every tab before checking the target so that exactly one tab stays checked.
     */
    private void selectMenu(int itemId) {
        for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
            bottomNavigation.getMenu().getItem(i).setChecked(false);
        }
        bottomNavigation.getMenu().findItem(itemId).setChecked(true);
    }

    private void validarSeparacao() {
        if (getSeparacao().getItens().isEmpty()) {
            avisoDialog("Separação não possui itens a serem separados");
        }

        // Default-type pickings are warned about when only sales packaging may be picked.
        if (getSeparacao().isPadrao() && isSomenteEmbalagemVenda()) {
            avisoDialog(getString(R.string.validar_separacao_embalagem));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.separacao_activity;
    }

    private void loadItem() {
        try {
            // Validate.notEmpty throws for a null or empty list; the catch shows the message and
            // leaves the pager without an adapter.
            Validate.notEmpty(getSeparacao().paraSeparar(), "Nenhum item a ser separado");
            // An item already chosen is kept; otherwise primeiroItem picks the starting one.
            this.itemAtual = this.itemAtual == null ? primeiroItem() : this.itemAtual;
            content.setAdapter(menuAdapter());
        } catch (Exception e) {
            Log.e("LoadItemSeparacao", e.getMessage(), e);
            avisoDialog(e.getMessage());
        }
    }

    private MenuSeparacaoAdapter menuAdapter() {
        MenuSeparacaoAdapter adapter = new MenuSeparacaoAdapter(getSupportFragmentManager(), getSeparacao(), itemAtual, getFilial(), getService());
        // For street-based load pickings the adapter gets the MODULO and RUA extras, each
        // defaulting to 0.
        if (getSeparacao().isCargaRua()) {
            adapter.setModulo(getIntent().getIntExtra("MODULO", 0));
            adapter.setRua(getIntent().getIntExtra("RUA", 0));
        }
        return adapter;
    }

    protected abstract void finalizarSeparacao();

    private ItemSeparacao primeiroItem() {
        // Street-based loads start at the first pending item of the module and street from the
        // intent, e.g. MODULO 3 and RUA 12 call paraSeparar(3, 12); an empty result throws and is
        // caught in loadItem.
        if (getSeparacao().isCargaRua()) {
            int modulo = getIntent().getIntExtra("MODULO", 0);
            int rua = getIntent().getIntExtra("RUA", 0);
            List<ItemSeparacao> list = ((SeparacaoCarga) getSeparacao()).paraSeparar(modulo, rua);
            validarSeparacaoItensModuloRua(list);
            return list.get(0);
        } else {
            return getSeparacao().paraSeparar().get(0);
        }
    }

    private void validarSeparacaoItensModuloRua(List<ItemSeparacao> itensASeparar) {
        Validate.notEmpty(itensASeparar, "Separação não possui itens do modulo e rua a serem separados");
    }

    private DialogInterface.OnClickListener finalizarListener() {
        // Unlike finalizar, failures here are shown as an alert without being logged.
        return (dialogInterface, i) -> {
            try {
                finalizarSeparacao();
            } catch (Exception e) {
                ActivityUtils.alertDialog(e.getMessage(), this);
            }
        };
    }

    /**
     * Shows an alert whose button runs the subclass sairListener.
     */
    protected final void avisoDialog(String mensagem) {
        ActivityUtils.simpleDialog(R.string.alerta, mensagem, sairListener(), this);
    }

    protected final void avisoDialogContinuar(String mensagem) {
        ActivityUtils.simpleDialog(R.string.alerta, mensagem, sairListener(), this);
    }

    protected abstract DialogInterface.OnClickListener sairListener();

    public boolean isSomenteEmbalagemVenda() {
        return (Boolean) somenteEmbalagemVenda.getValor();
    }

    public boolean isExibirQtEmbalagem() {
        return exibirQtEmbalagem;
    }

    /**
     * True only when both the sales-packaging-only and show-package-quantity parameters are true.
     */
    private boolean calcularExibirQtEmbalagem() {
        boolean exibirEmbalegem = (boolean) parametrosService.parametro(ParametrosMobile.EXIBIR_QUANTIDADE_EMBALAGEM, getFilial()).getValor();
        return isSomenteEmbalagemVenda() && exibirEmbalegem;
    }

    protected void connect() {
        mensageriaService.connect();
    }

    /**
     * Any failure reading or casting the parameter shows the not-found notice and falls back to
     * false.
     */
    public boolean usaCodigoFabricaBonus() {
        try {
            return (boolean) parametroUsaCodigoFabricaBonus.getValor();
        } catch (Exception e) {
            avisoDialogContinuar(String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)));
            return false;
        }
    }

    public boolean carregarQuantidadeSeparar() {
        try {
            return (boolean) parametroCarregarQuantidadeSeparar.getValor();
        } catch (Exception e) {
            avisoDialogContinuar(String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)));
            return false;
        }
    }

    /**
     * Negative remaining quantities are shown as "0"; e.g. qtdApurar of -2 gives "0" and 5 gives
     * "5", using BigDecimal's string form, so scale is kept.
     */
    public String getQtdASepararItemAtual() {
        return itemAtual.qtdApurar().compareTo(BigDecimal.ZERO) < 0 ? "0" : String.valueOf(itemAtual.qtdApurar());
    }

    public Boolean getTipoSeparacaoIsPadrao() {
        return getSeparacao().isPadrao();
    }

    protected void nextItem( MessageLogistica messageLogistica, AbstractItemLogistica itemAtual) {
        // The message's product is turned into a string so it can be compared with the item code;
        // only a match moves to the next item.
        if (itemAtual.getCodigo().equals(String.valueOf(messageLogistica.getProduto()))) {
            EventBus.getDefault().post(new NextItemEvent());
        }
    }

    protected void backFragment( MessageLogistica messageLogistica, AbstractItemLogistica itemAtual) {
        // The code comparison applies to every check; serial, lot, variable-weight and fractional
        // items post BackFragmentEvent only for the current product.
        if (itemAtual.getCodigo().equals(String.valueOf(messageLogistica.getProduto())) && (itemAtual.isControlaSerie() || itemAtual.isControlaLote() || itemAtual.isPesoVariavel() || itemAtual.isFracionado())) {
            EventBus.getDefault().post(new BackFragmentEvent());
        }
    }
}
