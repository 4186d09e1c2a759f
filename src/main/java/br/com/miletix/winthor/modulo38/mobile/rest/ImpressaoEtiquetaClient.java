/*
 * One parameterless Retrofit GET returns the available printers as a string-to-string map.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ImpressaoEtiquetaClient {

    @GET("logistica/core/v1/impressao/impressoras/disponiveis")
    Call<Map<String, String>> disponiveis();

}
