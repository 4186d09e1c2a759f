package br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria;

/**
 * Broker credentials from the server. The client id is replaced locally before connecting.
 */
public class DadosMensageria {

    private String clientId;
    private String username;
    private String password;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
