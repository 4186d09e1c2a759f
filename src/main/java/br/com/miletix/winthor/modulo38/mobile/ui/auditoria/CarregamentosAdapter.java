/*
 * Shows loads in a RecyclerView with one checkbox per row and records which ones the user checks.
 * Each bound row gets an ItemSelecionado, which is stored as the checkbox tag. A click on the row
 * toggles the checkbox, and a click on either the row or the checkbox adds the row's load to the
 * static selection list or removes it. Constructing an adapter replaces that list with an empty
 * one, and getSelecionados exposes it so the activity can read the choice without holding the
 * adapter.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemSelecionado;

import java.util.ArrayList;
import java.util.List;

public class CarregamentosAdapter extends RecyclerView.Adapter<CarregamentosAdapter.CarregamentoHolder> {
    private IniciarAuditoriaActivity activity;
    private List<Carregamento> carregamentos;
    /**
     * Static, so it is shared by every instance and readable through getSelecionados; each new
     * adapter swaps in an empty list, discarding earlier picks.
     */
    private static List<Carregamento> selecionados;

    public CarregamentosAdapter(IniciarAuditoriaActivity activity, List<Carregamento> carregamentos) {
        this.activity = activity;
        this.carregamentos = carregamentos;
        this.selecionados = new ArrayList<>();
    }

    @Override
    public CarregamentoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.layout_lista_carregamentos_disponiveis, parent, false);

        return new CarregamentoHolder(view);
    }

    @Override
    public void onBindViewHolder(CarregamentoHolder holder, int position) {
        Carregamento carregamento = carregamentos.get(position);

        // A null entry leaves the row text as it was, but the checkbox setup below still runs for
        // it.
        if (carregamento != null) {
            holder.codigoCarregamento.setText(carregamento.getCodigo().toString());
            holder.dataSaida.setText(carregamento.getDataSaida());
        }

        final ItemSelecionado itemSelecionado = new ItemSelecionado();
        itemSelecionado.setCarregamento(carregamento);
        // The mark starts from whether this item is in the selection and is written to the
        // checkbox below.
        itemSelecionado.setMarcado(selecionados.contains(carregamento));

        // A click on the row itself flips the checkbox in code, since the checkbox's own listener
        // does not fire for it, then updates the selection the same way.
        holder.itemView.setOnClickListener(view -> {
            CheckBox checkBox = view.findViewById(R.id.checkbox_item_carregamento);
            checkBox.setChecked((! checkBox.isChecked()));

            // The tag is set at the end of each bind, so a recycled holder resolves to the load it
            // currently shows.
            ItemSelecionado itemDaTag = (ItemSelecionado) checkBox.getTag();

            itemSelecionado.setMarcado(checkBox.isChecked());

            if (itemSelecionado.isMarcado()) {
                selecionados.add(itemDaTag.getCarregamento());
            } else {
                selecionados.remove(itemDaTag.getCarregamento());
            }
        });

        // The checkbox has already changed state when this runs, so only the selection list needs
        // updating.
        holder.checkBox.setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox) view;
            ItemSelecionado itemDaTag = (ItemSelecionado) checkBox.getTag();
            itemSelecionado.setMarcado(checkBox.isChecked());

            if (itemSelecionado.isMarcado()) {
                selecionados.add(itemDaTag.getCarregamento());
            } else {
                // remove matches by equals and drops only the first equal entry.
                selecionados.remove(itemDaTag.getCarregamento());
            }
        });

        // Restores the check state on every bind, so a row reused for another load shows that
        // load's own selection.
        holder.checkBox.setChecked(itemSelecionado.isMarcado());
        holder.checkBox.setTag(itemSelecionado);
    }

    @Override
    public int getItemCount() {
        return carregamentos.size();
    }

    public static List<Carregamento> getSelecionados() {
        return selecionados;
    }

    /**
     * Looks up the three child views once per inflated row so binding does not repeat
     * findViewById.
     */
    class CarregamentoHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final AppCompatTextView codigoCarregamento;
        final AppCompatTextView dataSaida;

        public CarregamentoHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox_item_carregamento);
            codigoCarregamento = view.findViewById(R.id.txt_codigo_carregamento);
            dataSaida = view.findViewById(R.id.txt_data_saida);
        }
    }
}
