/*
 * Base screen for checking (conferência) an order or a load. It shows a ViewPager with a to-check
 * page and a checked page, kept in step with a bottom navigation bar, and a top menu to cancel,
 * finish or open multi-operator mode. Subclasses supply the Conferencia, its ConferenciaService
 * and the screens to move to. onCreate reads the FILIAL extra, loads branch parameters, registers
 * on the EventBus and connects the messaging service, and onDestroy undoes these. loadMenu
 * rebuilds the pager adapter around the current item; back goes through a permission check and
 * cancel through a confirmation dialog before the subclass navigates away.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.mensageria.MensageriaServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.events.NextItemEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.AbstractExpedicaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu.MenuConferenciaAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.QuantidadeFracionadaDialog;
import br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao.LotePadraoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.motivo.MotivoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.serie.SerieDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnPageChange;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ConferenciaActivity extends AbstractExpedicaoActivity {

	protected static final String CONFERÊNCIA_FINALIZADA = "Conferência Finalizada";

	@BindView(R.id.content)
	ViewPager content;

	private String filial;

	private PermissaoConferenciaService permissaoService;

	@BindView(R.id.bottomNavMenu)
	BottomNavigationView bottomMenu;

	private Menu menu;

	private ParametrosService parametrosService;

	/**
	 * Cached branch parameter, filled by validaParametroEmbalagemVenda and unboxed by
	 * isEmbalagemVenda.
	 */
	private ParametroMobile somenteEmbalagemVenda;

	private MensageriaServiceImpl mensageriaService;

	/**
	 * Loaded once in onCreate; usaCodigoFabricaBonus falls back to false if it cannot be read as a
	 * Boolean.
	 */
	private ParametroMobile parametroUsaCodigoFabricaBonus;

	/**
	 * Item the pager adapter opens on; loadMenu sets it only while it is null, so later reloads
	 * keep the same item.
	 */
	private AbstractItemConferencia itemAtual;

	@Override
	protected int getContentView() {
		return R.layout.conferencia_activity;
	}

	protected abstract void finalizarConferencia();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bottomMenu must already be bound here, since it is dereferenced right after
		// super.onCreate; tab taps go to selectPage, which moves the pager.
		bottomMenu.setOnNavigationItemSelectedListener(this::selectPage);
		permissaoService = new PermissaoConferenciaService();
		filial = getIntent().getStringExtra("FILIAL");
		// Creates parametrosService, which the bonus parameter lookup below uses directly rather
		// than through the lazy getter.
		getInstanceParametroService();
		validaParametroEmbalagemVenda();
		this.mensageriaService = new MensageriaServiceImpl(this);
		this.parametroUsaCodigoFabricaBonus = parametrosService.parametro(ParametrosMobile.UTILIZACODFABNOBONUS, getFilial());
		getSupportActionBar().setTitle(titulo());
		// Registered so onCorte receives MotivoEvent; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		connect();
	}

	public ParametrosService getInstanceParametroService() {
		if (parametrosService == null) {
			parametrosService = new ParametrosService();
		}
		return parametrosService;
	}

	public ParametroMobile validaParametroEmbalagemVenda() {
		// Queried only while nothing is cached, so a null result is fetched again on the next
		// call.
		if (somenteEmbalagemVenda == null) {
			parametrosService = getInstanceParametroService();
			somenteEmbalagemVenda = parametrosService.parametro(ParametrosMobile.APENAS_EMBALAGEM_DO_PEDIDO, getFilial());
		}
		return somenteEmbalagemVenda;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never just closes the screen: an asynchronous
		// INFORMAR_EMBALADOR permission check picks the next screen through callbackEmbalador.
		permissaoService.hasPermissao(PermissaoConferencia.INFORMAR_EMBALADOR, callbackEmbalador());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_conferencia_top, menu);
		// Kept so showIconMultiOperador can toggle items later; until this runs, menu is null and
		// showIconMultiOperador cannot be used.
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	protected void showIconMultiOperador(final boolean isVisible) {
		menu.findItem(R.id.action_multi_operador).setVisible(isVisible);
	}

	protected abstract Conferencia getConferencia();

	protected abstract ConferenciaService getService();

	protected abstract void toDados();

	protected abstract void toEmbalador();

	@Override
	protected void onDestroy() {
		// Unregistering first stops EventBus from delivering events to this activity while its
		// service is being destroyed.
		EventBus.getDefault().unregister(this);
		getService().destroy();
		super.onDestroy();
		this.mensageriaService.disconnect();
	}

	@Override
	protected void menuClick(MenuItem item) {
		// Ids other than these three are ignored.
		switch (item.getItemId()) {
			case R.id.cancelar:
				cancelar();
				break;

			case R.id.action_multi_operador:
				multiOperador(aviso());
				break;

			case R.id.finalizar:
				finalizar();
				break;
		}

	}

	@OnPageChange(R.id.content)
	void onChangePage(int position) {
		switch (position) {
			case 0:
				selectMenu(R.id.action_conferir);
				content.getAdapter().notifyDataSetChanged();
				break;
			case 1:
				selectMenu(R.id.action_conferidos);
				content.getAdapter().notifyDataSetChanged();
				break;
		}
	}

	@Subscribe
	public void onCorte(MotivoEvent event) {
		// The motive dialog opens only when the conference has a cut; possuiMotivos hands its
		// result to callback, which shows the RECALCULO motives returned in the response body.
		if(getConferencia().isPossuiCorte()) {
			MotivoDialogFragment.possuiMotivos(TipoMotivo.RECALCULO, callback());
		}

	}

	private Callback<List<Motivo>> callback() {
		return new Callback<List<Motivo>>(this) {
			@Override
			public void onResponseSucces(Call<List<Motivo>> call, Response<List<Motivo>> response) {
				MotivoDialogFragment.instance(getConferencia(), getFilial(), TipoMotivo.RECALCULO, response.body())
						.show(getSupportFragmentManager());
			}
		};
	}

	private Callback<Boolean> callbackEmbalador() {
		return new Callback<Boolean>(this) {
			@Override
			public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
				// A granted INFORMAR_EMBALADOR permission leads to the subclass's packer screen,
				// otherwise to its data screen.
				if (response.body()) {
					toEmbalador();
				} else {
					toDados();
				}

			}
		};
	}

	public void validarConferencia() {
		// With nothing left to check the user may finish at once; declining still builds the pager
		// through loadMenu, which then needs at least one checked item.
		if (getConferencia().paraConferir().isEmpty()) {
			ActivityUtils.alertDialog(this, "Nenhum item a ser conferido, deseja finalizar a conferência?",
					"Aviso", (d, i) -> finalizarConferencia(), (d, i) -> loadMenu());
		} else {
			loadMenu();
		}
	}

	public void atualizaItensConferidos() {
		// Rebuilds the adapter and forces the first tab, so the to-check page is shown after items
		// change.
		loadMenu();
		onChangePage(0);
	}

	private void finalizar() {
		try {
			// A divergence needs explicit confirmation, otherwise finishing is immediate; this try
			// covers only the direct call, since the confirmed path runs later from the dialog.
			if (getConferencia().isPossuiDivergencia()) {
				ActivityUtils.confirmDialog(R.string.aviso,
						"Conferência possui itens com divergência, deseja finalizar mesmo assim?",
						finalizarListener(), this);
			} else {
				finalizarConferencia();
			}
		} catch (Exception e) {
			Log.e("FinalizarConferencia", e.getMessage(), e);
			ActivityUtils.alertDialog(e.getMessage(), this);
		}
	}

	private DialogInterface.OnClickListener finalizarListener() {
		// Has its own try because it runs on the dialog click, after finalizar has already
		// returned.
		return (d, i) -> {
			try {
				finalizarConferencia();
			} catch (Exception e) {
				ActivityUtils.alertDialog(e.getMessage(), this);
			}
		};
	}

	protected final void cancelar() {
		DialogInterface.OnClickListener listener = (d, i) -> {
			cancelarConferencia();
		};
		// The conference is cancelled only after the user confirms.
		ActivityUtils.confirmDialog(R.string.aviso, getString(R.string.msg_cancelar_conferencia), listener, this);
	}

	protected AbstractItemConferencia getItemAtual() {
		return itemAtual;
	}

	private void cancelarConferencia() {
		try {
			// The cancellation message appears once cancelar returns without throwing, and its
			// button runs the subclass's sairListener through avisoDialog.
			getService().cancelar(request());
			avisoDialog("Conferência Cancelada");
		} catch (Exception e) {
			Log.e("CancelarConferencia", e.getMessage(), e);
			ActivityUtils.alertDialog(e.getMessage(), this);
		}
	}

	private AtividadeRequest request() {
		// The conference number is sent as a BigDecimal together with the branch read from the
		// FILIAL extra.
		return new AtividadeRequest(BigDecimal.valueOf(getConferencia().getNumero()), filial);
	}

	protected abstract DialogInterface.OnClickListener sairListener();

	private boolean selectPage(MenuItem item) {
		// Tab ids map to pager positions 0 and 1; returning true lets the bar show the tapped item
		// as selected.
		switch (item.getItemId()) {
			case R.id.action_conferir:
				content.setCurrentItem(0);
				break;

			case R.id.action_conferidos:
				content.setCurrentItem(1);
				break;
		}
		return true;
	}

	private void selectMenu(int id) {
		// Clearing every item first leaves exactly one checked tab.
		for (int i = 0; i < bottomMenu.getMenu().size(); i++) {
			bottomMenu.getMenu().getItem(i).setChecked(false);
		}
		bottomMenu.getMenu().findItem(id).setChecked(true);
	}

	public void hideBottomNav() {
		// The checked tab is disabled as well, so it cannot be selected even if the bar is shown
		// again.
		bottomMenu.getMenu().findItem(R.id.action_conferidos).setEnabled(false);
		bottomMenu.setVisibility(View.GONE);
	}

	private void loadMenu() {
		if (getConferencia().paraConferir().isEmpty()) {
			// Example: with to-check items A and B and itemAtual null, A is chosen; on a later
			// call itemAtual stays A even after A has been checked. When nothing is left to check,
			// the first checked item is used, so conferidos must not be empty then.
			itemAtual = itemAtual == null ? getConferencia().conferidos().get(0) : itemAtual;
		} else {
			itemAtual = itemAtual == null ? getConferencia().paraConferir().get(0) : itemAtual;
		}
		// A new adapter is built on every call, recreating the pages around itemAtual.
		MenuConferenciaAdapter adapter = new MenuConferenciaAdapter(getSupportFragmentManager(),
				getConferencia(), itemAtual, filial, getService());
		content.setAdapter(adapter);
		content.setOffscreenPageLimit(0);
	}

	protected void avisoDialog(String mensagem) {
		// Dismissing runs sairListener, unlike avisoDialogContinuar, which only informs.
		ActivityUtils.simpleDialog(R.string.alerta, mensagem, sairListener(), this);
	}

	protected void avisoDialogContinuar(String mensagem) {
		ActivityUtils.simpleDialog(R.string.alerta, mensagem, this);
	}

	protected void connect() {
		mensageriaService.connect();
	}

	public boolean isEmbalagemVenda() {
		// Requires validaParametroEmbalagemVenda to have cached a parameter whose value is a
		// Boolean.
		return (Boolean) somenteEmbalagemVenda.getValor();
	}

	public boolean isControlaProdutividadeSep() {
		// Looked up by parameter name on every call rather than cached.
		return parametrosService.buscarParametroPorNome(ParametrosMobile.CON_CONTROLAPRODUTIVSEP.toString());
	}

	public boolean usaCodigoFabricaBonus() {
		try {
			// Any failure reading the parameter, such as a null parameter or a non-Boolean value,
			// shows a warning and counts as false.
			return (Boolean) this.parametroUsaCodigoFabricaBonus.getValor();
		} catch (Exception e) {
			avisoDialogContinuar(String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)));
			return false;
		}
	}

	protected void nextItem() {
		EventBus.getDefault().post(new NextItemEvent());
	}

	protected void backFragment(MessageLogistica messageLogistica) {
		FragmentManager fm = getSupportFragmentManager();
		// Tags are checked in this order: series, lot, then fractional quantity; the first open
		// dialog found supplies the product code.
		Fragment serieFragment = fm.findFragmentByTag("SerieDialogFragment");
		Fragment loteFragment = fm.findFragmentByTag("LoteDialogFragment");
		Fragment qtdeFracionadaFragment = fm.findFragmentByTag("QTDE_FRACIONADA");


		String codigo = "";
		if (serieFragment != null) {
			codigo = ((SerieDialogFragment) serieFragment).getItem().getCodigo();
		} else if (loteFragment != null) {
			codigo = ((LotePadraoDialogFragment) loteFragment).getItem().getCodigo();
		} else if (qtdeFracionadaFragment != null) {
			codigo = ((QuantidadeFracionadaDialog) qtdeFracionadaFragment).getItem().getCodigo();
		}

		// Posts BackFragmentEvent only for the product named in the message: an open series dialog
		// on item code 123 and a message for produto 123 give "123" on both sides and post the
		// event; with no dialog open, codigo stays empty and nothing is posted.
		if (!codigo.isEmpty() && codigo.equals(String.valueOf(messageLogistica.getProduto()))) {
			EventBus.getDefault().post(new BackFragmentEvent());
		}
	}
}
