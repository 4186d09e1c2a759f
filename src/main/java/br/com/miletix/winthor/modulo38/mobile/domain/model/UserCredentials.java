/*
 * Builds login credentials after checking that login and password are not blank, keeping the login
 * as given and the password only in the encrypted form returned by UsuarioService.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model;

import br.com.miletix.winthor.modulo38.mobile.domain.service.usuario.UsuarioService;

import org.apache.commons.lang3.Validate;

public final class UserCredentials {

    private final String          login;
    private final String          senha;
    private final UsuarioService usuarioService = new UsuarioService();

    /**
     * Validate.notBlank throws NullPointerException for null and IllegalArgumentException for
     * empty or whitespace input; the encryption call may also throw.
     */
    public UserCredentials(String login, String senha) throws Exception {
        this.login = Validate.notBlank(login, "Login inválido");
        Validate.notBlank(senha, "Senha inválida");
        this.senha = usuarioService.getSenhaUsuarioEncriptada(senha);
    }

    public String getLogin() {
        return login;
    }

    public String getSenha() {
        return senha;
    }
}
