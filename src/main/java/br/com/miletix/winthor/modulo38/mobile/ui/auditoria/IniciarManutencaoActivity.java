/*
 * Screen for resuming an existing audit by its number. A button tap or the Enter key parses the
 * number typed in txtNumero, and a positive value is sent to AuditoriaClient.retomar. The reply
 * opens AuditoriaActivity in maintenance mode with the items and the sum of their checked
 * quantities. The IME action only hides the keyboard and focuses the button. Views are bound in
 * onCreate and released in onDestroy, and the client is injected before any request can run.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Modulo38Application;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.AuditoriaVeiculoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemCarregamento;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;
import java.io.Serializable;

import javax.inject.Inject;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class IniciarManutencaoActivity extends ActionBarActivity {

  AppCompatEditText txtNumero;
  CircularProgressButton botaoIniciar;

  Unbinder unbinder;

  @Inject
  AuditoriaClient client;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentView());
    // Binding must come before the key listener below, since txtNumero is only set by it.
    unbinder = ButterKnife.bind(this);

    // This fills client, which iniciar(long) needs to build the request.
    injetaAtributosUsandoDagger();
    txtNumero.setOnKeyListener(trataBotaoFisico());
    title(getString(R.string.selecao_auditoria));
  }

  private View.OnKeyListener trataBotaoFisico() {
    return new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release runs the lookup, so one Enter press triggers it once rather than on
        // both down and up. Returning false leaves the event to the view's default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
          auditar();
        }
        return false;
      }
    };
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  /**
   * Editor-action handler for txtNumero. On an IME action, as AppUtils decides, it hides the
   * keyboard, focuses the start button and returns true to consume the action; any other action is
   * left to the default handling.
   */
  boolean aoInformarAuditoria(int actionid, KeyEvent event) {
    if (AppUtils.isImeAction(actionid, event)) {
      ActivityUtils.ocultarTeclado(this, txtNumero);
      botaoIniciar.requestFocus();
      return true;
    }
    return false;
  }

  void iniciar() {
    botaoIniciar.startAnimation();
    auditar();
  }

  private void auditar() {
    // NumberUtils.toLong gives 0 for empty or non-numeric text. So "", "abc" and "-5" all fall to
    // the else branch, which stops the animation and asks for the number again.
    long numeroAuditoria = NumberUtils.toLong(txtNumero.getText().toString());
    if (numeroAuditoria > 0) {
      iniciar(numeroAuditoria);
    } else {
      botaoIniciar.revertAnimation();
      resetNumero();
    }
  }

  private void resetNumero() {
    ActivityUtils.alertDialog(getString(R.string.informe_a_auditoria), this);
    txtNumero.setText(null);
    txtNumero.requestFocus();
  }

  @Override
  public void onBackPressed() {
    // Back goes to the selection screen rather than popping the back stack.
    ActivityUtils.changeActivity(this, SelecionarAuditoriaActivity.class);
  }

  private void iniciar(long numeroAuditoria) {
    Call<AuditoriaVeiculoDto> call = client.retomar(numeroAuditoria);
    call.enqueue(new Callback<AuditoriaVeiculoDto>(this) {
      @Override
      public void onResponseSucces(Call<AuditoriaVeiculoDto> call,
          Response<AuditoriaVeiculoDto> response) throws IOException, JSONException {
        botaoIniciar.revertAnimation();
        Intent intent = new Intent(IniciarManutencaoActivity.this, AuditoriaActivity.class);
        AuditoriaVeiculoDto auditoriaVeiculoDto = response.body();
        Auditoria auditoria = new Auditoria(auditoriaVeiculoDto.getCodigo(),
            auditoriaVeiculoDto.getPlaca());
        auditoria.setItens(auditoriaVeiculoDto.getItens());

        intent.putExtra("auditoria", auditoria);
        intent.putExtra("itensDosCarregamentos", (Serializable) auditoria.getItens());

        // Sums each item's checked quantity taken as an int; items with 2 and 3 checked give 5,
        // which AuditoriaActivity receives as its starting count.
        int qtdConferida = 0;
        for (final ItemCarregamento item : auditoria.getItens()) {
          qtdConferida += item.getQtdConferida().intValue();
        }

        intent.putExtra("qtdConferida", qtdConferida);
        intent.putExtra("manutencao", true);

        ActivityUtils.changeActivity(IniciarManutencaoActivity.this, intent);
      }

      @Override
      public void postResponse() {
        botaoIniciar.revertAnimation();
      }
    });
  }

  private void injetaAtributosUsandoDagger() {
    Modulo38Application application = (Modulo38Application) getApplication();
    application.getAuditoriaComponent().inject(this);
  }

  @Override
  protected int getContentView() {
    return R.layout.iniciar_manutencao_activity;
  }
}
