/*
 * Shows the items already separated in a separation as cards in a RecyclerView. Each bind fills in
 * quantities, packaging and brand, then collapses the card. Tapping a collapsed card loads the
 * item's details from ItemService for the adapter's branch and expands the card with the full
 * description and supplier. Tapping again collapses it. The expanded state lives in the card
 * itself, as the visibility of its hidden section, so the holder decides which way a tap goes.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;

class ItensSeparadosAdapter extends RecyclerView.Adapter<ItensSeparadosAdapter.ItemSeparadoHolder> {
    /**
     * One service per adapter, called inside the click listener each time a card is expanded.
     */
    private final ItemService itemService = new ItemService();
    private final Context context;
    private final List<ItemSeparacao> itens;
    private final String filial;
    /**
     * Passed to the item's quantity getters to choose how the to-separate and separated amounts
     * are rendered.
     */
    private final boolean exibirQtEmbalagem;

    public ItensSeparadosAdapter(
        final Context context,
        final List<ItemSeparacao> itens,
        final String filial,
        final boolean exibirQtEmbalagem
    ) {
        this.context = context;
        this.filial = filial;
        this.itens = itens;
        this.exibirQtEmbalagem = exibirQtEmbalagem;
    }

    @Override
    public ItemSeparadoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the card itself.
        View v = LayoutInflater.from(this.context).inflate(R.layout.card_item_separado, parent, false);
        ItemSeparadoHolder vh = new ItemSeparadoHolder(v);

        // Stores the holder on its card view as the view's tag.
        v.setTag(vh);
        return vh;
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Define o conteúdo do card.
     */
    @Override
    public void onBindViewHolder(final ItemSeparadoHolder holder, final int position) {
        // reduce runs at every bind, so a recycled holder that was expanded for another item
        // starts collapsed with this item's description.
        final ItemSeparacao itemSeparado = itens.get(position);
        holder.txtQtdSeparar.setText(itemSeparado.getQtdApurarTotalItem(this.exibirQtEmbalagem));
        // The new listener captures this holder and item and replaces any listener left from a
        // previous binding of the card.
        holder.cardSeparado.setOnClickListener(clickCard(holder, itemSeparado));
        holder.txtQtSeparada.setText(itemSeparado.getQtdApuradaItem(this.exibirQtEmbalagem));
        holder.txtEmbalagem.setText(itemSeparado.getEmbalagem());
        holder.reduce(itemSeparado);
        marca(holder, itemSeparado);
    }

    /**
     * An empty brand hides the brand row; otherwise the row is shown with the text. Setting
     * visibility in both branches keeps a recycled row from showing a stale brand.
     */
    private void marca(final ItemSeparadoHolder holder, final ItemSeparacao itemSeparado) {
        if (!itemSeparado.getMarca().isEmpty()) {
            holder.layoutMarca.setVisibility(View.VISIBLE);
            holder.txtMarca.setText(itemSeparado.getMarca());
        } else {
            holder.layoutMarca.setVisibility(View.GONE);
        }
    }

    /**
     * The toggle decides by isExpanded. Expanding fetches details for the item's code and the
     * adapter's branch; on failure it logs, shows an alert and leaves the card collapsed. The
     * alert requires the adapter's context to be an Activity, or the cast throws.
     */
    protected View.OnClickListener clickCard(final ItemSeparadoHolder holder, final ItemSeparacao itemSeparado) {
        return v -> {
            if (holder.isExpanded()) {
                holder.reduce(itemSeparado);
            } else {
                try {
                    final DadosItem dadosItem = this.itemService.detalhe(itemSeparado.getCodigo(), this.filial);
                    holder.expand(dadosItem);
                } catch (Exception e) {
                    Log.e("ItensSeparados", e.getMessage(), e);
                    ActivityUtils.alertDialog(e.getMessage(), (Activity) this.context);
                }
            }
        };
    }

    /**
     * Classe interna que define o ItemSeparado Holder. Esta classe é necessária para
     * utilizar o padrão ViewHolder na RecyclerView.
     * <p>
     * Ela vai armazenar todos os componentes contidos no ItemSeparado do RecyclerView.
     */
    static class ItemSeparadoHolder extends RecyclerView.ViewHolder {
        /**
         * Line limit for the product text while expanded; collapsing restores the limit the layout
         * defines.
         */
        public static final int MAX_LINES = 20;

        AppCompatTextView txtProduto;
        AppCompatTextView txtEmbalagem;
        CardView cardSeparado;
        AppCompatTextView txtQtdSeparar;
        AppCompatTextView txtFornecedor;
        AppCompatTextView txtQtSeparada;
        LinearLayout layoutInvisible;
        LinearLayout layoutMarca;
        AppCompatTextView txtMarca;
        /**
         * Read from the freshly inflated layout before expand can raise the limit, so reduce
         * always restores the layout's own value.
         */
        private final int maxLinesRecolhido;

        public ItemSeparadoHolder(View itemView) {
            super(itemView);
            this.txtProduto = itemView.findViewById(R.id.txtProduto);
            this.txtEmbalagem = itemView.findViewById(R.id.txtEmbalagem);
            this.cardSeparado = itemView.findViewById(R.id.card_separado);
            this.txtQtdSeparar = itemView.findViewById(R.id.txtQtdSeparar);
            this.txtFornecedor = itemView.findViewById(R.id.txtFornecedor);
            this.txtQtSeparada = itemView.findViewById(R.id.txtQtdSeparada);
            this.layoutInvisible = itemView.findViewById(R.id.layoutInvisible);
            this.layoutMarca = itemView.findViewById(R.id.layoutMarca);
            this.txtMarca = itemView.findViewById(R.id.txtMarca);
            this.maxLinesRecolhido = this.txtProduto.getMaxLines();
        }

        /**
         * Shows the description and supplier from the fetched details rather than from the list
         * item.
         */
        public void expand(DadosItem dadosItem) {
            this.txtProduto.setMaxLines(MAX_LINES);
            this.txtProduto.setText(dadosItem.descricao());
            this.txtFornecedor.setText(dadosItem.getFornecedor());
            this.layoutInvisible.setVisibility(View.VISIBLE);
        }

        public void reduce(ItemExpedicao itemSeparado) {
            this.txtProduto.setMaxLines(this.maxLinesRecolhido);
            this.txtProduto.setText(itemSeparado.descricao());
            this.layoutInvisible.setVisibility(View.GONE);
        }

        /**
         * Visibility of the hidden section is the only record of whether the card is expanded.
         */
        public boolean isExpanded() {
            return this.layoutInvisible.getVisibility() == View.VISIBLE;
        }
    }
}
