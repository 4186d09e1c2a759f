/*
 * Builds a watcher for a vehicle plate field that, after each edit, switches the keyboard type and
 * the field's input filters by the current text length. Each setFilters call replaces the whole
 * filter list, so only the latest step's filters apply.
 */
package br.com.miletix.winthor.modulo38.mobile.util.formatters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import br.com.miletix.winthor.modulo38.mobile.util.filters.FiltrosDeEntradaUtils;

public class InputUtils {
    public static TextWatcher formatInputVeiculo(EditText placaEditText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At lengths 0 to 2 only letters are kept and upper-cased; at 3 the keyboard turns
                // numeric with a 7-character limit; at 4 it returns to upper-case text; from 5 on
                // the text is checked as alphanumeric.
                if (s.length() < 3) {
                    placaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    colocaFiltroDeCaracteresEditText();
                }
                if (s.length() == 3) {
                    placaEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    removerFiltroDeCaracteres();
                }
                if (s.length() == 4){
                    placaEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    toUpperCase();
                }
                if (s.length() >= 5) {
                    validarAlfaNumerico();
                }
            }

            private void validarAlfaNumerico() {
                String placa = placaEditText.getText().toString();
                // setText fires this watcher again with the cleaned text, whose length then picks
                // the branch; the cursor is moved to the end.
                if (!placa.matches("[a-zA-Z0-9]+")) {
                    String strEditada = placa.replaceAll("[^A-Za-z0-9]", "");
                    placaEditText.setText(strEditada);
                    placaEditText.setSelection(strEditada.length());
                } else {
                    placaEditText.setInputType(InputType.TYPE_CLASS_NUMBER); // Teclado numérico
                    removerFiltroDeCaracteres();
                }
            }

            private void removerFiltroDeCaracteres() {
                // Drops the letter-only and upper-case filters, keeping just the 7-character cap.
                placaEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            }

            private void colocaFiltroDeCaracteresEditText() {
                InputFilter filtro = FiltrosDeEntradaUtils.somenteLetras();
                placaEditText.setFilters(new InputFilter[]{filtro, new InputFilter.AllCaps()});
            }

            private void toUpperCase(){
                placaEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            }
        };
    }
}
