/*
 * Shows an about screen. On create it asks the information service for a map of service names to
 * versions, adds the app's own version under a fixed key, and lists the entries in a vertical
 * RecyclerView. Each row looks up the logistics service whose feature name equals the entry's key,
 * to show that service's routine. Back opens the menu screen and finishes this one.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.sobre;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.service.informacao.InformacaoServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the server's services with their versions, plus the app's own version, as the menu
 * gathers them for its version check.
 */
public class SobreActivity extends ActionBarActivity {

    /**
     * Set in onCreate. Its adapter is attached only in the success callback, so the list shows
     * nothing until then.
     */
    private RecyclerView gridSobre;

    @Override
    protected int getContentView() {
        return R.layout.sobre_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title(getString(R.string.titulo_sobre));
        gridSobre = findViewById(R.id.gridSobre);
        gridSobre.setLayoutManager(new LinearLayoutManager(this));
        // The callback built by callbackVersoes receives the result and fills the list.
        new InformacaoServiceImpl().buscar(callbackVersoes());
    }

    private Callback<Map<String, String>> callbackVersoes() {
        return new Callback<Map<String, String>>(this) {
            @Override
            public void onResponseSucces(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                // The body map is changed in place: the app entry is added beside the server's
                // entries and replaces any entry with the same key.
                Map<String, String> map = response.body();
                // Same key and version the menu adds for the app itself.
                map.put("Winthor RF Mobile", AppUtils.getVersao("1.40.23"));
                // The entries are copied into a list so the adapter can read them by position.
                // Rows follow the map's iteration order.
                gridSobre.setAdapter(new SobreAdapter(new ArrayList<>(map.entrySet())));
            }
        };
    }

    /**
     * The menu was finished when this screen opened, so back opens it again.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.changeActivity(this, MenuActivity.class);
    }

    /**
     * One row per service: the routine of the matching logistics service (blank when none), the
     * service name and its version.
     */
    static class SobreAdapter extends RecyclerView.Adapter<SobreAdapter.SobreHolder> {

        /**
         * One entry per row: the key is the service name and the value is its version.
         */
        private final List<Map.Entry<String, String>> servicos;

        SobreAdapter(List<Map.Entry<String, String>> servicos) {
            this.servicos = servicos;
        }

        @Override
        public SobreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_sobre_item, parent, false);
            return new SobreHolder(view);
        }

        @Override
        public void onBindViewHolder(SobreHolder holder, int position) {
            Map.Entry<String, String> servico = servicos.get(position);
            // Runs a linear search over all ServicoLogistica constants on every bind. When several
            // constants share a feature name, findFirst keeps the earliest one.
            holder.txtFuncionalidade.setText(Stream.of(ServicoLogistica.values())
                    .filter(s -> s.getFeatureName().equals(servico.getKey()))
                    .map(ServicoLogistica::getRotina)
                    .findFirst()
                    .orElse(""));
            holder.txtServico.setText(servico.getKey());
            holder.txtVersao.setText(servico.getValue());
        }

        @Override
        public int getItemCount() {
            return servicos.size();
        }

        static class SobreHolder extends RecyclerView.ViewHolder {
            AppCompatTextView txtFuncionalidade;
            AppCompatTextView txtServico;
            AppCompatTextView txtVersao;

            SobreHolder(View view) {
                super(view);
                // Each view is looked up once per holder and reused when the row is recycled.
                txtFuncionalidade = view.findViewById(R.id.txtFuncionalidade);
                txtServico = view.findViewById(R.id.txtServico);
                txtVersao = view.findViewById(R.id.txtVersao);
            }
        }
    }
}
