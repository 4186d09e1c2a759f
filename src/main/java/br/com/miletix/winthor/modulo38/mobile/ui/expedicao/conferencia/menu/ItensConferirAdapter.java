/*
 * Binds the items of a conferencia that are still to be checked into a RecyclerView, one card per
 * item, and wires each card's taps to three actions: expanding details, opening the sales-package
 * dialog and reconferring. Binding reads positions from the list itens, and expansion fetches item
 * details by code and filial from ItemService. Reconference calls the carga or the pedido service,
 * depending on the host Activity, then zeroes the item's counted quantity and refreshes every row.
 * Callers keep the list and the screen in step through removeItemFromAdapter and
 * updateItemFromAdapter, which find items by equals.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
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
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.ui.embalagem.EmbalagemVendaDialogFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class ItensConferirAdapter extends RecyclerView.Adapter<ItensConferirAdapter.ItemConferirHolder> {

    private final static String TAG = "ItensConferirAdapter";
    private final Conferencia conferencia;
    private final String filial;
    private final Context context;
    /**
     * Blind-mode flag: it merges checked items into the list, hides cards whose checking has not
     * started and hides the total quantities.
     */
    private final boolean isCega;
    private final boolean isShowQtd;
    /**
     * When true, each bound card shows the package icon that opens EmbalagemVendaDialogFragment.
     */
    private final boolean somenteEmbalagemVenda;
    private final Fragment conferenciaFragment;
    private final List<AbstractItemConferencia> itensConferidos;
    private final RecyclerView recyclerView;
    private final boolean usaCodigoFabricaBonus;
    /**
     * Not final because blind mode replaces it with a merged copy; indexes in this list are the
     * adapter positions used by every notify call.
     */
    private List<AbstractItemConferencia> itens;
    private final PermissaoConferenciaService permissaoService = new PermissaoConferenciaService();
    private final ItemService itemService = new ItemService();
    private final ConferenciaPedidoService conferenciaPedidoService = new ConferenciaPedidoService();
    private final ConferenciaCargaService conferenciaCargaService = new ConferenciaCargaService();

    /**
     * The context is cast to Activity and AppCompatActivity by the dialog code, so it must be an
     * AppCompatActivity.
     */
    public ItensConferirAdapter(Context context, RecyclerView recyclerView, List<AbstractItemConferencia> itensConferir, List<AbstractItemConferencia> itensConferidos, boolean isCega, String filial, Conferencia conferencia, boolean isShowQtd, Fragment conferenciaFragment, boolean somenteEmbalagemVenda, boolean usaCodigoFabricaBonus) {
        this.conferencia = conferencia;
        this.context = context;
        this.isCega = isCega;
        this.filial = filial;
        // Held by reference outside blind mode, so removals here also change the caller's list.
        // Blind mode works on a copy.
        this.itens = itensConferir;
        this.itensConferidos = itensConferidos;
        // In blind mode the checked items are merged into a new list and duplicates dropped,
        // keeping the first occurrence. The list passed to the constructor is not changed.
        if(isCega){
            List<AbstractItemConferencia> todos = new ArrayList<>(itensConferir);
            todos.addAll(itensConferidos);
            // distinct relies on the items' equals and hashCode; for example, an item present in
            // both lists yields one entry, the one from itensConferir, since that list was added
            // first.
            this.itens = Stream.of(todos).distinct().collect(Collectors.toList());
        }
        this.isShowQtd = isShowQtd;
        this.conferenciaFragment = conferenciaFragment;
        this.somenteEmbalagemVenda = somenteEmbalagemVenda;
        this.usaCodigoFabricaBonus = usaCodigoFabricaBonus;
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemConferirHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to the RecyclerView instead of adding it to
        // parent here.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_conferir_fragment, parent, false);

        ItemConferirHolder holder = new ItemConferirHolder(v);

        // The row root takes no clicks itself; taps are handled only by the child views given
        // listeners in setListeners.
        v.setClickable(false);

        v.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemConferirHolder holder, int position) {
        // Any exception while binding one row is logged and shown as an alert, so the rest of the
        // list still renders.
        try {
            AbstractItemConferencia itemConferencia = itens.get(position);
            showCard(holder, itemConferencia);
            // Holders are recycled, so collapsing on every bind stops an expanded state left by a
            // previous item from showing on this one.
            holder.reduce(itemConferencia);
            holder.txtProduto.setText(itemConferencia.descricao());
            marca(holder, itemConferencia);
            holder.txtEmbalagem.setText(itemConferencia.getEmbalagem());
            holder.txtQtdConferida.setText(String.valueOf(itemConferencia.getQtdApurada()));
            holder.txtQtdTotal.setText(String.valueOf(itemConferencia.getQtdApurarTotal()));

            showQuantidades(holder);
            // Listeners are reattached on each bind so that they capture the item now at this
            // position and not the one the recycled holder last showed.
            setListeners(holder, itemConferencia);
            if (somenteEmbalagemVenda) {
                holder.iconEmbalagem.setOnClickListener(clickEmbalagem(itemConferencia));
                holder.iconEmbalagem.setVisibility(View.VISIBLE);
            }

            if(usaCodigoFabricaBonus){
                holder.layoutCodigoFabricaConferir.setVisibility(View.VISIBLE);
                // A null or empty factory code shows the nao_cadastrado text instead of a blank
                // field.
                if(itemConferencia.getCodigoFabrica() != null && !itemConferencia.getCodigoFabrica().isEmpty()) {
                    holder.txtCodigoFabricaConferir.setText(itemConferencia.getCodigoFabrica());
                }else
                    holder.txtCodigoFabricaConferir.setText(R.string.nao_cadastrado);
            }else
                holder.layoutCodigoFabricaConferir.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(),(Activity) context);
        }
    }

    /**
     * getMarca is called without a null check, so a null marca throws and ends in the alert in
     * onBindViewHolder.
     */
    private void marca(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        if(!itemConferencia.getMarca().isEmpty()) {
            holder.layoutMarca.setVisibility(View.VISIBLE);
            holder.txtMarca.setText(itemConferencia.getMarca());
        }else
            holder.layoutMarca.setVisibility(View.GONE);
    }

    /**
     * Four views toggle expansion, while the reconference icon and the counted quantity both open
     * the reconference confirmation.
     */
    private void setListeners(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        holder.txtProduto.setOnClickListener(clickExpand(holder, itemConferencia));
        holder.lblCardItem.setOnClickListener(clickExpand(holder, itemConferencia));
        holder.txtFornecedor.setOnClickListener(clickExpand(holder, itemConferencia));
        holder.lblConfFornecedor.setOnClickListener(clickExpand(holder, itemConferencia));
        holder.icon_conferir_reconferir.setOnClickListener(clickReconferir(holder, itemConferencia));
        holder.txtQtdConferida.setOnClickListener(clickReconferir(holder, itemConferencia));
    }

    /**
     * The dialog receives the item code, the conference number as text, the filial, the document
     * type resolved from the context, the CONFERENCIA operation and the quantity still to check;
     * it is shown through the hosting fragment's FragmentManager.
     */
    private View.OnClickListener clickEmbalagem(AbstractItemConferencia itemConferencia) {
        return view -> {
            EmbalagemVendaDialogFragment.instance(
                    itemConferencia.getCodigo(),
                    String.valueOf(conferencia.getNumero()),
                    filial,
                    TipoDocumento.of(context),
                    Operacao.CONFERENCIA,
                    itemConferencia.qtdApurar())
                    .show(conferenciaFragment.getFragmentManager());
        };
    }

    /**
     * A card is hidden only in blind mode for an item whose checking has not started; outside
     * blind mode every card stays visible.
     */
    private void showCard(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        boolean showCard = true;

        if (isCega) {
            if (!itemConferencia.isConferenciaIniciada()) {
                showCard = false;
            }
        }

        holder.cardItem.setVisibility(showCard ? View.VISIBLE : View.GONE);
    }

    private void showQuantidades(ItemConferirHolder holder) throws Exception{
            // For example, isShowQtd true with isCega true gives GONE, so blind mode hides totals
            // even when quantities were requested.
            boolean showQuantidades = isShowQtd && !isCega;
            holder.layoutQtdTotal.setVisibility(showQuantidades ? View.VISIBLE : View.GONE);
    }

    /**
     * The expanded state is read from the detail area's visibility. Expanding calls
     * itemService.detalhe inside the click handler, and on failure the card stays collapsed and an
     * alert shows the error.
     */
    private View.OnClickListener clickExpand(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        return v -> {
            if(holder.isExpanded()) {
                holder.reduce(itemConferencia);
            } else {
                try {
                    holder.expand(itemService.detalhe(itemConferencia.getCodigo(), filial));
                } catch (Exception e) {
                    Log.e("ItensConferidos", e.getMessage(), e);
                    ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
                }
            }
        };
    }

    private View.OnClickListener clickReconferir(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        // The confirmation text names the item code and description; only the positive answer runs
        // reconferirItem.
        return view -> ActivityUtils.confirmDialog(R.string.aviso, String.format("Deseja reconferir o produto:\n %s - %s ?",itemConferencia.getCodigo(),itemConferencia.getDescricao()),reconferirItem(holder, itemConferencia), (AppCompatActivity)context);
    }

    private DialogInterface.OnClickListener reconferirItem(ItemConferirHolder holder, AbstractItemConferencia itemConferencia) {
        return (dialogInterface, i) -> {
            try {
                // The host Activity type picks the backend: ConferenciaCargaActivity uses the
                // carga service, and any other context uses the pedido service, each given the
                // conference number as a string.
                if(context instanceof ConferenciaCargaActivity){
                    conferenciaCargaService.reconferir(Long.toString(conferencia.getNumero()), itemConferencia.getCodigo(), filial);
                } else {
                    conferenciaPedidoService.reconferir(Long.toString(conferencia.getNumero()), itemConferencia.getCodigo(), filial);
                }
                // The local reset runs only after the service call returns without throwing, so on
                // failure the counted quantity shown is left unchanged.
                itemConferencia.setQtdApurada(BigDecimal.ZERO);
                // Writes the text "0" directly so this holder updates even before the full refresh
                // rebinds it.
                holder.txtQtdConferida.setText(Integer.toString(BigDecimal.ZERO.intValue()));
                // A full refresh is used because the change to the item may affect how any row is
                // bound.
                notifyDataSetChanged();
            } catch (Exception e){
                Log.e("ItensConferidos", e.getMessage(), e);
                ActivityUtils.alertDialog(e.getMessage(),(Activity) context);
            }
        };
    }

    /**
     * The index is taken before removal so notifyItemRemoved gets the old position; an item not in
     * the list is ignored. Outside blind mode this also shrinks the caller's list.
     */
    void removeItemFromAdapter(AbstractItemConferencia itemConferencia) {
        if(itens.contains(itemConferencia)) {
            int pos = itens.indexOf(itemConferencia);
            itens.remove(itemConferencia);
            notifyItemRemoved(pos);
        }
    }

    /**
     * An item not found by equals is ignored; otherwise its row is rebound and scrolled into view.
     */
    void updateItemFromAdapter(AbstractItemConferencia itemConferencia) {
        if(itens.contains(itemConferencia)) {
            int index = itens.indexOf(itemConferencia);
            notifyItemChanged(index);
            scrollToPositionByIndex(index);
        }
    }

    /**
     * requireNonNull throws NullPointerException if the RecyclerView has no layout manager or
     * adapter yet; the second notify goes through whichever adapter is attached to the
     * RecyclerView.
     */
    private void scrollToPositionByIndex(int index) {
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(index);
        Objects.requireNonNull(recyclerView.getAdapter()).notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Looks up each child view once per inflated row so binding reuses the references.
     */
    static class ItemConferirHolder extends RecyclerView.ViewHolder {

        /**
         * Line limit applied to the product text when a card is expanded.
         */
        public static final int MAX_LINES = 20;
        CardView cardItem;
        AppCompatTextView  txtProduto;
        LinearLayout layoutMarca;
        AppCompatTextView  txtMarca;
        AppCompatTextView lblMarca;
        AppCompatTextView  txtQtdTotal;
        AppCompatTextView  txtEmbalagem;
        AppCompatTextView  lblCardItem;
        AppCompatTextView  txtFornecedor;
        LinearLayout layoutQtdTotal;
        AppCompatTextView  txtQtdConferida;
        LinearLayout layoutInvisible;
        AppCompatImageView icon_conferir_reconferir;
        AppCompatTextView lblConfFornecedor;
        AppCompatImageView iconEmbalagem;
        LinearLayout layoutCodigoFabricaConferir;
        AppCompatTextView txtCodigoFabricaConferir;

        public ItemConferirHolder(View itemView) {
            super(itemView);
            cardItem = itemView.findViewById(R.id.cardItem);
            txtProduto = itemView.findViewById(R.id.txtProduto);
            layoutMarca = itemView.findViewById(R.id.layoutMarca);
            txtMarca = itemView.findViewById(R.id.txtMarca);
            lblMarca = itemView.findViewById(R.id.lblMarca);
            txtQtdTotal = itemView.findViewById(R.id.txtQtdTotal);
            txtEmbalagem = itemView.findViewById(R.id.txtEmbalagem);
            // lblCardItem is bound to the view with id lblConfProduto.
            lblCardItem = itemView.findViewById(R.id.lblConfProduto);
            txtFornecedor = itemView.findViewById(R.id.txtFornecedor);
            layoutQtdTotal = itemView.findViewById(R.id.layoutQtdTotal);
            txtQtdConferida = itemView.findViewById(R.id.txtQtdConferida);
            layoutInvisible = itemView.findViewById(R.id.layoutInvisible);
            icon_conferir_reconferir = itemView.findViewById(R.id.icon_conferir_reconferir);
            lblConfFornecedor = itemView.findViewById(R.id.lblConfFornecedor);
            iconEmbalagem = itemView.findViewById(R.id.icon_embalagem);
            layoutCodigoFabricaConferir = itemView.findViewById(R.id.layoutCodigoFabricaConferir);
            txtCodigoFabricaConferir = itemView.findViewById(R.id.txtCodigoFabricaConferir);
        }

        /**
         * Shows the fetched description and supplier and reveals the detail area; that visibility
         * is what isExpanded reads as the expanded state.
         */
        public void expand(DadosItem item) {
            txtProduto.setMaxLines(MAX_LINES);
            txtProduto.setText(item.descricao());
            txtFornecedor.setText(item.getFornecedor());
            layoutInvisible.setVisibility(View.VISIBLE);
        }

        /**
         * Takes an ItemExpedicao, so the AbstractItemConferencia instances passed by the adapter
         * must be of that type; hiding the detail area marks the card as collapsed.
         */
        public void reduce(ItemExpedicao item) {
            txtProduto.setText(item.descricao());
            layoutInvisible.setVisibility(View.GONE);
        }

        /**
         * No separate flag is kept; the state follows the detail area's visibility, so expand and
         * reduce are the only code here that change it.
         */
        public boolean isExpanded() {
            return layoutInvisible.getVisibility() == View.VISIBLE;
        }
    }
}
