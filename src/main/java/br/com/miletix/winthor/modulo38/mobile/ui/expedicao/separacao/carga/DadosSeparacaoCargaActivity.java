/*
 * Decides which separation screen follows the load data screen. Pressing start animates the button
 * and asks ParametrosService, through an asynchronous Callback, whether the branch separates this
 * load by street. The success handler stores that flag on the load from the "CARGA" extra and
 * opens either the street picker or the plain separation screen, forwarding "FILIAL" and "CARGA".
 * postResponse then restores the button.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.content.Intent;
import android.os.Bundle;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.DadosCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public class DadosSeparacaoCargaActivity extends DadosCargaActivity {

    private ParametrosService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iniciar calls this service, so the field is only ready once onCreate has run.
        service = new ParametrosService();
    }

    @Override
    protected void iniciar() {
        btnIniciar().startAnimation();
        service.isCargaRua(getFilial(), callback());
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.confirmDialog(R.string.aviso, "Deseja voltar à seleção de carga?", (d, i) ->
                ActivityUtils.changeActivity(this, IniciarSeparacaoCargaActivity.class), this);

    }

    private Callback<Boolean> callback() {
        return new Callback<Boolean>(this) {
            @Override
            public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {

                // The flag is written onto the load from the launch intent, and that same object
                // is put in the outgoing intent, so the next screen receives it with isCargaRua
                // already set.
                SeparacaoCarga carga = (SeparacaoCarga) getIntent().getSerializableExtra("CARGA");
                boolean isCargaRua = response.body();

                carga.setCargaRua(isCargaRua);
                Intent intent = intent(isCargaRua);
                intent.putExtra("FILIAL", getFilial());
                intent.putExtra("CARGA", carga);
                ActivityUtils.changeActivity(DadosSeparacaoCargaActivity.this, intent);
            }

            @Override
            public void postResponse() {
                // Reverses the animation started in iniciar once the response has been handled.
                btnIniciar().revertAnimation();
            }
        };
    }

    /**
     * Maps the flag to the next screen: true opens SeparacaoCargaRuaActivity to pick module and
     * street, false opens SeparacaoCargaActivity directly.
     */
    private Intent intent(boolean isCargaRua) {
        if (isCargaRua)
            return new Intent(this, SeparacaoCargaRuaActivity.class);
        else
            return new Intent(this, SeparacaoCargaActivity.class);
    }
}
