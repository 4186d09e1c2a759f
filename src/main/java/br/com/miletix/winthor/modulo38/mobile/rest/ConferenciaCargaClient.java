/*
 * Retrofit endpoints for checking loads: the branch's blind-check setting, fetching a load for the
 * branch alone or by load number and branch, and registering a checked item. It also covers
 * cancelling an item, cancelling the whole load, adding a packer, finishing, and recalculating
 * with a return-reason code. Load numbers are BigDecimal when fetching and cancelling, but long
 * when adding a packer, finishing or recalculating.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.ConferenciaCarga;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ConferenciaCargaClient {

    /**
     * The boolean body tells whether the branch uses blind checking.
     */
    @GET( value = "expedicao/conferencia/v1/carga/parametro/filial/{filial}/utiliza/conferencia/cega" )
    Call<Boolean> isConferenciaCega(@Path(value = "filial") String filial);

    /**
     * Has no load number, so the server chooses which load of the branch to return.
     */
    @GET( value = "expedicao/conferencia/v1/carga/filial/{filial}/mobile" )
    Call<ConferenciaCarga> buscar(@Path( value = "filial" ) String filial );

    @GET( value = "expedicao/conferencia/v1/carga/{carga}/filial/{filial}/mobile" )
    Call<ConferenciaCarga> buscar(@Path( value = "carga" ) BigDecimal carga, @Path( value = "filial" ) String filial );

    /**
     * Unlike the other updates, this one returns a ServerResponse body.
     */
    @PUT( value = "expedicao/conferencia/v1/carga/registrar/mobile" )
    Call<ServerResponse> conferir( @Body RegistroItem registro );

    /**
     * The cancellation parameters go out as query parameters built from the map, so the caller
     * decides which keys are sent.
     */
    @PUT( value = "expedicao/conferencia/v1/carga/cancelar/item/mobile" )
    Call<Void> reconferir( @QueryMap Map<String, String> args );

    @PUT( value = "expedicao/conferencia/v1/carga/{carga}/filial/{filial}/cancelar/mobile" )
    Call<Void> cancelar(@Path( value = "carga" )BigDecimal carga, @Path( value = "filial" ) String filial );

    @PUT( value = "expedicao/conferencia/v1/carga/{numero}/filial/{filial}/matricula/{matricula}/adicionar/embalador" )
    Call<Void> atribuirEmbalador(@Path( value = "numero" ) long carga,
                                 @Path( value = "filial" ) String filial,
                                 @Path( value = "matricula" ) int matricula);

    @PUT( value = "expedicao/conferencia/v1/carga/{carga}/filial/{filial}/finalizar/mobile" )
    Call<Void> finalizar(@Path( value = "carga" )long carga, @Path( value = "filial" )String filial);

    @PUT( value = "expedicao/conferencia/v1/carga/{carga}/filial/{filial}/codigo/devolucao/{motivo}/recalcular/mobile" )
    Call<Void> recalcular( @Path( value = "carga" )long carga, @Path( value = "filial" )String filial, @Path( value = "motivo" )int motivo);
}
