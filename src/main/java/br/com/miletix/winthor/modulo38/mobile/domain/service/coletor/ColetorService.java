/*
 * Declares an application check that takes a user and a logistics service, and a helper that
 * supplies a RuntimeException saying the given service was not found on the server.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.coletor;

import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;

import com.annimon.stream.function.Supplier;

public class ColetorService {

    public void validarAplicacao(Usuario usuario, ServicoLogistica servicoLogistica) {
    }

    private Supplier<RuntimeException> servicoNaoEncontrado(ServicoLogistica servicoLogistica) {
        // The %s is filled from the service's toString, so the message text depends on how
        // ServicoLogistica renders itself.
        return () -> new RuntimeException(String.format("%s não encontrado no servidor", servicoLogistica));
    }

}
