/*
 * Shows an order's data before checking and sends the user onward. iniciar asks whether the user
 * must inform the packer, then opens EmbaladorActivity when yes or ConferenciaPedidoActivity when
 * no. Both targets receive the same order taken from this screen's "PEDIDO" extra. Back asks for
 * confirmation and then returns to order selection.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido;

import android.content.Intent;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.DadosPedidoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.ConferenciaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador.EmbaladorActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class DadosConferenciaPedidoActivity extends DadosPedidoActivity {

    @Override
    public void onBackPressed() {
        ActivityUtils.confirmDialog(R.string.aviso, "Deseja voltar à seleção de Pedidos?", (dialog, which) -> ActivityUtils.changeActivity(DadosConferenciaPedidoActivity.this, IniciarConferenciaPedidoActivity.class), this);
    }

    @Override
    protected void iniciar() {
        new PermissaoConferenciaService().hasPermissao(PermissaoConferencia.INFORMAR_EMBALADOR, callbackEmbalador);
    }

    /**
     * Built once per activity instance as a field and reused by every iniciar call.
     */
    private Callback<Boolean> callbackEmbalador = new Callback<>(this) {
        @Override
        public void onResponseSucces(Call<Boolean> call, Response<Boolean> response) {
            var pedido = (Pedido) getIntent().getSerializableExtra("PEDIDO");
            var informar = response.body();
            // The permission answer alone picks the target screen; the extras below are the same
            // for both.
            var intent = intent(informar);
            intent.putExtra("FILIAL", getFilial());
            // The order goes under both keys because EmbaladorActivity is given "CONFERENCIA" (as
            // toEmbalador also does), while ConferenciaPedidoActivity reads "PEDIDO".
            intent.putExtra("CONFERENCIA", pedido);
            intent.putExtra("PEDIDO", pedido);
            intent.putExtra("EVENT", ConferenciaUtils.embaladorEventPedido());
            ActivityUtils.changeActivity(DadosConferenciaPedidoActivity.this, intent);
        }
    };

    private Intent intent(boolean informar) {
        return informar ? new Intent(this, EmbaladorActivity.class) : new Intent(this, ConferenciaPedidoActivity.class);
    }
}
