/*
 * Retrofit reads for items and their packagings. The list and search calls take a free-form query
 * map, so callers choose the filter names. The two detalheItem overloads fetch extra item data
 * either by a numeric code alone or by a string code plus branch.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ItemClient {

    /**
     * Every map entry becomes a query parameter, and Retrofit rejects a null key or null value in
     * the map.
     */
    @GET("logistica/core/v1/itens/filial")
    Call<List<Item>> buscar(@QueryMap Map<String, String> map);

    @GET("logistica/core/v1/itens/pesquisar/filial")
    Call<List<Item>> pesquisarItem(@QueryMap Map<String, String> map);

    @GET("logistica/core/v1/embalagens/listar")
    Call<List<Embalagem>> buscarEmbalagens(@QueryMap Map<String, String> map);

    @GET("logistica/core/v1/embalagens_venda/listar")
    Call<List<Embalagem>> buscarEmbalagensVenda(@QueryMap Map<String, String> map);

    @GET("logistica/core/v1/item/{codigo}/informacao/extra")
    Call<DadosItem> detalheItem(@Path("codigo") long codigo);

    @GET("logistica/core/v1/item/{codigo}/filial/{filial}/informacao/extra")
    Call<DadosItem> detalheItem(@Path("codigo") String codigo, @Path("filial") String filial);

}
