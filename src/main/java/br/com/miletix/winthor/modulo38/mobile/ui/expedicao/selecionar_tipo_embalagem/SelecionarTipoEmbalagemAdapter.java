/*
 * Backs a RecyclerView of ItemRecebimento cards in which at most one card is highlighted. Each
 * card shows the item's description and package type. Tapping a card moves the highlight to it,
 * records its index and calls the owning fragment's clickConfirmar right away; the fragment then
 * reads the choice back through selecionado(). The highlighted holder and the index are state
 * shared by the click listener and onBindViewHolder.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_tipo_embalagem;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.util.List;

import org.apache.commons.lang3.Validate;

class SelecionarTipoEmbalagemAdapter extends RecyclerView.Adapter<SelecionarTipoEmbalagemAdapter.ItemHolder> {

    private Context context;
    private List<ItemRecebimento> itens;
    /**
     * Holder currently highlighted, or null when nothing is selected; it is set and cleared
     * together with position.
     */
    private ItemHolder selecionado;
    /**
     * Index found by position(ItemRecebimento), which is not always the tapped row; null when
     * nothing is selected.
     */
    private Integer position;
    private final SelecionarTipoEmbalagemFragment fragment;

    public SelecionarTipoEmbalagemAdapter(Context context, List<ItemRecebimento> itens,
                                          SelecionarTipoEmbalagemFragment fragment) {
        this.context = context;
        this.itens = itens;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.card_tipo_embalagem, parent, false);

        ItemHolder holder = new ItemHolder(view);

        // The tag lets the click listener get the holder back from the clicked view.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ItemRecebimento recebimento = itens.get(position);
        holder.txtProduto.setText(recebimento.getDescricaoAdicional());
        holder.txtTipoEmbalagem.setText(recebimento.getTipoEmbalagemPedido());

        // The listener is attached again on every bind, so it carries the item this recycled
        // holder now shows.
        holder.itemView.setOnClickListener(clickItem(recebimento));

        // Here position is non-null because it is set and cleared together with selecionado, so
        // unboxing it for the comparison is sound.
        if (selecionado != null) {
            if (this.position == position(recebimento))
                selecionar(holder, recebimento);
            else
                deselecionar(holder);
        }
    }

    public ItemRecebimento selecionado() {
        // Validate.notNull throws NullPointerException and Validate.isTrue throws
        // IllegalArgumentException, each with this message, which clickConfirmar shows in an
        // alert.
        Validate.notNull(this.position, "Nenhum item selecionado");
        Validate.isTrue(this.position >= 0, "Nenhum item selecionado");
        return itens.get(this.position);
    }

    private void selecionar(ItemHolder holder, ItemRecebimento item) {
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_SELECIONADO);
        holder.textColor(R.style.SelectedText, context);

        this.position = position(item);
        this.selecionado = holder;
        this.fragment.clickConfirmar();
    }

    private void deselecionar(ItemHolder holder) {
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);

        holder.textColor(R.style.TxtCardItem, context);
    }

    /**
     * Returns the first index whose package type equals the item's, or -1 if none. For example,
     * with types CX, UN, CX a tap on the third card gives 0. Every item's getTipoEmbalagemPedido
     * must be non-null, or the equals call throws.
     */
    private int position(ItemRecebimento item) {
        int i = 0;
        for (ItemRecebimento recebimento : itens) {
            if (recebimento.getTipoEmbalagemPedido().equals(item.getTipoEmbalagemPedido()))
                return i;
            i++;
        }

        return -1;
    }

    private View.OnClickListener clickItem(final ItemRecebimento item) {
        return view -> {

            ItemHolder tag = (ItemHolder) view.getTag();

            // A tap on the highlighted card clears the selection; a tap on any other card moves
            // the highlight there.
            if (tag.equals(selecionado)) {
                deselecionar(selecionado);

                selecionado = null;
                position = null;

            } else {

                if (selecionado != null)
                    deselecionar(selecionado);

                selecionar(tag, item);
            }

        };
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        CardView bgCard;
        AppCompatTextView txtProduto;
        AppCompatTextView txtTipoEmbalagem;


        public ItemHolder(View itemView) {
            super(itemView);

            bgCard = itemView.findViewById(R.id.bgCard);
            txtProduto = itemView.findViewById(R.id.txtProduto);
            txtTipoEmbalagem = itemView.findViewById(R.id.txtTipoEmbalagem);
        }

        /**
         * Despite its name, the method applies a text-appearance style resource to both text
         * views, not a raw colour.
         */
        public void textColor(int color, Context c) {
            txtProduto.setTextAppearance(c, color);
            txtTipoEmbalagem.setTextAppearance(c, color);
        }

    }
}
