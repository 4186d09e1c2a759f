/*
 * Checks that ResponseUtils.errorMessage takes the text of the mensagem field from the JSON body
 * of a failed Retrofit response, here a 400 carrying accented characters.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class ResponseUtilsTest {

    @Test
    public void leMensagemDoCorpoDeErro() {
        ResponseBody corpo = ResponseBody.create(MediaType.get("application/json"),
                "{\"mensagem\":\"Lote não encontrado ou indisponível\"}");
        assertEquals("Lote não encontrado ou indisponível", ResponseUtils.errorMessage(Response.error(400, corpo)));
    }
}
