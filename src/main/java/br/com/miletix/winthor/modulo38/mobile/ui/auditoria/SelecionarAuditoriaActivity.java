/*
 * Selection screen with two cards: one starts a new audit, the other resumes an existing audit for
 * maintenance. Their clicks are wired by the binding that ButterKnife.bind attaches in onCreate.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class SelecionarAuditoriaActivity extends ActionBarActivity {

  CardView botao_nova_auditoria;
  CardView botao_manutencao;

  Unbinder unbinder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentView());
    unbinder = ButterKnife.bind(this);
  }

  protected void clickNovaAuditoria() {
    Intent intent = new Intent(this, IniciarAuditoriaActivity.class);
    // Only a new audit is tagged, with "TIPO" set to "AUDITORIA"; the maintenance path sends no
    // extra.
    intent.putExtra("TIPO", "AUDITORIA");
    ActivityUtils.changeActivity(this, intent);
  }

  protected void clickManutencao() {
    ActivityUtils.changeActivity(this, new Intent(this, IniciarManutencaoActivity.class));
  }

  @Override
  public void onBackPressed() {
    // Back leads to the main menu instead of closing the screen.
    ActivityUtils.changeActivity(this, MenuActivity.class);
  }

  @Override
  protected int getContentView() {
    return R.layout.selecionar_auditoria_activity;
  }
}
