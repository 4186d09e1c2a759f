package br.com.miletix.winthor.modulo38.mobile.common.events;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.AtividadeExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import retrofit2.Response;

/**
 * Applies a quantity read from a server response to the matching item of an activity. As an
 * ItemSeparacaoEvent it also refreshes the picking lists.
 */
public class ApuradoEvent implements ItemSeparacaoEvent {

	private final AtividadeExpedicao atividade;
	private final Response response;

	private final ItemExpedicao item;

	public ApuradoEvent(Response response, AtividadeExpedicao atividade, ItemExpedicao item) {
		this.atividade = atividade;
		this.response = response;
		this.item = item;
	}

	public void execute(boolean exibirPorEmbalagem) {
		// With exibirPorEmbalagem the first item with the same sale-packaging string matches;
		// otherwise the first item equal to the given one does. No match leaves every item
		// unchanged.
		final Optional<ItemExpedicao> optional = Stream.of(atividade.<ItemExpedicao>getItens())
				.filter(i -> exibirPorEmbalagem ? i.getEmbalagemVenda().equals(item.getEmbalagemVenda())
						: i.equals(item))
				.findFirst();
		if (optional.isPresent()) {
			optional.get().setQtdApurada(ResponseUtils.quantidade(response));
		}
	}

}
