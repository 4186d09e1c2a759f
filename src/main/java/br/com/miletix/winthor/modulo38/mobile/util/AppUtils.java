package br.com.miletix.winthor.modulo38.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import br.com.miletix.winthor.modulo38.mobile.Modulo38Application;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {

    /**
     * Card background colours (ARGB), not style ids. Selected cards carry white text.
     */
    public static final int COR_CARD_SELECIONADO = 0xFF0B8CAC;
    public static final int COR_CARD_NAO_SELECIONADO = Color.WHITE;

    private AppUtils() {}

    /**
     * True only for a keyboard action. The hardware Enter key arrives here as IME_NULL and is left
     * to the fields' key listeners, so one press does not act twice.
     */
    public static boolean isImeAction(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND;
    }

    public static String version() {
        return getVersao("");
    }

    /**
     * The app's versionName, or padrao when the package cannot be read.
     */
    public static String getVersao(String padrao) {
        Context context = Modulo38Application.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return padrao;
        }
    }

    /**
     * Reads dd/MM/yyyy strictly, so 31/02/2020 throws ParseException.
     */
    public static Date formatarData(String data) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        formatter.setLenient(false);
        return formatter.parse(data);
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, 32 characters with leading zeros kept.
     */
    public static String toMD5(String texto) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
