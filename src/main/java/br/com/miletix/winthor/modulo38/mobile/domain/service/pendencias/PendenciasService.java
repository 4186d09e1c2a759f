/*
 * Wraps the pending-items endpoints: an asynchronous fetch of branches plus two blocking queries,
 * a count and a list, both filtered by branches, operation and a permissions map. Each call first
 * runs NetUtils.inMainThread inside its try block, and every failure is logged instead of thrown,
 * so callers get zero or an empty list rather than an exception.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.pendencias;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.PendenciasClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public class PendenciasService {

    private final PendenciasClient client = ClientBuilder.create(PendenciasClient.class);

    public void buscarFiliais(Callback<List<Filial>> callback) {
        try {
            NetUtils.inMainThread();
            client.buscarFiliais().enqueue(callback);
        } catch (Exception e) {
            // If the call or enqueue fails here, the callback is never invoked, so a waiting
            // caller only sees this log entry.
            Log.e("Busca de Filiais", e.getMessage(), e);
        }
    }

    public int qtPendencias(List<String> filiais,
                            Operacao operacao,
                            Map<String, Object> permissoes) {
        try {
            NetUtils.inMainThread();
            // execute blocks the current thread until the server answers.
            Response<Integer> response = client.qtPendencias(filiais, operacao, permissoes).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            // A null body fails while unboxing to int inside the try, so it also ends as 0; a
            // caller cannot tell zero pending items from a failed request.
            return response.body();
        } catch (Exception e) {
            Log.e("Pendencias Conferencia", e.getMessage(), e);
        }
        return 0;
    }

    public List<PendenciaExpedicao> buscarPendencias(List<String> filiais,
                                                     Operacao operacao,
                                                     TipoPendencia tipo,
                                                     Map<String, Object> permissoes) {
        try {
            NetUtils.inMainThread();
            Response<List<PendenciaExpedicao>> response = client.buscarPendencias(filiais, operacao, tipo, permissoes).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            return response.body();
        } catch (Exception e) {
            Log.e("Pendencias Separacao", e.getMessage(), e);
        }
        // A successful response with a null body is returned as null; only exceptions produce this
        // empty list.
        return new ArrayList<>();
    }

}
