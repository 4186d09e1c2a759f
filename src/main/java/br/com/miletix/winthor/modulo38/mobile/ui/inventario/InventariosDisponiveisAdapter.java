/*
 * Shows the inventory headers offered for selection in a RecyclerView, one card per
 * CabecalhoInventario with its number, type and a yes/no label for the local flag. Tapping a card
 * stores that header's index in position and then hands the header to the SeletorInventario host.
 * After that, inventarioSelecionado and cabecalhoInventario read the stored entry; both fail until
 * a card has been tapped. clear empties the list and forgets the selection.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.CabecalhoInventario;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;

import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

final class InventariosDisponiveisAdapter extends RecyclerView.Adapter<InventariosDisponiveisAdapter.InventariosHolder> {
    /**
     * Held by reference, so clear also empties the list the caller passed in.
     */
    private final List<CabecalhoInventario> inventarios;
    private final Context context;

    private InventariosHolder selecionado;
    /**
     * Index of the tapped header in inventarios. Null means nothing is selected yet, which the
     * accessors below reject.
     */
    private Integer position;

    private SeletorInventario seletorInventario;

    InventariosDisponiveisAdapter(Context context, List<CabecalhoInventario> inventarios, SeletorInventario seletorInventario) {
        this.inventarios = inventarios;
        this.context = context;
        this.seletorInventario = seletorInventario;
    }

    @Override
    public InventariosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inventario_disponiveis, parent, false);

        InventariosHolder inventariosHolder = new InventariosHolder(view);

        view.setTag(inventariosHolder);

        return inventariosHolder;
    }

    @Override
    public void onBindViewHolder(InventariosHolder holder, int position) {
        CabecalhoInventario inventario = inventarios.get(position);

        holder.txtNumero.setText(String.valueOf(inventario.getNumero()));
        holder.txtTipo.setText(inventario.getTipo());
        // A true isPorLocal shows "SIM" and a false one shows "NÃO".
        holder.txtPorLocal.setText(inventario.isPorLocal() ? "SIM" : "NÃO");
        // The listener captures the header object rather than the adapter position, so its index
        // is looked up again at tap time.
        holder.itemView.setOnClickListener(v -> this.selecionar(inventario));
    }

    @Override
    public int getItemCount() {
        return inventarios.size();
    }

    public void clear(){
        inventarios.clear();
        // Resetting position keeps the accessors from using an index into the now empty list.
        position = null;
        notifyDataSetChanged();
    }

    public long inventarioSelecionado(){
        // While no card has been tapped, for example right after construction or clear,
        // Validate.notNull throws a NullPointerException carrying this message.
        Validate.notNull(position, "Selecione um inventario");

        return inventarios.get(position).getNumero();
    }

    public CabecalhoInventario cabecalhoInventario(){
        Validate.notNull(position, "Selecione um inventario");

        return inventarios.get(position);
    }

    private Callback<Inventario> inventarioCallback() {
        return new Callback<Inventario>(seletorInventario.getActivity()) {
            @Override
            public void onResponseSucces(Call<Inventario> call, Response<Inventario> response) {
                Intent intent = new Intent(seletorInventario.getActivity(), InventarioActivity.class);
                intent.putExtra("INVENTARIO", response.body());
                intent.putExtra("FILIAL", seletorInventario.filial());
                intent.putExtra("CABECALHO", cabecalhoInventario());

                ActivityUtils.changeActivity(seletorInventario.getActivity(), intent);
            }
        };
    }

    private void selecionar(CabecalhoInventario inventario) {
        // indexOf matches by equals, so when headers are equal the first one's index is stored.
        // For example, tapping the third card of [A, B, A] stores 0.
        this.position = inventarios.indexOf(inventario);
        // Because position is set before the host is told, selecionarInventario can already call
        // inventarioSelecionado or cabecalhoInventario.
        this.seletorInventario.selecionarInventario(inventario);
    }

    private int position(CabecalhoInventario inventario) {
        return inventarios.indexOf(inventario);
    }

    /**
     * Caches the card and its three text views, so binding does not look them up again.
     */
    static class InventariosHolder extends RecyclerView.ViewHolder {
        CardView bgCard;
        AppCompatTextView txtTipo;
        AppCompatTextView txtNumero;
        AppCompatTextView txtPorLocal;

        public InventariosHolder(View itemView) {
            super(itemView);

            bgCard = itemView.findViewById(R.id.bgCard);
            txtTipo = itemView.findViewById(R.id.txtTipo);
            txtNumero = itemView.findViewById(R.id.txtNumero);
            txtPorLocal = itemView.findViewById(R.id.txtPorLocal);
        }

        /**
         * Applies the style resource passed in as color to all three texts. The explicit 20sp size
         * that follows overrides any size the style sets.
         */
        public void textColor(int color, Context context) {
            txtTipo.setTextAppearance(context, color);
            txtNumero.setTextAppearance(context, color);
            txtPorLocal.setTextAppearance(context, color);

            txtTipo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txtNumero.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txtPorLocal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }
}
