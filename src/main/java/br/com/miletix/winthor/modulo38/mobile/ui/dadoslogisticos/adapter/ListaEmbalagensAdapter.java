/*
 * Shows the embalagens of one Produto as cards in a RecyclerView hosted by
 * DadosLogisticosActivity. Both the count and each bind read produto.getEmbalagens() directly, so
 * the adapter keeps no list of its own. A card's edit button launches EmbalagemActivity for a
 * result, and both edit and delete remove the card through the activity. After either removal the
 * adapter notifies the RecyclerView of the change.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.adapter;

import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.EMBALAGEM_REQUEST_CODE;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_EMBALAGEM;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_PRODUTO;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;
import br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.DadosLogisticosActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.EmbalagemActivity;

public class ListaEmbalagensAdapter extends RecyclerView.Adapter<ListaEmbalagensAdapter.EmbalagensHolder> {

    private final Produto produto;
    /**
     * Used as the inflation context, to start the edit screen and to remove entries, so the
     * adapter needs a DadosLogisticosActivity rather than any Context.
     */
    private final DadosLogisticosActivity context;

    public ListaEmbalagensAdapter(Produto produto, DadosLogisticosActivity context) {
        this.produto = produto;
        this.context = context;
    }

    @Override
    public ListaEmbalagensAdapter.EmbalagensHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_embalagem, viewGroup, false);
        EmbalagensHolder holder = new EmbalagensHolder(view);
        // Stores the holder as the view's tag as well as returning it.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ListaEmbalagensAdapter.EmbalagensHolder holder, int posicao) {
        // posicao indexes the product's own list, the same list whose size getItemCount reports.
        Embalagem embalagem = produto.getEmbalagens().get(posicao);

        holder.txtFilial.setText(embalagem.getCodigoFilial());
        holder.txtCodigoBarras.setText(embalagem.getCodigoBarras());
        holder.txtNome.setText(embalagem.getEmbalagem());
        holder.txtUnidade.setText(embalagem.getUnidade());
        holder.txtQuantidade.setText(String.valueOf(embalagem.getQuantidadeUnidadesProduto()));

        // Edit opens EmbalagemActivity with EMBALAGEM_REQUEST_CODE and takes the card off the list at
        // once. The edited or unchanged embalagem comes back in the result under "EMBALAGEM".
        holder.botaoEditar.setOnClickListener(view -> {
            Intent intent = new Intent(context, EmbalagemActivity.class);
            intent.putExtra(TAG_PRODUTO, produto);
            intent.putExtra(TAG_EMBALAGEM, embalagem);
            context.startActivityForResult(intent, EMBALAGEM_REQUEST_CODE);
            // The removal goes through DadosLogisticosActivity; the adapter then tells the
            // RecyclerView that the item at posicao is gone.
            context.removerEmbalagem(posicao);
            notifyItemRemoved(posicao);
            // Cards from posicao onward are marked changed and bound again, because each click
            // handler captures posicao at bind time and would otherwise keep a position that has
            // since shifted.
            notifyItemRangeChanged(posicao, this.getItemCount());
        });

        holder.botaoExcluir.setOnClickListener(view -> {
            context.removerEmbalagem(posicao);
            notifyItemRemoved(posicao);
            notifyItemRangeChanged(posicao, this.getItemCount());
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the product's list on every call.
        return produto.getEmbalagens().size();
    }

    /**
     * Looks up the card's views once per holder, so each bind only sets text and listeners.
     */
    static class EmbalagensHolder extends RecyclerView.ViewHolder {
        TextView txtFilial;
        TextView txtCodigoBarras;
        TextView txtNome;
        TextView txtUnidade;
        TextView txtQuantidade;
        ImageButton botaoEditar;
        ImageButton botaoExcluir;

        public EmbalagensHolder(View view) {
            super(view);
            txtFilial = view.findViewById(R.id.card_embalagem_filial);
            txtCodigoBarras = view.findViewById(R.id.card_embalagem_codigo_barras);
            txtNome = view.findViewById(R.id.card_embalagem_nome);
            txtUnidade = view.findViewById(R.id.card_embalagem_unidade);
            txtQuantidade = view.findViewById(R.id.card_embalagem_quantidade);
            botaoEditar = view.findViewById(R.id.card_embalagem_editar);
            botaoExcluir = view.findViewById(R.id.card_embalagem_deletar);
        }
    }
}
