/*
 * Asks the server whether a checking permission, identified by its code, is granted. It can do
 * this asynchronously through a Callback or blocking with execute().
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.PermissaoClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang3.Validate;

import retrofit2.Response;

public final class PermissaoConferenciaService implements Serializable {

	private static PermissaoConferenciaService instance;

	private static final long serialVersionUID = -3039937093979832953L;

	private final PermissaoClient client = ClientBuilder.create(PermissaoClient.class);

	public void hasPermissao(final PermissaoConferencia permissao, Callback<Boolean> callback) {
		client.conferencia(permissao.getCodigo()).enqueue(callback);
	}

	/**
	 * An unsuccessful response throws Validate's IllegalArgumentException with the server's
	 * message. An IOException becomes a RuntimeException with a fixed connection message and no
	 * cause, and the Boolean body is unboxed on return.
	 */
	public boolean hasPermissao(final PermissaoConferencia permissao) throws Exception {
		try {
			NetUtils.inMainThread();
			Response<Boolean> response = client.conferencia(permissao.getCodigo()).execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
			return response.body();
		} catch (IOException e) {
			throw new RuntimeException("Erro na conexão. Tente Novamente.");
		}
	}

}
