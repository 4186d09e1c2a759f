/*
 * Holds the serial-number strings shown as cards in a RecyclerView and keeps them free of
 * duplicates. Additions come through add, and removals through a confirm dialog opened by tapping
 * a card. Both kinds of change hand the full list to the ReceberSerieEvent so the owner can
 * refresh its counters. The context is cast to AppCompatActivity wherever a dialog is shown.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.serie;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceberSerieAdapter
        extends RecyclerView.Adapter<ReceberSerieAdapter.ItemHolder> {

    private final Context context;
    private final ReceberSerieEvent event;
    private List<String> series = new ArrayList<>();

    /**
     * Copies the given elements into the adapter's own list, so later removals here leave the
     * caller's list untouched.
     */
    public ReceberSerieAdapter(Context context, ReceberSerieEvent event, List listSeries) {
        this.context = context;
        this.event = event;
        if (!listSeries.isEmpty()) {
            this.series.addAll(listSeries);
        }
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list obtained earlier from
     * series() keeps its contents; no event is fired.
     */
    public void limpar() {
        this.series = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_serie_recebida, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        String serie = series.get(position);
        // The listener is rebuilt on each bind so a recycled card removes the string it now shows.
        holder.itemView.setOnClickListener(clickCard(serie));
        holder.txtSerie.setText(serie);
    }

    private View.OnClickListener clickCard(String serie) {
        return view -> ActivityUtils.confirmDialog(R.string.remover,
                String.format("Deseja remover a série: %s ?", serie),
                (d, i) -> {
                    // Removes by value; since add rejects duplicates, at most one entry matches.
                    series.remove(serie);
                    event.atualizar(series);
                    notifyDataSetChanged();
                }, (AppCompatActivity) context);
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    /**
     * Only a string not already listed is added and reported; a repeat shows an alert and leaves
     * the list and the counters unchanged.
     */
    public void add(String serie) {
        if (!series.contains(serie)) {
            series.add(serie);
            notifyDataSetChanged();
            event.atualizar(series);
        } else {
            ActivityUtils.alertDialog("Série já informada", ((AppCompatActivity) context));
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> series() {
        return series;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView txtSerie;

        public ItemHolder(View view) {
            super(view);
            txtSerie = view.findViewById(R.id.serie);
        }
    }
}
