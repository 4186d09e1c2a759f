/*
 * Fetches the logged-in user from the server and prepares the password hash to send, using two
 * REST clients built when the service is created. The user lookup comes in two forms: an
 * asynchronous one that posts a new InformacaoColetor and reports through a Callback, and a
 * blocking one that returns the user directly. How the password is hashed depends on a server
 * parameter: LDAP encryption when LOGINUSUARIOLDAP is on, MD5 otherwise.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.usuario;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.InformacaoColetor;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;
import br.com.miletix.winthor.modulo38.mobile.rest.UsuarioClient;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.LdapUtils;

import java.io.IOException;

import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public class UsuarioService {

    private static UsuarioService instance;

    private final UsuarioClient usuarioClient = ClientBuilder.create(UsuarioClient.class);

    private final ParametroClient parametroClient = ClientBuilder.create(ParametroClient.class);

    public void buscarUsuario( Callback callback ){
        usuarioClient.buscar( new InformacaoColetor() ).enqueue( callback );
    }

    /**
     * Blocks on the request. A non-2xx status fails Validate.isTrue, and that failure or any other
     * is rethrown as a RuntimeException that carries only the message.
     */
    public Usuario buscarUsuario() throws Exception {
        try {

            Response<Usuario> response = usuarioClient.buscar().execute();
            Validate.isTrue(response.isSuccessful());

            return response.body();

        }catch (Exception ex){
            throw new RuntimeException( ex.getMessage() );
        }
    }

    /**
     * Reads the LOGINUSUARIOLDAP parameter. Only a successful response with body true selects LDAP
     * encryption; every other completed response falls through to MD5, so a 500 answer still
     * yields the MD5 hash instead of an error.
     */
    public String getSenhaUsuarioEncriptada( String senha ) throws Exception{
        try {
            Response<Boolean> response = parametroClient.buscarParametroPorNome(ParametrosMobile.LOGINUSUARIOLDAP.toString()).execute();

            if(response.isSuccessful()) {
                if (response.body()) {
                    return LdapUtils.encriptarSenhaLdap(senha);
                }
            }

            return AppUtils.toMD5(senha);


        }catch (IOException ex){
            // An IOException means the parameter could not be fetched at all, so it becomes a
            // RuntimeException with a fixed connection-error message instead of falling back to
            // MD5.
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        }
    }
}
