package br.com.miletix.winthor.modulo38.mobile.util.mask;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Date field with the mask dd/MM/yyyy. The text always holds the whole mask, each digit not yet
 * typed shown as a space: an empty field reads "  /  /    " (what the callers compare with), "0512"
 * reads "05/12/    ". Only digits are kept (at most eight), so setText("05122025"),
 * provideText("05/12/2025") and typing the digits all give "05/12/2025"; setText("") or
 * getText().clear() empties it back to "  /  /    ". Deleting a slash or a blank deletes the last
 * digit instead.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final String MASCARA_VAZIA = "  /  /    ";
    private static final int MAX_DIGITOS = 8;
    private boolean formatando;
    private String digitosAntes = "";
    private boolean apagando;

    public MaskedEditText(Context context) {
        super(context);
        iniciar();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniciar();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniciar();
    }

    private void iniciar() {
        addTextChangedListener(mascara());
        setText(getText().toString());
    }

    public void provideText(String texto) {
        setText(texto);
    }

    private TextWatcher mascara() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!formatando) {
                    digitosAntes = digitos(s.toString());
                    apagando = count > 0 && after == 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below fires this listener again; the flag ends that second pass.
                if (formatando) {
                    return;
                }
                String digitos = digitos(s.toString());
                if (apagando && s.length() > 0 && digitos.equals(digitosAntes) && !digitos.isEmpty()) {
                    digitos = digitos.substring(0, digitos.length() - 1);
                }
                String texto = formatar(digitos);
                if (!texto.equals(s.toString())) {
                    formatando = true;
                    s.replace(0, s.length(), texto);
                    formatando = false;
                }
                int cursor = digitos.length() + (digitos.length() > 4 ? 2 : digitos.length() > 2 ? 1 : 0);
                if (cursor <= length()) {
                    setSelection(cursor);
                }
            }
        };
    }

    private static String digitos(String texto) {
        String digitos = texto.replaceAll("\\D", "");
        return digitos.length() > MAX_DIGITOS ? digitos.substring(0, MAX_DIGITOS) : digitos;
    }

    private static String formatar(String digitos) {
        StringBuilder formatado = new StringBuilder(MASCARA_VAZIA);
        int posicao = 0;
        for (int i = 0; i < digitos.length(); i++) {
            if (formatado.charAt(posicao) == '/') {
                posicao++;
            }
            formatado.setCharAt(posicao++, digitos.charAt(i));
        }
        return formatado.toString();
    }
}
