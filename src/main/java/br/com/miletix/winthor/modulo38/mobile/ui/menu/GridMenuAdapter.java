/*
 * Supplies the main menu grid with one cell per logistics service the user may use. The
 * constructor builds a fixed list of six entries, each tying a target activity, an icon, a label
 * and a ServicoLogistica, then keeps only those whose service appears in the given list,
 * preserving the fixed order. getView inflates or reuses a cell, fills in its icon and label, and
 * shows a pending-count badge when the entry reports one.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;
import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.SelecionarAuditoriaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.BuscaProdutoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.SelecionarConferenciaActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.SelecionarSeparacaoActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.inventario.InventariosDisponiveisActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.recebimento.IniciarRecebimentoActivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

final class GridMenuAdapter extends BaseAdapter {

    private List<MenuItem> itens;
    private final Context context;

    /**
     * Example: with servicos holding SEPARACAO and AUDITORIA, two entries remain, Separar at
     * position 0 and Auditar at 1, so getCount returns 2. Services outside the six are ignored,
     * and duplicates in servicos add no extra cells because contains is checked once per fixed
     * entry.
     */
    public GridMenuAdapter(Context context, List<ServicoLogistica> servicos) {
        this.itens = new ArrayList<>();
        // Each label spans two lines; single-word labels end with a newline, giving them an empty
        // second line like the two-word label.
        this.itens.add(new MenuItem(BuscaProdutoActivity.class, R.mipmap.dados_logisticos, "Dados\nLogísticos",
                ServicoLogistica.CADASTRO_DADOS_LOGISTICOS));
        this.itens.add(new MenuItem(SelecionarSeparacaoActivity.class, R.mipmap.separacao, "Separar\n",
                ServicoLogistica.SEPARACAO));
        this.itens.add(new MenuItem(SelecionarConferenciaActivity.class, R.mipmap.conferencia, "Conferir\n",
                ServicoLogistica.CONFERENCIA));
        this.itens.add(new MenuItem(IniciarRecebimentoActivity.class, R.mipmap.recebimento, "Receber\n",
                ServicoLogistica.RECEBIMENTO));
        this.itens.add(new MenuItem(InventariosDisponiveisActivity.class, R.mipmap.inventariar, "Inventariar\n",
                ServicoLogistica.INVENTARIO));
        this.itens.add(new MenuItem(SelecionarAuditoriaActivity.class, R.mipmap.ic_auditoria, "Auditar\n",
                ServicoLogistica.AUDITORIA));
        this.context = context;
        this.itens = Stream.of(this.itens).filter(item -> servicos.contains(item.getServico()))
                    .collect(Collectors.toList());

    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public Object getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the filtered order rather than the
        // service.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MenuItem item = itens.get(position);
        MenuItemHolder holder;

        // A recycled view carries its MenuItemHolder in its tag, set when the cell was first
        // inflated, so the findViewById lookups run only once per inflated cell.
        if (v != null) {
            holder = (MenuItemHolder) v.getTag();
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.grid_menu_item, null);
            holder = this.holder(v);
            v.setTag(holder);
        }
        holder.imagem.setImageResource(item.getImagem());
        holder.descricao.setText(item.getDescricao());

        holder.imagem.setAdjustViewBounds(true);
        this.inserirIconeNotificacoes(holder, item);
        return v;
    }

    private void inserirIconeNotificacoes(MenuItemHolder holder, MenuItem item) {
        // The badge is shown only for a non-null pending count above zero. Otherwise this method
        // leaves the badge untouched, so it keeps whatever visibility it already had.
        if(item.getQtPendencias() != null && Integer.valueOf(item.getQtPendencias()) > 0) {
            holder.layout_notificacao.setVisibility(View.VISIBLE);
            holder.notificacao.setText(item.getQtPendencias());
        }
    }

    private MenuItemHolder holder (View v) {
        MenuItemHolder holder = new MenuItemHolder();
        holder.imagem = v.findViewById(R.id.icone);
        holder.descricao = v.findViewById(R.id.descricao);
        holder.notificacao = v.findViewById(R.id.notificacao);
        holder.layout_notificacao = v.findViewById(R.id.layout_notificacao);
        return holder;
    }

    /**
     * Caches the four child views of one grid cell.
     */
    private class MenuItemHolder {
        TextView descricao;
        ImageView imagem;
        TextView notificacao;

        RelativeLayout layout_notificacao;
    }
}
