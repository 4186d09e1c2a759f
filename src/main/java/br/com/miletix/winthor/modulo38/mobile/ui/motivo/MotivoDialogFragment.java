/*
 * Shows a non-cancelable dialog that lists the motivos of one TipoMotivo and reports the chosen
 * one. A caller builds it with one of the two instance factories, which fill the fields directly,
 * and opens it with show(manager). On creation the title is chosen by tipo, the back key is
 * intercepted and the list is bound to a MotivoAdapter. Confirming reads the selected code. For
 * RECALCULO it posts a CorteEvent on the EventBus with atividade and filial; otherwise it passes
 * the code to the MotivoEvent callback. In both cases the dialog then closes.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.motivo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.AtividadeExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.Motivo;
import br.com.miletix.winthor.modulo38.mobile.domain.model.motivos.TipoMotivo;
import br.com.miletix.winthor.modulo38.mobile.domain.service.motivos.MotivoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MotivoDialogFragment extends DialogFragment {

  private static final String TAG = "MotivoDialogFragment";

  /**
   * Package-private so the binding class can assign it on bind and clear it on unbind.
   */
  RecyclerView         listMotivos;
  private   MotivoEvent event;
  private   List<Motivo> motivos;
  private Unbinder       unbinder;
  private TipoMotivo     tipo;

  private MotivoAdapter adapter;
  private String            filial;
  private AtividadeExpedicao atividade;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.motivo_dialog_fragment, container, false);

    if (tipo == TipoMotivo.AVARIA) getDialog().setTitle("Informe o motivo da Avaria");
    else getDialog().setTitle(R.string.corte_title);

    getDialog().setOnKeyListener(clickVoltar());
    // Binding must come before loadMotivos, which uses listMotivos.
    unbinder = ButterKnife.bind(this, view);

    loadMotivos();

    return view;
  }

  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * Called by the confirm button. With nothing selected, motivoSelecionado throws; the exception
   * is logged, its message is shown in an alert, and the dialog stays open.
   */
  void clickConfirmar() {

    if(tipo == TipoMotivo.RECALCULO) {
      try {
        int motivo = adapter.motivoSelecionado();
        EventBus.getDefault().post(new CorteEvent(atividade, filial, motivo, (AbstractActivity) getActivity()));
        dismiss();
      } catch (Exception e) {
        Log.e("Motivo", e.getMessage(), e);
        ActivityUtils.alertDialog(e.getMessage(), getActivity());
      }
    }
    else {
      try {
        event.adicionarMotivo(adapter.motivoSelecionado());
        dismiss();
      } catch (Exception e) {
        Log.e("Motivo", e.getMessage(), e);
        ActivityUtils.alertDialog(e.getMessage(), getActivity());
      }
    }
  }

  private DialogInterface.OnKeyListener clickVoltar() {
    return (dialogInterface, keycode, keyEvent) -> {
      // Only the ACTION_DOWN of the back key opens the warning, so one press gives one dialog.
      // Returning true consumes the key.
      if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
        ActivityUtils.avisoDialog((d, index) -> dismiss(), (AppCompatActivity) getActivity());
        return true;
      }
      return false;
    };
  }


  public void show(FragmentManager manager) {
    // Does nothing if a fragment with TAG is already attached, so repeated calls do not stack
    // dialogs.
    if (manager.findFragmentByTag(TAG) == null) show(manager, TAG);
  }

  private void loadMotivos() {
    listMotivos.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new MotivoAdapter(getActivity(), motivos);
    listMotivos.setHasFixedSize(true);
    listMotivos.setAdapter(adapter);
  }

  /**
   * Fetches the motivos of a tipo through MotivoService and hands the list to the callback.
   */
  public static void possuiMotivos(TipoMotivo tipo, Callback<List<Motivo>> callback) {
    new MotivoService().buscar(tipo, callback);
  }

  public static MotivoDialogFragment instance(AtividadeExpedicao atividade, String filial, TipoMotivo tipo, List<Motivo> motivos) {
      MotivoDialogFragment dialog = new MotivoDialogFragment();
      dialog.atividade = atividade;
      dialog.filial = filial;
      dialog.tipo = tipo;
      dialog.motivos = motivos;
      return dialog;
    }

  public static MotivoDialogFragment instance(MotivoEvent event, TipoMotivo tipo, List<Motivo> motivos) {
    MotivoDialogFragment dialog = new MotivoDialogFragment();
    dialog.event = event;
    dialog.tipo = tipo;
    dialog.motivos = motivos;
    return dialog;
  }

}
