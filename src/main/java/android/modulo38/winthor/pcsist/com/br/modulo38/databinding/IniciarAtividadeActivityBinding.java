/*
 * Inflates or wraps the iniciar_atividade_activity layout and keeps its start button, content
 * container, branch spinner and number field as final fields. inflate delegates to bind, which
 * finds each view beneath the given root. It either builds the instance with all four views or
 * throws, naming the first ID it could not find. getRoot returns the CoordinatorLayout that an
 * activity would set as its content.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class IniciarAtividadeActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressButton btnIniciar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatSpinner spnFiliais;

  @NonNull
  public final AppCompatEditText txtNumero;

  private IniciarAtividadeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton btnIniciar, @NonNull LinearLayout layoutContent,
      @NonNull AppCompatSpinner spnFiliais, @NonNull AppCompatEditText txtNumero) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.layoutContent = layoutContent;
    this.spnFiliais = spnFiliais;
    this.txtNumero = txtNumero;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IniciarAtividadeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is not attached to anything here; the caller uses getRoot() as the screen
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IniciarAtividadeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so root is always the layout's CoordinatorLayout. Any
    // attaching to parent happens in the next step, and only when requested.
    View root = inflater.inflate(R.layout.iniciar_atividade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the freshly inflated root, so a layout file missing one of the four IDs fails
    // at once rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static IniciarAtividadeActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnIniciar;
      // findViewById searches the root and all its descendants. A view nested inside layoutContent
      // is therefore still found from rootView.
      CircularProgressButton btnIniciar = rootView.findViewById(id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.spnFiliais;
      AppCompatSpinner spnFiliais = rootView.findViewById(id);
      if (spnFiliais == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      AppCompatEditText txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      // The cast ties this class to a CoordinatorLayout root. Binding a view of another type
      // throws ClassCastException.
      return new IniciarAtividadeActivityBinding((CoordinatorLayout) rootView, btnIniciar,
          layoutContent, spnFiliais, txtNumero);
    }
    // id names whichever lookup broke out of the block. For example, with btnIniciar and
    // layoutContent present but spnFiliais absent, the message reports the spnFiliais resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
