/*
 * Backs the lot-selection list: each row shows one lot string and toggles that lot's membership in
 * a selection list when tapped. Row styling is applied by the nested holder. Every select or
 * unselect posts an AtualizarLotesDesdobramentoEvent so a subscriber can refresh its counters.
 * selecionados() returns the same list the adapter mutates, so callers read live state rather than
 * a snapshot.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.lote;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class DesdobramentoLoteAdapter extends RecyclerView.Adapter<DesdobramentoLoteAdapter.DesdobramentoLoteHolder> {

    /**
     * Selected lots, matched by string value; if a lot appears twice in lotes, both rows show as
     * selected once it is picked.
     */
    private List<String> selecionados = new ArrayList<>();

    private final List<String> lotes;
    private final Context context;

    /**
     * Never changed from true here; it decides whether select and unselect change the selection
     * list or only restyle the row.
     */
    private boolean addLote = true;

    public DesdobramentoLoteAdapter(Context context, List<String> lotes) {
        this.context = context;
        this.lotes = lotes;
    }

    public DesdobramentoLoteAdapter(Context context, List<String> lotes, List<String> selecionados) {
        this.context = context;
        this.lotes = lotes;
        // Keeps the caller's list itself, so rows already in it start selected and later toggles
        // change that same list.
        this.selecionados = selecionados;
    }

    @Override
    public DesdobramentoLoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lote_desdobramento_item_fragment, parent, false);
        DesdobramentoLoteHolder holder = new DesdobramentoLoteHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(DesdobramentoLoteHolder holder, int position) {
        String lote = lotes.get(position);
        holder.txtNumero.setText(lote);

        // Rebinding a selected lot passes !addLote (false), so the row is restyled without adding
        // the lot a second time; the update event is still posted.
        if (selecionados.contains(lote)) {
            select(lote, holder, !addLote);
        } else {
            holder.unselectStyle(context);
        }

        // A fresh listener is made on each bind and captures this lot and holder, so a recycled
        // holder always toggles the lot it currently shows.
        holder.itemView.setOnClickListener(clickItem(lote, holder));
    }

    @Override
    public int getItemCount() {
        return lotes.size();
    }

    /**
     * Acts as a toggle: a tap on a selected lot removes it, otherwise it adds it, so tapping "L1"
     * twice leaves the selection empty again.
     */
    private View.OnClickListener clickItem(String lote, DesdobramentoLoteHolder holder) {
        return view -> {

            if (selecionados.contains(lote)) {
                unselect(lote, holder, addLote);
                return;
            }

            select(lote, holder, addLote);
        };
    }

    private void select(String lote, DesdobramentoLoteHolder holder, boolean addLote) {
        holder.selectStyle(context);

        if (addLote) {
            selecionados.add(lote);
        }
        EventBus.getDefault().post(new AtualizarLotesDesdobramentoEvent());
    }

    private void unselect(String lote, DesdobramentoLoteHolder holder, boolean addLote) {
        holder.unselectStyle(context);

        if (addLote) {
            // remove(Object) drops only the first equal entry.
            selecionados.remove(lote);
        }
        EventBus.getDefault().post(new AtualizarLotesDesdobramentoEvent());
    }

    public List<String> selecionados() {
        return selecionados;
    }

    public int quantidadeLotes() {
        return lotes.size();
    }

    static class DesdobramentoLoteHolder extends RecyclerView.ViewHolder {

        private static final int SELECTED_STYLE = R.style.TxtLoteDesdobramentoSelecionado;
        private static final int UNSELECTED_STYLE = R.style.TxtLoteDesdobramentoDeselecionado;
        /**
         * Fully opaque colour, used both as the selected card background and as the add-icon tint
         * when a row is unselected.
         */
        private static final int COLOR_PRIMARY = Color.argb(0xFF, 11, 140, 172);

        CardView bgCard;
        AppCompatTextView txtNumero;
        ImageView iconAction;

        private DesdobramentoLoteHolder(View itemView) {
            super(itemView);
            bgCard = itemView.findViewById(R.id.bgCard);
            txtNumero = itemView.findViewById(R.id.txtNumero);
            iconAction = itemView.findViewById(R.id.iconAction);
        }

        private void selectStyle(Context context) {
            txtNumero.setTextAppearance(context, SELECTED_STYLE);
            iconAction.setImageResource(R.mipmap.ic_remove);
            iconAction.setColorFilter(Color.WHITE);
            bgCard.setCardBackgroundColor(COLOR_PRIMARY);
        }

        private void unselectStyle(Context context) {
            iconAction.setColorFilter(COLOR_PRIMARY);
            iconAction.setImageResource(R.mipmap.ic_add);
            txtNumero.setTextAppearance(context, UNSELECTED_STYLE);
            bgCard.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);
        }
    }
}
