/*
 * One parameterless Retrofit GET lists the services under the logistics infra path as a
 * string-to-string map.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public interface InformacaoClient {

    @GET("logistica/infra/v1/servicos/winthor/listar")
    Call<Map<String, String>> buscar();

}
