/*
 * Binds LoginActivity's view fields from the inflated layout with ButterKnife helpers and wires
 * two listeners. The password field's editor action goes to edtSenhaListener with its action id,
 * and clicks on btnEntrar go to logar. unbind reverses the constructor by clearing the activity's
 * fields and detaching both listeners.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.login;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners set in the constructor.
   */
  private View edtSenhaView;

  private View btnEntrarView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtUsuario = Utils.findRequiredViewAsType(source, R.id.edtUsuario, "field 'edtUsuario'", TextInputEditText.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.edtSenha, "field 'edtSenha' and method 'edtSenhaListener'");
    target.edtSenha = Utils.castView(view, R.id.edtSenha, "field 'edtSenha'", TextInputEditText.class);
    edtSenhaView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.edtSenhaListener(p1);
      }
    });
    target.txtMensagem = Utils.findRequiredViewAsType(source, R.id.txtMensagem, "field 'txtMensagem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEntrar, "field 'btnEntrar' and method 'logar'");
    target.btnEntrar = Utils.castView(view, R.id.btnEntrar, "field 'btnEntrar'", CircularProgressButton.class);
    btnEntrarView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logar();
      }
    });
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
    target.txtVersao = Utils.findRequiredViewAsType(source, R.id.txtVersao, "field 'txtVersao'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtUsuario = null;
    target.edtSenha = null;
    target.txtMensagem = null;
    target.btnEntrar = null;
    target.bottomNav = null;
    target.txtVersao = null;

    ((TextView) edtSenhaView).setOnEditorActionListener(null);
    edtSenhaView = null;
    btnEntrarView.setOnClickListener(null);
    btnEntrarView = null;

    this.target = null;
  }
}
