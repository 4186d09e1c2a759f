/*
 * Lets the user pick a branch and then an open inventory to count. onCreate requests the user's
 * branches; when they arrive, the spinner gets its adapter, and each branch selection loads that
 * branch's available inventory headers into the RecyclerView. Choosing a header through
 * SeletorInventario fetches the full inventory, stores it and the header in Holder, and opens
 * ContagemLocalActivity with the branch code. If no branches come back, a dialog sends the user
 * back to the menu.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.inventario.InventarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.adapter.FilialSpinnerAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.Holder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class InventariosDisponiveisActivity extends ActionBarActivity implements SeletorInventario {

  /**
   * These views are looked up by realizaVinculos rather than by a binding class.
   */
  AppCompatSpinner spnFiliais;
  RecyclerView listDisponiveis;
  LinearLayout layoutContent;

  private AuthenticationService authenticationService;
  private FilialSpinnerAdapter filialAdapter;
  private InventarioService service;
  private InventariosDisponiveisAdapter inventarioAdapter;
  private CabecalhoInventario cabecalhoInventario;

  @Override
  protected int getContentView() {
    return R.layout.activity_inventarios_disponiveis;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starts empty so the field is never null; filiaisCallback replaces it with the real list.
    filialAdapter = new FilialSpinnerAdapter(this, new ArrayList<>());
    authenticationService = new AuthenticationService();
    // The callback uses spnFiliais and listDisponiveis, which realizaVinculos assigns a few lines
    // below, so it must not run before onCreate finishes.
    authenticationService.filiaisDoUsuario(filiaisCallback());
    getSupportActionBar().setTitle(R.string.inventario);
    service = new InventarioService();

    realizaVinculos();
    configuraEventos();
  }

  @Override
  protected void onDestroy() {
    // Releases the service's resources before the activity is torn down.
    service.destroy();
    super.onDestroy();
  }

  private DialogInterface.OnClickListener voltarTelaInicial() {
    return (dialogInterface, i) -> ActivityUtils.changeActivity(this, MenuActivity.class);
  }

  private void validarFiliais() {
    if (filialAdapter.isEmpty()) {
      ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.usuario_sem_filial), voltarTelaInicial(), this, false);
    }
  }

  private void configuraEventos() {
    // A Spinner also reports its initial selection after setAdapter, so the first branch's
    // inventories load without a tap.
    spnFiliais.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        loadDisponiveis();
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

  }

  private void realizaVinculos() {
    spnFiliais = (AppCompatSpinner) findViewById(R.id.spnFiliais);
    listDisponiveis = (RecyclerView) findViewById(R.id.listInventarios);
    layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
  }

  @Override
  public void selecionarInventario(CabecalhoInventario item) {
    try {
      cabecalhoInventario = item;
      final String codigoFilial = filial();
      service.buscar(cabecalhoInventario.getNumero(), codigoFilial, inventarioCallback(codigoFilial));
    } catch (Exception e) {
      Log.e("IniciarInventario", e.getMessage(), e);
      ActivityUtils.alertDialog(e.getMessage(), this);
    }
  }

  /**
   * The branch code is captured when the request starts, so changing the spinner while it runs
   * does not change the FILIAL extra.
   */
  private Callback<Inventario> inventarioCallback(final String codigoFilial) {
    return new Callback<Inventario>(this) {
      @Override
      public void onResponseSucces(Call<Inventario> call, Response<Inventario> response) {
        Intent intent = new Intent(InventariosDisponiveisActivity.this, ContagemLocalActivity.class);
        intent.putExtra("FILIAL", codigoFilial);
        // Both values go into static Holder because they are read there on later screens, for
        // example by InventarioActivity.
        Holder.setInventario(response.body());
        Holder.setCabecalhoInventario(cabecalhoInventario);
        ActivityUtils.changeActivity(InventariosDisponiveisActivity.this, intent);
      }
    };
  }

  private Callback<List<Filial>> filiaisCallback() {
    return new Callback<List<Filial>>(this) {
      @Override
      public void onResponseSucces(Call<List<Filial>> call, Response<List<Filial>> response) {
        // Runs before any inventory adapter is attached, so the list already has a layout manager
        // when disponiveisCallback sets one.
        listDisponiveis.setLayoutManager(new LinearLayoutManager(InventariosDisponiveisActivity.this));
        filialAdapter = new FilialSpinnerAdapter(InventariosDisponiveisActivity.this, response.body());

        // A failed response, a null body or an empty list all show the no-branch dialog. In those
        // cases the spinner gets no adapter, so no selection fires and no inventories are loaded.
        if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
          validarFiliais();
        } else {
          spnFiliais.setAdapter(filialAdapter);
        }
      }
    };
  }

  private void loadDisponiveis() {
    // Old rows are cleared before the request, so the previous branch's inventories are not shown
    // while the new ones load.
    if (inventarioAdapter != null) {
      inventarioAdapter.clear();
    }
    service.disponiveis(filial(), disponiveisCallback());
  }

  private Callback<List<CabecalhoInventario>> disponiveisCallback() {
    return new Callback<List<CabecalhoInventario>>(this) {
      @Override
      public void onResponseSucces(Call<List<CabecalhoInventario>> call, Response<List<CabecalhoInventario>> response) {
        List<CabecalhoInventario> inventarios = response.body();
        // A new adapter is built on every load; the activity is passed twice, as context and as
        // the SeletorInventario that receives the choice.
        inventarioAdapter = new InventariosDisponiveisAdapter(InventariosDisponiveisActivity.this, inventarios, InventariosDisponiveisActivity.this);
        listDisponiveis.setHasFixedSize(true);
        listDisponiveis.setAdapter(inventarioAdapter);
        exibeMensagemCasoEstejaVazio(inventarios);
      }
    };
  }

  private void exibeMensagemCasoEstejaVazio(List<CabecalhoInventario> inventarios) {
    // An empty list still leaves an empty adapter in place and adds an alert saying no inventory
    // is open.
    if (inventarios.isEmpty()) {
      ActivityUtils.alertDialog(getString(R.string.nenhum_inventario_aberto), this);
    }
  }

  @Override
  public AbstractActivity getActivity() {
    return this;
  }

  @Override
  public String filial() {
    // getSelectedItem returns null before the spinner has an adapter; Validate.notNull then throws
    // a NullPointerException carrying the message shown to the user.
    Filial filial = (Filial) spnFiliais.getSelectedItem();
    Validate.notNull(filial, "Selecione uma filial");
    return filial.getCodigo();
  }

  @Override
  public void onBackPressed() {
    // Back always returns to the main menu, whatever branch or list is showing.
    ActivityUtils.changeActivity(this, MenuActivity.class);
  }
}
