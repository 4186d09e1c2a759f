/*
 * Derives item views and checks for a separation from the subclass's getItens, classifying items
 * by their apurado, divergent, variable-weight and cut flags. Every query streams the current list
 * on each call and returns a new list or a boolean. filtrarItemAtribuido is the only method that
 * replaces the list, which it does through setItens.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

abstract class AbstractSeparacao implements Separacao {

    @Override
    public final List<ItemSeparacao> separados() {
        // separados and paraSeparar split the items by isApurado, so each item lands in exactly
        // one of the two lists.
        return Stream.of(getItens())
                .filter(AbstractItemLogistica::isApurado)
                .collect(Collectors.toList());
    }

    @Override
    public final List<ItemSeparacao> paraSeparar() {
        return Stream.of(getItens())
                .filter(item -> ! item.isApurado())
                .collect(Collectors.toList());
    }

    @Override
    public final List<AbstractItemLogistica> divergentes() {
        return Stream.of(getItens())
                .filter(AbstractItemLogistica::isDivergente)
                .collect(Collectors.toList());
    }

    @Override
    public final boolean isPadrao() {
        // Calls equals on the stored type, so a null tipoSeparacao throws NullPointerException
        // instead of returning false.
        return getTipoSeparacao().equals(TipoSeparacao.PADRAO);
    }

    @Override
    public final boolean isPossuiDivergencia() {
        // Returns true when any item is still not apurado or reports
        // possuiQuantidadeApuradaSuperior. Items flagged only by possuiQuantidadeApuradaInferior
        // do not count here; isPossuiCorte checks those.
        return Stream.of(getItens()).anyMatch(item -> ! item.isApurado() || item.possuiQuantidadeApuradaSuperior());
    }

    @Override
    public boolean possuiPesoVariavel() {
        return Stream.of(getItens()).anyMatch(AbstractItemLogistica::isPesoVariavel);
    }

    @Override
    public boolean necessitaCorte() {
        return Stream.of(getItens()).anyMatch(ItemSeparacao::necessitaCorte);
    }

    @Override
    public boolean hasDivergenteDepuracao() {
        // allMatch on an empty stream is true, so a separation with no divergent items returns
        // true.
        return Stream.of(getItens()).filter(AbstractItemLogistica::isDivergente).allMatch(AbstractItemLogistica::possuiDepuracao);
    }

    @Override
    public final boolean isPossuiCorte() {
        return Stream.of(getItens()).anyMatch(AbstractItemLogistica::possuiQuantidadeApuradaInferior);
    }

    @Override
    public final void filtrarItemAtribuido(final MessageLogistica messageLogistica) {
        // Replaces the list with a new one that leaves out items whose code equals the message's
        // product number as text. For example, product 123 removes items coded "123" but keeps one
        // coded "0123". References to the old list stop reflecting the separation.
        setItens(Stream.of(getItens())
                .filter(item -> ! item.getCodigo().equals(String.valueOf(messageLogistica.getProduto())))
                .collect(Collectors.toList()));
    }

}
