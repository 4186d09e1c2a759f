/*
 * Shows the conferred items of a receipt as cards in a RecyclerView and lets the user pick at most
 * one of them. The pick lives in three shared fields: selectedItens, keyed by adapter position,
 * plus the holder and the position of the current pick. clickCard updates all three together
 * through select and unselect. Picking a card fetches the item's details from ItemService and
 * expands the card, and releasing it restores the short text. Each card's background marks whether
 * the item reaches its getQtdNota quantity, except in a blind bonus conference, and the fragment
 * reads the pick through selecionado.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.ItemRecebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Situacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.Validate;

public final class ItensRecebidosAdapter extends RecyclerView.Adapter<ItensRecebidosAdapter.ItemRecebidoHolder> {

    private final Context context;
    private final String filial;
    private List<ItemRecebimento> itens;
    private Recebimento recebimento;
    /**
     * Holds at most one true entry, because clickCard clears the array through unselect before
     * putting a new position. Keys are adapter positions, not item codes.
     */
    private SparseBooleanArray selectedItens = new SparseBooleanArray();
    /**
     * Holder and position of the current pick, kept so that a later click can restyle and recolor
     * the previous card. unselect sets itemHolder to null, while positionOfItem keeps its last
     * value.
     */
    private ItemRecebidoHolder itemHolder;
    private int positionOfItem;
    /**
     * When true, items without lot control are colored by their total over the receipt instead of
     * by their own quantities.
     */
    private boolean exibirItemDivergentePelaQtTotal;

    private final ItemService itemService = new ItemService();

    ItensRecebidosAdapter(Recebimento recebimento, Context context, List<ItemRecebimento> itens, String filial,
                          boolean exibirItemDivergentePelaQtTotal) {
        this.recebimento = recebimento;
        this.context = context;
        this.itens = itens;
        this.filial = filial;
        this.exibirItemDivergentePelaQtTotal = exibirItemDivergentePelaQtTotal;
    }

    @Override
    public ItemRecebidoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_recebido, parent, false);
        ItemRecebidoHolder holder = new ItemRecebidoHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemRecebidoHolder holder, int position) {
        ItemRecebimento item = itens.get(position);

        holder.txtProduto.setText(item.descricao());
        // Only collapses cards at positions that are not selected. A selected position leaves
        // layoutInvisible untouched here, because expansion happens only in clickCard.
        if (!selectedItens.get(position, false)) {
            holder.layoutInvisible.setVisibility(View.GONE);
        }
        holder.txtEmbalagem.setText(item.getEmbalagem());
        holder.txtQuantidade.setText(String.valueOf(item.getQtdConferida()));
        holder.txtAvaria.setText(String.valueOf(item.getQtdAvariada()));
        // The listener is rebuilt on each bind, so it captures the item and holder of this bind.
        holder.bgCard.setOnClickListener(clickCard(item, holder, itens));

        validateLote(holder, item);
        validateDataValidade(holder, item);
        validateMotivoAvaria(holder, item);

        // Runs last so the divergence color is applied after the content. For a selected position
        // it replaces the selection background unless coloring is skipped.
        definirCorParaItemRecebido(holder, item, itens);
    }

    /**
     * Shows the validity row only when the item controls validity and has a date. Otherwise the
     * row is hidden, which also clears whatever a recycled holder showed before.
     */
    private void validateDataValidade(ItemRecebidoHolder holder, ItemRecebimento item) {
        if (item.isControlaValidade() && item.getDataValidade() != null) {
            holder.layoutValidade.setVisibility(View.VISIBLE);
            holder.txtValidade.setText(item.getDataValidade());
        } else {
            holder.layoutValidade.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as for validity: the lot row is visible only with lot control and a non-null lot.
     */
    private void validateLote(ItemRecebidoHolder holder, ItemRecebimento item) {
        if (item.isControlaLote() && item.getLote() != null) {
            holder.layoutLote.setVisibility(View.VISIBLE);
            holder.txtLote.setText(item.getLote());
        } else {
            holder.layoutLote.setVisibility(View.GONE);
        }
    }

    private void validateMotivoAvaria(ItemRecebidoHolder holder, ItemRecebimento item) {
        if (!item.hasMotivoAvaria()) {
            holder.layoutAvaria.setVisibility(View.GONE);
        } else {
            holder.layoutAvaria.setVisibility(View.VISIBLE);
            // Shows the reason as code and description, e.g. code 3 with reason "Quebra" gives "3
            // - Quebra".
            holder.txtMotivoAvaria.setText(String.format("%s - %s", item.getCodigoMotivo(),
                    item.getMotivo()));
        }
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Returns the single picked item. Validate.isTrue throws IllegalArgumentException with this
     * message when nothing is selected. keyAt(0) is the only key, since the array holds at most
     * one entry.
     */
    public ItemRecebimento selecionado() {
        Validate.isTrue(selectedItens.size() > 0, "Selecione pelo menos um item para reconferir");
        return itens.get(selectedItens.keyAt(0));
    }

    /**
     * Toggles the tapped card. Positions come from getAdapterPosition at click time, not from the
     * position used at bind.
     */
    private View.OnClickListener clickCard(ItemRecebimento item, ItemRecebidoHolder holder,
                                           List<ItemRecebimento> itens) {
        return view -> {
            // Tapping the selected card again deselects it, restores its short text and reapplies
            // its divergence color over the unselected style.
            if (selectedItens.get(holder.getAdapterPosition(), false)) {
                selectedItens.delete(holder.getAdapterPosition());
                unselect(holder, item);
                definirCorParaItemRecebido(holder, item, itens);
            } else {
                if (selectedItens.size() > 0) {
                    // Captured before unselect, which sets itemHolder to null, so the previous
                    // card can still be recolored afterwards.
                    ItemRecebidoHolder holderAnterior = itemHolder;
                    unselect();
                    definirCorParaItemRecebido(holderAnterior, itens.get(positionOfItem), itens);
                }
                selectedItens.put(holder.getAdapterPosition(), true);
                select(holder);
                try {
                    // Fetches details using the item code and filial. On failure the card stays
                    // selected but not expanded, and the message goes to a dialog, which requires
                    // context to be an Activity.
                    holder.expand(itemService.detalhe(item.getCodigo(), filial));
                } catch (Exception e) {
                    Log.e(ItensRecebidosFragment.TAG, e.getMessage(), e);
                    ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
                }
            }
        };
    }

    /**
     * Applies the selected style and records this holder and its position as the current pick.
     */
    private void select(ItemRecebidoHolder holder) {
        holder.selectStyle(context);
        itemHolder = holder;
        positionOfItem = holder.getAdapterPosition();
    }

    /**
     * Releases the current pick. It relies on itemHolder being set, which holds while
     * selectedItens is non-empty.
     */
    private void unselect() {
        unselect(itemHolder, itens.get(positionOfItem));
    }

    /**
     * Clears every selection, not only this holder's. Callers then reapply the divergence color,
     * because unselectStyle leaves the neutral card color.
     */
    private void unselect(ItemRecebidoHolder holder, ItemRecebimento item) {
        holder.unselectStyle(context);
        holder.reduce(item);
        itemHolder = null;
        selectedItens.clear();
    }

    /**
     * Decides whether a lot-controlled entry counts as fully received. It sums qtdConferida over
     * all entries with the same code and ordered package type and compares the sum with this
     * entry's qtdNota. The entry's own conferred or damaged quantity equal to qtdNota also counts.
     * Example: entries with 4 and 6 against qtdNota 10 sum to 10 and return true. compareTo
     * ignores scale, so 10 and 10.00 match.
     */
    public boolean itemLoteRecebidoTotalmente(List<ItemRecebimento> itens, ItemRecebimento itemSelecionado) {
        BigDecimal qtdTotalRecebidoPorItemLote = BigDecimal.ZERO;
        for (ItemRecebimento item : itens) {
            if (item.getCodigo().equals(itemSelecionado.getCodigo()) &&
                    item.getTipoEmbalagemPedido().equals(itemSelecionado.getTipoEmbalagemPedido())) {
                qtdTotalRecebidoPorItemLote = qtdTotalRecebidoPorItemLote.add(item.getQtdConferida());
            }
        }
        return qtdTotalRecebidoPorItemLote.compareTo(itemSelecionado.getQtdNota()) == 0 ||
                itemSelecionado.getQtdConferida().compareTo(itemSelecionado.getQtdNota()) == 0 ||
                itemSelecionado.getQtdAvariada().compareTo(itemSelecionado.getQtdNota()) == 0;
    }

    public void definirCorParaItemRecebido(ItemRecebidoHolder holder, ItemRecebimento item,
                                           List<ItemRecebimento> itens) {
        // A blind bonus conference skips coloring, so the card keeps its current background.
        if (recebimento.isConferenciaCegaBonus()) {
            return;
        }

        Situacao situacao;
        // Lot-controlled items always go through validarDivergenciaPeloItem, even when the
        // total-based flag is on.
        situacao = exibirItemDivergentePelaQtTotal && !item.isControlaLote() ?
                validarDivergenciaPeloTotalNoBonus(itens, item) : validarDivergenciaPeloItem(item);

        holder.bgCard.setCardBackgroundColor(color(situacao));
        // Label styles are reapplied after the background changes.
        holder.colorText(context);
    }

    private Situacao validarDivergenciaPeloTotalNoBonus(List<ItemRecebimento> itens, ItemRecebimento item) {
        return item.isTotalmenteRecebidoNoBonus(recebimento, itens, item) ? Situacao.SEM_DIVERGENCIA :
                Situacao.COM_DIVERGENCIA;

    }

    private Situacao validarDivergenciaPeloItem(ItemRecebimento item) {
        // Lot items use the summed check over this adapter's whole list. Other items use their own
        // isTotalmenteRecebido.
        return item.isControlaLote() ? itemLoteRecebidoTotalmente(itens, item) ?
                Situacao.SEM_DIVERGENCIA : Situacao.COM_DIVERGENCIA : item.isTotalmenteRecebido() ?
                Situacao.SEM_DIVERGENCIA : Situacao.COM_DIVERGENCIA;
    }

    /**
     * Maps COM_DIVERGENCIA to a red tone, SEM_DIVERGENCIA to a green tone, and any other Situacao
     * to white.
     */
    private int color(Situacao situacao) {
        switch (situacao) {
            case COM_DIVERGENCIA:
                return Color.argb(255, 228, 90, 80);
            case SEM_DIVERGENCIA:
                return Color.argb(255, 102, 218, 106);
            default:
                return Color.WHITE;
        }
    }

    static
    class ItemRecebidoHolder extends RecyclerView.ViewHolder {

        /**
         * Line limit set by expand so that the detailed description can wrap.
         */
        private static final int MAX_LINES = 20;
        CardView bgCard;
        AppCompatTextView txtLote;
        AppCompatTextView txtProduto;
        AppCompatTextView txtValidade;
        AppCompatTextView txtEmbalagem;
        AppCompatTextView txtQuantidade;
        AppCompatTextView txtAvaria;
        AppCompatTextView txtMotivoAvaria;

        LinearLayout layoutLote;
        LinearLayout layoutValidade;
        LinearLayout layoutAvaria;

        /**
         * Extra detail section, visible only while the card is expanded.
         */
        LinearLayout layoutInvisible;
        AppCompatTextView lblProdutoRecebimento;
        AppCompatTextView lblEmbalagemRecebimento;
        AppCompatTextView lblQuantidadeRecebimento;
        AppCompatTextView lblAvariaRecebimento;
        AppCompatTextView lblLoteRecebimento;
        AppCompatTextView lblDataValidadeRecebimento;
        AppCompatTextView lblMotivoAvariaRecebimento;

        ItemRecebidoHolder(View view) {
            super(view);
            bgCard = view.findViewById(R.id.bgCard);
            txtLote = view.findViewById(R.id.txtLote);
            txtProduto = view.findViewById(R.id.txtProduto);
            txtValidade = view.findViewById(R.id.txtValidade);
            txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
            txtQuantidade = view.findViewById(R.id.txtQuantidade);
            txtAvaria = view.findViewById(R.id.txtAvaria);
            txtMotivoAvaria = view.findViewById(R.id.txtMotivoAvaria);
            layoutLote = view.findViewById(R.id.layoutLote);
            layoutValidade = view.findViewById(R.id.layoutValidade);
            layoutAvaria = view.findViewById(R.id.layoutAvaria);
            layoutInvisible = view.findViewById(R.id.layoutInvisible);
            lblProdutoRecebimento = view.findViewById(R.id.lblProdutoRecebimento);
            lblEmbalagemRecebimento = view.findViewById(R.id.lblEmbalagemRecebimento);
            lblQuantidadeRecebimento = view.findViewById(R.id.lblQuantidadeRecebimento);
            lblAvariaRecebimento = view.findViewById(R.id.lblAvariaRecebimento);
            lblLoteRecebimento = view.findViewById(R.id.lblLoteRecebimento);
            lblDataValidadeRecebimento = view.findViewById(R.id.lblDataValidadeRecebimento);
            lblMotivoAvariaRecebimento = view.findViewById(R.id.lblMotivoAvariaRecebimento);
        }

        private void selectStyle(Context context) {
            bgCard.setCardBackgroundColor(AppUtils.COR_CARD_SELECIONADO);
            txtProduto.setTextAppearance(context, R.style.SelectedText);
            txtEmbalagem.setTextAppearance(context, R.style.SelectedText);
            txtQuantidade.setTextAppearance(context, R.style.SelectedText);
            txtAvaria.setTextAppearance(context, R.style.SelectedText);
            txtLote.setTextAppearance(context, R.style.SelectedText);
            txtValidade.setTextAppearance(context, R.style.SelectedText);
            txtMotivoAvaria.setTextAppearance(context, R.style.SelectedText);
        }

        private void unselectStyle(Context context) {
            bgCard.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);
            txtProduto.setTextAppearance(context, R.style.TxtCardItem);
            txtEmbalagem.setTextAppearance(context, R.style.TxtCardItem);
            txtQuantidade.setTextAppearance(context, R.style.TxtCardItem);
            txtAvaria.setTextAppearance(context, R.style.TxtCardItem);
            txtLote.setTextAppearance(context, R.style.TxtCardItem);
            txtValidade.setTextAppearance(context, R.style.TxtCardItem);
            txtMotivoAvaria.setTextAppearance(context, R.style.TxtCardItem);
        }

        private void colorText(Context context) {
            lblProdutoRecebimento.setTextAppearance(context, R.style.colorText);
            lblEmbalagemRecebimento.setTextAppearance(context, R.style.colorText);
            lblQuantidadeRecebimento.setTextAppearance(context, R.style.colorText);
            lblAvariaRecebimento.setTextAppearance(context, R.style.colorText);
            lblLoteRecebimento.setTextAppearance(context, R.style.colorText);
            lblDataValidadeRecebimento.setTextAppearance(context, R.style.colorText);
            lblMotivoAvariaRecebimento.setTextAppearance(context, R.style.colorText);
        }

        /**
         * Replaces the short description with the one from the fetched details and shows the extra
         * section.
         */
        private void expand(DadosItem dados) {
            txtProduto.setMaxLines(MAX_LINES);
            txtProduto.setText(dados.descricao());
            layoutInvisible.setVisibility(View.VISIBLE);
        }

        /**
         * Restores the item's own description and hides the extra section.
         */
        private void reduce(ItemRecebimento item) {
            txtProduto.setText(item.descricao());
            layoutInvisible.setVisibility(View.GONE);
        }
    }
}
