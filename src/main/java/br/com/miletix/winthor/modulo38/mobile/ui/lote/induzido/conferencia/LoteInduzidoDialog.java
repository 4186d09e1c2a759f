/*
 * Shows, in a non-cancelable dialog, the induced lots of an order under checking. It must be
 * created through instance so the order is set before onCreateView. onCreateView binds the views,
 * wires the back key and title, keeps only the items flagged with induced lots, and merges their
 * lotesInduzidos maps into one lot-to-quantity map. It then hands both the items and the map to
 * LoteInduzidoAdapter. The close button, wired by LoteInduzidoDialog_ViewBinding, and the back key
 * both dismiss it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.conferencia;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Pedido;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoteInduzidoDialog extends DialogFragment {

  private static final String TAG = "LoteInduzidoDialog";

  /**
   * Set by the binding in onCreateView and set back to null by unbind in onDestroyView.
   */
  RecyclerView listLotes;
  private Pedido conferencia;
  private Unbinder unbinder;
  private List<AbstractItemLogistica> itens = new ArrayList<>();
  /**
   * LinkedHashMap keeps lots in the order the items add them, which fixes the row order in the
   * adapter.
   */
  private Map<String, BigDecimal> lotes = new LinkedHashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With cancel disabled, back does not close the dialog on its own, so the key listener from
    // clickVoltar does the dismissing.
    setCancelable(false);
    setStyle(STYLE_NORMAL, R.style.DialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lote_induzido_dialog, container, false);
    unbinder = ButterKnife.bind(this, view);

    getDialog().setOnKeyListener(clickVoltar());
    getDialog().setTitle(titulo());

    // loadItens must run first: it replaces itens and fills lotes. Otherwise the adapter would
    // keep the earlier empty list and find no item for any lot.
    loadItens();
    loadLotes();
    return view;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  void clickFechar() {
    dismiss();
  }

  public void show(FragmentManager manager) {
    // Skips showing when a fragment with this tag is already in the manager, so repeated calls do
    // not stack dialogs.
    if (manager.findFragmentByTag(TAG) == null) {
      show(manager, TAG);
    }
  }

  private DialogInterface.OnKeyListener clickVoltar() {

    // Any back key event, whether down or up, dismisses and is consumed. Every other key returns
    // false and keeps its normal handling.
    return (dialogInterface, keycode, keyEvent) -> {

      if (keycode == KeyEvent.KEYCODE_BACK) {
        dismiss();
        return true;
      }
      return false;
    };
  }

  private void loadLotes() {
    listLotes.setLayoutManager(new LinearLayoutManager(getActivity()));
    listLotes.setHasFixedSize(true);
    listLotes.setAdapter(new LoteInduzidoAdapter(getActivity(), itens, lotes));
  }

  public static LoteInduzidoDialog instance(Pedido conferencia) {
    LoteInduzidoDialog dialog = new LoteInduzidoDialog();
    dialog.conferencia = conferencia;
    return dialog;
  }

  private void loadItens() {
    itens = Stream.of(conferencia.getItens())
        .filter(AbstractItemLogistica::isPossuiLoteInduzido)
        .collect(Collectors.toList());
    lotes(itens);
  }

  private Map<String, BigDecimal> lotes(List<AbstractItemLogistica> itens) {
    // putAll lets a later item's quantity replace an earlier one for the same lot, e.g. item 1
    // with {L1=2} then item 2 with {L1=5} leaves L1=5.
    Stream.of(itens).forEach(item -> lotes.putAll(item.lotesInduzidos()));
    return lotes;
  }

  private String titulo() {
    return "Lotes Induzidos";
  }
}
