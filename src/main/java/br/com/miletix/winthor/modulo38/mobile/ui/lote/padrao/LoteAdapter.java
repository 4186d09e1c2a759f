/*
 * Shows each lot of a list as one RecyclerView row with its number and quantity. The adapter keeps
 * the list reference it is given rather than a copy. The owner therefore changes that same list
 * and calls notifyDataSetChanged to refresh the rows.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.lote.Lote;

import java.util.List;

final class LoteAdapter extends RecyclerView.Adapter<LoteAdapter.LoteHolder> {

    private final Context context;
    private final List<Lote> lotes;

    public LoteAdapter(Context context, List<Lote> lotes) {
        this.context = context;
        this.lotes = lotes;
    }

    @Override
    public LoteHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.lote_item_fragment, parent, false);
        final LoteHolder holder = new LoteHolder(view);
        // The holder is also stored as the row view's tag.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(LoteHolder holder, int position) {
        final Lote lote = lotes.get(position);
        holder.txtLote.setText(lote.getNumero());
        // The quantity is printed through its toString by the %s format.
        holder.txtQtde.setText(String.format("%s", lote.getQuantidade()));
    }

    @Override
    public int getItemCount() {
        return lotes.size();
    }

    /**
     * Holds the two text views, looked up once for each inflated row, so binding does not search
     * the view tree again.
     */
    static class LoteHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtLote;
        AppCompatTextView txtQtde;

        public LoteHolder(View view) {
            super(view);
            txtLote = view.findViewById(R.id.txtLote);
            txtQtde = view.findViewById(R.id.txtQtde);
        }

    }

}
