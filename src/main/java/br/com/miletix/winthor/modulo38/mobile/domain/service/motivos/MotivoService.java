/*
 * Fetches the list of reasons (Motivo) from the server asynchronously, using the damage-reason
 * endpoint for TipoMotivo.AVARIA and the general endpoint otherwise; results reach the caller only
 * through the given callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.motivos;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.MotivoClient;

import java.util.List;

public class MotivoService {

    private final MotivoClient client = ClientBuilder.create(MotivoClient.class);

    public void buscar(TipoMotivo tipo, Callback<List<Motivo>> callback) {
        // Any other type, including null, falls through to the general list.
        if (tipo == TipoMotivo.AVARIA) {
            client.motivosAvaria().enqueue(callback);
        } else {
            client.motivos().enqueue(callback);
        }
    }

}
