/*
 * Pairs a code string with a name string, both assigned by the constructor.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

class ItemLocal {
    String codigo, nome;

    public ItemLocal(String codigo, String nome) {
        this.codigo = codigo;
        this.nome = nome;
    }
}
