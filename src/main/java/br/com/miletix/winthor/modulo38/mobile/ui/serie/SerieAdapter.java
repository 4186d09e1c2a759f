/*
 * Shows available series as cards in a RecyclerView and keeps the chosen ones in a list of
 * strings, capped at a maximum count. A click toggles a series in or out of that list and restyles
 * its card through SerieHolder. Each select or unselect posts an AtualizarSeriesEvent so the
 * listening screen can refresh its counters. The list can be handed in by the caller, which lets a
 * new adapter over a filtered set keep the selections of the previous one.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.serie;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter utilizado para exibir as series disponiveis.
 * 
 */
class SerieAdapter extends RecyclerView.Adapter<SerieAdapter.SerieHolder> {

    /**
     * Always true in the shown code; onBindViewHolder passes its negation so rebinding a selected
     * card restyles it without adding the series a second time.
     */
    private boolean addSerie = true;

    /**
     * Live selection list; with the four-argument constructor it is the caller's own list, so
     * changes made here are seen by whoever holds that list.
     */
    private List<String> selecionadas = new ArrayList<>();

    private final Context context;

    private final List<String> series;

    /**
     * Upper bound on selections; a click on an unselected series is refused once the list size
     * reaches it.
     */
    private final BigDecimal maximo;

    public SerieAdapter(Context context, List<String> series, BigDecimal maximo) {
        this.context = context;
        this.series = series;
        this.maximo = maximo;
    }

    public SerieAdapter(Context context, List<String> series, BigDecimal maximo, List<String> selecionadas) {
        this.context = context;
        this.series = series;
        this.maximo = maximo;
        this.selecionadas = selecionadas;
    }

    @Override
    public SerieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.serie_item_fragment, parent, false);

        SerieHolder holder = new SerieHolder(view);

        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(SerieHolder holder, int position) {
        String serie = series.get(position);
        holder.txtNumero.setText(serie);

        // Rebinding a selected series calls select with false, which restyles the card and posts
        // the refresh event but leaves the list unchanged.
        if (selecionadas.contains(serie)) {
            select(serie, holder, !addSerie);
        } else {
            // holder reciclado pode manter o estilo de selecionado
            holder.unselectStyle(context);
        }

        holder.itemView.setOnClickListener(clickItem(serie, holder));
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    private View.OnClickListener clickItem(final String serie, final SerieHolder holder) {

        return view -> {
            if (selecionadas.contains(serie)) {
                unselect(serie, holder, addSerie);
            } else {
                // Example: with maximo 3 and two selected, 3 compared with 2 is greater, so the
                // third is accepted; with three selected the comparison is not greater and the
                // alert is shown.
                BigDecimal quantidade = BigDecimal.valueOf(selecionadas.size());

                if (maximo.compareTo(quantidade) > 0) {
                    select(serie, holder, addSerie);
                } else {
                    // The context must be an AppCompatActivity for this cast to succeed.
                    ActivityUtils.alertDialog("Quantidade máxima de séries selecionada", (AppCompatActivity) context);
                }
            }

        };
    }

    private void select(String serie, SerieHolder holder, boolean addSerie) {
        holder.selectStyle(context);

        if (addSerie) {
            selecionadas.add(serie);
        }

        EventBus.getDefault().post(new AtualizarSeriesEvent());
    }

    private void unselect(String serie, SerieHolder holder, boolean addSerie) {
        holder.unselectStyle(context);

        if (addSerie) {
            selecionadas.remove(serie);
        }

        EventBus.getDefault().post(new AtualizarSeriesEvent());
    }

    /**
     * Returns the list itself, not a copy, so the dialog reads the current selections and can pass
     * them to a new adapter.
     */
    public List<String> selecionadas() {
        return selecionadas;
    }

    /**
     * Holds the card, number text and action icon of one row; selected rows get the primary color
     * background with a white remove icon, others the unselected card color with an add icon
     * tinted in the primary color.
     */
    static class SerieHolder extends RecyclerView.ViewHolder {

        private static final int SELECTED_STYLE = R.style.TxtSerieSelecionada;

        private static final int UNSELECTED_STYLE = R.style.TxtSerieDeselecionada;

        private static final int COLOR_PRIMARY = Color.argb(255, 11, 140, 172);

        CardView bgCard;

        AppCompatTextView txtNumero;

        ImageView iconAction;

        private SerieHolder(View view) {
            super(view);

            bgCard = view.findViewById(R.id.bgCard);
            txtNumero = view.findViewById(R.id.txtNumero);
            iconAction = view.findViewById(R.id.iconAction);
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
