/*
 * Declares the Retrofit calls for product logistics data. One reads a product by branch and
 * product code, one posts an edited product back, and one lists the branches.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DadosLogisticosClient {

    /**
     * Both codes are sent as query parameters, and Retrofit leaves a parameter out of the URL when
     * its value is null.
     */
    @GET("cadastro/dados/logisticos/v1/produto/buscar-produto")
    Call<Produto> buscarProduto(
            @Query("codFilial") String codFilial,
            @Query("codProd") String codProd);

    @POST("cadastro/dados/logisticos/v1/produto/salvar-produto")
    Call<Void> salvarProduto(@Body Produto produto);

    @GET("cadastro/dados/logisticos/v1/filial/buscar-filiais")
    Call<List<Filial>> buscarFiliais();

}
