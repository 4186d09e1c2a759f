/*
 * Looks up the order given in a start request and opens its data screen for separation. iniciar
 * sends the request with a callback. On success, an invoiced order shown to a user with the cut
 * permission needs confirmation before the screen opens; any other order opens straight away. The
 * callback's post-response step notifies the ResponsePost, if one was given. Failures while
 * sending the request or checking permission are logged and shown in an alert.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoPedidoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class SeparacaoPedidoUtils {

    /**
     * The activity is used both as the callback context and as the source of the navigation
     * intent.
     */
    private AppCompatActivity context;
    private SeparacaoPedidoService service;
    private PermissaoSeparacaoService permissaoService;
    /**
     * This may be null, in which case nothing is notified after the lookup.
     */
    private ResponsePost responsePost;

    public SeparacaoPedidoUtils(AppCompatActivity context, SeparacaoPedidoService service,
                                        PermissaoSeparacaoService permissaoService, ResponsePost responsePost) {
        this.context = context;
        this.service = service;
        this.permissaoService = permissaoService;
        this.responsePost = responsePost;
    }

    public void iniciar(AtividadeRequest request){
        try {
            // The branch is captured from the request so the opened screen receives the same
            // branch.
            service.buscar(request, callbackPedido(request.getFilial()));
        }catch (Exception e){
            Log.e("IniciarSepPedido", e.getMessage(), e);
            // Only failures raised while sending the request are caught here. Response errors go
            // through the Callback.
            ActivityUtils.alertDialog(e.getMessage(), context);
        }
    }

    private Callback<SeparacaoPedido> callbackPedido(String filial){
        return new Callback<SeparacaoPedido>(context) {
            @Override
            public void onResponseSucces(Call<SeparacaoPedido> call, Response<SeparacaoPedido> response) {
                SeparacaoPedido pedido = response.body();
                // The same navigation is built as a listener so the confirmation dialog can run it
                // later.
                DialogInterface.OnClickListener listener =  (d, w)->{
                    iniciar(SeparacaoPedidoUtils.this.context, pedido, filial);
                };
                // When isFaturado returns true, navigation waits for the user to confirm. When it
                // returns false, the screen opens at once, even after a permission error.
                if(!isFaturado(pedido, listener)){
                    iniciar(SeparacaoPedidoUtils.this.context, pedido, filial);
                }
            }
            @Override
            public void postResponse() {
                if(responsePost != null) {
                    responsePost.posResponse();
                }
            }
        };
    }

    private boolean isFaturado(SeparacaoPedido pedido, DialogInterface.OnClickListener listener) {
        try {
            boolean hasPermissao = permissaoService.hasPermissao(PermissaoSeparacao.CORTE);
            // Both conditions must hold. An invoiced order seen by a user without CORTE opens with
            // no warning.
            if (pedido.isFaturado() && hasPermissao) {
                ActivityUtils.confirmDialog(R.string.alerta, context.getString(R.string.mensagem_pedido_separacao_faturado), listener, context);
                return true;
            }
        }catch (Exception e){
            Log.e("IniciarSeparacaoPedido", String.valueOf(e.getMessage()));
            // After the error alert the method returns false, so the caller still opens the data
            // screen.
            ActivityUtils.alertDialog(e.getMessage(), context);
            return false;
        }
        return false;
    }

    private void iniciar(Activity activity, SeparacaoPedido separacao, String filial) {
        Intent intent = new Intent(activity, DadosSeparacaoPedidoActivity.class);
        // These extras are the ones DadosSeparacaoPedidoActivity and its parent read.
        intent.putExtra("FILIAL", filial);
        intent.putExtra("PEDIDO", separacao);
        // The order is logged through string concatenation, so the logged text depends on its
        // toString.
        Log.i("SEPARACAO_PEDIDO", "Conferência de separacao iniciada: " + separacao);
        ActivityUtils.changeActivity(activity, intent);
    }
}
