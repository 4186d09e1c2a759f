/*
 * Declares the Retrofit endpoints the mobile client uses to separate a load (carga) at a branch:
 * fetch, register a separated item, finalize, recalculate by return reason, assign a missing item
 * and cancel. Each method only builds a Call, and nothing reaches the server until the caller
 * executes or enqueues it.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SeparacaoCargaClient {

    /**
     * Variant without a load number, so only the branch goes in the path.
     */
    @GET("expedicao/separacao/v1/carga/filial/{filial}/mobile")
    Call<SeparacaoCarga> buscar(@Path("filial") String filial);

    @GET("expedicao/separacao/v1/carga/{carga}/filial/{filial}/mobile")
    Call<SeparacaoCarga> buscar(@Path("carga") BigDecimal carga, @Path("filial") String filial);

    /**
     * The separated item goes in the request body, and the reply is read as a ServerResponse.
     */
    @PUT("expedicao/separacao/v1/carga/registrar/mobile")
    Call<ServerResponse> separar(@Body RegistroItem registro);

    /**
     * Call<Void> carries no response body, so only the HTTP status tells the outcome.
     */
    @PUT("expedicao/separacao/v1/carga/{carga}/filial/{filial}/finalizar/mobile")
    Call<Void> finalizar(@Path("carga") long numcar, @Path("filial") String filial);

    @PUT("expedicao/separacao/v1/carga/{carga}/filial/{filial}/codigo/devolucao/{motivo}/recalcular/mobile")
    Call<Void> recalcular(@Path("carga") long numcar, @Path("filial") String filial, @Path("motivo") int motivo);

    @PUT("expedicao/separacao/v1/carga/{carga}/filial/{filial}/codigo/{codigo}/atribuir/mobile")
    Call<Void> atribuirItemFalta(@Path("carga") long carga, @Path("filial") String filial, @Path("codigo") long codigo);

    @PUT("expedicao/separacao/v1/carga/{carga}/filial/{filial}/cancelar/mobile")
    Call<Void> cancelar(@Path("carga") BigDecimal carga, @Path("filial") String filial);
}
