/*
 * Shows a list of Embalagem entries in a RecyclerView as one card per entry, with its name and
 * unit. onCreateViewHolder inflates the embalagem_adapter row and wraps it in a holder that looks
 * up its views once. onBindViewHolder then fills that holder from the list entry at the given
 * position. The list is held by reference, so the adapter shows whatever the list holds at bind
 * time, and getItemCount reports its current size.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Embalagem;

import java.util.List;

public class EmbalagemAdapter extends RecyclerView.Adapter<EmbalagemAdapter.EmbalgemHolder> {

    private final Context context;

    /**
     * Must be non-null, because getItemCount and onBindViewHolder call it directly with no check.
     */
    private final List<Embalagem> embalagens;

    public EmbalagemAdapter(Context context, List<Embalagem> embalagens) {
        this.context = context;
        this.embalagens = embalagens;
    }

    @Override
    public EmbalgemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.embalagem_adapter, parent, false);
        EmbalgemHolder embalgemHolder = new EmbalgemHolder(v);
        // The holder is also stored as the row view's tag, so code that has only the view can get
        // back to its holder.
        v.setTag(embalgemHolder);
        return embalgemHolder;
    }

    @Override
    public void onBindViewHolder(EmbalgemHolder holder, int position) {
        Embalagem embalagem = embalagens.get(position);
        holder.txtTipoEmbalagem.setText(embalagem.getNome());
        holder.txtUnidade.setText(embalagem.getUnidade());
    }

    @Override
    public int getItemCount() {
        return embalagens.size();
    }

    static class EmbalgemHolder extends RecyclerView.ViewHolder {

        CardView bgCard;

        AppCompatTextView txtTipoEmbalagem;

        AppCompatTextView txtUnidade;

        private EmbalgemHolder(View view) {
            super(view);

            bgCard = view.findViewById(R.id.bgCard);
            txtTipoEmbalagem = view.findViewById(R.id.txtTipoEmbalagem);
            txtUnidade = view.findViewById(R.id.txtUnidade);
        }
    }
}
