/*
 * Shows packers from a registration-number-to-name map as cards and tracks one selected card. The
 * map's key order is copied into matriculas at construction, and position holds the selected
 * entry's index in that list. Tapping a card styles it as selected and fires the callback; after
 * that, further taps are ignored. embaladorSelecionado then returns the chosen number.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.embalador;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;

final class EmbaladorAdapter extends RecyclerView.Adapter<EmbaladorAdapter.EmbaladorHolder> {

    private final List<Integer> matriculas;
    private final Map<Integer, String> embaladores;
    private final Context context;
    private EmbaladorCallback embaladorCallback;

    /**
     * Index in matriculas of the selected packer. It has meaning only once selecionado is
     * non-null.
     */
    private Integer position;
    /**
     * Holder most recently styled as selected; a non-null value means a selection exists.
     */
    private EmbaladorHolder selecionado;

    public EmbaladorAdapter(Context context, Map<Integer, String> embaladores, EmbaladorCallback embaladorCallback) {
        this.matriculas = new ArrayList<>(embaladores.keySet());
        this.embaladores = embaladores;
        this.context = context;
        this.embaladorCallback = embaladorCallback;
    }

    @Override
    public EmbaladorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.embalador_item, parent, false);
        EmbaladorHolder holder = new EmbaladorHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(EmbaladorHolder holder, int position) {
        // Rebuilds the key list from the map on every bind. Row positions match matriculas only
        // while the map's key order stays the same as at construction.
        Integer matricula = new ArrayList<>(embaladores.keySet()).get(position);
        holder.txtNome.setText(embaladores.get(matricula));
        holder.txtMatricula.setText(String.valueOf(matricula));
        holder.itemView.setOnClickListener(clickEmbalador(matricula));
        // Recycled holders are restyled only once a selection exists. The holder showing the
        // selected entry goes through selecionar again, which also fires the callback again; all
        // other holders get the unselected style.
        if(selecionado != null){
            if(this.position == position(matricula)){
                selecionar(holder, matricula);
            }else{
                deselecionar(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return embaladores.size();
    }

    /**
     * Example: with matriculas [101, 205] and the second card tapped, position is 1 and 205 is
     * returned. With no selection, Validate.notNull throws NullPointerException carrying the
     * message the activity shows.
     */
    public int embaladorSelecionado(){
        Validate.notNull(selecionado, "Selecione um embalador");
        return matriculas.get(position);
    }

    private View.OnClickListener clickEmbalador(int matricula) {
        return view -> {
            // Only the first selection counts; once any card is selected, taps on every card do
            // nothing.
            if(selecionado != null){
                return;
            }
            // The holder is read from the view tag set in onCreateViewHolder.
            EmbaladorHolder holder = (EmbaladorHolder) view.getTag();
            selecionar(holder, matricula);
        };
    }

    @SuppressWarnings("ResourceType")
    private void selecionar(EmbaladorHolder holder, int matricula){
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_SELECIONADO);
        holder.textColor(R.style.SelectedText, context);
        // Stores the entry's index rather than the holder, so the selection can be found again
        // after holders are recycled.
        this.position = matriculas.indexOf(matricula);
        this.selecionado = holder;
        embaladorCallback.callback();
    }

    @SuppressWarnings("ResourceType")
    private void deselecionar(EmbaladorHolder holder){
        holder.bgCard.setCardBackgroundColor(AppUtils.COR_CARD_NAO_SELECIONADO);
        holder.textColor(R.style.TxtCardItem, context);
    }

    private int position(int matricula){
        return matriculas.indexOf(matricula);
    }

    static class EmbaladorHolder extends RecyclerView.ViewHolder {

        CardView bgCard;
        AppCompatTextView txtNome;
        AppCompatTextView txtMatricula;

        public EmbaladorHolder(View view) {
            super(view);
            bgCard = itemView.findViewById(R.id.bgCard);
            txtNome = itemView.findViewById(R.id.txtNome);
            txtMatricula = itemView.findViewById(R.id.txtMatricula);
        }

        public void textColor(@StyleRes int color, Context context){
            txtNome.setTextAppearance(context, color);
            txtMatricula.setTextAppearance(context, color);
        }
    }

}
