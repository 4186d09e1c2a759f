/*
 * Queries pending expedition work across several branches: the pending items, their count, and the
 * branches that have notifications.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PendenciasClient {

    /**
     * Each branch in filiais becomes its own repeated filiais query parameter, and the enums pass
     * through Retrofit's string conversion. The entries of filtros are appended as extra query
     * parameters, while a null operacao or tipo is left out of the URL.
     */
    @GET("logistica/core/v1/pendencias/itens")
    Call<List<PendenciaExpedicao>> buscarPendencias(
            @Query("filiais") List<String> filiais,
            @Query("operacao") Operacao operacao,
            @Query("tipoPendencia") TipoPendencia tipo,
            @QueryMap Map<String, Object> filtros);

    /**
     * Takes the same filters as buscarPendencias except the pending type, so the count covers
     * every type.
     */
    @GET("logistica/core/v1/pendencias/quantidade")
    Call<Integer> qtPendencias(
            @Query("filiais") List<String> filiais,
            @Query("operacao") Operacao operacao,
            @QueryMap Map<String, Object> filtros);

    @GET("logistica/core/v1/pendencias/filiais/notificacoes")
    Call<List<Filial>> buscarFiliais();
}
