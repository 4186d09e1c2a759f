/*
 * Retrofit endpoints for checking orders. They follow the load-checking ones but are keyed by
 * order number and add label printing. Order numbers are BigDecimal when fetching and cancelling,
 * but long for the packer, finish, recalculate and print calls.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ConferenciaPedidoClient {

    /**
     * Points to the same URL as isConferenciaCega below, so both return the same answer.
     */
    @GET(value = "expedicao/conferencia/v1/pedido/parametro/filial/{filial}/utiliza/conferencia/cega")
    Call<Boolean> conferenciaCega(@Path(value = "filial") String filial);

    @GET(value = "expedicao/conferencia/v1/pedido/filial/{filial}/mobile")
    Call<Pedido> buscar(@Path(value = "filial") String filial);

    @GET(value = "expedicao/conferencia/v1/pedido/{pedido}/filial/{filial}/mobile")
    Call<Pedido> buscar(@Path(value = "pedido") BigDecimal numero, @Path(value = "filial") String filial);

    @PUT(value = "expedicao/conferencia/v1/pedido/registrar/mobile")
    Call<ServerResponse> conferir(@Body RegistroItem registro);

    /**
     * Cancellation parameters are sent as query parameters built from the map.
     */
    @PUT(value = "expedicao/conferencia/v1/pedido/cancelar/item/mobile")
    Call<Void> reconferir(@QueryMap Map<String, String> args);

    @PUT(value = "expedicao/conferencia/v1/pedido/{pedido}/filial/{filial}/cancelar/mobile")
    Call<Void> cancelar(@Path(value = "pedido") BigDecimal numero, @Path(value = "filial") String filial);

    /**
     * The path puts the embalador segment before the packer's registration number, unlike the load
     * version.
     */
    @PUT(value = "expedicao/conferencia/v1/pedido/{numero}/filial/{filial}/embalador/{matricula}/adicionar")
    Call<Void> atribuirEmbalador(@Path( value = "numero" ) long numeroPedido,
                                 @Path( value = "filial" ) String filial,
                                 @Path( value = "matricula" ) int matricula);

    @PUT(value = "expedicao/conferencia/v1/pedido/{pedido}/filial/{filial}/finalizar/mobile")
    Call<Void> finalizar(@Path( value = "pedido" )long numeroPedido, @Path( value = "filial" )String filial);

    @PUT(value = "expedicao/conferencia/v1/pedido/{pedido}/filial/{filial}/codigo/devolucao/{motivo}/recalcular/mobile")
    Call<Void> recalcular(@Path( value = "pedido" )long numeroPedido, @Path( value= "filial" )String filial, @Path( value = "motivo" )int codDevolucao);

    /**
     * Printer name and label count travel as path segments. Retrofit percent-encodes each path
     * value by default, so a printer name with spaces or slashes stays a single segment.
     */
    @POST(value = "expedicao/conferencia/v1/pedido/{pedido}/filial/{filial}/impressora/{impressora}/quantidade/{quantidade}/imprimir/mobile")
    Call<Void> imprimirEtiquetas( @Path("pedido") long numero,
                                  @Path("filial") String filial,
                                  @Path("impressora") String impressora,
                                  @Path("quantidade") int quantidade);

    @GET(value = "expedicao/conferencia/v1/pedido/parametro/filial/{filial}/utiliza/conferencia/cega")
    Call<Boolean> isConferenciaCega(@Path("filial")String filial );

}
