/*
 * Hosts the counting of one inventory in a ViewPager fed by MenuInventarioAdapter. onCreate reads
 * branch, count number, code and location from the Intent and the inventory from Holder. The
 * branch's LISTAR_ITENS_INVENTARIO parameter decides whether the bottom navigation is shown. When
 * it is shown, nav taps move the pager through selectPage, and page changes reported by
 * InventarioActivity_ViewBinding check the matching nav item through onChangePage. The top menu
 * and the back key leave the screen, to the inventory list or to ContagemLocalActivity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.inventario.InventarioService;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.Holder;

public class InventarioActivity extends ActionBarActivity {

  /**
   * These two views are assigned by InventarioActivity_ViewBinding, not looked up here, so they
   * must be bound before onCreate reaches the code that uses them.
   */
  ViewPager content;
  BottomNavigationView bottomNavMenu;

  private String filial;
  private Inventario inventario;
  private InventarioService service;
  /**
   * Stays 0 when the Intent carries no CONTAGEM extra, since 0 is also the default passed to
   * getIntExtra.
   */
  private int contagem = 0;
  private boolean parametroMobileListarItensInventario;
  private String codigo;
  private ParametrosService parametrosService;
  private String local;
  /**
   * Confirming the cancel dialog only returns to the inventory list; this listener does nothing
   * else to the inventory.
   */
  private DialogInterface.OnClickListener cancelarListener = (d, i) -> ActivityUtils.changeActivity(this, InventariosDisponiveisActivity.class);

  @Override
  protected int getContentView() {
    return R.layout.activity_inventario;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_inventario_top, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Both items lead to the same screen; the only difference is that cancelar asks for confirmation
   * first.
   */
  @Override
  protected void menuClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.cancelar:
        ActivityUtils.confirmDialog(R.string.aviso, "Inventário será cancelado, confirma?", cancelarListener, this);
        break;
      case R.id.finalizar:
        ActivityUtils.changeActivity(this, InventariosDisponiveisActivity.class);
        break;
    }
  }

  /**
   * Page 0 maps to the item tab and page 1 to the inventoried tab; any other index is ignored.
   * After each switch the adapter is told its data changed, so the pager re-evaluates its pages.
   */
  void onChangePage(int page) {
    switch (page) {
      case 0:
        selectMenu(R.id.action_item);
        content.getAdapter().notifyDataSetChanged();
        break;
      case 1:
        selectMenu(R.id.action_inventariados);
        content.getAdapter().notifyDataSetChanged();
        break;
    }
  }

  /**
   * Unchecking every item first and then checking one leaves exactly one item checked. Callers
   * pass only the two known ids, since findItem returns null for an id not in the menu.
   */
  private void selectMenu(int id) {
    for (int i = 0; i < bottomNavMenu.getMenu().size(); i++) {
      bottomNavMenu.getMenu().getItem(i).setChecked(false);
    }
    bottomNavMenu.getMenu().findItem(id).setChecked(true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.filial = getIntent().getStringExtra("FILIAL");
    this.contagem = getIntent().getIntExtra("CONTAGEM", 0);
    // Holder is shared static state; InventariosDisponiveisActivity stores the fetched inventory
    // there before navigating onward.
    this.inventario = Holder.getInventario();
    this.codigo = getIntent().getStringExtra("CODIGO");
    this.local = getIntent().getStringExtra("LOCAL");

    this.parametrosService = new ParametrosService();
    // The cast unboxes the parameter's value, so it must be a non-null Boolean or this line
    // throws.
    this.parametroMobileListarItensInventario = (boolean) parametrosService.parametro(ParametrosMobile.LISTAR_ITENS_INVENTARIO, this.filial).getValor();

    if (this.parametroMobileListarItensInventario) {
      bottomNavMenu.setVisibility(View.VISIBLE);
      // selectPage always returns true, so the tapped item is always shown as selected.
      bottomNavMenu.setOnNavigationItemSelectedListener(item -> this.selectPage(item));
    } else {
      bottomNavMenu.setVisibility(View.GONE);
    }

    getSupportActionBar().setTitle(String.format("%s: %s", getResources().getString(R.string.inventario),inventario.getNumero()));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // service is never assigned in this class, so getService returns null until setService is
    // called.
    content.setAdapter(new MenuInventarioAdapter(getSupportFragmentManager(), filial, inventario));

  }

  public String getCodigo() {
    return codigo;
  }

  /**
   * Unknown ids leave the current page unchanged but still report the selection as handled.
   */
  private boolean selectPage(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_item:
        content.setCurrentItem(0);
        break;
      case R.id.action_inventariados:
        content.setCurrentItem(1);
        break;
    }
    return true;
  }

  public int getContagem() {
    return contagem;
  }

  public void setContagem(int contagem) {
    this.contagem = contagem;
  }

  public ViewPager getContent() {
    return content;
  }

  public void setContent(ViewPager content) {
    this.content = content;
  }

  public String getFilial() {
    return filial;
  }

  public void setFilial(String filial) {
    this.filial = filial;
  }

  public Inventario getInventario() {
    return inventario;
  }

  public void setInventario(Inventario inventario) {
    this.inventario = inventario;
  }

  public InventarioService getService() {
    return service;
  }

  public void setService(InventarioService service) {
    this.service = service;
  }

  public boolean getParametroMobileListarItensInventario() {
    return parametroMobileListarItensInventario;
  }

  @Override
  public void onBackPressed() {
    // Only FILIAL is passed back; the code and location read in onCreate are not forwarded.
    Intent intent = new Intent(this, ContagemLocalActivity.class);
    intent.putExtra("FILIAL", this.filial);
    ActivityUtils.changeActivity(this, intent);
  }
}
