/*
 * Base for expedition screens. Subclasses supply a title, a warning text, and handlers that filter
 * and notify from a MessageLogistica. The base reads the branch from the intent only when it first
 * needs it, and shows multi-operator messages in an alert dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractExpedicaoActivity extends ActionBarActivity {

    private String filial;
    private List<AbstractItemLogistica> itens;

    protected abstract String titulo();
    protected abstract String aviso();
    public abstract void aplicarFiltro(MessageLogistica message);
    public abstract void notificar(MessageLogistica message);

    protected final String getFilial() {
        // Reads FILIAL from the intent only while the cached value is null or empty, so an empty
        // extra is read again on every call.
        if (StringUtils.isEmpty(filial)) {
            filial = getIntent().getStringExtra("FILIAL");
        }
        return filial;
    }

    /**
     * Shows the given title in an alert dialog through ActivityUtils.
     */
    protected void multiOperador(String title) {
        ActivityUtils.alertDialog(title, this);
    }

    public List<AbstractItemLogistica> getItens() {
        return itens;
    }
}
