/*
 * Retrofit calls for the mobile inventory counting flow. They list the inventory headers open in a
 * branch, read the locations, and fetch an inventory or one of its items. A count goes to the
 * server as a RegistroInventario sent with PUT, and an item can be cancelled or the whole
 * inventory sent to the reconferir path. Two more calls check whether an inventory number has
 * assignments and fetch its assigned counts as a set. Branches travel as path segments, so each
 * String branch must be non-null.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Contagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface InventarioClient {

    @GET("estoque/inventario/v1/disponiveis/filial/{filial}/mobile")
    Call<List<CabecalhoInventario>> disponiveis(@Path("filial") String filial);

    @GET("estoque/inventario/v1/locais/consultar/mobile")
    Call<LinkedHashMap<String, String>> buscarLocais();

    @PUT("estoque/inventario/v1/contar/mobile")
    Call<Void> contar(@Body RegistroInventario registroInventario);

    @PUT("estoque/inventario/v1/{numero}/produto/{produto}/filial/{filial}/cancelar/item/mobile")
    Call<Void> cancelar(
            @Path("numero") long numero,
            @Path("produto") long codigoProduto,
            @Path("filial") String filial);

    /**
     * This cancelar overload takes only the number and branch, carries no product, and targets the
     * reconferir path instead of the per-item cancel above.
     */
    @PUT("estoque/inventario/v1/{numero}/filial/{filial}/reconferir/mobile")
    Call<Void> cancelar(
            @Path("numero") long numero,
            @Path("filial") String filial);

    @GET("estoque/inventario/v1/numero/{numero}/filial/{filial}/mobile")
    Call<Inventario> buscar(
            @Path("numero") long numero,
            @Path("filial") String filial);

    @GET("estoque/inventario/v1/numero/{numero}/codigo/{codigo}/filial/{filial}/itens/mobile")
    Call<Inventario> buscarItemInventario(@Path("numero") long numero, @Path("codigo") long codigo, @Path("filial") String filial);

    @GET("estoque/inventario/v1/numero/{numero}/atribuicoes")
    Call<Boolean> existeAtribuicaoInventario(@Path("numero") int numeroInv);

    @GET("estoque/inventario/v1/contagens/numero/{numero}")
    Call<Set<Contagem>> buscarcontagensAtribuidas(@Path("numero") int numero);
}
