// Stand-in for br.com.simplepass:loading-button-android 1.x (CircularProgressButton), which no registry
// reachable here serves. A plain button: startAnimation shows a busy state and disables it, revertAnimation
// restores its text and enables it again.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CircularProgressButton extends AppCompatButton {

    private CharSequence textoOriginal;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (textoOriginal == null) {
            textoOriginal = getText();
        }
        setText("…");
        setEnabled(false);
    }

    public void revertAnimation() {
        if (textoOriginal != null) {
            setText(textoOriginal);
            textoOriginal = null;
        }
        setEnabled(true);
    }
}
