/*
 * Asks the server whether the current user holds a separation permission, either synchronously as
 * a boolean or asynchronously through a Callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.separacao;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.PermissaoClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class PermissaoSeparacaoService {

    private static PermissaoSeparacaoService instance;

    private final PermissaoClient client = ClientBuilder.create(PermissaoClient.class);

    public boolean hasPermissao(final PermissaoSeparacao permissao) {
        try {
            NetUtils.inMainThread();
            final Response<Boolean> response = client.separacao(permissao.getCodigo()).execute();
            // A failed response yields false rather than an exception.
            return response.isSuccessful() && response.body();
        } catch(IOException e) {
            // Connection errors lose their cause and get a fixed retry message.
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void hasPermissao(final PermissaoSeparacao permissao, final Callback<Boolean> callback) {
        client.separacao(permissao.getCodigo()).enqueue(callback);
    }

    /**
     * Unregisters from EventBus and clears the static instance field.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        instance = null;
    }
}
