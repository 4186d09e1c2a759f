/*
 * Shows the app's settings screen from the configuracao XML resource and reacts to each changed
 * preference while visible. The listener is registered in onResume and removed in onPause, so
 * edits are handled only while the fragment is on screen. On a change, the server address is
 * validated and the preference's summary is set to the new value. Any failure is shown to the user
 * in a dialog rather than thrown.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.configuracao;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import org.apache.commons.lang3.Validate;

public class ConfiguracaoFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final static String CARACTERES_ESPECAIS = "./";
    private static final String ERRO_MSG = "Endereço do servidor não encontrado, por favor atualize as configurações do aplicativo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.configuracao);
        // Writes the XML defaults into shared preferences; passing false skips this once defaults
        // have already been applied, so values the user chose are not overwritten.
        PreferenceManager.setDefaultValues(getActivity().getBaseContext(), R.xml.configuracao, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference preference = findPreference(key);
        String serverIp;

        try {
            if (key.equals(NetUtils.SERVER_URL)) {
                serverIp = sharedPreferences.getString(key, "");
                Validate.notBlank(serverIp, ERRO_MSG);
                Validate.isTrue(serverIp.length() > 6, ERRO_MSG);
                validChar(serverIp);
            }
            if (key.equals(NetUtils.USA_SSL)) {
                // The SSL flag is stored as a boolean, so it must be read with getBoolean and is
                // shown as Sim or Não instead of the raw string.
                preference.setSummary(sharedPreferences.getBoolean(key, false) ? "Sim" : "Não");
            } else {
                preference.setSummary(sharedPreferences.getString(key, ""));
            }
            Log.i("CONFIGURACAO", String.format("Preferência alterada: %s", key));
        } catch (Exception ex) {
            ActivityUtils.alertDialog(ex.getMessage(), getActivity());
        }
    }

    public void validChar(String serverIp) {
        if (serverIp.length() <= 6) {
            for (char caracterEspecial : CARACTERES_ESPECAIS.toCharArray()) {
                if (serverIp.contains(Character.toString(caracterEspecial)))
                    throw new RuntimeException(ERRO_MSG);
            }
        }
    }
}
