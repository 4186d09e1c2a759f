/*
 * Stores the app's server address, SSL flag and cookies in the default shared preferences and
 * checks network state. serverUrl and serverIpMensageria throw IllegalArgumentException with
 * ERRO_MSG when the stored address is missing or unusable, so setServerUrl must run first.
 * Preference and connectivity reads go through the application context captured once at class
 * load.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.Modulo38Application;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public final class NetUtils {
    private static final Context CONTEXT = Modulo38Application.getAppContext();
    public static final String SERVER_URL = "server_url";
    private static final String ERRO_MSG = "Endereço do servidor não encontrado, por favor atualize as configurações do aplicativo";
    private static final String COOKIE = "cookie";
    public static final String USA_SSL = "usa_ssl";

    private NetUtils() {

    }

    /**
     * With no active network, getActiveNetworkInfo gives null and this returns false. An active
     * network that is neither Wi-Fi nor mobile also gives false.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && isConnected(info.getType());
    }

    private static boolean isConnected(int type) {
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean pingServer() {
        try {
            // The host is the text before the first colon, so "server:8080" is probed as "server",
            // for at most 1500 ms; any exception gives false.
            return InetAddress.getByName(StringUtils.substringBefore(NetUtils.serverUrl(), ":"))
                    .isReachable(1500);
        } catch (Exception e) {
            Log.i("NETUTILS", String.valueOf(e.getMessage()));
            return false;
        }
    }

    public static String serverUrl() {
        String serverUrl = PreferenceManager.getDefaultSharedPreferences(CONTEXT)
                .getString(SERVER_URL, "");
        // The empty default, or any value of five characters or fewer, fails here before the blank
        // check.
        Validate.isTrue(serverUrl.length() > 5, ERRO_MSG);

        return Validate.notBlank(serverUrl, ERRO_MSG);
    }

    public static String serverIpMensageria() {
        String serverUrl = PreferenceManager.getDefaultSharedPreferences(CONTEXT)
                .getString(SERVER_URL, "").replaceFirst("^https?://", "");
        int separadorPorta = serverUrl.indexOf(":");

        if(separadorPorta != -1) {
            return Validate.notBlank(serverUrl.substring(0,separadorPorta), ERRO_MSG);
        }
        return Validate.notBlank(serverUrl, ERRO_MSG);
    }

    public static void setServerUrl(String url) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CONTEXT).edit();
        editor.putString(SERVER_URL, url);
        editor.apply();
        editor.commit();
    }

    public static void setHasSSL(String usaSSL) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CONTEXT).edit();
        // Only the exact text "S" stores true; a null argument throws NullPointerException.
        editor.putBoolean(USA_SSL, usaSSL.equals("S"));
        editor.apply();
        editor.commit();
    }

    public static boolean hasSSL() {
        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getBoolean(USA_SSL, false);
    }

    public static void setCookies(Set<String> cookies) {
        PreferenceManager.getDefaultSharedPreferences(CONTEXT).edit().putStringSet(COOKIE, cookies).apply();
    }

    public static Set<String> cookies() {
        // Without saved cookies a new empty set comes back, never null.
        return PreferenceManager.getDefaultSharedPreferences(CONTEXT).getStringSet(COOKIE, new HashSet<String>());
    }

    /**
     * Lets the calling thread run blocking work, such as pingServer's network probe, without
     * StrictMode flagging it.
     */
    public static void inMainThread() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);
    }
}
