/*
 * Drives receipt conference against the server: asynchronous lookups of receipts and their items,
 * resolving a scanned barcode to a receipt line, sending counted quantities, and blocking
 * cancellations. A scan goes through atribuir, which builds a DadosOperacao for
 * Operacao.RECEBIMENTO, resolves it with the inherited getItem and matches the result inside the
 * Recebimento; conferir then fills that same RegistroRecebimento and sends it. The registro and
 * matched ItemRecebimento are mutated in place, carrying state between these steps.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AbstractService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RecebimentoClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroRecebimento;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import com.annimon.stream.Stream;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public final class RecebimentoService extends AbstractService {

    private final RecebimentoClient client = ClientBuilder.create(RecebimentoClient.class);
    private static RecebimentoService instance;

    public void disponiveis(String filial, Callback<List<Recebimento>> callback) {
        client.disponiveis(filial).enqueue(callback);
    }

    public void buscar(long numero, String filial, Callback<Recebimento> callback) {
        client.buscar(numero, filial).enqueue(callback);
    }

    public void buscarItens(long numero, String filial, Callback<List<ItemRecebimento>> callback) {
        client.buscarItens(numero, filial).enqueue(callback);
    }

    public void buscarConferidos(long numero, String filial, Callback<List<ItemRecebimento>> callback) {
        client.buscarItensRecebidos(numero, filial).enqueue(callback);
    }

    /**
     * barcode is both the lookup code and the value later stored as codprod on the registro.
     */
    public ItemRecebimento atribuir(String barcode, String filial, Recebimento recebimento, RegistroRecebimento registro) throws IOException {
        DadosOperacao operacao = dadosOperacao(barcode, filial, recebimento);
        Item conferido = getItem(operacao);
        return montaItemRecebimento(barcode, recebimento, registro, conferido);
    }

    private DadosOperacao dadosOperacao(String codigo, String filial, Recebimento recebimento) {
        return new DadosOperacao(codigo, filial, Operacao.RECEBIMENTO, recebimento.getNumero());
    }

    public ItemRecebimento atribuir(String barcode, Recebimento recebimento, RegistroRecebimento registro) throws IOException {
        return atribuir(barcode, registro.getFilial(), recebimento, registro);
    }

    /**
     * Takes the first receipt line whose codigo equals the resolved item's codigo; with no match
     * it throws before touching registro, so a rejected scan leaves the registro unchanged.
     */
    public ItemRecebimento montaItemRecebimento(String barcode, Recebimento recebimento, RegistroRecebimento registro, Item conferido) throws RuntimeException {
        ItemRecebimento itemRecebimento = Stream.of(recebimento.getItens())
                .filter(i -> i.getCodigo().equals(conferido.getCodigo()))
                .findFirst()
                .orElseThrow(() -> new RuntimeException("Este item não consta no recebimento"));
        registro.setCodprod(barcode);
        registro.setItem(conferido);
        // itemRecebimento is the element held in the receipt's own list, so loading the resolved
        // item and copying its conversion factor and factory code updates the receipt itself.
        itemRecebimento.load(conferido);
        itemRecebimento.setFatorConversao(conferido.getFatorConversao());
        itemRecebimento.setCodigoFabrica(conferido.getCodigoFabrica());
        return itemRecebimento;
    }

    public void conferir(ItemRecebimento atual, RegistroRecebimento registro, BigDecimal conferida, BigDecimal avaria, Callback<Void> callback) {
        // Runs before any mutation, so rejected quantities leave registro unchanged and nothing is
        // sent.
        validateQuantidades(conferida, avaria);
        if (atual.isPesoVariavel()) {
            // For variable-weight items the counted value is also added through addPesoVariavel,
            // besides being set as the quantity below.
            registro.addPesoVariavel(conferida);
        }
        registro.setQuantidade(conferida);
        registro.setQuantidadeAvariada(avaria);
        client.conferir(registro).enqueue(callback);
    }

    private void validateQuantidades(BigDecimal conferida, BigDecimal avaria) {
        boolean isQtConferida = conferida.compareTo(BigDecimal.ZERO) > 0;
        boolean isQtAvariada = avaria.compareTo(BigDecimal.ZERO) > 0;
        // At least one must be strictly positive: conferida 0 with avaria 0 throws, while
        // conferida 0 with avaria 2 passes; negatives count as not given, and a null argument
        // fails in compareTo.
        Validate.isTrue(isQtAvariada || isQtConferida, "Informe a quantidade conferida ou a avariada");
    }

    public void reconferir(List<RegistroRecebimento> registros, Recebimento recebimento) {
        try {
            // The local receipt is reconferred only after the server accepts this cancellation.
            Response<Void> response = client.cancelar(registros).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            Stream.of(registros)
                    .forEach(registro -> recebimento.reconferir(registro.getItemRecebimento()));
        } catch (Exception e) {
            // Validation failures and network errors alike are rethrown unchecked with the
            // original message and cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void cancelar(Recebimento recebimento, String filial) throws Exception {
        NetUtils.inMainThread();
        // Both arguments are checked before getNumero is read, so a null receipt reports its own
        // message instead of failing inside the request.
        Validate.notBlank(filial, "Filial inválida");
        Validate.notNull(recebimento, "Recebimento inválido");
        Response<Void> response = client.cancelar(recebimento.getNumero(), filial).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    public void destroy() {
        instance = null;
    }

}
