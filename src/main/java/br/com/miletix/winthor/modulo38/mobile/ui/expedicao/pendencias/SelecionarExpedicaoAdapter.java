/*
 * Shows pending expedition entries as cards and reports a tapped entry back to the owning dialog.
 * onCreateViewHolder inflates a card and tags its view with its holder so the click listener can
 * recover it, and onBindViewHolder fills the card and installs a listener bound to that entry. A
 * tap records the entry's index in position and at once calls the fragment's clickConfirmar, which
 * reads the choice through selecionado(). The list reference is kept as given, so stored indexes
 * assume it does not change while the dialog is open.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;

import java.util.List;

import org.apache.commons.lang3.Validate;

class SelecionarExpedicaoAdapter extends RecyclerView.Adapter<SelecionarExpedicaoAdapter.PendenciaExpedicaoHolder> {
    private final Context context;
    private final List<PendenciaExpedicao> pendencias;
    private final SelecionarExpedicaoFragment fragment;
    /**
     * Index of the tapped entry in pendencias. It is null until the first tap, and -1 if indexOf
     * finds no equal entry.
     */
    private Integer position;
    private PendenciaExpedicaoHolder selecionado;

    public SelecionarExpedicaoAdapter(
            final Context context,
            final List<PendenciaExpedicao> pendencias,
            final SelecionarExpedicaoFragment fragment) {
        this.context = context;
        this.pendencias = pendencias;
        this.fragment = fragment;
    }

    @Override
    public PendenciaExpedicaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to its parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.card_selecionar_pendencia, parent, false);
        final PendenciaExpedicaoHolder pendenciaExpedicaoHolder = new PendenciaExpedicaoHolder(view);
        // The tag lets the listener from clickItem get the holder back from the clicked view.
        view.setTag(pendenciaExpedicaoHolder);
        return pendenciaExpedicaoHolder;
    }

    @Override
    public void onBindViewHolder(PendenciaExpedicaoHolder holder, int position) {
        final PendenciaExpedicao expedicao = pendencias.get(position);
        final String dataInicio = expedicao.getDataInicio();

        holder.txtTipo.setText(expedicao.getTipo().toString());
        holder.txtNumero.setText(String.valueOf(expedicao.getNumero()));
        holder.txtFilial.setText(expedicao.getFilial().getCodigo());

        // A null start date means the entry has not begun, so fixed placeholder text is shown
        // instead.
        if (dataInicio == null) {
            holder.txtDataInicio.setText("Não iniciado");
        } else {
            holder.txtDataInicio.setText(dataInicio);
        }

        // A new listener is set on every bind because holders are recycled. It captures the entry
        // rather than the adapter position, so a reused card reports the entry it currently shows.
        holder.itemView.setOnClickListener(clickItem(expedicao));
    }

    @Override
    public int getItemCount() {
        return pendencias.size();
    }

    /**
     * Validate.notNull throws NullPointerException when nothing was tapped, and isTrue throws
     * IllegalArgumentException when the index is -1. clickConfirmar catches both and shows the
     * message.
     */
    public PendenciaExpedicao selecionado() {
        Validate.notNull(this.position, "Nenhum item selecionado");
        Validate.isTrue(this.position >= 0, "Nenhum item selecionado");
        return pendencias.get(position);
    }

    /**
     * indexOf matches by equals, so if the list holds equal entries the first one's index is
     * returned.
     */
    private int position(final PendenciaExpedicao pendencia) {
        return pendencias.indexOf(pendencia);
    }

    private View.OnClickListener clickItem(final PendenciaExpedicao pendencia) {
        return view -> {
            final PendenciaExpedicaoHolder pendenciaExpedicaoHolder = (PendenciaExpedicaoHolder) view.getTag();
            pendencia.getTipo();
            // The index must be stored before clickConfirmar runs, because that call reads it back
            // through selecionado().
            this.position = position(pendencia);
            this.selecionado = pendenciaExpedicaoHolder;
            this.fragment.clickConfirmar();
        };
    }

    /**
     * Looks up the card's views once per inflated card so binding does not search the layout
     * again.
     */
    static class PendenciaExpedicaoHolder extends RecyclerView.ViewHolder {

        CardView bgCard;
        AppCompatTextView txtTipo;
        AppCompatTextView txtNumero;
        AppCompatTextView txtFilial;
        AppCompatTextView txtDataInicio;

        public PendenciaExpedicaoHolder(View view) {
            super(view);
            bgCard = view.findViewById(R.id.bgCard);
            txtTipo = view.findViewById(R.id.txtTipo);
            txtNumero = view.findViewById(R.id.txtNumero);
            txtFilial = view.findViewById(R.id.txtFilial);
            txtDataInicio = view.findViewById(R.id.txtDataInicio);
        }

        /**
         * Applies one text appearance style resource to all four text fields of the card.
         */
        public void textColor(final int res, final Context context) {
            txtTipo.setTextAppearance(context, res);
            txtNumero.setTextAppearance(context, res);
            txtFilial.setTextAppearance(context, res);
            txtDataInicio.setTextAppearance(context, res);
        }
    }
}
