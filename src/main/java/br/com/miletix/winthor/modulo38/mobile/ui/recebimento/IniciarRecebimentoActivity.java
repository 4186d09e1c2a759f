/*
 * Lets the user pick a filial and then a receipt to start. onCreate asks AuthenticationService for
 * the user's filiais. When they arrive they fill the spinner, and each selection loads the
 * receipts available for that filial into recebimentos and the list. The search menu filters that
 * cached list by number prefix, and closing or collapsing the search restores it. Choosing a
 * receipt fetches it in full and opens DadosRecebimentoActivity with the receipt and the filial
 * code.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.ActionSearchEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.FiltrarService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.adapter.FilialSpinnerAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu.RecebimentosDisponiveisAdapter;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes itself to RecebimentosDisponiveisAdapter as the SeletorRecebimento, so a tap on a list
 * item comes back here through selecionar.
 */
public class IniciarRecebimentoActivity extends ActionBarActivity implements SeletorRecebimento {

    /**
     * These four view fields are package-private so IniciarRecebimentoActivity_ViewBinding can
     * assign them.
     */
    AppCompatSpinner spnFiliais;

    RecyclerView listDisponiveis;

    LinearLayout layoutContent;

    AppCompatTextView txtMensagem;

    private FilialSpinnerAdapter filialAdapter;
    private RecebimentoService service;
    private RecebimentosDisponiveisAdapter recebimentoAdapter;
    private AuthenticationService authenticationService;
    /**
     * Holds the last non-empty list the server returned for the selected filial, or null when that
     * load came back empty. Filtering and restoring always read this list, never the filtered one.
     */
    private List<Recebimento> recebimentos;

    private SearchView searchView;
    private MenuItem menuSearch;

    private FiltrarService filtrarService;

    /**
     * Set only in the success callback of selecionar, just before it is read into the Intent.
     */
    private String filialRecebimento;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This empty placeholder makes validarFiliais report that the user has no filial if it is
        // called before the filiais response arrives.
        filialAdapter = new FilialSpinnerAdapter(this, new ArrayList<>());
        authenticationService = new AuthenticationService();
        // Asynchronous request. The spinner has no adapter until filiaisCallback receives the
        // response.
        authenticationService.filiaisDoUsuario(filiaisCallback());
        getSupportActionBar().setTitle(R.string.recebimento);
        service = new RecebimentoService();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_filter_top, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        menuSearch = menu.findItem(R.id.menu_search_filter);
        searchView = (SearchView) menuSearch.getActionView();

        configSearchMenu(searchManager);
        return super.onCreateOptionsMenu(menu);
    }

    private void configSearchMenu(final SearchManager searchManager) {
        searchView.setQueryHint(getResources().getString(R.string.search));
        searchView.setIconifiedByDefault(false);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(searchTextListener());
        searchView.setOnClickListener(v -> searchView.onActionViewExpanded());
        setEventOnCloseIcon();
        menuSearch.setOnActionExpandListener(expandSearchListener());
    }

    private void setEventOnCloseIcon() {
        // Replacing the click handler of the SearchView's close button also replaces its default
        // clearing, so the query is cleared here by hand and the full list is put back.
        View closeIcon = searchView.findViewById(R.id.search_close_btn);
        closeIcon.setOnClickListener(v -> {
            EventBus.getDefault().post(new ActionSearchEvent(false, true));
            searchView.setQuery("", false);
            showActionUser();
            // Null when the last load returned nothing, so there is no list to restore.
            if (recebimentos != null) {
                setAdapter(recebimentos);
            }
        });
    }

    private void validarFiliais() {
        // The dialog's button goes back to MenuActivity. The caller keeps running after the dialog
        // is shown.
        if (filialAdapter.isEmpty()) {
            ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.usuario_sem_filial), voltarTelaInicial(), this, false);
        }
    }

    @Override
    protected void onDestroy() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.iniciar_recebimento_activity;
    }

    @Override
    public String filial() {
        validarFiliais();
        // The selected item can be null when the spinner is empty. Validate.notNull then throws
        // NullPointerException with the message "Selecione uma filial", which selecionar catches
        // and shows, and loadDisponiveis does not catch.
        Filial filial = (Filial) spnFiliais.getSelectedItem();
        Validate.notNull(filial, "Selecione uma filial");
        return filial.getCodigo();
    }

    /**
     * The binding calls this on every spinner item selection, including the first one the spinner
     * makes by itself after its adapter is set.
     */
    void onSelectFilial() {
        loadDisponiveis();
    }

    @Override
    public void selecionar(final Recebimento recebimento) {
        try {
            // The code is taken before the request starts. A failure from filial() skips the
            // request and ends in the catch block.
            final String codigoFilial = filial();
            service.buscar(recebimento.getNumero(), codigoFilial, new Callback<Recebimento>(getActivity()) {
                @Override
                public void onResponseSucces(final Call<Recebimento> call, final Response<Recebimento> response) throws Exception {
                    // The Intent carries the filial used for the request, not the current spinner
                    // selection.
                    filialRecebimento = codigoFilial;
                    iniciarRecebimento(response.body());
                }
            });
        } catch (Exception e) {
            Log.e("IniciarRecebimento", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), this);
        }
    }

    /**
     * The target screen reads the extras "RECEBIMENTO" and "FILIAL".
     */
    private void iniciarRecebimento(final Recebimento recebimento) {
        Intent intent = new Intent(this, DadosRecebimentoActivity.class);
        intent.putExtra("RECEBIMENTO", recebimento);
        intent.putExtra("FILIAL", filialRecebimento);
        ActivityUtils.changeActivity(this, intent);
    }

    private Callback<List<Filial>> filiaisCallback() {
        return new Callback<List<Filial>>(this) {
            @Override
            public void onResponseSucces(final Call<List<Filial>> call, final Response<List<Filial>> response) {
                // The layout manager is set here, before any receipts can load, because receipts
                // are requested only after the spinner gets this adapter.
                listDisponiveis.setLayoutManager(new LinearLayoutManager(IniciarRecebimentoActivity.this));
                // The placeholder from onCreate is replaced before the check, so validarFiliais
                // later tests the real list.
                filialAdapter = new FilialSpinnerAdapter(IniciarRecebimentoActivity.this, response.body());
                if (response.isSuccessful() && !response.body().isEmpty()) {
                    spnFiliais.setAdapter(filialAdapter);
                } else {
                    validarFiliais();
                }
            }
        };
    }

    private void loadDisponiveis() {
        // Drops the old filial's items while the new request is still running.
        if(recebimentoAdapter != null){
            recebimentoAdapter.clear();
        }
        service.disponiveis(filial(), disponiveisCallback());
    }

    private DialogInterface.OnClickListener voltarTelaInicial() {
        return (dialogInterface, i) -> ActivityUtils.changeActivity(this, MenuActivity.class);
    }

    private Callback<List<Recebimento>> disponiveisCallback() {
        return new Callback<List<Recebimento>>(this) {
            @Override
            public void onResponseSucces(final Call<List<Recebimento>> call, final Response<List<Recebimento>> response) {
                // An empty or null body clears recebimentos and raises the alert.
                if (response.body() != null && !response.body().isEmpty()) {
                    recebimentos = response.body();
                    setAdapter(recebimentos);
                } else {
                    recebimentos = null;
                    nenhumRecebimentoAtribuido();
                }
            }
        };
    }

    private void nenhumRecebimentoAtribuido() {
        ActivityUtils.alertDialog(getString(R.string.nenhum_recebimento_atribuido), this);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MenuActivity rather than to whatever screen came before.
        ActivityUtils.changeActivity(this, MenuActivity.class);
    }

    private SearchView.OnQueryTextListener searchTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                filter(query);
                // Returning false leaves the SearchView free to do its default submit action after
                // the list has been filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Clearing the text by hand does not restore the full list. Only the close icon or
                // collapsing the search does that.
                if (newText.isEmpty()) {
                    return false;
                }
                filter(newText);
                return true;
            }
        };
    }

    /**
     * Three outcomes. A null result means no list is loaded. An empty result means nothing
     * matched, and the message is shown. Otherwise the filtered list replaces the adapter. Despite
     * its name, hideActionUser makes the message visible.
     */
    private void filter(final String recebimento) {
        List<Recebimento> listaFiltrada = setFilter(recebimento);
        if (listaFiltrada == null) {
            txtMensagem.setText("Nenhum recebimento para ser conferido.");
            hideActionUser();
        } else if (!listaFiltrada.isEmpty()) {
            showActionUser();
            setAdapter(listaFiltrada);
        } else {
            txtMensagem.setText(R.string.lbl_nenhum_recebimento_atende_filtro_aplicado);
            hideActionUser();
        }
    }

    private void setAdapter(final List<Recebimento> recebimentos) {
        // A new adapter is built on each call, and recebimentoAdapter always points at the one
        // currently shown.
        recebimentoAdapter = new RecebimentosDisponiveisAdapter(this, recebimentos, this);
        listDisponiveis.setHasFixedSize(true);
        listDisponiveis.setAdapter(recebimentoAdapter);
    }

    private List<Recebimento> setFilter(final String recebimento) {
        // Matches on the decimal text of the number. For example, the query "12" keeps 1203 and
        // 1250 and drops 987.
        Predicate<Recebimento> rPredicate = r -> String.valueOf(r.getNumero()).startsWith(recebimento);
        return recebimentos == null ? null : FiltrarService.getInstance().applyFilter(recebimentos, rPredicate);
    }

    private void showActionUser() {
        txtMensagem.setVisibility(View.GONE);
    }

    private void hideActionUser() {
        txtMensagem.setVisibility(View.VISIBLE);
    }

    private MenuItem.OnActionExpandListener expandSearchListener() {
        return new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                // Switches the search field to a numeric keyboard each time the search expands,
                // matching the number-prefix filter.
                EditText editText = menuSearch.getActionView().findViewById(R.id.search_src_text);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) {
                // Collapsing hides the message and shows the full cached list again, if one is
                // loaded.
                showActionUser();
                if (recebimentos != null) {
                    setAdapter(recebimentos);
                }
                return true;
            }
        };
    }

    @Override
    public AbstractActivity getActivity() {
        // Supplies the context passed to the Callback that selecionar creates.
        return this;
    }
}
