/*
 * Shared keys for intent extras passed between the logistic data screens, plus a request code for
 * starting an activity for a result.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

public final class Constants {

    public static final int EMBALAGEM_REQUEST_CODE = 1;
    public static final String TAG_PRODUTO = "PRODUTO";
    public static final String TAG_FILIAL = "FILIAL";
    public static final String TAG_EMBALAGEM = "EMBALAGEM";
    public static final String TAG_RESULTADO = "RESULTADO";

}
