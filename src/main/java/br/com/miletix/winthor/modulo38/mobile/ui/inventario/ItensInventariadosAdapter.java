/*
 * Lists the items counted in an inventory as expandable cards. Each card starts collapsed, showing
 * the item's own description. Tapping it fetches detail data through ItemService for the item code
 * and filial, shows that description with up to 20 lines and reveals layoutInvisible; tapping
 * again collapses it. The visibility of layoutInvisible is the only expansion state and lives in
 * each holder. add merges a repeated item into the existing row instead of adding a new row.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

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
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.ItemInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;

public class ItensInventariadosAdapter extends RecyclerView.Adapter<ItensInventariadosAdapter.ItemInventariadoHolder> {

    private List<ItemInventario> itens;
    private String filial;
    private Context context;
    private ItemService itemService = new ItemService();

    public ItensInventariadosAdapter(Context context, List<ItemInventario> itens, String filial) {
        this.filial = filial;
        this.context = context;
        this.itens = itens;
    }

    public void add(ItemInventario itemInventario) {
        // contains and indexOf use equals, so an item equal to one already listed adds its
        // quantity to that entry. For example, an entry with 3 plus an equal item with 2 leaves
        // one row with 5.
        if (itens.contains(itemInventario)) itens.get(itens.indexOf(itemInventario)).addQuantidade(itemInventario.getQuantidade());
        else itens.add(itemInventario);

        notifyDataSetChanged();
    }

    public void setList(List<ItemInventario> itemInventarios) {
        // Replaces the list reference, so later add calls change the new list.
        this.itens = itemInventarios;

        notifyDataSetChanged();
    }

    @Override
    public ItemInventariadoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_inventariado, parent, false);
        ItemInventariadoHolder itemInventariadoHolder = new ItemInventariadoHolder(view);
        view.setTag(itemInventariadoHolder);

        return itemInventariadoHolder;
    }

    @Override
    public void onBindViewHolder(ItemInventariadoHolder holder, int position) {
        ItemInventario item =  itens.get(position);

        // Holders are recycled, so every bind restores the collapsed line limit and the collapsed
        // text. Without this, a row could appear expanded with another item's detail.
        holder.txtProduto.setMaxLines(holder.maxLinesRecolhido);
        reduce(item, holder);
        holder.txtEmbalagem.setText(item.getEmbalagem());
        holder.bgCard.setOnClickListener(clickCard(item, holder));
    }

    private View.OnClickListener clickCard(ItemInventario item, ItemInventariadoHolder holder) {
        return view -> {
            try {
                // The detail lookup runs inside the click handler. If it throws, the card stays as
                // it was and the message is shown in a dialog.
                if (isExpanded(holder)) reduce(item, holder);
                else expand(itemService.detalhe(item.getCodigo(), filial), holder);
            } catch (Exception e) {
                Log.e("ItemSeparar", e.getMessage(), e);
                // The context passed to the constructor must be an Activity for this cast to
                // succeed.
                ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
            }
        };
    }

    private boolean isExpanded(ItemInventariadoHolder holder) {
        return holder.layoutInvisible.getVisibility() == View.VISIBLE;
    }

    private void expand(DadosItem dados, ItemInventariadoHolder holder) {
        holder.txtProduto.setMaxLines(20);
        holder.txtProduto.setText(dados.descricao());

        holder.layoutInvisible.setVisibility(View.VISIBLE);
    }

    private void reduce(ItemInventario item, ItemInventariadoHolder holder) {
        holder.txtProduto.setText(item.descricao());
        holder.layoutInvisible.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.itens.size();
    }

    static class ItemInventariadoHolder extends RecyclerView.ViewHolder {

        CardView bgCard;
        AppCompatTextView txtEmbalagem;
        AppCompatTextView txtProduto;
        AppCompatTextView txtQtde;
        LinearLayout layoutLote;
        LinearLayout layoutInvisible;
        /**
         * Read from the layout when the holder is created, before any expansion, so binding can
         * restore the collapsed limit.
         */
        final int maxLinesRecolhido;

        ItemInventariadoHolder(View view) {
            super(view);

            bgCard = view.findViewById(R.id.bgCard);
            txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
            txtProduto = view.findViewById(R.id.txtProduto);
            maxLinesRecolhido = txtProduto.getMaxLines();
            txtQtde = view.findViewById(R.id.txtQtde);
            layoutLote = view.findViewById(R.id.layoutLote);
            layoutInvisible = view.findViewById(R.id.layoutInvisible);
        }
    }
}
