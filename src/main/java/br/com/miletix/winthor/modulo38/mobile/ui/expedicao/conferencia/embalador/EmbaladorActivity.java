/*
 * Lets the user pick a packer for a conference (an order or a load) and hands the choice to an
 * action passed in by the caller. onCreate reads the conference, the action (an EmbaladorEvent)
 * and the branch string from the intent, then asks EmbaladorService for the packer map. The list
 * and its adapter exist only after that response arrives. Selecting a row makes the adapter call
 * clickIniciar, which passes the chosen registration number to the action. The skip menu item and
 * the back key go to other screens, carrying the same conference and branch.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.EmbaladorService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.DadosConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.DadosConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EmbaladorActivity extends ActionBarActivity {

    RecyclerView listEmbaladores;
    private EmbaladorAdapter adapter;
    private EmbaladorService service;
    private Conferencia conferencia;
    /**
     * Arrives as a Serializable intent extra, which is why EmbaladorEvent extends Serializable.
     */
    private EmbaladorEvent event;

    private String filial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listEmbaladores = findViewById(R.id.listEmbaladores);
        conferencia = (Conferencia) getIntent().getSerializableExtra("CONFERENCIA");
        event = (EmbaladorEvent) getIntent().getSerializableExtra("EVENT");
        filial = getIntent().getStringExtra("FILIAL");
        service = new EmbaladorService();
        title(getString(R.string.selecionar_embalador));
        // Must run after filial is read, because the request is made for that branch.
        loadEmbaladores();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_embalador, menu);
        return true;
    }

    @Override
    protected void menuClick(MenuItem item) {
        // Skipping opens the conference screen without assigning a packer. A Pedido is sent under
        // the PEDIDO key, and any other conference is treated as a load and sent under CARGA.
        if(item.getItemId() == R.id.pular){
            if(conferencia instanceof Pedido){
                Intent intent = new Intent(this, ConferenciaPedidoActivity.class);
                intent.putExtra("PEDIDO", conferencia);
                intent.putExtra("FILIAL", filial);
                ActivityUtils.changeActivity(this, intent);
            }else{
                Intent intent = new Intent(this, ConferenciaCargaActivity.class);
                intent.putExtra("CARGA", conferencia);
                intent.putExtra("FILIAL", filial);
                ActivityUtils.changeActivity(this, intent);
            }
        }
    }

    /**
     * Called by the adapter each time a row is selected. If no packer is selected,
     * embaladorSelecionado throws with the message "Selecione um embalador", which is shown in an
     * alert; an exception from the action is shown the same way.
     */
    void clickIniciar(){
        try {
            event.atribuir(conferencia, filial, adapter.embaladorSelecionado(), this);
        } catch (Exception e) {
            ActivityUtils.alertDialog(e.getMessage(), this);
        }

    }

    @Override
    public void onBackPressed() {
        // Back returns to the conference's data screen: a ConferenciaCarga goes to the load data
        // screen, anything else to the order data screen. This test checks ConferenciaCarga, while
        // the skip menu checks Pedido.
        if(conferencia instanceof ConferenciaCarga){
            toCarga();
        }else{
            toPedido();
        }
    }

    private void toPedido(){
        Intent intent = new Intent(this, DadosConferenciaPedidoActivity.class);
        intent.putExtra("PEDIDO", conferencia);
        intent.putExtra("FILIAL", filial);
        ActivityUtils.changeActivity(this, intent);
    }

    private void toCarga(){
        Intent intent = new Intent(this, DadosConferenciaCargaActivity.class);
        intent.putExtra("CARGA", conferencia);
        intent.putExtra("FILIAL", filial);
        ActivityUtils.changeActivity(this, intent);
    }

    private void loadEmbaladores(){
        service.embaladores(filial, callback());
    }

    /**
     * The response maps each registration number to a packer name. The adapter is created only
     * here, so adapter stays null until the request succeeds; the lambda connects row selection to
     * clickIniciar.
     */
    private Callback<Map<Integer, String>> callback(){
        return new Callback<Map<Integer, String>>(this) {
            @Override
            public void onResponseSucces(final Call<Map<Integer, String>> call, Response<Map<Integer, String>> response) {
                listEmbaladores.setLayoutManager(new LinearLayoutManager(EmbaladorActivity.this));
                adapter = new EmbaladorAdapter(EmbaladorActivity.this, response.body(), () -> clickIniciar());
                listEmbaladores.setHasFixedSize(true);
                listEmbaladores.setAdapter(adapter);
            }
        };
    }

    @Override
    protected int getContentView() {
        return R.layout.embalador_activity;
    }
}
