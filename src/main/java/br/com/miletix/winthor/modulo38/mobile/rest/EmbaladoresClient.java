/*
 * One Retrofit GET lists the embaladores of the branch in the path, as a map from integer keys to
 * string values.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EmbaladoresClient {

    @GET("expedicao/conferencia/v1/embaladores/filial/{filial}/consultar")
    Call<Map<Integer, String>> embaladores(@Path("filial") String filial);

}
