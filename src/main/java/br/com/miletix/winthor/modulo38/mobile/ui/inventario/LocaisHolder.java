/*
 * Holds one location row: the name text, the card, and the code the adapter sets on bind.
 * selectStyle and unselectStyle each pair a card color from AppUtils with a text style.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

class LocaisHolder extends RecyclerView.ViewHolder {

    String codigo;
    TextView local;
    CardView card;

    public LocaisHolder(View itemView, Context context) {
        super(itemView);

        local = itemView.findViewById(R.id.local);
        card = itemView.findViewById(R.id.card);

        // Starts with the selected text style; the adapter replaces it on each bind.
        local.setTextAppearance(context, R.style.SelectedText);
    }

    public void selectStyle(Context context) {
        card.setCardBackgroundColor(AppUtils.COR_CARD_SELECIONADO);
        local.setTextAppearance(context, R.style.SelectedText);
    }

    public void unselectStyle(Context context) {
        card.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);
        local.setTextAppearance(context, R.style.TxtCardItem);
    }

}
