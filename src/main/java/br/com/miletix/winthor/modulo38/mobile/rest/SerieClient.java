/*
 * Declares two Retrofit calls about serial numbers: one lists the serials available for a product
 * at a branch, and one asks the receiving service whether a serial is valid, with the answer read
 * as a plain boolean body.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.SeriesDisponiveis;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ValidarSerie;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SerieClient {

    @GET("logistica/core/v1/itens/{produto}/filial/{filial}/series/disponiveis")
    Call<SeriesDisponiveis> disponiveis(@Path("produto") String codigo, @Path("filial") String filial);

    @POST("expedicao/recebimento/v1/recebimento/validar/serie")
    Call<Boolean> validarSerie(@Body ValidarSerie validarSerie);
}
