/*
 * Declares the Retrofit endpoints the mobile client uses to separate an order (pedido) at a
 * branch. They cover fetching an order, registering a separated item, printing labels, finalizing,
 * recalculating by return reason, assigning a missing item and cancelling. Each method only builds
 * a Call, which the caller must execute or enqueue; the Void ones report success only through the
 * HTTP status.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SeparacaoPedidoClient {

    @GET("expedicao/separacao/v1/pedido/filial/{filial}/mobile")
    Call<SeparacaoPedido> buscar(@Path("filial") String filial);

    /**
     * Fetches a specific order, while the overload above sends only the branch.
     */
    @GET("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/mobile")
    Call<SeparacaoPedido> buscar(@Path("pedido") BigDecimal pedido, @Path("filial") String filial);

    /**
     * The separated item is sent as the request body, and the reply is read as a ServerResponse.
     */
    @PUT("expedicao/separacao/v1/pedido/registrar/mobile")
    Call<ServerResponse> separar(@Body RegistroItem registro);

    /**
     * Printing is a POST, and every argument, including the printer name and label count, travels
     * in the path rather than a body.
     */
    @POST("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/impressora/{impressora}/quantidade/{quantidade}/imprimir/mobile")
    Call<Void> imprimirEtiquetas(@Path("pedido") long numped,
                                 @Path("filial") String filial,
                                 @Path("impressora") String nomeImpressora,
                                 @Path("quantidade") int qtdEtiquetas);

    @PUT("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/finalizar/mobile")
    Call<Void> finalizar(@Path("pedido") long codigo, @Path("filial") String filial);

    @PUT("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/codigo/devolucao/{motivo}/recalcular/mobile")
    Call<Void> recalcular(@Path("pedido") long codigo, @Path("filial") String filial, @Path("motivo") int motivo);

    @PUT("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/codigo/{codigo}/atribuir/mobile")
    Call<Void> atribuirItemFalta(@Path("pedido") long pedido, @Path("filial") String filial, @Path("codigo") long codigo);

    /**
     * Cancel takes the order number as a BigDecimal, while finalize, recalculate and assign take a
     * long.
     */
    @PUT("expedicao/separacao/v1/pedido/{pedido}/filial/{filial}/cancelar/mobile")
    Call<Void> cancelar(@Path("pedido") BigDecimal notaCodigo, @Path("filial") String filial);

}
