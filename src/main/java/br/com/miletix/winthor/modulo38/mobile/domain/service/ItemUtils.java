/*
 * Static helpers behind isInformaLote and isInformaSerie for an ItemExpedicao. Each first checks
 * the item's own flags. Only when these allow it does the helper make a blocking ParametroClient
 * request for the RegistroItem's filial, answering true when the returned TipoOperacao equals the
 * given one. Unset flags or an unsuccessful response give false, while thrown errors become
 * RuntimeExceptions.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoOperacao;
import br.com.miletix.winthor.modulo38.mobile.rest.ParametroClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public final class ItemUtils {

    /**
     * Shared by both methods and built when the class is first loaded.
     */
    private static ParametroClient parametroClient = ClientBuilder.create(ParametroClient.class);
    private static final String TAG = "PARAMETROS";

    public static boolean isInformaLote(RegistroItem registroItem, ItemExpedicao itemExpedicao, TipoOperacao tipoOperacao) {
        try {
            // The server is queried only when isControlaLote is true and isPossuiLoteInduzido is
            // false. For example, an item with isPossuiLoteInduzido true returns false without any
            // request.
            if (itemExpedicao.isControlaLote() && !itemExpedicao.isPossuiLoteInduzido()) {
                Call<TipoOperacao> parametro = parametroClient.informarLote(registroItem.getFilial());
                Response<TipoOperacao> tipoOperacaoResponse = parametro.execute();
                if (tipoOperacaoResponse.isSuccessful()) {
                    // equals is called on the argument, so a null tipoOperacao throws a
                    // NullPointerException, which is logged and rewrapped below. A null body
                    // simply compares unequal and gives false.
                    return tipoOperacao.equals(tipoOperacaoResponse.body());
                }
            }
            return false;
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            // Logged with its stack trace, then rewrapped with a fixed message that keeps the
            // cause.
            Log.e(TAG, e.getMessage(), e);
            throw new RuntimeException("Erro ao comunicar com servidor", e);
        }
    }

    public static boolean isInformaSerie(RegistroItem registroItem, ItemExpedicao itemExpedicao, TipoOperacao tipoOperacao) {
        try {
            // Unlike isInformaLote, only isControlaSerie is checked before the request.
            if (itemExpedicao.isControlaSerie()) {
                Call<TipoOperacao> parametro = parametroClient.informaSerie(registroItem.getFilial());
                Response<TipoOperacao> tipoOperacaoResponse = parametro.execute();
                if (tipoOperacaoResponse.isSuccessful()) {
                    return tipoOperacao.equals(tipoOperacaoResponse.body());
                }
            }
            return false;
        } catch (IOException e) {
            throw new RuntimeException("Erro na conexão. Tente Novamente.");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new RuntimeException("Erro ao comunicar com servidor", e);
        }
    }

}
