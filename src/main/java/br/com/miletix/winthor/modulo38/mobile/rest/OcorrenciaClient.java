/*
 * Posts Ocorrencia notifications to the server. One generic call takes an action name in its path,
 * and three fixed-path calls cover a higher-than-expected quantity, a nonexistent product and a
 * wrong item. Each call returns Call<Void>, so success shows only in the response status.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OcorrenciaClient {

    /**
     * The acao argument fills the {acao} segment, so a null value is rejected by Retrofit.
     */
    @POST("logistica/core/v1/ocorrencias/notificar/ocorrencia/{acao}")
    Call<Void> notificarOcorrencia(@Body Ocorrencia ocorrencia, @Path("acao") String acao);

    @POST("logistica/core/v1/ocorrencias/quantidade/superior")
    Call<Void> notificarQuantidadeSuperior(@Body Ocorrencia ocorrencia);

    @POST("logistica/core/v1/ocorrencias/produto/inexistente")
    Call<Void> notificarProdutoInexistente(@Body Ocorrencia ocorrencia);

    @POST("logistica/core/v1/ocorrencias/item/incorreto")
    Call<Void> notificarItemIncorreto(@Body Ocorrencia ocorrencia);
}
