/*
 * Feeds a list of received-item records into a RecyclerView. onCreateViewHolder inflates one card
 * per row and caches its child views in a holder. onBindViewHolder then fills the product
 * description, packaging, invoice quantity and packaging type from the record at that position.
 * The adapter reads the list it was given and never changes it, so the row count follows whatever
 * that list holds.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;

import java.util.List;

public class ItensRecebimentoAdapter extends RecyclerView.Adapter<ItensRecebimentoAdapter.ItemRecebimentoHolder> {
    /**
     * Holds the caller's list reference, so getItemCount and onBindViewHolder see later changes to
     * that list, but the RecyclerView only redraws when notified.
     */
    private final List<ItemRecebimento> itens;

    private final Context context;

    public ItensRecebimentoAdapter(Context ctx, List<ItemRecebimento> itens) {
        this.context = ctx;
        this.itens = itens;
    }

    @Override
    public ItemRecebimentoHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still lets the card's layout params be applied.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_recebimento, viewGroup, false);

        ItemRecebimentoHolder holder = new ItemRecebimentoHolder(view);

        // The holder is also stored as the view's tag, so code holding only the row view can reach
        // its cached children.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemRecebimentoHolder holder, int position) {
        ItemRecebimento itemRecebimento = itens.get(position);

        holder.txtProduto.setText(itemRecebimento.descricao());
        holder.txtEmbalagem.setText(itemRecebimento.getEmbalagem());
        // The quantity is turned into a String first, because setText with an int argument would
        // be read as a string resource id rather than as text.
        holder.txtQuantidade.setText(String.valueOf(itemRecebimento.getQtdNota()));
        holder.txtTipoEmbalagem.setText(itemRecebimento.getTipoEmbalagemPedido());
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Does every findViewById once per inflated card, so binding a recycled row only sets text.
     */
    static class ItemRecebimentoHolder extends RecyclerView.ViewHolder {

        private static final int MAX_LINES = 20;

        CardView bgCard;

        AppCompatTextView txtProduto;

        AppCompatTextView txtEmbalagem;

        AppCompatTextView txtQuantidade;

        AppCompatTextView txtTipoEmbalagem;

        LinearLayout layoutInvisible;

        AppCompatTextView lblProdutoRecebimento;

        AppCompatTextView lblEmbalagemRecebimento;

        AppCompatTextView lblQuantidadeRecebimento;

        AppCompatTextView lblTipoEmbalagem;

        ItemRecebimentoHolder(View itemView) {
            super(itemView);

            bgCard = itemView.findViewById(R.id.bgCard);
            txtProduto = itemView.findViewById(R.id.txtProduto);
            txtEmbalagem = itemView.findViewById(R.id.txtEmbalagem);
            txtQuantidade = itemView.findViewById(R.id.txtQuantidade);
            // This field is wired to the view with id txtTipoRecebimento, not to an id matching
            // the field's name.
            txtTipoEmbalagem = itemView.findViewById(R.id.txtTipoRecebimento);

            // The container and label views are looked up here, but onBindViewHolder does not
            // write to them.
            layoutInvisible = itemView.findViewById(R.id.layoutInvisible);
            lblProdutoRecebimento = itemView.findViewById(R.id.lblProdutoRecebimento);
            lblEmbalagemRecebimento = itemView.findViewById(R.id.lblEmbalagemRecebimento);
            lblQuantidadeRecebimento = itemView.findViewById(R.id.lblQuantidadeRecebimento);
            lblTipoEmbalagem = itemView.findViewById(R.id.lblTipoRecebimento);
        }

    }

}
