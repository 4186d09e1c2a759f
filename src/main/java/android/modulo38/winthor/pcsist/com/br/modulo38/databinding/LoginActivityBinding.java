/*
 * Gives typed access to the ten views of the login_activity layout under a RelativeLayout root:
 * two text inputs with their wrapping layouts, a progress button, a bottom navigation bar, an
 * image, a layout and two text views. inflate creates the tree, attaches it to a parent only on
 * request and passes it to bind. bind resolves every id in order and returns a binding only when
 * all ten are present. Otherwise it throws a NullPointerException that names the first missing
 * view.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Root view, private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CircularProgressButton btnEntrar;

  /**
   * Edit text for the field whose input layout is textInputSenha; both are found by separate ids
   * and stored independently.
   */
  @NonNull
  public final TextInputEditText edtSenha;

  @NonNull
  public final TextInputEditText edtUsuario;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Input layout wrapping a field, bound by its own id and not derived from edtSenha.
   */
  @NonNull
  public final TextInputLayout textInputSenha;

  @NonNull
  public final TextInputLayout textInputUsuario;

  @NonNull
  public final TextView txtMensagem;

  @NonNull
  public final TextView txtVersao;

  /**
   * Private, so the only way in is bind, which has already checked all ten arguments for null.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull CircularProgressButton btnEntrar,
      @NonNull TextInputEditText edtSenha, @NonNull TextInputEditText edtUsuario,
      @NonNull ImageView imgLogo, @NonNull LinearLayout linearLayout,
      @NonNull TextInputLayout textInputSenha, @NonNull TextInputLayout textInputUsuario,
      @NonNull TextView txtMensagem, @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnEntrar = btnEntrar;
    this.edtSenha = edtSenha;
    this.edtUsuario = edtUsuario;
    this.imgLogo = imgLogo;
    this.linearLayout = linearLayout;
    this.textInputSenha = textInputSenha;
    this.textInputUsuario = textInputUsuario;
    this.txtMensagem = txtMensagem;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a root with no container layout params that
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Attaching is a separate step so bind always sees the layout's own root; with a null parent
    // this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run from bottomNav to txtVersao; with ten checks, a layout lacking both edtUsuario
    // and txtVersao reports only edtUsuario, the fourth, and the later six are skipped.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnEntrar;
      CircularProgressButton btnEntrar = rootView.findViewById(id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.edtSenha;
      TextInputEditText edtSenha = rootView.findViewById(id);
      if (edtSenha == null) {
        break missingId;
      }

      id = R.id.edtUsuario;
      TextInputEditText edtUsuario = rootView.findViewById(id);
      if (edtUsuario == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textInputSenha;
      TextInputLayout textInputSenha = rootView.findViewById(id);
      if (textInputSenha == null) {
        break missingId;
      }

      id = R.id.textInputUsuario;
      TextInputLayout textInputUsuario = rootView.findViewById(id);
      if (textInputUsuario == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      TextView txtMensagem = rootView.findViewById(id);
      if (txtMensagem == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      TextView txtVersao = rootView.findViewById(id);
      if (txtVersao == null) {
        break missingId;
      }

      // Succeeds only when rootView is a RelativeLayout; another root type throws
      // ClassCastException here despite all lookups passing.
      return new LoginActivityBinding((RelativeLayout) rootView, bottomNav, btnEntrar, edtSenha,
          edtUsuario, imgLogo, linearLayout, textInputSenha, textInputUsuario, txtMensagem,
          txtVersao);
    }
    // Maps the id kept from the failed lookup to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
