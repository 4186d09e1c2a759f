/*
 * A gateway to ItemClient for item lookups. It can fetch details by code and branch or by numeric
 * code, search by a DadosOperacao's parameters, or search by code, branch and operation. The
 * lookup methods call NetUtils.inMainThread, block on execute, turn a non-success status into an
 * exception carrying the server's message, and return the body. The two package queries instead
 * enqueue and hand the result to a Callback.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.ItemClient;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ItemService {
    private final ItemClient itemClient;
    private static ItemService instance;

    public ItemService() {
        itemClient = ClientBuilder.create(ItemClient.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public DadosItem detalhe(String codigoItem, String codigoFilial) {
        try {
            NetUtils.inMainThread();
            Call<DadosItem> detalhe = itemClient.detalheItem(codigoItem, codigoFilial);
            Response<DadosItem> dadosItemResponse = detalhe.execute();
            // Validate.isTrue throws an IllegalArgumentException, which is not an IOException. It
            // therefore leaves this method unwrapped; only connection failures get the fixed
            // message.
            Validate.isTrue(dadosItemResponse.isSuccessful(), ResponseUtils.errorMessage(dadosItemResponse));
            return dadosItemResponse.body();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public DadosItem detalhe(long codigoItem) {
        try {
            NetUtils.inMainThread();
            Call<DadosItem> detalhe = itemClient.detalheItem(codigoItem);
            Response<DadosItem> dadosItemResponse = detalhe.execute();
            // Same handling as the string overload: an HTTP error surfaces as an
            // IllegalArgumentException, and an IOException as a RuntimeException with a fixed
            // message.
            Validate.isTrue(dadosItemResponse.isSuccessful(), ResponseUtils.errorMessage(dadosItemResponse));
            return dadosItemResponse.body();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        }
    }

    public List<Item> buscar(DadosOperacao dadosOperacao) {
        try {
            NetUtils.inMainThread();
            // dadosOperacao must be non-null, since its parametros() supplies the query map. A
            // null argument causes a NullPointerException, which the generic catch rewraps.
            Call<List<Item>> call = itemClient.buscar(dadosOperacao.parametros());
            Response<List<Item>> response = call.execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            // Unlike in detalhe, every other failure here, including the status check, is
            // rewrapped with only its message, and the cause is dropped.
            throw new RuntimeException(e.getMessage());
        }
    }

    public List<Item> pesquisarItem(String codigoItem, String codigoFilial, Operacao operacao) {
        try {
            NetUtils.inMainThread();

            // The three filters are sent under the keys codigo, filial and processo. The third
            // takes the operation's getCodigo(), so a null operacao fails here and is rewrapped
            // below.
            Map<String, String> filtros = new WeakHashMap<>();
            filtros.put("codigo", codigoItem);
            filtros.put("filial", codigoFilial);
            filtros.put("processo", operacao.getCodigo());

            Call<List<Item>> call = itemClient.pesquisarItem(filtros);
            Response<List<Item>> response = call.execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void buscarEmbalagem(Map<String, String> params, Callback callback) {
        // Asynchronous: the method returns at once, and the callback receives the result. params
        // go to the client unchanged.
        itemClient.buscarEmbalagens(params)
                .enqueue(callback);
    }

    public void buscarEmbalagemVenda(Map<String, String> params, Callback callback) {
        // Same asynchronous pattern as buscarEmbalagem, against the client's buscarEmbalagensVenda
        // endpoint.
        itemClient.buscarEmbalagensVenda(params)
                .enqueue(callback);
    }

}
