/*
 * Shows receipts in a RecyclerView as one card per Recebimento, with its number, operation and
 * plate, tinted by its situation. A tap on a card passes that receipt to the SeletorRecebimento
 * given at construction. The adapter reads straight from the list it was given, so clear() also
 * empties the caller's list.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Situacao;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.SeletorRecebimento;

import java.util.List;

public final class RecebimentosDisponiveisAdapter extends RecyclerView.Adapter<RecebimentosDisponiveisAdapter.RecebimentoHolder> {

  /**
   * Kept by reference, not copied. Changes made elsewhere need a notify call before the list
   * redraws.
   */
  private final List<Recebimento> recebimentos;
  private final Context context;
  private SeletorRecebimento seletorRecebimento;

  public RecebimentosDisponiveisAdapter(Context context, List<Recebimento> recebimentos, SeletorRecebimento seletorRecebimento) {
    this.seletorRecebimento = seletorRecebimento;
    this.recebimentos = recebimentos;
    this.context = context;
  }

  @Override
  public RecebimentoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_recebimento_disponiveis, parent, false);
    RecebimentoHolder holder = new RecebimentoHolder(itemView);
    // The holder is also stored as the item view's tag, so code holding only the view can reach
    // it.
    itemView.setTag(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecebimentoHolder holder, int position) {
    final Recebimento recebimento = recebimentos.get(position);
    // The listener is replaced on every bind, so a recycled card selects the receipt it now shows,
    // not the one it showed before.
    holder.itemView.setOnClickListener(view -> selecionar(recebimento));
    // String.valueOf avoids setText(int), which would treat a number as a string resource id.
    holder.txtNumero.setText(String.valueOf(recebimento.getNumero()));
    holder.txtOperacao.setText(recebimento.getOperacao());
    holder.txtPlaca.setText(recebimento.getPlaca());
    holder.cardBackgroundColor(recebimento.situacao());
  }

  @Override
  public int getItemCount() {
    return recebimentos.size();
  }

  public void clear(){
    this.recebimentos.clear();
    // All rows are gone at once, so the whole list is redrawn.
    notifyDataSetChanged();
  }

  private void selecionar(Recebimento recebimento){
    this.seletorRecebimento.selecionar(recebimento);
  }

  static class RecebimentoHolder extends RecyclerView.ViewHolder {

    CardView bgCard;
    LinearLayout layoutLote;
    AppCompatTextView txtPlaca;
    AppCompatTextView txtNumero;
    AppCompatTextView txtOperacao;

    private RecebimentoHolder(View view) {
      super(view);
      bgCard = view.findViewById(R.id.bgCard);
      layoutLote = view.findViewById(R.id.layoutLote);
      txtPlaca = view.findViewById(R.id.txtPlaca);
      txtNumero = view.findViewById(R.id.txtNumero);
      txtOperacao = view.findViewById(R.id.txtOperacao);
    }

    public void cardBackgroundColor(Situacao situacao){
      bgCard.setCardBackgroundColor(color(situacao));
    }

    /**
     * COM_DIVERGENCIA gives opaque red (228, 90, 80), SEM_DIVERGENCIA gives opaque green (102,
     * 218, 106), and any other value gives white. A null situacao throws in the switch.
     */
    private int color(Situacao situacao){
      switch (situacao){
        case COM_DIVERGENCIA: return Color.argb(255, 228, 90, 80);
        case SEM_DIVERGENCIA:  return Color.argb(255, 102, 218, 106);
        default: return Color.WHITE;
      }
    }
  }
}
