package br.com.miletix.winthor.modulo38.mobile.rest;

/**
 * Server reply: the error message of a failed call, or the new counted quantity as text after a
 * successful check or pick.
 */
public class ServerResponse {

    private String mensagem;

    public String getMensagem() {
        return mensagem;
    }
}
