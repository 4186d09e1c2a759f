/*
 * Shows a single-choice list of locations built from a code-to-name map. selecionado holds the
 * index of the tapped row, with -1 meaning none. getCodigo and getLocal return the tapped row's
 * code and name, and both stay null until a row is tapped.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.LocalInventario;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LocaisAdapter extends RecyclerView.Adapter<LocaisHolder> {

    private Context context;
    private int selecionado = -1;
    private String local;
    private String codigo = null;
    private List<LocalInventario> lista = new ArrayList<>();
    private LinkedHashMap<String, String> locais;

    public LocaisAdapter(Context context) {
        this.context = context;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getLocal(){
        return local;
    }

    public void geraLista(LinkedHashMap<String, String> locais) {
        this.locais = locais;
        // LinkedHashMap iterates in insertion order, so rows appear in the order the entries were
        // put into the map.
        lista = new ArrayList<>();

        for (String codigo : this.locais.keySet()) {
            this.lista.add(new LocalInventario(codigo, locais.get(codigo)));
        }

        notifyDataSetChanged();
    }

    @Override
    public LocaisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_inventario, parent, false);

        return new LocaisHolder(view, context);
    }

    @Override
    public void onBindViewHolder(LocaisHolder holder, int position) {
        // Every row is restyled on bind because holders are reused; otherwise a holder left in the
        // selected style would show it on another row.
        if (selecionado == position) holder.selectStyle(context);
        else holder.unselectStyle(context);

        holder.local.setText(lista.get(position).getNome());
        holder.codigo = lista.get(position).getCodigo();

        holder.itemView.setOnClickListener(v -> {
            selecionado = position;
            codigo = holder.codigo;
            local = holder.local.getText().toString();
            // Rebinding all rows removes the selected style from the row tapped before. For
            // example, tapping row 2 after row 0 sets selecionado to 2, and row 0 is redrawn
            // unselected.
            notifyDataSetChanged();
            holder.selectStyle(context);
        });

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

}
