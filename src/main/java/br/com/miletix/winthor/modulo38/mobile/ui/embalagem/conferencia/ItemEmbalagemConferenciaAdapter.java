/*
 * Shows one row per expedition item with its description and, on tap, opens a packaging dialog for
 * that item. The dialog gets the item code, the quantity still to check, the branch, true and the
 * separation operation. The list, context and fragment manager are kept as given, and the list is
 * read on every bind and count, so a changed list appears only once the adapter is told to
 * refresh.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem.conferencia;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.ui.embalagem.EmbalagemDialogFragment;

import java.math.BigDecimal;
import java.util.List;

public class ItemEmbalagemConferenciaAdapter extends RecyclerView.Adapter<ItemEmbalagemConferenciaAdapter.ItemEmbalagemHolder> {

    private final List<? extends ItemExpedicao> itens;
    private final FragmentManager manager;
    private final Context context;
    private final String filial;

    public ItemEmbalagemConferenciaAdapter(List<? extends ItemExpedicao> itens, String filial, Context context, FragmentManager manager) {
        this.itens = itens;
        this.manager = manager;
        this.context = context;
        this.filial = filial;
    }

    @Override
    public ItemEmbalagemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView adds the row itself; passing
        // parent still gives the row's layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.embalagem_item_conferencia_adapter, parent, false);
        final ItemEmbalagemHolder holder = new ItemEmbalagemHolder(view);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemEmbalagemHolder holder, int position) {

        final ItemExpedicao expedicao = itens.get(position);
        // The remaining quantity is the total to check minus what is already checked, for example
        // 10 - 4 = 6. It is worked out at bind time, so the dialog gets the value from the last
        // bind, not from the moment of the click.
        final BigDecimal qtdRestante = expedicao.getQtdApurarTotal().subtract(expedicao.getQtdApurada());
        holder.txtProduto.setText(expedicao.descricao());

        // Each bind sets a new listener that replaces the one left on a reused holder, so a tap
        // always opens the dialog for the item now shown.
        holder.itemView.setOnClickListener(view ->
                EmbalagemDialogFragment.instance(expedicao.getCodigo(), qtdRestante, filial, true, Operacao.SEPARACAO).show(manager)
        );
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    /**
     * Holds the product text view so that binding does not look it up again.
     */
    static class ItemEmbalagemHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtProduto;

        public ItemEmbalagemHolder(View view) {
            super(view);
            txtProduto = view.findViewById(R.id.txtProduto);
        }
    }
}
