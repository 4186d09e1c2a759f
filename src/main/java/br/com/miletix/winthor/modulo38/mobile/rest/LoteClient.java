/*
 * Two POSTs send a LoteValidacao to the server: one checks lot availability and one checks the
 * prazo against a document number. With Void results, the caller learns the outcome from the HTTP
 * status alone.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.lote.LoteValidacao;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoteClient {

    @POST("logistica/core/v1/lote/disponivel/consultar")
    Call<Void> consultarLote(@Body LoteValidacao loteValidacao);

    /**
     * The document number (receipt or picking) fills the {numero} path segment.
     */
    @POST("logistica/core/v1/lote/validar/{numero}/prazo")
    Call<Void> validarPrazo(@Body LoteValidacao loteValidacao, @Path("numero") long numero);
}
