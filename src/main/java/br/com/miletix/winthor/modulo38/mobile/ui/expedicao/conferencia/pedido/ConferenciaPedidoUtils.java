/*
 * Loads an order for checking and decides whether to open its data screen at once or only after
 * the user confirms. iniciar(AtividadeRequest) asks the service for the order. The callback checks
 * in turn for an invoiced order (when the user has CORTE permission) and a blocked or pending one.
 * Either case shows a confirm dialog whose positive button opens the data screen; otherwise the
 * screen opens directly. After the request the optional ResponsePost hook runs.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class ConferenciaPedidoUtils {

    private AppCompatActivity context;
    private ConferenciaPedidoService service;
    private PermissaoConferenciaService permissaoService;
    private ResponsePost responsePost;

    public ConferenciaPedidoUtils(AppCompatActivity context, ConferenciaPedidoService service, PermissaoConferenciaService permissaoService, ResponsePost responsePost) {
        this.context = context;
        this.service = service;
        this.permissaoService = permissaoService;
        this.responsePost = responsePost;
    }

    public void iniciar(AtividadeRequest at) {
        try {
            // Exceptions thrown while starting the request are logged and alerted. The branch from
            // the request is carried through to the intent.
            service.buscar(at, callbackPedido(at.getFilial()));
        } catch (Exception e) {
            Log.e("IniciarSepPedido", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), context);
        }
    }

    private Callback<Pedido> callbackPedido(String filial) {
        return new Callback<>(context) {
            @Override
            public void onResponseSucces(Call<Pedido> call, Response<Pedido> response) {
                var conferencia = response.body();
                // One listener serves both warning dialogs and opens the data screen with the
                // loaded order.
                var listener = (DialogInterface.OnClickListener) (d, v) -> ConferenciaPedidoUtils.this.iniciar(ConferenciaPedidoUtils.this.context, conferencia, filial);
                // Short-circuit order: the invoiced check runs first, and if its dialog shows, the
                // blocked-or-pending check is skipped, so at most one dialog appears.
                if (isFaturado(conferencia, listener) || isBloqueadoPendente(conferencia, listener)) {
                    return;
                }
                ConferenciaPedidoUtils.this.iniciar(ConferenciaPedidoUtils.this.context, conferencia, filial);
            }

            @Override
            public void postResponse() {
                // The hook is optional; a null ResponsePost is skipped.
                if (responsePost != null) {
                    responsePost.posResponse();
                }
            }
        };
    }

    private boolean isBloqueadoPendente(Pedido conferencia, DialogInterface.OnClickListener listener) {
        if (conferencia.isBloqueadoOuPendente()) {
            ActivityUtils.confirmDialog(R.string.alerta, context.getString(R.string.mensagem_bloqueado_pendente_pedido), listener, context);
            return true;
        }
        return false;
    }

    private boolean isFaturado(Pedido conferencia, DialogInterface.OnClickListener listener) {
        try {
            // This overload returns the permission directly instead of taking a callback. If it
            // throws, an alert is shown and false is returned, so the flow goes on to the blocked
            // check and may still open the screen.
            var permissao = this.permissaoService.hasPermissao(PermissaoConferencia.CORTE);
            // Both conditions are needed: for a user without CORTE permission, an invoiced order
            // opens with no warning.
            if (conferencia.isFaturado() && permissao) {
                ActivityUtils.confirmDialog(R.string.alerta, context.getString(R.string.mensagem_pedido_faturado), listener, context);
                return true;
            }
        } catch (Exception e) {
            Log.e("IniciarConferencia", String.valueOf(e.getMessage()));
            ActivityUtils.alertDialog(e.getMessage(), context);
        }
        return false;
    }

    private void iniciar(Activity activity, Pedido conferencia, String filial) {
        // The extra keys match what DadosConferenciaPedidoActivity reads, for example "PEDIDO" in
        // its embalador callback.
        var intent = new Intent(activity, DadosConferenciaPedidoActivity.class);
        intent.putExtra("FILIAL", filial);
        intent.putExtra("PEDIDO", conferencia);
        Log.i("CONFERENCIA_PEDIDO", "Conferência iniciada: " + conferencia);
        ActivityUtils.changeActivity(activity, intent);
    }
}
