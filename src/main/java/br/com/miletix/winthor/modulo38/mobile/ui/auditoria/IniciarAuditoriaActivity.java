/*
 * Lets the user start a vehicle audit by typing a plate, picking the vehicle and its loads, and
 * sending the chosen load codes to the server. The first Enter on the plate field checks it and
 * asks the server for vehicles with that plate. A single match loads that vehicle's loads at once,
 * while several require a choice in the spinner. The hasPlaca flag records that a lookup ran, so
 * the next Enter with loads checked in CarregamentosAdapter's static selection starts the audit
 * through AuditoriaClient. Dagger injection must come before anything uses the client.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Modulo38Application;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.AuditoriaVeiculoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.CarregamentoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.RegistroCarregamento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Veiculo;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.filters.FiltrosDeEntradaUtils;
import br.com.miletix.winthor.modulo38.mobile.util.formatters.InputUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class IniciarAuditoriaActivity extends ActionBarActivity {

    private Unbinder unbinder;

    @Inject
    AuditoriaClient client;

    AppCompatSpinner veiculosSpinner;
    EditText edtPlaca;
    RecyclerView listItens;
    TextView txtCarregamentos;
    View linhaView;
    CircularProgressButton botaoIniciar;

    private CodigoVeiculoSpinnerAdapter spnCodigoVeiculoAdapter;

    /**
     * Set after a valid plate has been sent for lookup, and cleared when the audit request is
     * queued or the lookup is reset, so the following Enter searches again.
     */
    private boolean hasPlaca = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injetaAtributosUsandoDagger();
        setContentView(getContentView());
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        edtPlaca.addTextChangedListener(InputUtils.formatInputVeiculo(edtPlaca));
        colocaFiltroDeCaracteresEditText();

        configuraListeners();

        title("Auditoria");
    }

    private void configuraListeners() {
        edtPlaca.setOnKeyListener(trataBotaoFisico());
    }

    private View.OnKeyListener trataBotaoFisico() {
        return new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is handled, so one Enter press calls iniciar once instead
                // of also on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    iniciar();
                    return true;
                }
                return false;
            }
        };
    }

    private void colocaFiltroDeCaracteresEditText() {
        InputFilter filter = FiltrosDeEntradaUtils.somenteLetras();
        // The helper's filter runs before AllCaps, so text it accepts is then uppercased.
        edtPlaca.setFilters(new InputFilter[]{filter, new InputFilter.AllCaps()});
    }

    /**
     * Handles Enter: an empty plate shows a prompt, and a looked-up plate with loads selected
     * starts the audit. A looked-up plate with nothing selected asks for a load, and any other
     * case runs the plate lookup. For example, the first Enter with a 7-character plate has
     * hasPlaca false, so the lookup runs and sets the flag. If no adapter has been built yet the
     * selection is null, and then only a missing lookup triggers an action.
     */
    public void iniciar() {
        List<Carregamento> selecionados = CarregamentosAdapter.getSelecionados();

        // validarPlaca returns true on failure, after showing its dialog, so true ends the method
        // here.
        if (validarPlaca()) {
            return;
        }

        if (selecionados != null) {
            if (selecionados.size() != 0 && hasPlaca) {
                iniciarAuditoria(selecionados);
            } else if (hasPlaca && selecionados.isEmpty()) {
                ActivityUtils.alertDialog(getString(R.string.selecione_um_carregamento_disponivel), this);
            } else {
                actionPlacaVeiculo();
            }
        } else if (!hasPlaca) {
            actionPlacaVeiculo();
        }
    }

    private void iniciarAuditoria(List<Carregamento> carregamentos) {
        Call<AuditoriaVeiculoDto> call = client.iniciar(montarRegistro(carregamentos));
        IniciarAuditoriaCallback callback = new IniciarAuditoriaCallback(this, botaoIniciar);
        botaoIniciar.startAnimation();
        call.enqueue(callback);
        // The flag is reset as soon as the request is queued rather than on its response, so
        // another Enter leads to a new plate lookup instead of a second audit request.
        hasPlaca = false;
    }

    private boolean validarPlaca() {
        if (edtPlaca.getText().toString().equals("")) {
            ActivityUtils.alertDialog(getString(R.string.informe_placa), IniciarAuditoriaActivity.this);
            return true;
        }
        return false;
    }

    /**
     * Turns an exception from loading, such as the length check in placaInformada, into an alert
     * and an emptied, hidden list.
     */
    private void actionPlacaVeiculo() {
        try {
            loadCarregamentos();
        } catch (Exception e) {
            Log.e("ERRO", "buscarDados: " + e.getMessage());
            listItens.setAdapter(new CarregamentosAdapter(IniciarAuditoriaActivity.this, new ArrayList<>()));
            listItens.setVisibility(View.GONE);
            ActivityUtils.alertDialog(e.getMessage(), IniciarAuditoriaActivity.this);
        }
    }

    private void loadCarregamentos() {
        // placaInformada either returns true or throws, so this branch runs whenever no exception
        // escapes.
        boolean placaRequisitada = placaInformada();
        if (placaRequisitada) {
            hasPlaca = true;
            ActivityUtils.ocultarTeclado(IniciarAuditoriaActivity.this, edtPlaca);
            buscaCarregamentos(edtPlaca.getText().toString().trim());
        }
    }

    // Throws IllegalArgumentException when the plate does not have 7 characters
    private boolean placaInformada() {
        // The message passed here becomes the dialog text shown by actionPlacaVeiculo's catch
        // block.
        Validate.isTrue(edtPlaca.getText().toString().length() == 7, getString(R.string.placa_formato_invalido));
        edtPlaca.requestFocus();


        return true;
    }

    private void buscaCarregamentos(String placa) {
        // Trimming can leave an empty string; in that case nothing is requested and the fields
        // stay as they are.
        if (!placa.isEmpty()) {
            alterarVisibilidadeCampos(View.VISIBLE);
            Call<List<Veiculo>> call = client.buscarCodigoDoVeiculo(placa);
            call.enqueue(new Callback<List<Veiculo>>(this) {
                @Override
                public void onResponseSucces(Call<List<Veiculo>> call, Response<List<Veiculo>> response) throws Exception {
                    configuraVeiculo(response);
                }

                @Override
                public void onResponseError(Call<List<Veiculo>> call, Response<List<Veiculo>> response) {
                    // The base class handles the error first; then the list, spinner and flag are
                    // reset so the next Enter performs a fresh lookup.
                    super.onResponseError(call, response);
                    zerarAdapters();
                    alterarVisibilidadeCampos(View.GONE);
                }
            });
        }
    }

    private void zerarAdapters() {
        listItens.setAdapter(new CarregamentosAdapter(IniciarAuditoriaActivity.this,
                new ArrayList<>()));
        listItens.setVisibility(View.GONE);
        // Selecting the whole plate lets the user overwrite it by typing.
        edtPlaca.setSelection(0, edtPlaca.getText().length());
        edtPlaca.requestFocus();
        hasPlaca = false;

        spnCodigoVeiculoAdapter = new CodigoVeiculoSpinnerAdapter(IniciarAuditoriaActivity.this,
                new ArrayList<Veiculo>());
        veiculosSpinner.setAdapter(spnCodigoVeiculoAdapter);
        veiculosSpinner.setVisibility(View.GONE);
    }

    private void alterarVisibilidadeCampos(int visibilitie) {
        veiculosSpinner.setVisibility(visibilitie);
        txtCarregamentos.setVisibility(visibilitie);
        linhaView.setVisibility(visibilitie);
        txtCarregamentos.setText(R.string.carregamentos_disponiveis);
    }

    @Override
    public void onBackPressed() {
        // Back always switches to SelecionarAuditoriaActivity through ActivityUtils; the default
        // back handling is not called.
        ActivityUtils.changeActivity(this, SelecionarAuditoriaActivity.class);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.iniciar_auditoria_activity;
    }

    private void injetaAtributosUsandoDagger() {
        Modulo38Application application = (Modulo38Application) getApplication();
        application.getAuditoriaComponent().inject(this);
    }

    /**
     * Copies each load's code into an array in selection order; for example, selected loads 101
     * and 205 give {101, 205}.
     */
    private RegistroCarregamento montarRegistro(List<Carregamento> carregamentosSelecionados) {
        RegistroCarregamento carregamento = new RegistroCarregamento();
        Integer[] integers = new Integer[carregamentosSelecionados.size()];

        for (int i = 0; i < carregamentosSelecionados.size(); i++) {
            integers[i] = carregamentosSelecionados.get(i).getCodigo().intValue();
        }

        carregamento.setCarregamentos(integers);
        return carregamento;
    }

    private void configuraVeiculo(Response<List<Veiculo>> response) {
        // The spinner is filled before the branch below, so it shows even a single match.
        List<Veiculo> list = response.body();
        exibir(list);
        // A single vehicle is queried at once. With several, the selection listener is attached
        // so the chosen one is queried. With none, the fields are reset.
        if (list.size() == 1) {
            consultar(list.get(0));
        } else if (!list.isEmpty()) {
            ActivityUtils.alertDialog("Selecione um veículo.", IniciarAuditoriaActivity.this);
            // The listener is attached only in this case, so picking a spinner item then consults
            // that vehicle's loads.
            veiculosSpinner.setOnItemSelectedListener(veiculoSelecionado());
        } else {
            zerarAdapters();
            alterarVisibilidadeCampos(View.GONE);
            ActivityUtils.alertDialog("Nenhum veículo encontrado.", IniciarAuditoriaActivity.this);
        }

    }

    /**
     * onNothingSelected only prompts the user; no request is made.
     */
    private AdapterView.OnItemSelectedListener veiculoSelecionado() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                consultar((Veiculo) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ActivityUtils.alertDialog("Selecione o veículo.", IniciarAuditoriaActivity.this);
            }
        };
    }

    private void exibir(List<Veiculo> encontrados) {
        spnCodigoVeiculoAdapter = new CodigoVeiculoSpinnerAdapter(IniciarAuditoriaActivity.this, encontrados);
        veiculosSpinner.setAdapter(spnCodigoVeiculoAdapter);
    }

    private void consultar(Veiculo veiculo) {
        // The loads of the chosen vehicle are fetched by its code, and a successful result
        // replaces the list through configuraCarregamentos.
        client.buscarCarregamentos(veiculo.getCodigo()).enqueue(new Callback<List<CarregamentoDto>>(this) {
            @Override
            public void onResponseSucces(Call<List<CarregamentoDto>> call, Response<List<CarregamentoDto>> response) throws Exception {
                configuraCarregamentos(response);
            }

            @Override
            public void onResponseError(Call<List<CarregamentoDto>> call, Response<List<CarregamentoDto>> response) {
                super.onResponseError(call, response);
                listItens.setAdapter(new CarregamentosAdapter(IniciarAuditoriaActivity.this, new ArrayList<>()));
                listItens.setVisibility(View.GONE);
            }
        });
    }

    private void configuraCarregamentos(Response<List<CarregamentoDto>> response) {
        listItens.setVisibility(View.VISIBLE);
        // Each CarregamentoDto becomes a Carregamento, and the new adapter below also empties the
        // shared selection.
        List<Carregamento> list = Stream.of(response.body())
                .map(Carregamento::new)
                .collect(Collectors.toList());
        CarregamentosAdapter adapter = new CarregamentosAdapter(IniciarAuditoriaActivity.this, list);
        listItens.setAdapter(adapter);
        // The layout manager is set again each time a result arrives.
        listItens.setLayoutManager(new LinearLayoutManager(IniciarAuditoriaActivity.this, LinearLayoutManager.VERTICAL, false));
    }


}
