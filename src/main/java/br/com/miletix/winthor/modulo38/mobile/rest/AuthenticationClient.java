/*
 * Retrofit endpoints for the session: login with credentials in the body, logout, and the list of
 * branches open to the current user. Login and logout return no body, so only their status
 * matters.
 */
package br.com.miletix.winthor.modulo38.mobile.rest;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.UserCredentials;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthenticationClient {

    @POST( value = "autenticacao/v1/login" )
    Call<Void> logar(@Body UserCredentials credentials );

    @GET("autenticacao/v1/logout")
    Call<Void> logout();

    @GET( "ferramenta/acesso/v1/filial/listar/usuario" )
    Call<List<Filial>> filiais();

}
