/*
 * Callback that receives the selected printer key and the quantity entered when the label dialog
 * is confirmed.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.impressao;

public interface ImpressaoEtiquetaEvent {

    void execute(String impressora, int quantidade);

}
