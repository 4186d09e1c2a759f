/*
 * Builds every derived query of a conferência on top of the item list held by its subclasses. Each
 * method streams getItens, then filters or tests the items by their apuração, divergence, weight
 * and cut flags. Subclasses supply only the storage, through getItens and setItens, plus their own
 * position checks. The queries return new lists but share the item objects. filtrarItemAtribuido
 * is the only method here that changes state, and it does so by replacing the stored list through
 * setItens.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

public abstract class AbstractConferencia implements Conferencia {
    private boolean finalizada;

    private long numero;

    @Override
    public long getNumero() {
        return numero;
    }

    @Override
    public List<AbstractItemConferencia> conferidos() {
        // conferidos and paraConferir split the items by isApurado, so between them they cover
        // every item exactly once.
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .filter(AbstractItemLogistica::isApurado)
                .collect(Collectors.toList());
    }

    @Override
    public List<AbstractItemConferencia> paraConferir() {
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .filter(item -> !item.isApurado())
                .collect(Collectors.toList());
    }

    @Override
    public final boolean isPossuiDivergencia() {
        // True if any item is not yet apurado or reports possuiQuantidadeApuradaSuperior. An empty
        // list gives false.
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .anyMatch(item -> !item.isApurado() || item.possuiQuantidadeApuradaSuperior());
    }

    @Override
    public boolean possuiPesoVariavel() {
        return Stream.of(this.<AbstractItemConferencia>getItens()).anyMatch(AbstractItemLogistica::isPesoVariavel);
    }

    @Override
    public List<AbstractItemConferencia> divergentes() {
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .filter(AbstractItemLogistica::isDivergente)
                .collect(Collectors.toList());
    }

    @Override
    public boolean isDivergente() {
        // Uses allMatch, so it is true only when every item is divergent, and it is also true for
        // an empty list.
        return Stream.of(this.<AbstractItemConferencia>getItens()).allMatch(AbstractItemLogistica::isDivergente);
    }

    @Override
    public boolean necessitaCorte() {
        return Stream.of(this.<AbstractItemConferencia>getItens()).anyMatch(AbstractItemConferencia::necessitaCorte);
    }

    @Override
    public boolean hasDivergenteDepuracao() {
        // Checks only the divergent items. When no item is divergent, the result is true.
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .filter(AbstractItemLogistica::isDivergente)
                .allMatch(AbstractItemLogistica::possuiDepuracao);
    }

    @Override
    public AbstractItemConferencia buscarItem(String codigo) {
        // If no item code equals the given code, get() throws NoSuchElementException instead of
        // returning null.
        return Stream.of(this.<AbstractItemConferencia>getItens()).filter(item -> item.getCodigo().equals(codigo)).findFirst().get();
    }

    @Override
    public final boolean isPossuiCorte() {
        // Unlike necessitaCorte, this looks only at possuiQuantidadeApuradaInferior and ignores
        // the variable-weight rule.
        return Stream.of(this.<AbstractItemConferencia>getItens())
                .anyMatch(AbstractItemLogistica::possuiQuantidadeApuradaInferior);
    }

    @Override
    public boolean hasDivergencia() {
        return Stream.of(this.<AbstractItemConferencia>getItens()).anyMatch(AbstractItemLogistica::isDivergente);
    }

    @Override
    public final void filtrarItemAtribuido(MessageLogistica messageLogistica) {
        // Drops every item whose code equals the message's product as text; for example, product
        // 123 removes items coded "123". The result is stored as a new list through setItens.
        setItens(Stream.of(this.<AbstractItemConferencia>getItens())
                       .filter(item -> !item.getCodigo().equals(String.valueOf(messageLogistica.getProduto())))
                       .collect(Collectors.toList()));
    }
}
