/*
 * Variant of EmbalagemFragment that asks itemService.buscarEmbalagem for the packings of one
 * product and lists them with EmbalagemAdapter. The static instance factory fills the request
 * fields. The base onCreateView then calls loadEmbalagens, and when a successful response arrives
 * the base callback stores the list and calls loadPackings to attach the adapter.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class EmbalagemDialogFragment extends EmbalagemFragment {

    private EmbalagemAdapter adapter;

    // Atributo necessário para chama ao serviço das embalagens
    private String codigo;
    private String filial;
    private BigDecimal quantidade;
    private boolean isPadrao;
    private Operacao operacao;

    @Override
    protected void loadEmbalagens() {
        Map<String, String> params = new HashMap<>();
        params.put("filial", filial);
        params.put("codigo", codigo);
        // The separation type is sent as a single letter: P when isPadrao is true, C otherwise.
        params.put("tipoSeparacao", isPadrao ? "P" : "C");
        // quantidade and operacao must be set through instance before the view is created, since
        // both are dereferenced here without null checks.
        params.put("quantidade", quantidade.toString());
        params.put("operacao", operacao.getCodigo());
        itemService.buscarEmbalagem(params, callback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setTitle("Sugestões de Separação");
        return v;
    }

    @Override
    protected void loadPackings() {
        listEmbalagens.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EmbalagemAdapter(getActivity(), embalagens);
        listEmbalagens.setHasFixedSize(true);
        listEmbalagens.setAdapter(adapter);
    }

    public static EmbalagemDialogFragment instance(String codigo, BigDecimal quantidade, String filial, boolean separacaoPadrao, Operacao operacao) {
        EmbalagemDialogFragment dialog = new EmbalagemDialogFragment();
        dialog.codigo = codigo;
        dialog.filial = filial;
        dialog.quantidade = quantidade;
        dialog.isPadrao = separacaoPadrao;
        dialog.operacao = operacao;
        return dialog;
    }

}
