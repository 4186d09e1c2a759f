/*
 * Starts checking a load. iniciar requests the load from the service. On success, the callback
 * checks first whether the load is invoiced and then whether it is blocked or pending. Either
 * condition shows a confirmation whose positive button opens DadosConferenciaCargaActivity; with
 * neither, that screen opens directly. After the response, postResponse tells the optional
 * ResponsePost, which lets the calling screen finish its own handling.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class ConferenciaCargaUtils {

    private AppCompatActivity context;

    private ConferenciaCargaService service;

    private PermissaoConferenciaService permissaoService;

    private ResponsePost responsePost;

    public ConferenciaCargaUtils(final AppCompatActivity context, final ConferenciaCargaService service,
                               final PermissaoConferenciaService permissaoService, final ResponsePost responsePost) {
        this.context = context;
        this.service = service;

        this.permissaoService = permissaoService;
        this.responsePost = responsePost;
    }

    public void iniciar(final AtividadeRequest request) {
        try{
            // Only exceptions thrown while issuing the request are caught here; the request's own
            // outcome arrives through the Callback.
            service.buscar(request, callbackCarga(request.getFilial()));
        } catch (Exception e) {
            Log.e("IniciarSepCarga", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), context);
        }

    }

    private Callback<ConferenciaCarga> callbackCarga(final String filial) {
        return new Callback<ConferenciaCarga>(context) {
            @Override
            public void onResponseSucces(final Call<ConferenciaCarga> call, final Response<ConferenciaCarga> response) {
                final ConferenciaCarga carga = response.body();
                // The same listener serves both warnings, so confirming either one continues with
                // this load and branch.
                final DialogInterface.OnClickListener listener = (d, i) -> iniciar(context, carga, filial);
                // The invoiced check runs first and returns early, so at most one warning is shown
                // per load.
                if(isFaturado(carga, listener)){
                    return;
                }
                if(isBloqueadoPendente(carga, listener)){
                    return;
                }
                iniciar(context, carga, filial);
            }

            @Override
            public void postResponse() {
                // Without a ResponsePost there is nothing to notify.
                if(responsePost != null){
                    responsePost.posResponse();
                }
            }
        };
    }

    private boolean isBloqueadoPendente(final ConferenciaCarga carga, final DialogInterface.OnClickListener listener) {
        try{
            final boolean hasPermissao = permissaoService.hasPermissao(PermissaoConferencia.CORTE);
            // A warning needs both a blocked or pending load and CORTE permission; without the
            // permission such a load starts with no warning.
            if(carga.isBloqueadoOuPendente() && hasPermissao){
                ActivityUtils.confirmDialog(R.string.alerta, context.getString(R.string.mensagem_bloqueado_pendente_carga), listener, context);
                return true;
            }
            return false;
        } catch (Exception e){
            // A failed permission lookup shows the error but returns false, so the load still
            // starts.
            Log.e("IniciarConferencia", String.valueOf(e.getMessage()));
            ActivityUtils.alertDialog(e.getMessage(), context);
            return false;
        }
    }

    private boolean isFaturado(final ConferenciaCarga carga, final DialogInterface.OnClickListener listener) {
        try {
            final boolean hasPermissao = permissaoService.hasPermissao(PermissaoConferencia.CORTE);
            if(carga.isFaturado() && hasPermissao){
                ActivityUtils.confirmDialog(R.string.alerta, context.getString(R.string.mensagem_carga_faturada), listener, context);
                return true;
            }
            return false;
        } catch (Exception e){
            Log.e("IniciarConferencia", e.getMessage(), e);
            // Unlike the blocked check, a failure here is rethrown and stops onResponseSucces, so
            // the load does not start.
            throw new RuntimeException(e);
        }
    }

    private void iniciar(final Activity activity, final ConferenciaCarga carga, final String filial) {
        final Intent intent = new Intent(activity, DadosConferenciaCargaActivity.class);
        intent.putExtra("FILIAL", filial);
        // DadosConferenciaCargaActivity reads the "CARGA" extra back in its packer callback.
        intent.putExtra("CARGA", carga);
        Log.i("SEPARACAO_CARGA", "Conferência de separacao iniciada: " + carga);
        ActivityUtils.changeActivity(activity, intent);
    }

}
