/*
 * Connects SeparacaoCargaRuaActivity to its layout. The constructor looks up the module spinner,
 * the street spinner and the start button by id and stores them in the activity's fields. It also
 * routes module selection to selectModulo and button clicks to clickIniciar. unbind reverses all
 * of it, clearing fields and listeners, and may run only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeparacaoCargaRuaActivity_ViewBinding<T extends SeparacaoCargaRuaActivity> implements Unbinder {
  protected T target;

  private View spnModulosView;
  private AdapterView.OnItemSelectedListener spnModulosOnItemSelected;

  private View btnIniciarView;

  public SeparacaoCargaRuaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.spnModulos, "field 'spnModulos' and method 'selectModulo'");
    target.spnModulos = Utils.castView(view, R.id.spnModulos, "field 'spnModulos'", AppCompatSpinner.class);
    spnModulosView = view;
    // Any item selection calls selectModulo; losing the selection does nothing.
    spnModulosOnItemSelected = new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectModulo();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    };
    ((AdapterView<?>) view).setOnItemSelectedListener(spnModulosOnItemSelected);
    target.spnRuas = Utils.findRequiredViewAsType(source, R.id.spnRuas, "field 'spnRuas'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnIniciar, "field 'btnIniciar' and method 'clickIniciar'");
    target.btnIniciar = Utils.castView(view, R.id.btnIniciar, "field 'btnIniciar'", CircularProgressButton.class);
    btnIniciarView = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous one is
    // processed, so a quick double tap starts only one clickIniciar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIniciar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.spnModulos = null;
    target.spnRuas = null;
    target.btnIniciar = null;

    ((AdapterView<?>) spnModulosView).setOnItemSelectedListener(null);
    spnModulosOnItemSelected = null;
    spnModulosView = null;

    btnIniciarView.setOnClickListener(null);
    btnIniciarView = null;

    this.target = null;
  }
}
