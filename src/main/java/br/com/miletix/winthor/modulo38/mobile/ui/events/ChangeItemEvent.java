/*
 * Event that carries a single position, fixed when it is built.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.events;

public class ChangeItemEvent {
    private final int position;

    public ChangeItemEvent(int position) {
        this.position = position;
    }

    /**
     * Returns the position given to the constructor.
     */
    public int position() {
        return position;
    }
}
