/*
 * A single Retrofit GET, resolved against the client's base URL, returns the messaging settings as
 * one DadosMensageria object.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.DadosMensageria;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Provê acesso aos dados de mensageria.
 */
public interface DadosMensageriaClient {

    @GET("logistica/core/v1/mensageria")
    Call<DadosMensageria> buscar();

}
