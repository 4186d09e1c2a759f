/*
 * Lists one row per induced lot for a picking order, showing product code and description, lot key
 * and quantity. Row count and order come from the lotes map's size and iteration order. Each row's
 * product is the first ItemSeparacao in itens whose lotesInduzidos map contains that row's lot
 * key.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.separacao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LoteInduzidoAdapter extends RecyclerView.Adapter<LoteHolder> {

  /**
   * Always replaced by the constructor argument; the dialog passes its filtered items.
   */
  private List<ItemSeparacao> itens = new ArrayList<>();
  private Map<String, BigDecimal> lotes;
  private Context context;

  LoteInduzidoAdapter(Context context, List<ItemSeparacao> itens, Map<String, BigDecimal> lotes) {
    this.itens = itens;
    this.context = context;
    this.lotes = lotes;
  }

  @Override
  public LoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.lote_induzido_item_fragment, parent, false);
    LoteHolder holder = new LoteHolder(view);
    view.setTag(holder);

    return holder;
  }

  @Override
  public void onBindViewHolder(LoteHolder holder, int position) {
    // Position maps to the key at that index of a fresh copy of the key set, e.g. keys X, Y give
    // position 0 = X.
    String lote = new ArrayList<>(lotes.keySet()).get(position);
    holder.txtProduto
        .setText(String.format("%s - %s", getCodigo(lote), getDescricao(lote)));
    holder.txtLote.setText(lote);
    // Shows BigDecimal.toString of the stored quantity, so the scale is kept, e.g. 2.50 appears as
    // "2.50".
    holder.txtQtde.setText(lotes.get(lote).toString());
  }

  @Override
  public int getItemCount() {
    return lotes.size();
  }

  /**
   * Needs some item holding the lot key for get() to succeed; when items share a key, the earliest
   * in itens wins.
   */
  private String getCodigo(String lote) {
    Predicate<AbstractItemLogistica> predicate = i -> i.lotesInduzidos().containsKey(lote);
    return Stream.of(itens).filter(predicate).findFirst().get().getCodigo();
  }

  private String getDescricao(String lote) {
    Predicate<AbstractItemLogistica> predicate = i -> i.lotesInduzidos().containsKey(lote);
    return Stream.of(itens).filter(predicate).findFirst().get().getDescricao();
  }
}
