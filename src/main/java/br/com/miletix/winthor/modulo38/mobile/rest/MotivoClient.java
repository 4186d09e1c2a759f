/*
 * Two parameterless GETs fetch lists of Motivo, one under the recalculo path and one under the
 * avaria path.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MotivoClient {

    @GET("logistica/core/v1/motivos/recalculo/consultar")
    Call<List<Motivo>> motivos();

    @GET("logistica/core/v1/motivos/avaria/consultar")
    Call<List<Motivo>> motivosAvaria();
}
