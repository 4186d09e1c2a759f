/*
 * Variant of EmbalagemFragment that requests the packings of one item in a document through
 * itemService.buscarEmbalagemVenda and lists them with EmbalagemVendaAdapter. instance sets the
 * request fields and the separated quantity before the dialog is shown. onCreateView makes the
 * total sections visible and shows that quantity. When a successful response arrives, loadPackings
 * attaches the adapter and sums the totals of all entries into the second total, txtTotalNoPedido.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;

import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmbalagemVendaDialogFragment extends EmbalagemFragment {

    private EmbalagemVendaAdapter adapter;

    // Atributo necessário para chama ao serviço das embalagens
    private String codigo;
    private String numero;
    private String filial;
    private TipoDocumento tipoDocumento;
    private Operacao operacao;
    /**
     * Set from qtdApurada in instance and used only for display; it must be non-null because
     * onCreateView calls toString on it.
     */
    private BigDecimal totalItemEmSeparacao;
    private BigDecimal totalItemNoPedido;


    @Override
    protected void loadEmbalagens() {
        Map<String, String> params = new HashMap<>();
        params.put("codigo", codigo);
        params.put("numero", numero);
        params.put("filial", filial);
        // tipoDocumento and operacao must be set through instance, since their getters are called
        // here with no null checks.
        params.put("tipoDocumento", tipoDocumento.getSigla());
        params.put("operacao", operacao.getCodigo());

        itemService.buscarEmbalagemVenda(params, callback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setTitle("Embalagens a Expedir");
        // Shows the total and expedition sections of the shared embalagem_fragment layout for this
        // variant; EmbalagemDialogFragment leaves them as the layout defines them.
        v.findViewById(R.id.layoutTotal).setVisibility(View.VISIBLE);
        v.findViewById(R.id.txtExpedicao).setVisibility(View.VISIBLE);
        ((AppCompatTextView) v.findViewById(R.id.txtTotal)).setText(totalItemEmSeparacao.toString());
        return v;
    }

    @Override
    protected void loadPackings() {
        listEmbalagens.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EmbalagemVendaAdapter(getActivity(), embalagens);
        exibirTotalItemNoPedido(embalagens);
        listEmbalagens.setHasFixedSize(true);
        listEmbalagens.setAdapter(adapter);
    }

    private void exibirTotalItemNoPedido(List<Embalagem> embalagens) {
        // Sums getTotal over all entries, so totals of 2, 3.5 and 4 give 9.5. For an empty list,
        // reduce yields an empty optional, so the second total stays hidden and totalItemNoPedido
        // is not set.
        Stream.of(embalagens)
                .map(e -> e.getTotal())
                .reduce(BigDecimal::add)
                .ifPresent(total -> {
                    totalItemNoPedido = total;
                    ((AppCompatTextView) getView().findViewById(R.id.txtTotalNoPedido)).setText(totalItemNoPedido.toString());
                    getView().findViewById(R.id.layoutTotalNoPedido).setVisibility(View.VISIBLE);
                });
    }

    public static EmbalagemVendaDialogFragment instance(String codigo, String numero, String filial, TipoDocumento tipoDocumento, Operacao operacao, BigDecimal qtdApurada) {
        EmbalagemVendaDialogFragment dialog = new EmbalagemVendaDialogFragment();
        dialog.codigo = codigo;
        dialog.numero = numero;
        dialog.filial = filial;
        dialog.tipoDocumento = tipoDocumento;
        dialog.operacao = operacao;
        dialog.totalItemEmSeparacao = qtdApurada;
        return dialog;
    }
}
