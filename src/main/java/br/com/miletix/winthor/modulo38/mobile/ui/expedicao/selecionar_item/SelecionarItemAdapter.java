/*
 * Lists items as selectable cards with toggle behaviour and confirms a selection through
 * SelecionarItemFragment. Tapping an unselected card restores the previous card, highlights the
 * new one, records its index and holder, and calls the fragment's clickConfirmar. Tapping the
 * selected card again clears both fields. onBindViewHolder reapplies the styling when a recycled
 * card is bound, and it relies on position and selecionado being set and cleared together.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.selecionar_item;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.util.List;

import org.apache.commons.lang3.Validate;

class SelecionarItemAdapter extends RecyclerView.Adapter<SelecionarItemAdapter.ItemHolder> {
    private final Context context;
    private final List<Item> itens;
    private final SelecionarItemFragment fragment;
    /**
     * Index into itens of the selected item, or null when none is selected. It changes together
     * with selecionado.
     */
    private Integer position;
    /**
     * Holder currently shown as selected. The click listener compares against it by equals to
     * detect a second tap on the same card.
     */
    private ItemHolder selecionado;

    public SelecionarItemAdapter(
            final Context context,
            final List<Item> itens,
            final SelecionarItemFragment fragment) {
        this.context = context;
        this.itens = itens;
        this.fragment = fragment;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.card_selecionar_item, parent, false);
        final ItemHolder itemHolder = new ItemHolder(view);
        view.setTag(itemHolder);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final Item item = itens.get(position);
        holder.txtProduto.setText(item.descricao());
        holder.txtFornecedor.setText(item.getFornecedor());
        holder.itemView.setOnClickListener(clickItem(item));
        // %s formats the value with String.valueOf, so a null factor appears as the text "null".
        holder.txtFatorConversao.setText(String.format("%s", item.getFatorConversao()));

        // Card styling is only changed once a selection exists; before that, cards keep the look
        // from their layout.
        if (this.selecionado != null) {
            // position is non-null whenever selecionado is, so unboxing it here does not meet
            // null.
            if (this.position == position(item)) {
                // Rebinding through selecionar also points selecionado at this holder and calls
                // clickConfirmar again.
                selecionar(holder, item);
            } else {
                deselecionar(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Throws NullPointerException when no item is selected, or IllegalArgumentException when
     * indexOf returned -1.
     */
    public Item selecionado() {
        Validate.notNull(this.position, "Nenhum item selecionado");
        Validate.isTrue(this.position >= 0, "Nenhum item selecionado");
        return itens.get(position);
    }

    /**
     * Highlights the card, stores its index and holder, then confirms at once, so one tap both
     * selects and submits.
     */
    private void selecionar(final ItemHolder holder, final Item item) {
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_SELECIONADO);
        holder.textColor(R.style.SelectedText, context);
        this.position = position(item);
        this.selecionado = holder;
        this.fragment.clickConfirmar();
    }

    private void deselecionar(final ItemHolder holder) {
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);
        holder.textColor(R.style.TxtCardItem, context);
    }

    /**
     * indexOf matches by equals, so if the list holds equal items the first one's index is used.
     */
    private int position(final Item item) {
        return itens.indexOf(item);
    }

    private View.OnClickListener clickItem(final Item item) {
        return view -> {
            final ItemHolder itemHolder = (ItemHolder) view.getTag();
            // A second tap on the selected card toggles it off and clears both fields.
            if (itemHolder.equals(selecionado)) {
                deselecionar(selecionado);
                selecionado = null;
                position = null;
            } else {
                // The previous card gets its unselected colours back before the new one is
                // highlighted.
                if (selecionado != null) {
                    deselecionar(selecionado);
                }
                selecionar(itemHolder, item);
            }
        };
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        CardView bgCard;
        AppCompatTextView txtProduto;
        AppCompatTextView txtFatorConversao;
        AppCompatTextView txtFornecedor;

        public ItemHolder(View view) {
            super(view);
            bgCard = view.findViewById(R.id.bgCard);
            txtProduto = view.findViewById(R.id.txtProduto);
            txtFatorConversao = view.findViewById(R.id.txtFatorConversao);
            txtFornecedor = view.findViewById(R.id.txtFornecedor);
        }

        /**
         * Switches all three text fields between the selected and unselected styles.
         */
        public void textColor(final int res, final Context context) {
            txtProduto.setTextAppearance(context, res);
            txtFatorConversao.setTextAppearance(context, res);
            txtFornecedor.setTextAppearance(context, res);
        }
    }
}
