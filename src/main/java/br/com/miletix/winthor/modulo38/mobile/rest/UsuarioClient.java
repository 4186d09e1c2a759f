/*
 * Declares the Retrofit calls that load the current user, either with no arguments or with the
 * collector's information sent as a POST body to the permissions endpoint.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.InformacaoColetor;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UsuarioClient {

    @GET("logistica/infra/v1/usuario/consultar")
    Call<Usuario> buscar();

    @POST("logistica/infra/v1/usuario/permissoes/consultar")
    Call<Usuario> buscar(@Body InformacaoColetor coletor);
}
