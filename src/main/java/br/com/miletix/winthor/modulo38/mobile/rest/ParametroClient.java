/*
 * Reads configuration values from the server's parameter endpoints. These are the number of
 * decimal places for mobile, boolean flags looked up by name either globally or per branch, and
 * expedition settings for a branch. The expedition settings are serial and lot handling as
 * TipoOperacao, the carga rua flag, and a ParametroMobile chosen by parameter name. Every String
 * argument fills a path segment, so none may be null.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoOperacao;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ParametroClient {

    @GET("logistica/core/v1/parametros/casas/decimais/mobile")
    Call<Integer> numeroDeCasasDecimais();

    @GET("logistica/core/v1/parametros/{nome}")
    Call<Boolean> buscarParametroPorNome(@Path("nome") String nome);

    @GET("logistica/core/v1/parametros/filial/{filial}/nome/{nome}")
    Call<Boolean> buscarParametroWinthorFilial(@Path("filial") String filial, @Path("nome") String nome);

    @GET("logistica/core/v1/parametros/expedicao/{filial}/informa/serie")
    Call<TipoOperacao> informaSerie(@Path("filial") String filial);

    @GET("logistica/core/v1/parametros/expedicao/{filial}/informa/lote")
    Call<TipoOperacao> informarLote(@Path("filial") String filial);

    @GET("logistica/core/v1/parametros/expedicao/{filial}/utiliza/carga/rua")
    Call<Boolean> isCargaRua(@Path("filial") String filial);

    @GET("logistica/core/v1/parametros/expedicao/{parametro}/{filial}")
    Call<ParametroMobile> parametrosMobile(@Path("parametro") String parametro, @Path("filial") String filial);
}
