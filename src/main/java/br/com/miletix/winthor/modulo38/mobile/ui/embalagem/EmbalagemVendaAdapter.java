/*
 * Lists the Embalagem entries of a document as cards, each showing name, unit, quantity and total.
 * Like EmbalagemAdapter, it inflates a row (here embalagem_venda_adapter), keeps the row's views
 * in a holder, and fills them by position from a list it holds by reference. getItemCount follows
 * the list's current size.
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

/**
 * Package-private, so only classes in this package, such as EmbalagemVendaDialogFragment, can
 * create it.
 */
class EmbalagemVendaAdapter extends RecyclerView.Adapter<EmbalagemVendaAdapter.EmbalagemHolder> {

    private final Context context;

    private final List<Embalagem> embalagens;

    public EmbalagemVendaAdapter(Context context, List<Embalagem> embalagens) {
        this.context = context;
        this.embalagens = embalagens;
    }

    @Override
    public EmbalagemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.embalagem_venda_adapter, parent, false);
        EmbalagemHolder embalagemHolder = new EmbalagemHolder(v);
        v.setTag(embalagemHolder);
        return embalagemHolder;
    }

    @Override
    public void onBindViewHolder(final EmbalagemHolder holder, int position) {
        Embalagem embalagem = embalagens.get(position);
        holder.txtEmbalagem.setText(embalagem.getNome());
        holder.txtConteudo.setText(embalagem.getUnidade());
        // Quantity uses toPlainString, so a value with unscaled 1 and scale -1 shows as 10. The
        // total on the next line uses toString, so that same value would show as 1E+1. Both
        // getters must return non-null values.
        holder.txtQuantidade.setText(embalagem.getQuantidade().toPlainString());
        holder.txtTotal.setText(embalagem.getTotal().toString());
    }

    @Override
    public int getItemCount() {
        return embalagens.size();
    }

    static class EmbalagemHolder extends RecyclerView.ViewHolder {

        CardView bgCard;

        AppCompatTextView txtEmbalagem;

        AppCompatTextView txtConteudo;

        AppCompatTextView txtQuantidade;

        AppCompatTextView txtTotal;

        private EmbalagemHolder(View view) {
            super(view);
            bgCard = view.findViewById(R.id.bgCard);
            txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
            txtConteudo = view.findViewById(R.id.txtConteudo);
            txtQuantidade = view.findViewById(R.id.txtQuantidade);
            txtTotal = view.findViewById(R.id.txtTotal);
        }
    }

}
