/*
 * Event that carries a street (rua) number and a module number.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

public class AtualizarEnderecoItemEvent {
    private int rua;
    private int modulo;

    /**
     * The module comes first in the arguments and the street second.
     */
    public AtualizarEnderecoItemEvent(int modulo, int rua) {
        this.modulo = modulo;
        this.rua = rua;
    }

    public int getModulo() {
        return modulo;
    }

    public int getRua() {
        return rua;
    }
}
