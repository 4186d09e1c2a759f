/*
 * Retrofit calls for the receiving flow. They list the receipts open in a branch, then fetch one
 * receipt, its items or its already conferred items. RegistroRecebimento entries are sent with PUT
 * to confer one item or cancel several, and a number plus branch goes to the reconferir path.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RecebimentoClient {

    @GET("expedicao/recebimento/v1/recebimento/disponiveis/filial/{filial}/mobile")
    Call<List<Recebimento>> disponiveis(@Path("filial") String filial);

    @GET("expedicao/recebimento/v1/recebimento/{numero}/filial/{filial}/mobile")
    Call<Recebimento> buscar(
            @Path("numero") long numero,
            @Path("filial") String filial);

    @GET("expedicao/recebimento/v1/recebimento/{numero}/filial/{filial}/itens/mobile")
    Call<List<ItemRecebimento>> buscarItens(
            @Path("numero") long numero, @Path("filial") String filial);

    @GET("expedicao/recebimento/v1/recebimento/{numero}/filial/{filial}/itens/conferidos/mobile")
    Call<List<ItemRecebimento>> buscarItensRecebidos(@Path("numero") long numero, @Path("filial") String filial);

    /**
     * Cancels several items in one request by sending the whole list as the body, whereas conferir
     * below sends a single entry.
     */
    @PUT("expedicao/recebimento/v1/recebimento/cancelar/item/mobile")
    Call<Void> cancelar(@Body List<RegistroRecebimento> registroRecebimento);

    @PUT("expedicao/recebimento/v1/recebimento/conferir/mobile")
    Call<Void> conferir(@Body RegistroRecebimento registroRecebimento);

    /**
     * Although it shares the cancelar name with the list overload, this one sends no body and
     * targets the reconferir path for the whole receipt.
     */
    @PUT("expedicao/recebimento/v1/recebimento/{numero}/filial/{filial}/reconferir/mobile")
    Call<Void> cancelar(
            @Path("numero") long numero,
            @Path("filial") String filial);
}
