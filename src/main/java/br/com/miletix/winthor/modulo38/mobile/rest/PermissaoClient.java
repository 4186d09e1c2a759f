/*
 * Each call asks one module (separacao, inventario or conferencia) whether the int codigo in the
 * path has permission, and answers with a Boolean.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Este client provê acesso ao controller REST de permissões.
 */
public interface PermissaoClient {

    @GET("expedicao/separacao/v1/permissao/{codigo}/consultar")
    Call<Boolean> separacao(@Path("codigo") int codigo);

    @GET("estoque/inventario/v1/permissao/{codigo}/consultar")
    Call<Boolean> inventario(@Path("codigo") int codigo);

    @GET("expedicao/conferencia/v1/permissao/{codigo}/consultar")
    Call<Boolean> conferencia(@Path("codigo") int codigo);

}
