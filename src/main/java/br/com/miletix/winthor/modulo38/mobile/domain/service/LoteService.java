/*
 * A lazily created singleton that sends a LoteValidacao, built from numeroLote, codigoItem,
 * filiaDestino and quantidade, to LoteClient. It offers two checks, and validarPrazo also passes
 * idRecebimento. Both methods block on execute and return the raw Response, so the caller must
 * inspect the status and body. Only thrown errors become RuntimeExceptions.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.lote.LoteValidacao;
import br.com.miletix.winthor.modulo38.mobile.rest.LoteClient;

import java.io.IOException;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class LoteService {

    private static LoteService instance;
    private final LoteClient loteClient = ClientBuilder.create(LoteClient.class);

    /**
     * A private constructor, so instances come only from intance().
     */
    private LoteService() {
    }

    public Response consultarLote(String numeroLote, String codigoItem, String filiaDestino, BigDecimal quantidade) throws Exception {
        try {
            LoteValidacao loteValidacao = new LoteValidacao(numeroLote, codigoItem, filiaDestino, quantidade);
            Call<?> call = loteClient.consultarLote(loteValidacao);
            // The Response is returned whatever its HTTP status. A 4xx or 5xx answer is not turned
            // into an exception here.
            return call.execute();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public Response validarPrazo(String numeroLote, String codigoItem, String filiaDestino, BigDecimal quantidade, long idRecebimento) throws Exception {
        try {
            LoteValidacao loteValidacao = new LoteValidacao(numeroLote, codigoItem, filiaDestino, quantidade);
            // Same flow as consultarLote, except that the endpoint also receives idRecebimento.
            Call<?> call = loteClient.validarPrazo(loteValidacao, idRecebimento);
            return call.execute();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static LoteService intance() {
        if (instance == null) {
            instance = new LoteService();
        }
        return instance;
    }
}
