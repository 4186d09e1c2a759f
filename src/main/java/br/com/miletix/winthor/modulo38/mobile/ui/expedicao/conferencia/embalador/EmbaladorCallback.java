/*
 * A single no-argument hook that the packer adapter calls whenever it marks a packer as selected.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador;

public interface EmbaladorCallback {
    void callback();
}
