/*
 * Supplies vehicles to a spinner and draws each one as "code - description" in the platform's
 * simple dropdown row. Row views are reused: a newly inflated row keeps its TextView in a holder
 * stored as the view's tag, and a recycled row reads that holder back.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Veiculo;

import java.util.List;

public class CodigoVeiculoSpinnerAdapter extends BaseAdapter {
    private final List<Veiculo> veiculos;
    private final Activity activity;
    private Veiculo veiculo;

    public CodigoVeiculoSpinnerAdapter(Activity activity, List<Veiculo> veiculos) {
        this.veiculos = veiculos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return veiculos.size();
    }

    @Override
    public Object getItem(int i) {
        return veiculos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a vehicle only while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CodigoVeiculoViewHolder holder = new CodigoVeiculoViewHolder();
        veiculo = (Veiculo) getItem(position);
        // Only a freshly inflated view gets a holder tag, so a recycled view passed in must be one
        // this method produced.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
            holder.texto = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (CodigoVeiculoViewHolder) view.getTag();
        }

        veiculo = (Veiculo) getItem(position);
        // A vehicle with code 12 and description "Truck" shows as "12 - Truck " with a trailing
        // space.
        holder.texto.setText(String.format("%s - %s ", veiculo.getCodigo(), veiculo.getDescricao()));

        return view;
    }

    static class CodigoVeiculoViewHolder {
        private TextView texto;
    }
}
