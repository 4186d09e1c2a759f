package br.com.miletix.winthor.modulo38.mobile.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class LdapUtils {

    private LdapUtils() {}

    /**
     * Encodes rather than hashes, so the server can recover the password for its directory check.
     */
    public static String encriptarSenhaLdap(String senha) {
        return Base64.encodeToString(senha.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
