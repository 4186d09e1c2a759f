/*
 * Keeps the current inventory and its header in static fields, so screens in the same process
 * share them without passing them along. The values last until they are replaced or the process
 * ends.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;

/**
 * Process-wide holder of the inventory being counted, filled before the inventory screens open.
 */
public final class Holder {

    /**
     * Null until setInventario is called.
     */
    private static Inventario inventario;
    private static CabecalhoInventario cabecalhoInventario;

    private Holder() {}

    public static Inventario getInventario() {
        return inventario;
    }

    public static void setInventario(Inventario inventario) {
        Holder.inventario = inventario;
    }

    public static void setCabecalhoInventario(CabecalhoInventario cabecalhoInventario) {
        Holder.cabecalhoInventario = cabecalhoInventario;
    }
}
