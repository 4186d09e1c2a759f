/*
 * Reads configuration values through ParametroClient: one asynchronous check per filial through a
 * Callback, and three blocking reads that return the response body directly. The blocking reads do
 * not check the HTTP status, so an error response gives a null body rather than an exception. Any
 * thrown error is rewrapped in a RuntimeException that keeps its cause.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;

import retrofit2.Call;

public final class ParametrosService {

    private final ParametroClient client = ClientBuilder.create(ParametroClient.class);

    public void isCargaRua(String filial, Callback<Boolean> callback) {
        // Returns at once; the Boolean answer or the failure arrives in the callback.
        client.isCargaRua(filial).enqueue(callback);
    }
    
    public ParametroMobile parametro(ParametrosMobile parametro, String filial) {
        try {
            // The server receives the enum constant's name(), so renaming a ParametrosMobile
            // constant changes the request.
            Call<ParametroMobile> call = client.parametrosMobile(parametro.name(), filial);
            return call.execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * @param nomeParametro nome do parametro no Winthor
     */
    public Boolean buscarParametroPorNome(String nomeParametro) {
        try {
            Call<Boolean> call = client.buscarParametroPorNome(nomeParametro);
            // The return type is Boolean, not boolean, so a null body is passed through. Unboxing
            // it at the caller would then throw a NullPointerException.
            return call.execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public Boolean buscarParametroWinthorFilial(String codigoFilial, String nomeParametro) {
        try {
            // Same as buscarParametroPorNome, but the lookup is also scoped by codigoFilial.
            Call<Boolean> call = client.buscarParametroWinthorFilial(codigoFilial, nomeParametro);
            return call.execute().body();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
