package br.com.miletix.winthor.modulo38.mobile.util.filters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FiltrosDeEntradaUtils {

    /**
     * Keeps only letters from the inserted text, so "ab1 c" becomes "abc". Case is left to other
     * filters.
     */
    public static InputFilter somenteLetras() {
        return (source, start, end, dest, dstart, dend) -> {
            String s = "";
            for (int i = start; i < end; ++i) {
                char c = source.charAt(i);
                if (!Character.isWhitespace(c) && Character.isLetter(c)) {
                    s += c;
                }
            }
            return s;
        };
    }

    public static InputFilter decimalDigits(int beforeZero, int afterZero){
        return new DecimalDigitsFilter(beforeZero, afterZero);
    }

    static class DecimalDigitsFilter implements InputFilter {
        Pattern mPattern;

        private DecimalDigitsFilter(int beforeZero, int afterZero){
            // With 4 and 3, up to 4 digits, then an optional dot with up to 3 digits; empty text
            // or a lone dot also match.
            mPattern = Pattern.compile("[0-9]{0," + beforeZero + "}+((\\.[0-9]{0," + afterZero + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Checks the text that the edit would produce. A mismatch rejects
            // the insertion; null keeps it unchanged.
            CharSequence result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
            Matcher matcher = mPattern.matcher(result);
            if(!matcher.matches())
                return "";
            return null;
        }
    }
}
