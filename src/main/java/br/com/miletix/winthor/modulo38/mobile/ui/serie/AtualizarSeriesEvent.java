package br.com.miletix.winthor.modulo38.mobile.ui.serie;

/**
 * Evento utilizado para atualizar as series na tela de informar serie.
 * 
 */
class AtualizarSeriesEvent {

}
