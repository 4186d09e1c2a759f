/*
 * Shows separation items as cards in a RecyclerView and reports taps through the default EventBus.
 * Each card is inflated from card_item_separar, and its holder looks up the card's views once.
 * onBindViewHolder fills the address, quantities, packaging, description and brand from the item
 * at that position. The list is read live on every bind, and exibirQtEmbalagem fixes the quantity
 * format for the whole adapter.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.ui.events.ChangeItemEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ItensSepararAdapter extends RecyclerView.Adapter<ItensSepararAdapter.ItemSepararHolder> {

    private final Context context;

    private final List<ItemSeparacao> itens;

    private final boolean exibirQtEmbalagem;

    public ItensSepararAdapter(Context context, List<ItemSeparacao> itens, boolean exibirQtEmbalagem) {
        this.context = context;
        this.itens = itens;
        this.exibirQtEmbalagem = exibirQtEmbalagem;
    }

    @Override
    public ItemSepararHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.card_item_separar, parent, false);
        final ItemSepararHolder holder = new ItemSepararHolder(view);
        view.setOnClickListener(v -> clickItem(v));
        // The holder is stored as the view's tag so clickItem can get it back from the clicked
        // view.
        view.setTag(holder);
        return holder;
    }

    private void clickItem(View v) {
        ItemSepararHolder tag = (ItemSepararHolder) v.getTag();
        // Posts the holder's current adapter position rather than the position it was bound at, so
        // the index stays right after inserts or removals; while a layout change is pending it can
        // be RecyclerView.NO_POSITION (-1).
        EventBus.getDefault().post(new ChangeItemEvent(tag.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(ItemSepararHolder holder, int position) {
        ItemSeparacao item = itens.get(position);

        // Address parts go through String.valueOf so setText receives text; a bare int given to
        // setText would be taken as a string resource id.
        holder.txtApto.setText(String.valueOf(item.getEndereco().getApartamento()));
        holder.txtNumero.setText(String.valueOf(item.getEndereco().getNumero()));
        holder.txtModulo.setText(String.valueOf(item.getEndereco().getModulo()));
        holder.txtRua.setText(String.valueOf(item.getEndereco().getRua()));

        // Parâmetro define se devo mostrar a quantidade a ser separada em unidades ou embalagem
        // true  -> embalagem
        // false -> unidade
        holder.txtQtdSeparar.setText(item.getQtdApurarTotalItem(exibirQtEmbalagem));
        holder.txtQtSeparada.setText(item.getQtdApuradaItem(exibirQtEmbalagem));
        holder.txtEmbalagem.setText(item.getEmbalagem());
        holder.txtProduto.setText(item.descricao());
        marca(holder,item);
    }

    private void marca(ItemSepararHolder holder, ItemSeparacao item) {
        // getMarca must not return null, since isEmpty is called on it. An empty brand hides the
        // whole row with GONE so it takes no space; because holders are reused, both branches set
        // the visibility to undo the previous bind.
        if (!item.getMarca().isEmpty()) {
            holder.layoutMarca.setVisibility(View.VISIBLE);
            holder.txtMarca.setText(item.getMarca());
        } else {
            holder.layoutMarca.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Looks up each card view once per holder, so binding does not search the view tree again.
     */
    static class ItemSepararHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtQtdSeparar;
        AppCompatTextView txtQtSeparada;
        AppCompatTextView txtEmbalagem;
        AppCompatTextView txtProduto;
        AppCompatTextView txtNumero;
        AppCompatTextView txtModulo;
        AppCompatTextView txtApto;
        AppCompatTextView txtRua;
        LinearLayout layoutMarca;
        AppCompatTextView txtMarca;

        public ItemSepararHolder(View view) {
            super(view);
            txtQtdSeparar = view.findViewById(R.id.txtQtdSeparar);
            txtQtSeparada = view.findViewById(R.id.txtQtdSeparada);
            txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
            txtProduto = view.findViewById(R.id.txtProduto);
            txtNumero = view.findViewById(R.id.txtNumero);
            txtModulo = view.findViewById(R.id.txtModulo);
            txtApto = view.findViewById(R.id.txtApto);
            txtRua = view.findViewById(R.id.txtRua);
            layoutMarca = view.findViewById(R.id.layoutMarca);
            txtMarca = view.findViewById(R.id.txtMarca);
        }
    }
}
