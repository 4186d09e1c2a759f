/*
 * Shows a load's data before checking starts. iniciar asks the server whether the user has
 * INFORMAR_EMBALADOR permission. The callback then opens EmbaladorActivity if so, or
 * ConferenciaCargaActivity if not, passing the load, the branch and the load-specific packer
 * event. Pressing back asks for confirmation and then returns to load selection.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga;

import android.content.Intent;
import android.os.Bundle;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.DadosCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public class DadosConferenciaCargaActivity extends DadosCargaActivity {

    private br.com.miletix.winthor.modulo38.mobile.rest.Callback<Boolean> callbackEmbalador = new br.com.miletix.winthor.modulo38.mobile.rest.Callback<Boolean>(this) {
        @Override
        public void onResponseSucces(final Call<Boolean> call, final Response<Boolean> response) {
            // The load comes from this screen's own intent. It is passed as both "CONFERENCIA" and
            // "CARGA" because either screen may be the target: ConferenciaCargaActivity reads
            // "CARGA", and its own toEmbalador also passes the load as "CONFERENCIA".
            final ConferenciaCarga carga = (ConferenciaCarga) getIntent().getSerializableExtra("CARGA");
            final boolean hasEmbalador = response.body();
            final Intent intent = intent(hasEmbalador);
            intent.putExtra("FILIAL", getFilial());
            intent.putExtra("CONFERENCIA", carga);
            intent.putExtra("CARGA", carga);
            intent.putExtra("EVENT", ConferenciaUtils.embaladorEventCarga());
            ActivityUtils.changeActivity(DadosConferenciaCargaActivity.this, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only confirming returns to the load-number entry screen.
        ActivityUtils.confirmDialog(R.string.aviso, "Deseja voltar à seleção de carga?", (d, i) -> ActivityUtils.changeActivity(this, IniciarConferenciaCargaActivity.class), this);
    }

    @Override
    protected void iniciar() {
        new PermissaoConferenciaService().hasPermissao(PermissaoConferencia.INFORMAR_EMBALADOR, callbackEmbalador);
    }

    private Intent intent(boolean hasEmbalador) {
        return hasEmbalador ? new Intent(this, EmbaladorActivity.class) : new Intent(this, ConferenciaCargaActivity.class);
    }
}
