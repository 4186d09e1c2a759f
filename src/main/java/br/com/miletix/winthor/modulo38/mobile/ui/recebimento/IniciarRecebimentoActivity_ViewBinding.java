/*
 * Connects IniciarRecebimentoActivity to its layout. Views are looked up by id and stored in the
 * activity's package-private fields, and the filial spinner's item selection is wired to
 * onSelectFilial. unbind undoes this.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IniciarRecebimentoActivity_ViewBinding<T extends IniciarRecebimentoActivity> implements Unbinder {
  protected T target;

  private View spnFiliaisView;

  public IniciarRecebimentoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, using the given description in its message, when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.spnFiliais, "field 'spnFiliais' and method 'onSelectFilial'");
    target.spnFiliais = Utils.castView(view, R.id.spnFiliais, "field 'spnFiliais'", AppCompatSpinner.class);
    spnFiliaisView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSelectFilial();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.listDisponiveis = Utils.findRequiredViewAsType(source, R.id.listRecebimentos, "field 'listDisponiveis'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spnFiliais = null;
    target.listDisponiveis = null;
    target.layoutContent = null;
    target.txtMensagem = null;

    ((AdapterView<?>) spnFiliaisView).setOnItemSelectedListener(null);
    spnFiliaisView = null;

    this.target = null;
  }
}
