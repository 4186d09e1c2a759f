/*
 * Inflates or wraps the inventario_activity layout and keeps seven views as final fields: a start
 * button, two text-input wrappers with their edit fields, a content container and a location
 * spinner. Both inflate overloads funnel into bind, which checks the seven IDs one after another
 * and builds the instance only if none is missing. Each wrapper and its edit field are looked up
 * independently from the root, so either can be used directly. getRoot returns the
 * CoordinatorLayout for display.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class InventarioActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressButton btnIniciar;

  /**
   * The TextInputLayout around the count field, kept separately from inventarioContagemTxt so
   * callers can, for example, set hints or errors on the wrapper.
   */
  @NonNull
  public final TextInputLayout inventarioContagem;

  @NonNull
  public final AppCompatEditText inventarioContagemTxt;

  @NonNull
  public final TextInputLayout inventarioNumero;

  @NonNull
  public final AppCompatEditText inventarioNumeroTxt;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatSpinner spnLocais;

  private InventarioActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton btnIniciar, @NonNull TextInputLayout inventarioContagem,
      @NonNull AppCompatEditText inventarioContagemTxt,
      @NonNull TextInputLayout inventarioNumero, @NonNull AppCompatEditText inventarioNumeroTxt,
      @NonNull LinearLayout layoutContent, @NonNull AppCompatSpinner spnLocais) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.inventarioContagem = inventarioContagem;
    this.inventarioContagemTxt = inventarioContagemTxt;
    this.inventarioNumero = inventarioNumero;
    this.inventarioNumeroTxt = inventarioNumeroTxt;
    this.layoutContent = layoutContent;
    this.spnLocais = spnLocais;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventarioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is built detached and without container layout params; the caller must attach
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventarioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is this layout's own CoordinatorLayout, which bind casts.
    // Attaching to parent is done next, only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.inventario_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventarioActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnIniciar;
      CircularProgressButton btnIniciar = rootView.findViewById(id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.inventarioContagem;
      // Lookups start from rootView and search its whole subtree. The edit field inside this
      // wrapper is therefore found by its own ID in the next step, not through the wrapper.
      TextInputLayout inventarioContagem = rootView.findViewById(id);
      if (inventarioContagem == null) {
        break missingId;
      }

      id = R.id.inventarioContagemTxt;
      // bind does not check that this field actually sits inside inventarioContagem; it only
      // requires the ID to exist somewhere under the root.
      AppCompatEditText inventarioContagemTxt = rootView.findViewById(id);
      if (inventarioContagemTxt == null) {
        break missingId;
      }

      id = R.id.inventarioNumero;
      TextInputLayout inventarioNumero = rootView.findViewById(id);
      if (inventarioNumero == null) {
        break missingId;
      }

      id = R.id.inventarioNumeroTxt;
      AppCompatEditText inventarioNumeroTxt = rootView.findViewById(id);
      if (inventarioNumeroTxt == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.spnLocais;
      AppCompatSpinner spnLocais = rootView.findViewById(id);
      if (spnLocais == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The TextInputLayout and AppCompatEditText
      // pairs must keep the constructor's order, since swapping two same-typed arguments would
      // still compile.
      return new InventarioActivityBinding((CoordinatorLayout) rootView, btnIniciar,
          inventarioContagem, inventarioContagemTxt, inventarioNumero, inventarioNumeroTxt,
          layoutContent, spnLocais);
    }
    // id equals the last ID tried. If, say, spnLocais is the only missing view, the six earlier
    // checks pass and the message reports the spnLocais resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
