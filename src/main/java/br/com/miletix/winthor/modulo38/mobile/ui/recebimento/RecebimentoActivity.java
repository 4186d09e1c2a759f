/*
 * Hosts a two-page receiving screen for one Recebimento, which arrives in the launching Intent
 * together with a FILIAL string. onCreate reads both extras and resolves three mobile parameters
 * for that filial. It then gives the Recebimento and filial to a MenuRecebimentoAdapter, which the
 * ViewPager shows. The bottom navigation and the pager stay in step both ways: tapping a tab moves
 * the pager, and a page change checks the matching tab, sets the title and shows or hides search.
 * Search results and reset signals reach the pages as EventBus events, and a ReconferirItemEvent
 * sends the pager back to page 0.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.ActionSearchEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ReconferirItemEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.events.SearchEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu.ItensRecebimentoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu.MenuRecebimentoAdapter;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;
import java.util.Objects;

import butterknife.BindView;
import butterknife.OnPageChange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecebimentoActivity extends ActionBarActivity {

  @BindView(R.id.content)
  ViewPager content;

  @BindView(R.id.bottomNavMenu)
  BottomNavigationView bottomNavMenu;

  /**
   * Both parameters are read once in onCreate for the current filial; the public accessors at the
   * end unwrap their values on each call.
   */
  private ParametroMobile parametroUsaCodigoFabricaBonus;
  private ParametroMobile exibirItemDivergentePelaQtTotal;


  /**
   * True while page 1 is selected. It decides whether the rebuilt options menu sets up search, and
   * whether collapsing the search action leaves the screen.
   */
  private boolean shouldShowIcons = false;
  /**
   * Set once a query is submitted. Only after that does clearing the query text post a reset
   * event, so edits before the first submit post nothing.
   */
  private boolean isTextInputed = false;

  private Recebimento recebimento;
  private RecebimentoService service;
  private ItemService itemService;
  private ParametrosService parametrosService;
  private SearchView searchView;
  private MenuRecebimentoAdapter menuRecebimentoAdapter;
  private MenuItem menuSearch;
  private String filial;

  private static final String TAG = "RecebimentoActivity";

  @Override
  protected int getContentView() {
    return R.layout.recebimento_activity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    service = new RecebimentoService();
    itemService = new ItemService();
    parametrosService = new ParametrosService();
    // Registered here and unregistered only in onDestroy, so events are still received while the
    // activity is paused.
    EventBus.getDefault().register(this);

    filial = getIntent().getStringExtra("FILIAL");

    bottomNavMenu.setOnNavigationItemSelectedListener(item -> RecebimentoActivity.this.selectPage(item));

    // Must be read before setNomeRecebimento and the parameter lookup, because both dereference
    // recebimento.
    recebimento = (Recebimento) getIntent().getSerializableExtra("RECEBIMENTO");

    setNomeRecebimento();

    // Runs before the adapter is built, so the adapter gets a recebimento whose conferência cega
    // flag is already set, and exibeMenuItensRecebimento can read it later.
    buscarParametroConferenciaCegaBonus(recebimento);

    parametroUsaCodigoFabricaBonus = parametrosService.parametro(ParametrosMobile.UTILIZACODFABNOBONUS, filial);
    exibirItemDivergentePelaQtTotal = parametrosService.parametro(ParametrosMobile.VISUALIZAR_DIVERGENCIA_QTDTOTAL_BONUS, filial);

    menuRecebimentoAdapter = new MenuRecebimentoAdapter(getSupportFragmentManager(), filial, recebimento);
    content.setAdapter(menuRecebimentoAdapter);
  }

  private void setNomeRecebimento() {
    Objects.requireNonNull(getSupportActionBar()).setTitle(String.format("RECEBIMENTO: %s", recebimento.getNumero()));
  }

  @Override
  protected void onDestroy() {
    service.destroy();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    // EventBus throws if a subscriber registers twice, so this check stops a second registration
    // after onCreate has already registered.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onResume();
  }

  @Override
  public void onBackPressed() {
    // Back does not return through the stack; it opens DadosRecebimentoActivity with the same
    // recebimento and filial.
    Intent intent = new Intent(this, DadosRecebimentoActivity.class);
    intent.putExtra("RECEBIMENTO", recebimento);
    intent.putExtra("FILIAL", filial);
    ActivityUtils.changeActivity(this, intent);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Only replaces the stored Intent; the recebimento and filial read in onCreate are not
    // reloaded from it.
    setIntent(intent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_recebimento_top, menu);

    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
    menuSearch = menu.findItem(R.id.menu_search);

    configSearchMenu(searchManager);

    exibeMenuItensRecebimento(menu);
    return super.onCreateOptionsMenu(menu);
  }


  private void exibeMenuItensRecebimento(Menu menu) {
    if (!recebimento.isConferenciaCegaBonus()) {
      menu.findItem(R.id.listItens).setVisible(true);
    } else {
      menu.findItem(R.id.listItens).setVisible(false);
    }
  }

  /**
   * Each menu rebuild starts from the inflated layout. Search is hidden unless page 1 set
   * shouldShowIcons before supportInvalidateOptionsMenu caused this rebuild.
   */
  private void configSearchMenu(SearchManager searchManager) {
    if (!shouldShowIcons) {
      menuSearch.setVisible(false);
    } else {
      searchView.setIconifiedByDefault(false);
      searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
      searchView.setOnQueryTextListener(searchTextListener());

      searchView.setOnClickListener(v -> searchView.onActionViewExpanded());

      setEventOnCloseIcon();

      menuSearch.setOnActionExpandListener(expandSearchListener());
    }
  }

  private void setEventOnCloseIcon() {
    // The close button posts the reset event directly, because onQueryTextChange posts it only
    // after a submit has happened.
    searchView.findViewById(R.id.search_close_btn).setOnClickListener(v -> {
        EventBus.getDefault().post(new ActionSearchEvent(false, true));
        searchView.setQuery("", false);
    });
  }

  /**
   * The submitted query is trimmed first, so whitespace-only input arrives empty and posts a reset
   * instead of a search. A service failure shows an alert, and no event is posted.
   */
  private void loadFilteredItens(String palavra) {
    try {
      if (!palavra.isEmpty()) {
        List<Item> itemList = itemService.pesquisarItem(palavra, filial, Operacao.RECEBIMENTO);
        EventBus.getDefault().post(new SearchEvent(itemList));
      } else {
        EventBus.getDefault().post(new ActionSearchEvent(false, true));
      }
    } catch (Exception e) {
      ActivityUtils.alertDialog(e.getMessage(), this);
    }
  }

  @Override
  protected void menuClick(MenuItem item) {
    if (item.getItemId() == R.id.listItens){
      ItensRecebimentoDialogFragment.instance(recebimento, filial).show(getSupportFragmentManager());
    }

    // Reconferência starts only after the user confirms; the work itself runs in cancelarListener.
    if (item.getItemId() == R.id.cancelar) {
      ActivityUtils.confirmDialog(R.string.aviso,
              "Tem certeza que deseja reconferir o recebimento?",
              cancelarListener(),
              this);
    }

    if (item.getItemId() == R.id.finalizar) {
      ActivityUtils.changeActivity(this, IniciarRecebimentoActivity.class);
    }
  }

  /**
   * Called on each page selection through the pager listener. Pages are matched by index, so any
   * position other than 0 or 1 changes nothing. notifyDataSetChanged asks the adapter to refresh
   * its pages for the new state.
   */
  @OnPageChange(R.id.content)
  void onChangePage(int position) {
    if (position == 0) {
      selectMenu(R.id.action_item);
      setNomeRecebimento();
      iconSearchMenuShowOrHide(false);
      content.getAdapter().notifyDataSetChanged();
    }

    if (position == 1) {
      selectMenu(R.id.action_recebidos);
      Objects.requireNonNull(getSupportActionBar()).setTitle("");
      iconSearchMenuShowOrHide(true);
      content.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Order matters here: shouldShowIcons is cleared before collapsing, so the collapse listener
   * does not treat this collapse as leaving the screen. Invalidating the menu makes
   * onCreateOptionsMenu run again with the new flag.
   */
  private void iconSearchMenuShowOrHide(boolean showIcons) {
    if (!showIcons) {
      shouldShowIcons = false;
      isTextInputed = false;
      menuSearch.collapseActionView();
      supportInvalidateOptionsMenu();
    } else {
      shouldShowIcons = true;
      menuSearch.expandActionView();
      supportInvalidateOptionsMenu();
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReconferir(ReconferirItemEvent event) {
    content.setCurrentItem(0);
  }

  /**
   * After a successful cancel, a new adapter is installed so the pages are rebuilt for the reset
   * recebimento. The first-tab state (checked tab, title, hidden search) is then restored step by
   * step. Any failure is logged and shown, and the current pages stay as they were.
   */
  private DialogInterface.OnClickListener cancelarListener() {
    return (dialogInterface, i) -> {
      try {
        service.cancelar(recebimento, filial);
        menuRecebimentoAdapter = new MenuRecebimentoAdapter(getSupportFragmentManager(), filial, recebimento);
        content.setAdapter(menuRecebimentoAdapter);
        selectMenu(R.id.action_item);
        setNomeRecebimento();
        iconSearchMenuShowOrHide(false);
        ActivityUtils.simpleDialog(R.string.alerta, "Reconferência iniciada com sucesso", this);
      } catch (Exception e) {
        Log.e(TAG, e.getMessage(), e);
        ActivityUtils.alertDialog(e.getMessage(), this);
      }

    };
  }

  /**
   * Unchecks every tab before checking the wanted one, so only the requested item is left checked.
   */
  private void selectMenu(int id) {
    for(int i = 0; i < bottomNavMenu.getMenu().size(); i++) {
      bottomNavMenu.getMenu().getItem(i).setChecked(false);
    }
    bottomNavMenu.getMenu().findItem(id).setChecked(true);
  }

  /**
   * Returning true for every item lets the navigation view mark the tapped item as selected, even
   * when its id matches no page.
   */
  private boolean selectPage(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.action_item) {
      content.setCurrentItem(0);
    }
    if (item.getItemId() == R.id.action_recebidos) {
      content.setCurrentItem(1);
    }

    return true;
  }

  private SearchView.OnQueryTextListener searchTextListener() {
    return new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Searches only while the receiving page's fragment is resumed. Otherwise it returns
        // false, which leaves the submit to SearchView's default handling.
        if (menuRecebimentoAdapter.getReceberFragment().isResumed()) {
          loadFilteredItens(query.trim());
          isTextInputed = true;
          searchView.clearFocus();
          return true;
        }
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        if (isTextInputed) {
          if (newText.isEmpty()) {
            EventBus.getDefault().post(new ActionSearchEvent(false, true));
          }
        }
        return true;
      }
    };
  }

  private MenuItem.OnActionExpandListener expandSearchListener() {
    return new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(final MenuItem item) {
        final EditText searchViewText = menuSearch.getActionView().findViewById(R.id.search_src_text);
        // Posted to the text field's queue so it runs after the expansion, which keeps the soft
        // keyboard closed when page 1 expands search on its own.
        searchViewText.post(() -> {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          Objects.requireNonNull(imm).hideSoftInputFromWindow(searchViewText.getWindowToken(), 0);
        });
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(final MenuItem item) {
        // A collapse while page 1 is active leaves the screen through onBackPressed. A collapse
        // caused by switching to page 0 skips this, because iconSearchMenuShowOrHide has already
        // cleared the flag.
        if (shouldShowIcons) {
          onBackPressed();
        }
        return true;
      }
    };
  }

  protected void avisoDialogContinuar(String msgToast) {
    ActivityUtils.simpleDialog(R.string.alerta, msgToast, this);
  }

  /**
   * Reports whether page 1's search mode is active, that is, the value of shouldShowIcons.
   */
  public boolean getMenuReceberAttached(){
    return shouldShowIcons;
  }

  /**
   * A failed lookup or a null or non-Boolean value ends in the catch. The user is warned and the
   * flag defaults to false, which keeps the item list menu visible.
   */
  private void buscarParametroConferenciaCegaBonus(Recebimento recebimento) {
    try {
      recebimento.setConferenciaCegaBonus((Boolean) parametrosService.parametro(ParametrosMobile.CONFERENCIACEGABONUS, filial).getValor());
    } catch (Exception e) {
      ActivityUtils.simpleDialog(R.string.alerta,
        String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)), this);

      recebimento.setConferenciaCegaBonus(false);
    }
  }

  /**
   * Unboxing throws if the parameter or its value is null, so every failing call shows the warning
   * dialog again and returns false. The next method works the same way.
   */
  public boolean usaCodigoFabricaBonus() {
    try {
      return (boolean) parametroUsaCodigoFabricaBonus.getValor();
    } catch (Exception e) {
      avisoDialogContinuar(String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)));
      return false;
    }
  }

  public boolean exibirItemDivergentePelaQtTotal() {
    try {
      return (boolean) exibirItemDivergentePelaQtTotal.getValor();
    } catch (Exception e) {
      avisoDialogContinuar(String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)));
      return false;
    }
  }

}
