package br.com.miletix.winthor.modulo38.mobile.domain.model;

/**
 * Value of one ParametrosMobile for a branch. valor is a Boolean or a String, as the server sends
 * it, so callers cast or convert it themselves.
 */
public class ParametroMobile {

    private String nome;
    private Object valor;

    public Object getValor() {
        return valor;
    }
}
