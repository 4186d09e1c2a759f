/*
 * Lists the items already conferred in a conference and lets the user expand an item's details or
 * reconfer it. Tapping the product, the supplier or their labels toggles an expanded view filled
 * from ItemService. Tapping the quantity or the reconfer icon asks for confirmation, then calls
 * the load or order reconfer service, depending on the host activity. A reconferred item gets
 * quantity zero, is removed from the list and is published through the shared ConferidoViewModel,
 * which ItensConferidosFragment observes. The context is cast to Activity, FragmentActivity and
 * AppCompatActivity, so it must be all three.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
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
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.shared.ConferidoViewModel;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.math.BigDecimal;
import java.util.List;

class ItensConferidosAdapter extends RecyclerView.Adapter<ItensConferidosAdapter.ItemConferidoHolder> {

    private String filial;
    private final Context context;
    private final List<AbstractItemConferencia> itens;
    private final Conferencia conferencia;
    private final ConferenciaCargaService conferenciaCargaService;
    private final ConferenciaPedidoService conferenciaPedidoService;
    private final ItemService itemService;

    /**
     * Set in onCreateViewHolder, so it exists before any holder can be clicked. It is scoped to
     * the activity and shared with the activity's other observers.
     */
    private ConferidoViewModel model;

    public ItensConferidosAdapter(Context context, List<AbstractItemConferencia> itens,
                                  String filial, Conferencia conferencia) {
        conferenciaPedidoService = new ConferenciaPedidoService();
        conferenciaCargaService = new ConferenciaCargaService();
        this.conferencia = conferencia;
        this.itemService = new ItemService();
        this.context = context;
        this.filial = filial;
        this.itens = itens;
    }

    @Override
    public ItemConferidoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_conferido, viewGroup, false);
        ItemConferidoHolder holder = new ItemConferidoHolder(view);
        view.setTag(holder);
        // Fetched again for each holder; the provider returns the same activity-scoped instance
        // every time.
        model = ViewModelProviders.of((FragmentActivity) context).get(ConferidoViewModel.class);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemConferidoHolder holder, int position) {
        AbstractItemConferencia item = itens.get(position);
        // Listeners are bound again on every bind, because a recycled holder may now show a
        // different item.
        holder.txtProduto.setOnClickListener(clickExpand(holder, item));
        holder.txtFornecedor.setOnClickListener(clickExpand(holder, item));
        holder.lblConferidoProduto.setOnClickListener(clickExpand(holder, item));
        holder.lblConferidoFornecedor.setOnClickListener(clickExpand(holder, item));
        holder.iconConferidoReconferir.setOnClickListener(clickReconferir(holder, item));
        holder.txtQtdConferida.setOnClickListener(clickReconferir(holder, item));
        holder.txtQtdConferida.setText(String.valueOf(item.getQtdApurada()));
        holder.txtEmbalagem.setText(item.getEmbalagem());
        // Restores the collapsed line limit recorded when the holder was created, since expand
        // raised it to 20 for whatever item the holder showed before.
        holder.txtProduto.setMaxLines(holder.maxLinesRecolhido);
        // Every bind starts collapsed, so a recycled, expanded holder does not show another item's
        // details.
        holder.reduce(item);
        marca(holder, item);
    }

    private void marca(ItemConferidoHolder holder, AbstractItemConferencia item){
        // An empty brand hides the whole brand row; a non-empty one shows it with the brand text.
        if(!item.getMarca().isEmpty()){
            holder.layoutMarca.setVisibility(View.VISIBLE);
            holder.txtMarca.setText(item.getMarca());
        }else{
            holder.layoutMarca.setVisibility(View.GONE);
        }
    }

    protected View.OnClickListener clickExpand(ItemConferidoHolder holder, AbstractItemConferencia item) {
        return view -> {
            // Whether the item is expanded is read from the visibility of the detail layout, so
            // there is no separate flag to keep in sync.
            if(holder.isExpanded()){
                holder.reduce(item);
            }else{
                try {
                    // The detail lookup runs inside the click handler. Any exception is logged and
                    // shown in an alert, and the item stays collapsed.
                    holder.expand(itemService.detalhe(item.getCodigo(), filial));
                } catch (Exception e) {
                    Log.e("ItensConferidos", e.getMessage(), e);
                    ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
                }
            }
        };
    }

    private View.OnClickListener clickReconferir(ItemConferidoHolder holder, AbstractItemConferencia item){
        return view -> {
            // Compares the displayed text, not the item's quantity, with "0", and offers the
            // dialog only when they differ.
            if(!holder.txtQtdConferida.getText().equals("0")) {
                ActivityUtils.confirmDialog(
                        R.string.aviso,
                        String.format("Deseja reconferir o produto:\n %s - %s ?",
                                item.getCodigo(), item.getDescricao()),
                        reconferirItem(holder, item),
                        (AppCompatActivity) context
                );
            }
        };
    }

    private DialogInterface.OnClickListener reconferirItem(final ItemConferidoHolder holder, AbstractItemConferencia item){
        return (dialogInterface, id) -> {
            try {
                // The service depends on the host: ConferenciaCargaActivity uses the load service,
                // and any other host uses the order service. Both get the conference number as a
                // string.
                if(context instanceof ConferenciaCargaActivity){
                    conferenciaCargaService.reconferir(Long.toString(conferencia.getNumero()), item.getCodigo(), filial);
                }else{
                    conferenciaPedidoService.reconferir(Long.toString(conferencia.getNumero()), item.getCodigo(), filial);
                }
                // The local changes happen only after the service call returns without throwing;
                // on failure the item stays in the list.
                item.setQtdApurada(BigDecimal.ZERO);
                // Uses the holder's current adapter position, not the position from bind time,
                // because earlier removals shift positions.
                removeAt(holder.getAdapterPosition());
                // Publishes the item to the shared view model; ItensConferidosFragment uses it to
                // show the empty message once no items remain.
                model.select(item);
            } catch (Exception e) {
                Log.e("ItensConferidos", e.getMessage(), e);
                ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
            }
        };
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Removes the row from the list passed to the constructor and notifies the RecyclerView, so
     * only that row animates out.
     */
    private void removeAt(int i){
        itens.remove(i);
        notifyItemRemoved(i);
    }

    static class ItemConferidoHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtQtdConferida;
        AppCompatTextView txtEmbalagem;
        AppCompatTextView txtProduto;
        LinearLayout layoutMarca;
        AppCompatTextView txtMarca;
        AppCompatTextView txtFornecedor;
        LinearLayout layoutInvisible;
        CardView cardConferido;
        AppCompatTextView lblConferidoProduto;
        AppCompatImageView iconConferidoReconferir;
        AppCompatTextView lblConferidoFornecedor;
        /**
         * Line limit taken from the layout, used later to collapse the product text again.
         */
        final int maxLinesRecolhido;

        public ItemConferidoHolder(View view) {
            super(view);
            txtQtdConferida = view.findViewById(R.id.txtQtdConferida);
            txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
            txtProduto = view.findViewById(R.id.txtProduto);
            layoutMarca = view.findViewById(R.id.layoutMarca);
            txtMarca = view.findViewById(R.id.txtMarca);
            txtFornecedor = view.findViewById(R.id.txtFornecedor);
            layoutInvisible = view.findViewById(R.id.layoutInvisible);
            cardConferido = view.findViewById(R.id.cardConferido);
            lblConferidoProduto = view.findViewById(R.id.lblConferidoProduto);
            iconConferidoReconferir = view.findViewById(R.id.icon_conferido_reconferir);
            lblConferidoFornecedor = view.findViewById(R.id.lblConferidoFornecedor);
            maxLinesRecolhido = txtProduto.getMaxLines();
        }

        private void expand(DadosItem dadosItem){
            // Lets the full description show. reduce does not restore the limit; onBindViewHolder
            // does.
            txtProduto.setMaxLines(20);
            txtProduto.setText(dadosItem.descricao());
            txtFornecedor.setText(dadosItem.getFornecedor());
            layoutInvisible.setVisibility(View.VISIBLE);
        }

        /**
         * Shows the item's own description instead of the detail description and hides the detail
         * layout; the line limit stays as it is.
         */
        private void reduce(AbstractItemConferencia item){
            txtProduto.setText(item.descricao());
            layoutInvisible.setVisibility(View.GONE);
        }

        private boolean isExpanded(){
            return layoutInvisible.getVisibility() == View.VISIBLE;
        }
    }

}
