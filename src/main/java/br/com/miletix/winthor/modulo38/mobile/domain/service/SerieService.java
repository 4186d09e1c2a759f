/*
 * Works through SerieClient. It lists the entries available for an item and filial asynchronously
 * through a Callback. It also validates a numeroSerie against idRecebimento, item and filial with
 * a blocking call that returns the server's boolean answer.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.SeriesDisponiveis;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ValidarSerie;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.SerieClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public class SerieService {

    private final SerieClient client = ClientBuilder.create(SerieClient.class);

    public void disponiveis(String codigoItem, String codigoFilial, Callback<SeriesDisponiveis> callback) {
        client.disponiveis(codigoItem, codigoFilial).enqueue(callback);
    }

    public boolean validarSerie(long idRecebimento, String codigoItem, String codigoFilial, String numeroSerie) throws Exception {
        NetUtils.inMainThread();
        // ValidarSerie takes its arguments in a different order from this method: idRecebimento,
        // codigoFilial, numeroSerie, codigoItem.
        ValidarSerie validarSerie = new ValidarSerie(idRecebimento, codigoFilial, numeroSerie, codigoItem);
        Call<Boolean> call = client.validarSerie(validarSerie);
        // An IOException is not caught here and reaches the caller through throws Exception. A
        // non-success status throws an IllegalArgumentException with the server message.
        Response<Boolean> response = call.execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
        // Auto-unboxing: a successful response with a null body throws a NullPointerException.
        return response.body();
    }

}
