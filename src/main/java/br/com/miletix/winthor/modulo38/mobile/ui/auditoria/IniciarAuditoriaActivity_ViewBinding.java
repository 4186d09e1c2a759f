/*
 * Wires the views of the IniciarAuditoriaActivity layout into the activity's fields and routes
 * taps on the start button to its iniciar method. The constructor looks up each required view by
 * id inside the source view and casts it to the field's type. It also keeps the button so its
 * listener can be removed later. unbind reverses that work: it nulls every field it set, detaches
 * the click listener and drops the target, so a second unbind throws.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IniciarAuditoriaActivity_ViewBinding<T extends IniciarAuditoriaActivity> implements Unbinder {
  protected T target;

  private View botaoIniciarView;

  public IniciarAuditoriaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.veiculosSpinner = Utils
        .findRequiredViewAsType(source, R.id.codigos_veiculo_informado, "field 'veiculosSpinner'",
            AppCompatSpinner.class);
    target.edtPlaca = Utils
        .findRequiredViewAsType(source, R.id.placa_do_veiculo, "field 'edtPlaca'",
            EditText.class);
    // findRequiredView fails with this description in its message if the id is absent from the
    // layout. The one view found here serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.botao_iniciar_auditoria, "field 'botaoIniciar' and method 'iniciar'");
    target.botaoIniciar = Utils.castView(view, R.id.botao_iniciar_auditoria, "field 'botaoIniciar'", CircularProgressButton.class);
    botaoIniciarView = view;
    // The debouncing listener ignores a tap that arrives right after another, so a double tap does
    // not call iniciar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iniciar();
      }
    });
    target.listItens = Utils
        .findRequiredViewAsType(source, R.id.lista_carregamentos_veiculo, "field 'listItens'",
            RecyclerView.class);
    target.txtCarregamentos = Utils
        .findRequiredViewAsType(source, R.id.carregamentos_disponiveis, "field 'txtCarregamentos'",
            TextView.class);
    target.linhaView = Utils.findRequiredView(source, R.id.view_linha, "field 'linhaView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.veiculosSpinner = null;
    target.edtPlaca = null;
    target.botaoIniciar = null;
    target.listItens = null;
    target.txtCarregamentos = null;
    target.linhaView = null;

    botaoIniciarView.setOnClickListener(null);
    botaoIniciarView = null;

    this.target = null;
  }
}
