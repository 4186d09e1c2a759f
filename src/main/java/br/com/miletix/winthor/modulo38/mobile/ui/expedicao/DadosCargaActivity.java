/*
 * Base screen that shows a load's number, item count, total weight, destination, vehicle and plate
 * from the CARGA intent extra. onCreate sets the title, keeps the FILIAL branch and then fills the
 * views. The view binding must have assigned the views before this. Subclasses decide what the
 * start button and back navigation do, and they reach the branch and the button through the final
 * getters.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.os.Bundle;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Carga;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public abstract class DadosCargaActivity extends ActionBarActivity {

    /**
     * Assigned by the view binding; loadDados writes to them, so they must be bound before
     * onCreate.
     */
    TextView txtNumeroCarga;
    TextView txtPesoTotal;
    TextView txtQtdItens;
    TextView txtDestino;
    TextView txtVeiculo;
    TextView txtPlaca;
    CircularProgressButton btnIniciar;

    private String filial;

    protected abstract void iniciar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle(R.string.dados_carga);
        filial = getIntent().getStringExtra("FILIAL");
        loadDados();
    }

    private void loadDados() {
        // CARGA must hold a Carga; the number and item count are shown through String.valueOf, and
        // the weight through toString.
        final Carga carga = (Carga) getIntent().getSerializableExtra("CARGA");
        txtNumeroCarga.setText(String.valueOf(carga.getNumero()));
        txtQtdItens.setText(String.valueOf(carga.getQtdItens()));
        txtPesoTotal.setText(carga.getPesoTotal().toString());
        txtDestino.setText(carga.getDestino());
        txtVeiculo.setText(carga.getVeiculo());
        txtPlaca.setText(carga.getPlaca());
    }

    @Override
    protected int getContentView() {
        return R.layout.dados_carga_activity;
    }

    protected final String getFilial() {
        return filial;
    }

    /**
     * Gives subclasses the bound start button, which is null after unbind.
     */
    protected final CircularProgressButton btnIniciar() {
        return btnIniciar;
    }

    /**
     * Declared abstract again so that each subclass must define its own back navigation.
     */
    @Override
    public abstract void onBackPressed();
}
