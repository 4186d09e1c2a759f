/*
 * Asks ImpressaoEtiquetaClient for a string-to-string map with a blocking call. Every failure is
 * turned into a RuntimeException.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.rest.ImpressaoEtiquetaClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class ImpressaoEtiquetaService {

    private final ImpressaoEtiquetaClient client = ClientBuilder.create(ImpressaoEtiquetaClient.class);

    public Map<String, String> impressorasDisponiveis() throws Exception {
        try {
            NetUtils.inMainThread();
            Call<Map<String, String>> call = client.disponiveis();
            Response<Map<String, String>> response = call.execute();
            // A non-success status throws an IllegalArgumentException carrying the server message.
            // The generic catch below rewraps it in a RuntimeException with the same message and
            // the original as cause.
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            return response.body();
        } catch (IOException e) {
            // Connection failures get a fixed message and drop the cause. This catch must stay
            // before the generic one, or it would never be reached.
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

    }

    public void imprimir(String etiqueta, int quantidade) {
    }
}
