package br.com.miletix.winthor.modulo38.mobile.util.mask;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Date field with the mask dd/MM/yyyy. Only digits are kept (at most eight) and the slashes are
 * put back after the day and the month, so setText("05122025") and provideText("05/12/2025")
 * both show "05/12/2025". getText returns the masked text.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final int MAX_DIGITOS = 8;
    private boolean formatando;

    public MaskedEditText(Context context) {
        super(context);
        addTextChangedListener(mascara());
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(mascara());
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(mascara());
    }

    public void provideText(String texto) {
        setText(texto);
    }

    private TextWatcher mascara() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
                String texto = formatar(s.toString());
                if (!texto.equals(s.toString())) {
                    formatando = true;
                    s.replace(0, s.length(), texto);
                    formatando = false;
                }
                setSelection(s.length());
            }
        };
    }

    private static String formatar(String texto) {
        String digitos = texto.replaceAll("\\D", "");
        if (digitos.length() > MAX_DIGITOS) {
            digitos = digitos.substring(0, MAX_DIGITOS);
        }
        StringBuilder formatado = new StringBuilder();
        for (int i = 0; i < digitos.length(); i++) {
            if (i == 2 || i == 4) {
                formatado.append('/');
            }
            formatado.append(digitos.charAt(i));
        }
        return formatado.toString();
    }
}
