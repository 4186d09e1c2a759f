/*
 * Lists one row per induced lot in a RecyclerView, showing the product code and description, the
 * lot key and its quantity. Rows come from the lotes map alone: its size is the item count, and a
 * row's position picks the key at that index in the map's iteration order. The product text is
 * found by scanning itens for the first item whose lotesInduzidos map holds that key, so every key
 * in lotes must come from some item in itens.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.conferencia;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoteInduzidoAdapter extends RecyclerView.Adapter<LoteInduzidoAdapter.LoteHolder> {

  /**
   * The initial empty list is always replaced by the constructor argument.
   */
  private List<AbstractItemLogistica> itens = new ArrayList<>();
  private final Map<String, BigDecimal> lotes;
  private final Context context;

  public LoteInduzidoAdapter(Context context, List<AbstractItemLogistica> itens,
                             Map<String, BigDecimal> lotes) {
    this.itens = itens;
    this.context = context;
    this.lotes = lotes;
  }

  @Override
  public LoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.lote_induzido_item_fragment, parent, false);
    LoteHolder holder = new LoteHolder(view);
    view.setTag(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(LoteHolder holder, int position) {
    // Copying the key set on each bind turns a position into a key; with the LinkedHashMap the
    // dialog passes, that is insertion order, e.g. lots A, B, C put in that order give position 1
    // = B.
    String lote = new ArrayList<>(lotes.keySet()).get(position);
    holder.txtProduto.setText(String.format("%s - %s", getCodigo(lote), getDescricao(lote)));
    holder.txtLote.setText(lote);
    holder.txtQtde.setText(lotes.get(lote).toString());
  }

  @Override
  public int getItemCount() {
    return lotes.size();
  }

  /**
   * When several items hold the same lot key, the first one in itens supplies the code;
   * findFirst().get() needs at least one match, which holds when lotes was built from these same
   * items.
   */
  private String getCodigo(String lote) {
    Predicate<AbstractItemLogistica> predicate = i -> i.lotesInduzidos().containsKey(lote);
    return Stream.of(itens).filter(predicate).findFirst().get().getCodigo();
  }

  private String getDescricao(String lote) {
    Predicate<AbstractItemLogistica> predicate = i -> i.lotesInduzidos().containsKey(lote);
    return Stream.of(itens).filter(predicate).findFirst().get().getDescricao();
  }

  /**
   * Caches the row's three text views once at inflation, so each bind only sets their text.
   */
  static class LoteHolder extends RecyclerView.ViewHolder {

    AppCompatTextView txtProduto;
    AppCompatTextView txtLote;
    AppCompatTextView txtQtde;

    public LoteHolder(View view) {
      super(view);
      txtProduto = view.findViewById(R.id.txtProduto);
      txtLote = view.findViewById(R.id.txtLote);
      txtQtde = view.findViewById(R.id.txtQtde);
    }
  }
}
