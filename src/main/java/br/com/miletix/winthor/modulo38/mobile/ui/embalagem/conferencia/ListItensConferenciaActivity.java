/*
 * Lists the items still to check in a conference so the user can pick one and get packaging
 * suggestions for it. The conference and branch come from the intent extras CONFERENCIA and
 * FILIAL. The runtime type of the conference decides whether this is a load flow or an order flow.
 * Closing goes back to the order or load conference screen and passes the same conference and
 * branch under the key that screen reads.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem.conferencia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.io.Serializable;

public class ListItensConferenciaActivity extends ActionBarActivity {

    /**
     * Set by the view binding; loadItens uses it, so it must be bound by the time onCreate calls
     * loadItens.
     */
    RecyclerView listItens;

    private Conferencia conferencia;
    private String filial;
    private boolean conferenciaCarga;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        conferencia = (Conferencia) getIntent().getSerializableExtra("CONFERENCIA");
        filial = (String) getIntent().getSerializableExtra("FILIAL");
        // Reads the same extra again to choose the flow: a ConferenciaCarga picks the load screen,
        // and anything else, null included, picks the order screen.
        conferenciaCarga = typeInstance(getIntent().getSerializableExtra("CONFERENCIA"));

        getSupportActionBar().setTitle("Escolha o Item para sugestão das embalagens");
        loadItens();
    }

    private boolean typeInstance(Serializable serializableExtra) {
        return serializableExtra instanceof ConferenciaCarga;
    }

    @Override
    protected int getContentView() {
        return R.layout.embalagem_itens_conferencia_activity;
    }

    /**
     * Called from the close button binding. The conference goes under PEDIDO for the order screen
     * and under CARGA for the load screen.
     */
    void clickFechar() {
        if (!conferenciaCarga) {
            Intent intent = new Intent(this, ConferenciaPedidoActivity.class);
            intent.putExtra("PEDIDO", conferencia);
            intent.putExtra("FILIAL", filial);
            ActivityUtils.changeActivity(this, intent);
        } else {
            Intent intent = new Intent(this, ConferenciaCargaActivity.class);
            intent.putExtra("CARGA", conferencia);
            intent.putExtra("FILIAL", filial);
            ActivityUtils.changeActivity(this, intent);
        }
    }

    private void loadItens() {
        listItens.setLayoutManager(new LinearLayoutManager(this));
        listItens.setHasFixedSize(true);
        // Only the items returned by paraConferir are listed; the adapter gets the support
        // fragment manager so it can show its dialog.
        listItens.setAdapter(new ItemEmbalagemConferenciaAdapter(conferencia.paraConferir(), filial, this, getSupportFragmentManager()));
    }
}
