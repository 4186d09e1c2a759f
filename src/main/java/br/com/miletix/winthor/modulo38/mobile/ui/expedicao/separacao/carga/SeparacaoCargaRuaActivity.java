/*
 * Lets the user pick a module and then a street of a load separated by street, then opens the
 * separation screen for that pair. The load and branch come from the "CARGA" and "FILIAL" extras.
 * carga.modulos() maps each module to its streets; its sorted keys fill the module spinner, and
 * choosing a module fills and enables the street spinner. Start opens SeparacaoCargaActivity with
 * FILIAL, MODULO, CARGA and RUA. The menu cancels or finishes the whole load through
 * SeparacaoCargaService, and each finish or cancel notice leads back to the load start screen.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoCargaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.motivo.MotivoDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class SeparacaoCargaRuaActivity extends ActionBarActivity {

    /**
     * The view fields are package-private so the view binding in the same package can assign them;
     * onCreate uses spnRuas after super.onCreate, so binding must have happened by then.
     */
    AppCompatSpinner spnModulos;

    AppCompatSpinner spnRuas;

    CircularProgressButton btnIniciar;

    public static final String SEPARAÇÃO_FINALIZADA = "Separação Finalizada";
    private SeparacaoCarga carga;
    private String filial;
    private SeparacaoCargaService service;
    /**
     * Cancels the whole load, passing its number as BigDecimal. On success the notice leads back
     * to the start screen; on failure the exception message is shown in an alert instead.
     */
    private final DialogInterface.OnClickListener cancelarListener = (d, i) -> {
        try {
            service.cancelar(BigDecimal.valueOf(carga.getNumero()), filial);
            avisoDialog("Separação Cancelada");
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), this);
        }
    };
    /**
     * Used when the user confirms finishing despite divergences. It only calls finalizar and,
     * unlike the direct path in finalizar(), shows no notice of its own; failures show the
     * exception message.
     */
    private final DialogInterface.OnClickListener finalizarListener = (d, i) -> {
        try {
            service.finalizar(carga, filial);
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), this);
        }
    };
    /**
     * Replaced by carga.modulos() in loadModulos; keys are module numbers and values are the
     * street numbers in each module.
     */
    private Map<Integer, Set<Integer>> modulos = new HashMap
            <Integer, Set<Integer>>();

    @Override
    protected int getContentView() {
        return R.layout.separacao_carga_rua_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carga = (SeparacaoCarga) getIntent().getSerializableExtra("CARGA");
        getSupportActionBar().setTitle(String.format("CARGA: %s", carga.getNumero()));
        filial = getIntent().getStringExtra("FILIAL");
        service = new SeparacaoCargaService();
        EventBus.getDefault().register(this);
        // Streets stay disabled until a module is selected and loadRuas fills them.
        spnRuas.setEnabled(false);
        loadModulos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_carga_rua_top, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void menuClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.cancelar:
                cancelar();
                break;
            case R.id.finalizar:
                finalizar();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DadosSeparacaoCargaActivity.class);
        intent.putExtra("FILIAL", filial);
        intent.putExtra("CARGA", carga);
        ActivityUtils.changeActivity(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is needed because onCreate already registers, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event handler reaches the service after it is destroyed.
        EventBus.getDefault().unregister(this);
        service.destroy();
        super.onDestroy();
    }

    void selectModulo() {
        // The selected Integer is unboxed into the module key used by loadRuas.
        loadRuas((int) spnModulos.getSelectedItem());
    }

    void clickIniciar() {
        // Both spinners' selected Integers are unboxed and passed to intent as module and street.
        ActivityUtils.changeActivity(this, intent((int) spnModulos.getSelectedItem(), (int) spnRuas.getSelectedItem()));
    }

    @Subscribe
    public void postCorte(PostCorteEvent event) {
        avisoDialog(SEPARAÇÃO_FINALIZADA);
    }

    @Subscribe
    public void motivoSelecionado(CorteEvent event) {
        service.onSelectMotivo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCorte(MotivoEvent event) {
        if (carga.isPossuiCorte()) {
            MotivoDialogFragment.possuiMotivos(TipoMotivo.RECALCULO, callback());
        }
    }

    private Callback<List<Motivo>> callback() {
        return new Callback<List<Motivo>>(this) {

            @Override
            public void onResponseSucces(Call<List<Motivo>> call, Response<List<Motivo>> response) {
                MotivoDialogFragment
                        .instance(carga, filial, TipoMotivo.RECALCULO, response.body())
                        .show(getSupportFragmentManager());
            }
        };
    }

    private void cancelar() {
        ActivityUtils.confirmDialog(R.string.aviso, "Separação será cancelada, confirma?", cancelarListener, this);
    }
    private void finalizar() {
        try {
            // With divergences the user must confirm first; otherwise the load is finished and the
            // notice shown at once, and exceptions from that direct path are alerted here.
            if (carga.isPossuiDivergencia())
                ActivityUtils.confirmDialog(R.string.aviso, "Separação possui itens com divergência, deseja finalizar mesmo assim?",
                        finalizarListener, this);
            else {
                service.finalizar(carga, filial);
                avisoDialog(SEPARAÇÃO_FINALIZADA);
            }
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), this);
        }
    }

    private Intent intent(int modulo, int rua) {
        Intent intent = new Intent(this, SeparacaoCargaActivity.class);
        intent.putExtra("FILIAL", filial);
        intent.putExtra("MODULO", modulo);
        intent.putExtra("CARGA", carga);
        intent.putExtra("RUA", rua);
        return intent;
    }

    private void loadModulos() {
        // Example: {3: [12, 10], 1: [5]} fills the module spinner with 1, 3; choosing 3 then fills
        // the streets with 10, 12.
        modulos = carga.modulos();
        List<Integer> lista = new ArrayList<>(modulos.keySet());
        Collections.sort(lista);
        spnModulos.setAdapter(new IntegerAdapter(this, lista));
    }

    private void loadRuas(int modulo) {
        // The module comes from the spinner filled with this map's keys, so the lookup finds its
        // street set.
        List<Integer> lista = new ArrayList<>(modulos.get(modulo));
        Collections.sort(lista);
        spnRuas.setAdapter(new IntegerAdapter(this, lista));
        spnRuas.setEnabled(true);
    }

    private void avisoDialog(final String msg) {
        // Dismissing the notice always opens the load start screen.
        ActivityUtils.simpleDialog(R.string.alerta, msg, (d, i) ->
                ActivityUtils.changeActivity(SeparacaoCargaRuaActivity.this, IniciarSeparacaoCargaActivity.class), this);
    }

    public void aplicar(MessageLogistica message) {
        // Filters items assigned in the message only when its pedido equals this load's number.
        if (carga.getNumero() == message.getPedido())
            carga.filtrarItemAtribuido(message);
    }

    /**
     * Shows each integer as plain text; the item id is the value itself, so street 12 has id 12.
     */
    private class IntegerAdapter extends BaseAdapter {

        private final Context context;
        private final List<Integer> data;

        public IntegerAdapter(Context context, List<Integer> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Integer getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return data.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses the recycled row when one is given and inflates the platform dropdown row
            // only when it is null.
            if (convertView == null)
                convertView = LayoutInflater.from(context)
                        .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);

            populateView(convertView, getItem(position));
            return convertView;
        }

        private void populateView(View v, int dado) {

            TextView tv = v.findViewById(android.R.id.text1);
            tv.setText(String.valueOf(dado));
        }

    }


}
