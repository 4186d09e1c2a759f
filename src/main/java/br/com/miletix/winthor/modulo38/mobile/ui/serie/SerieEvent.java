package br.com.miletix.winthor.modulo38.mobile.ui.serie;

import java.util.List;

/**
 * Evento utilizado para informar as séries selecionadas na tela de
 * SerieDialogFragment.
 *
 */
public interface SerieEvent {

    /**
     * Receives the selected series, whose count equals the required quantity.
     */
    void addSeries(List<String> series);
}
