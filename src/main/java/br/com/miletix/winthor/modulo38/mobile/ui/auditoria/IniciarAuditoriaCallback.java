/*
 * Handles the server's reply when a new audit is started. It builds an Auditoria from the returned
 * code and plate, then opens AuditoriaActivity with the loaded items, a checked count of 0 and the
 * maintenance flag off. The loading button passed in is returned to its normal state before the
 * screen changes, and again in postResponse.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.Intent;

import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.AuditoriaVeiculoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemCarregamento;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.AbstractActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class IniciarAuditoriaCallback extends Callback<AuditoriaVeiculoDto> {

  private AbstractActivity activity;
  private CircularProgressButton botaoIniciar;

  public IniciarAuditoriaCallback(AbstractActivity activity,
      CircularProgressButton botaoIniciar) {
    super(activity);
    this.activity = activity;
    this.botaoIniciar = botaoIniciar;
  }


  @Override
  public void onResponseSucces(Call<AuditoriaVeiculoDto> call,
      Response<AuditoriaVeiculoDto> response) throws Exception {
    Intent intent = new Intent(activity, AuditoriaActivity.class);
    AuditoriaVeiculoDto auditoriaVeiculoDto = response.body();

    Auditoria auditoria = new Auditoria(auditoriaVeiculoDto.getCodigo(),
        auditoriaVeiculoDto.getPlaca());
    List<ItemCarregamento> itens = auditoriaVeiculoDto.getItens();

    intent.putExtra("auditoria", auditoria);
    // The cast only satisfies the Serializable overload of putExtra. The concrete list returned by
    // getItens must really be Serializable, or a ClassCastException is thrown here.
    intent.putExtra("itensDosCarregamentos", (Serializable) itens);
    // A new audit starts with nothing checked. The maintenance path instead sums the counts the
    // items already carry.
    intent.putExtra("qtdConferida", 0);
    intent.putExtra("manutencao", false);

    botaoIniciar.revertAnimation();
    ActivityUtils.changeActivity(activity, intent);
  }

  @Override
  public void postResponse() {
    botaoIniciar.revertAnimation();
  }
}
