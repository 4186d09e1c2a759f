package br.com.miletix.winthor.modulo38.mobile.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;

/**
 * Base of the item screens: checks typed codes and toggles the item's detail panel. Each
 * subclass inflates and binds its own layout.
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * validChar rejects these characters in codes shorter than three characters.
     */
    private static final String CARACTERES_ESPECIAIS = "./";

    protected void validChar(String codigo) {
        if (codigo.length() < 3) {
            for (char c : CARACTERES_ESPECIAIS.toCharArray()) {
                if (codigo.contains(Character.toString(c))) {
                    throw new RuntimeException("Código informado inválido");
                }
            }
        }
    }

    protected boolean isExpanded(View layout) {
        return layout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the item's short description and hides the detail layouts.
     */
    protected void reduce(AbstractItemLogistica item, TextView descricao, View... layouts) {
        descricao.setText(item.descricao());
        for (View layout : layouts) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the full description and the supplier from the item detail, then the detail layouts.
     */
    protected void expand(DadosItem dados, TextView descricao, TextView fornecedor, View... layouts) {
        descricao.setText(dados.descricao());
        fornecedor.setText(dados.getFornecedor());
        for (View layout : layouts) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
