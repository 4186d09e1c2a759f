/*
 * Groups the inventory operations used by the mobile counting flow. Most methods queue calls on
 * the inventory, permission or parameter REST clients and report through callbacks, while atribuir
 * and existeAtribuicao run on the calling thread. Counting goes through atribuir first, which
 * matches a scanned Item against the loaded Inventario and fills the caller's RegistroInventario.
 * Then conferir sets the counted quantity on that same registro and sends it. The caller owns the
 * registro, and both steps change it in place.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.inventario;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametroMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Contagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.ItemInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AbstractService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.InventarioClient;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;
import br.com.miletix.winthor.modulo38.mobile.rest.PermissaoClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroInventario;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class InventarioService extends AbstractService {

	private static InventarioService instance;

	private final InventarioClient client = ClientBuilder.create(InventarioClient.class);

	private final PermissaoClient permissaoClient = ClientBuilder.create(PermissaoClient.class);

	private final ParametroClient parametroClient = ClientBuilder.create(ParametroClient.class);

	public void disponiveis(String filial, Callback<List<CabecalhoInventario>> callback) {
		client.disponiveis(filial).enqueue(callback);
	}

	public void buscar(long numero, String filial, Callback<Inventario> callback) {
		client.buscar(numero, filial).enqueue(callback);
	}

	public void buscarItemInventario(long numero, long produto, String filial, Callback<Inventario> callback) {
		client.buscarItemInventario(numero, produto, filial).enqueue(callback);
	}

	public void locais(Callback<LinkedHashMap<String, String>> callback) {
		client.buscarLocais().enqueue(callback);
	}

	/**
	 * For variable-weight items the counted value is first passed to addPesoVariavel on the
	 * registro. In every case the quantity is then set to that value before the registro is sent.
	 */
	public void conferir(ItemInventario atual, RegistroInventario registro, BigDecimal conferida,
			Callback<Void> callback) {
		if (atual.isPesoVariavel()) {
			registro.addPesoVariavel(conferida);
		}
		registro.setQuantidade(conferida);

		// Logs the whole registro, serialized as JSON with Gson, before it is sent.
		Log.i("REGISTRO", "conferir: " + new Gson().toJson(registro));
		client.contar(registro).enqueue(callback);
	}

	public void qtCasasDecimais(Callback<Integer> callback) {
		parametroClient.numeroDeCasasDecimais().enqueue(callback);
	}

	public void permissaoInformarProduto(Callback<Boolean> callback) {
		permissaoClient.inventario(PermissaoInventario.INFORMAR_PRODUTO.getCodigo()).enqueue(callback);
	}

	public void permissaoDigitarQuantidadeInventarioPorCheckout(Callback<Boolean> callback) {
		permissaoClient.inventario(PermissaoInventario.DIGITAR_QUANTIDADE_INVENTARIO_POR_CHECKOUT.getCodigo())
				.enqueue(callback);
	}

	public void buscarPermissaoTipoInventario(String filial, Callback<ParametroMobile> callback) {
		parametroClient.parametrosMobile(ParametrosMobile.TIPO_INVENT.name(), filial).enqueue(callback);
	}

	/**
	 * Finds the first inventory item that itemLido.isEquals accepts and updates that item in place
	 * with the scanned conversion factor, lot, code and description, then fills the registro. The
	 * item lookup runs first, so when no item matches, the RuntimeException is thrown before the
	 * registro is changed.
	 */
	public ItemInventario atribuir(final String barcode, final String filial, final Inventario inventario,
			final RegistroInventario registro, final Item itemLido) throws Exception {
		final Optional<ItemInventario> item = Stream.of(inventario.getItens()).filter(itemLido::isEquals).findFirst();
		final ItemInventario itemInventariado = configuraItemInventariado(itemLido, item);
		configuraRegistro(barcode, filial, registro, itemLido);
		return itemInventariado;
	}

	public void buscarAtribuicoes(int numero, Callback<Set<Contagem>> callback) {
		client.buscarcontagensAtribuidas(numero).enqueue(callback);
	}

	/**
	 * Blocks the calling thread on a synchronous execute and returns the response body. Any
	 * failure is rethrown as a RuntimeException that keeps the original as its cause.
	 */
	public boolean existeAtribuicao(int numero) {
		try {
			return client.existeAtribuicaoInventario(numero).execute().body();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Copies the scanned barcode, branch, lot, expiry date and the Item itself into the registro
	 * that conferir later sends.
	 */
	private void configuraRegistro(String barcode, String filial, RegistroInventario registro, Item itemLido) {
		registro.setCodprod(barcode);
		registro.setFilial(filial);
		registro.setNumeroLote(itemLido.getLote());
		registro.setDataValidade(itemLido.getValidade());
		registro.setItem(itemLido);
	}

	/**
	 * Throws a RuntimeException saying the item is not in the inventory when the Optional is
	 * empty. Otherwise the returned object is the same instance held in the inventory's item list,
	 * so the changes show there too.
	 */
	private ItemInventario configuraItemInventariado(Item itemLido, Optional<ItemInventario> item) {
		ItemInventario itemInventario = item.orElseThrow(() -> new RuntimeException("Item não consta no inventário"));
		itemInventario.setFatorConversao(itemLido.getFatorConversao());
		itemInventario.setNumLote(itemLido.getLote());
		itemInventario.setCodigo(itemLido.getCodigo());
		itemInventario.setDescricaoItem(itemLido.getDescricao());
		return itemInventario;
	}

	public void destroy() {
		instance = null;
	}
}
