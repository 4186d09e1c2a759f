/*
 * Callback that receives the code of the motivo confirmed in the dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.motivo;

public interface MotivoEvent {

  void adicionarMotivo(int motivo);

}
