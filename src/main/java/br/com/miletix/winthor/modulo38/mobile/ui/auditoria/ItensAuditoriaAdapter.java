/*
 * RecyclerView adapter listing audited load items, where each card shows code with description,
 * packaging and checked quantity. Tapping a card toggles it. Expanding fetches the item's details
 * from ItemService and shows the extra section with a longer description, while collapsing
 * restores the short text and line limit. Binding always starts a card collapsed, so a recycled
 * holder never keeps the open state of an earlier item.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemCarregamento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.DadosItem;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.util.List;

public class ItensAuditoriaAdapter extends RecyclerView.Adapter<ItensAuditoriaAdapter.AuditoriaHolder> {

  /**
   * The list is kept by reference, so getItemCount and positions follow whatever it holds at bind
   * time.
   */
  private List<ItemCarregamento> auditados;
  private ItemService itemService = new ItemService();
  private Context context;

  ItensAuditoriaAdapter(List<ItemCarregamento> itensAuditados, Context context) {
    auditados = itensAuditados;
    this.context = context;
  }

  @Override
  public AuditoriaHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(context).inflate(R.layout.lista_de_itens_auditados,
        parent, false);

    AuditoriaHolder holder = new AuditoriaHolder(view);
    view.setTag(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(AuditoriaHolder holder, int position) {

    ItemCarregamento auditado = auditados.get(position);

    reduce(auditado, holder);
    holder.txtEmbalagem.setText(auditado.getEmbalagem());
    double qtd = auditado.getQtdConferida().doubleValue();
    // The quantity is shown as a double, so a count of 3 reads "3.0".
    holder.txtConferido.setText(String.valueOf(qtd));

    holder.bgCard.setOnClickListener(showDescricao(auditado, holder));
  }

  private View.OnClickListener showDescricao(ItemCarregamento auditado, AuditoriaHolder holder) {
    return view -> {
      if (isExpanded(holder)) {
        reduce(auditado, holder);
      } else {
        try {
          // detalhe may throw. The failure is logged and its message shown in a dialog, which
          // requires context to be an Activity, and the card stays collapsed.
          expand(itemService.detalhe(auditado.getCodigo()), holder);
        } catch (Exception e) {
          Log.e("ItensSeparados", e.getMessage(), e);
          ActivityUtils.alertDialog(e.getMessage(), (Activity) context);
        }
      }
    };
  }

  private boolean isExpanded(AuditoriaHolder holder) {
    // The hidden section's visibility is the only record of whether a card is open.
    return holder.layoutInvisible.getVisibility() == View.VISIBLE;
  }

  private void expand(DadosItem dados, AuditoriaHolder holder) {
    holder.txtProduto.setMaxLines(AuditoriaHolder.MAX_LINES);
    holder.txtProduto.setText(dados.descricao());
    holder.layoutInvisible.setVisibility(View.VISIBLE);
  }

  private void reduce(ItemCarregamento item, AuditoriaHolder holder) {
    holder.txtProduto.setMaxLines(holder.maxLinesRecolhido);
    // For example, code 10 and description "Arroz" give " 10 - Arroz", with a leading space.
    holder.txtProduto.setText(String.format(" %s - %s",
        item.getCodigo(),
        item.getDescricao()));
    holder.layoutInvisible.setVisibility(View.GONE);
  }

  @Override
  public int getItemCount() {
    return auditados.size();
  }

  static class AuditoriaHolder extends RecyclerView.ViewHolder {

    CardView bgCard;
    TextView txtProduto;
    TextView txtEmbalagem;
    TextView txtConferido;
    LinearLayout layoutInvisible;
    /**
     * The line limit read from the inflated layout is restored on collapse; expand raises it to
     * MAX_LINES.
     */
    final int maxLinesRecolhido;

    private static final int MAX_LINES = 20;

    public AuditoriaHolder(View view) {
      super(view);
      bgCard = view.findViewById(R.id.bgCard);
      txtProduto = view.findViewById(R.id.txtProduto);
      txtEmbalagem = view.findViewById(R.id.txtEmbalagem);
      txtConferido = view.findViewById(R.id.txtConferido);
      layoutInvisible = view.findViewById(R.id.layoutInvisible);
      maxLinesRecolhido = txtProduto.getMaxLines();
    }
  }
}
