/*
 * Reads the mensagem of a ServerResponse from Retrofit responses, either as an error text or as a
 * decimal quantity.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;

import com.google.gson.GsonBuilder;

import java.math.BigDecimal;

import retrofit2.Response;

public final class ResponseUtils {

    private ResponseUtils() {}

    /**
     * Successful responses, or error bodies that fail to read or parse, give an empty string.
     */
    public static String errorMessage(Response<?> response) {
        try {
            if (!response.isSuccessful()) {
                return new GsonBuilder()
                        .create()
                        .fromJson(response.errorBody().string(), ServerResponse.class)
                        .getMensagem();
            }
        } catch (Exception e) {
            Log.e("GSON", e.getMessage(), e);
        }

        return "";
    }

    public static BigDecimal quantidade(Response<ServerResponse> response) {
        try {
            // "12.50" gives 12.50; a null body or non-numeric text is logged and rethrown
            // unchecked.
            return new BigDecimal(response.body().getMensagem());
        } catch (Exception e) {
            Log.e("RESP_QTD", e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
