/*
 * Starts the separation of a load for a branch. The public iniciar asks SeparacaoCargaService for
 * the load and passes it a callback built by callbackCarga. On success, isFaturado checks whether
 * the load is invoiced and the user holds the CORTE permission. If both hold, a confirmation
 * dialog appears and only its confirm button opens DadosSeparacaoCargaActivity; otherwise the
 * private iniciar opens the activity at once. After each response the optional ResponsePost hook
 * runs, and errors are logged and shown in an alert dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoCargaService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.ResponsePost;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class SeparacaoCargaUtils {
    private SeparacaoCargaService service;
    private PermissaoSeparacaoService permissaoService;
    /**
     * Serves as the callback's context, the owner of every dialog and the source of the navigation
     * intent.
     */
    private AppCompatActivity context;
    private ResponsePost responsePost;

    public SeparacaoCargaUtils(AppCompatActivity context, SeparacaoCargaService service, PermissaoSeparacaoService permissaoService, ResponsePost responsePost) {
        this.context = context;
        this.service = service;
        this.permissaoService = permissaoService;
        this.responsePost = responsePost;
    }

    /**
     * Only the request's branch is carried into the callback, where it becomes the FILIAL extra.
     * An exception thrown while issuing the request is logged and shown in an alert instead of
     * being propagated.
     */
    public void iniciar(AtividadeRequest atividadeRequest) {
        try {
            this.service.buscar(atividadeRequest, callbackCarga(atividadeRequest.getFilial()));
        } catch (Exception e) {
            Log.e("IniciarSepCarga", e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), this.context);
        }
    }

    private Callback<SeparacaoCarga> callbackCarga(String filial) {
        return new Callback<SeparacaoCarga>(this.context) {
            @Override
            public void onResponseSucces(Call<SeparacaoCarga> call, Response<SeparacaoCarga> response) {
                SeparacaoCarga carga = response.body();

                // Built up front but used only when isFaturado shows the confirmation dialog;
                // confirming starts the separation with this same load and branch.
                DialogInterface.OnClickListener confirmListener =
                        (dialog, which) -> iniciar(SeparacaoCargaUtils.this.context, carga, filial);
                // isFaturado returns true only after it has shown the dialog, so the activity is
                // started either here or from the dialog's confirm button, not both.
                if (!isFaturado(carga, confirmListener)) {
                    iniciar(SeparacaoCargaUtils.this.context, carga, filial);
                }
            }

            @Override
            public void postResponse() {
                // The hook is optional; when it is null nothing runs after the response.
                if (responsePost != null) {
                    responsePost.posResponse();
                }
            }
        };
    }

    /**
     * Returns true only when the load is invoiced and the CORTE permission check returns true. An
     * invoiced load without the permission yields false, and so does any exception in the check
     * after it is logged and shown. In both cases the caller starts the separation directly.
     */
    private boolean isFaturado(SeparacaoCarga carga, DialogInterface.OnClickListener confirmListener) {
        try {
            boolean hasPermissao = permissaoService.hasPermissao(PermissaoSeparacao.CORTE);

            if (carga.isFaturado() && hasPermissao) {
                ActivityUtils.confirmDialog(R.string.alerta,
                    context.getString(R.string.mensagem_carga_faturada_separacao),
                    confirmListener,
                    context
                );
                return true;
            }
        } catch (Exception e1) {
            Log.e("IniciarSeparacaoCarga", e1.getMessage());
            ActivityUtils.alertDialog(e1.getMessage(), context);
        }
        return false;
    }

    /**
     * The receiving activity finds the branch under the key "FILIAL" and the load under "CARGA".
     */
    private void iniciar(Activity context, SeparacaoCarga separacao, String filial) {
        final Intent intent = new Intent(context, DadosSeparacaoCargaActivity.class);
        intent.putExtra("FILIAL", filial);
        intent.putExtra("CARGA", separacao);
        Log.i("SEPARACAO_CARGA", "Conferência de separacao iniciada: " + separacao);
        ActivityUtils.changeActivity(context, intent);
    }
}
