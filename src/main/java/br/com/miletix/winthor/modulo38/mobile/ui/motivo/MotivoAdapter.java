/*
 * Shows a list of Motivo rows in a RecyclerView and keeps a single selection. Each row is a card
 * with the motivo's description. A tap repaints the card and records the holder in selecionado and
 * the list index in position; onBindViewHolder uses that index to repaint recycled rows. The
 * dialog reads the result through motivoSelecionado, which returns the selected motivo's
 * getCodigoDev value.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.motivo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;

import java.util.List;

import org.apache.commons.lang3.Validate;

class MotivoAdapter extends RecyclerView.Adapter<MotivoAdapter.MotivoHolder> {


  private static final int UNSELECTED_STYLE = Color.WHITE;
  private static final int SELECTED_STYLE   = Color.argb(255, 160, 160, 161);

  private final Context      context;
  private final List<Motivo> motivos;
  /**
   * Index in motivos of the last selected motivo. It is null before any selection and is only read
   * while selecionado is set.
   */
  private       Integer      position;

  private MotivoHolder selecionado;

  public MotivoAdapter(Context context, List<Motivo> motivos) {
    this.context = context;
    this.motivos = motivos;
  }

  @Override
  public MotivoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
                              .inflate(R.layout.item_motivo_fragment, parent, false);
    final MotivoHolder holder = new MotivoHolder(view);
    // The holder is stored as the view's tag so the click listener can get it back from the
    // clicked view.
    view.setTag(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(MotivoHolder holder, int position) {
    Motivo motivo = motivos.get(position);
    holder.txtDescricao.setText(motivo.getMotivo());
    holder.itemView.setOnClickListener(clickMotivo(motivo));

    // Holders are recycled, so each bind repaints the card. For example, with index 2 selected,
    // whichever holder binds index 2 is painted selected and becomes selecionado, and the others
    // are painted white.
    if (selecionado != null) {
      if (this.position == position(motivo)) {
        selecionar(holder, motivo);
      } else {
        deselecionar(holder);
      }
    }
  }

  @Override
  public int getItemCount() {
    return motivos.size();
  }


  /**
   * indexOf uses Motivo.equals, so when motivos are equal the index of the first match is used.
   */
  private int position(Motivo motivo) {
    return motivos.indexOf(motivo);
  }

  public int motivoSelecionado() {
    // Throws NullPointerException with this message when nothing is selected; the dialog catches
    // it and shows the message.
    Validate.notNull(selecionado, "Informe um motivo");
    return motivos.get(position)
                  .getCodigoDev();
  }

  private View.OnClickListener clickMotivo(Motivo motivo) {
    return v -> {
      MotivoHolder tag = (MotivoHolder) v.getTag();

      if (tag.equals(selecionado)) {
        deselecionar(selecionado);
        selecionado = null;
      } else {
        if (selecionado != null) deselecionar(selecionado);
        selecionar(tag, motivo);
      }
    };
  }

  private void selecionar(MotivoHolder holder, Motivo motivo) {
    holder.bgCard.setCardBackgroundColor(SELECTED_STYLE);
    position = position(motivo);
    selecionado = holder;
  }

  private void deselecionar(MotivoHolder holder) {
    holder.bgCard.setCardBackgroundColor(UNSELECTED_STYLE);
  }

  static class MotivoHolder extends RecyclerView.ViewHolder {
    CardView bgCard;

    AppCompatTextView txtDescricao;


    public MotivoHolder(View itemView) {
      super(itemView);
      bgCard = itemView.findViewById(R.id.bgCard);
      txtDescricao = itemView.findViewById(R.id.txtDescricao);
    }

    String getMotivo() {
      return txtDescricao.getText()
                         .toString();
    }

  }

}
