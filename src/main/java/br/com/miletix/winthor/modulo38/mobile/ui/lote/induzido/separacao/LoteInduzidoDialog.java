/*
 * Shows, in a non-cancelable dialog, the induced lots of a picking order. It must be built through
 * instance so the order is set before onCreateView. onCreateView binds views, keeps the items
 * flagged with induced lots, and merges their lot-to-quantity maps for LoteInduzidoAdapter. The
 * close button, wired by LoteInduzidoDialog_ViewBinding, dismisses it at once. The back key
 * instead goes through ActivityUtils.avisoDialog, whose listener dismisses it.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.separacao;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AbstractItemLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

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
   * Assigned by the binding and cleared on unbind, so it is only usable between onCreateView and
   * onDestroyView.
   */
  RecyclerView listLotes;

  private SeparacaoPedido separacao;
  Unbinder unbinder;
  private List<ItemSeparacao> itens = new ArrayList<>();
  /**
   * Insertion-ordered so rows follow the order the items are read.
   */
  private Map<String, BigDecimal> lotes = new LinkedHashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cancel is disabled, so back reaches only the key listener set in onCreateView.
    setCancelable(false);
    setStyle(STYLE_NORMAL, R.style.DialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lote_induzido_dialog, container, false);
    unbinder = ButterKnife.bind(this, view);

    getDialog().setOnKeyListener(clickVoltar());
    getDialog().setTitle(titulo());

    // loadItens must come before loadLotes, since it replaces itens and fills lotes, which the
    // adapter receives.
    loadItens();
    loadLotes();
    return view;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  public void show(FragmentManager manager) {
    // A second call while a fragment with this tag is present does nothing.
    if (manager.findFragmentByTag(TAG) == null) {
      show(manager, TAG);
    }
  }

  void clickFechar() {
    dismiss();
  }

  private void loadLotes() {
    listLotes.setLayoutManager(new LinearLayoutManager(getActivity()));
    listLotes.setHasFixedSize(true);
    listLotes.setAdapter(new LoteInduzidoAdapter(getActivity(), itens, lotes));
  }

  private DialogInterface.OnKeyListener clickVoltar() {

    return (dialogInterface, keycode, keyEvent) -> {

      if (keycode == KeyEvent.KEYCODE_BACK) {
        // Only the key-down event opens the warning, so one press opens one dialog. The up event
        // is still consumed below.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          ActivityUtils.avisoDialog((dialog, which) -> dismiss(), (AppCompatActivity) getActivity());
        }
        // Consuming every back event keeps back from reaching the window's default handling.
        return true;
      }
      return false;
    };
  }

  public static LoteInduzidoDialog instance(SeparacaoPedido separacao) {
    LoteInduzidoDialog dialog = new LoteInduzidoDialog();
    dialog.separacao = separacao;
    return dialog;
  }

  private void loadItens() {
    itens = Stream.of(separacao.getItens()).filter(AbstractItemLogistica::isPossuiLoteInduzido)
        .collect(Collectors.toList());
    lotes(itens);
  }

  private Map<String, BigDecimal> lotes(List<ItemSeparacao> itens) {
    // A lot present in several items keeps the quantity of the last item that has it.
    Stream.of(itens).forEach(item -> lotes.putAll(item.lotesInduzidos()));
    return lotes;
  }

  private String titulo() {
    return "Lotes Induzidos";
  }
}
