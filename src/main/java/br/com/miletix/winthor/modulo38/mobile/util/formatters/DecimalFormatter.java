package br.com.miletix.winthor.modulo38.mobile.util.formatters;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalFormatter implements InputFilter {

    private final int numberSize;
    private final int decimalSize;

    public DecimalFormatter(int numberSize, int decimalsize) {
        this.numberSize = numberSize;
        this.decimalSize = decimalsize;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Tests the content as it would be after the edit, and the pattern is rebuilt on every
        // keystroke.
        CharSequence result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString());
        Matcher matcher = this.pattern().matcher(result);
        if (!matcher.matches())
            return "";
        return null;
    }

    private Pattern pattern() {
        StringBuilder builder = new StringBuilder();
        // numberSize 5 and decimalSize 2 give "([0-9]{0,5})([.,][0-9]{0,2})?", a comma being the
        // separator that the weight dialog also takes. With decimalSize 0 the trailing "?" makes
        // the integer group itself optional.
        builder.append("([0-9]{0," + numberSize + "})");
        if(this.decimalSize > 0)
            builder.append("([.,][0-9]{0," + decimalSize + "})");

        return Pattern.compile(builder.append("?").toString());
    }
}
