/*
 * Binds the separacao_carga_rua_activity layout, a CoordinatorLayout root with a
 * CircularProgressButton, a LinearLayout layoutModulo and two AppCompatSpinners, spnModulos and
 * spnRuas. inflate builds the tree and calls bind, which looks up btnIniciar, layoutModulo,
 * spnModulos and spnRuas in that order. It stops at the first id it cannot find and throws
 * NullPointerException naming it; otherwise it passes all four views to the private constructor.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class SeparacaoCargaRuaActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressButton btnIniciar;

  @NonNull
  public final LinearLayout layoutModulo;

  @NonNull
  public final AppCompatSpinner spnModulos;

  @NonNull
  public final AppCompatSpinner spnRuas;

  private SeparacaoCargaRuaActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton btnIniciar, @NonNull LinearLayout layoutModulo,
      @NonNull AppCompatSpinner spnModulos, @NonNull AppCompatSpinner spnRuas) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.layoutModulo = layoutModulo;
    this.spnModulos = spnModulos;
    this.spnRuas = spnRuas;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparacaoCargaRuaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparacaoCargaRuaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.separacao_carga_rua_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparacaoCargaRuaActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnIniciar;
      CircularProgressButton btnIniciar = rootView.findViewById(id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.layoutModulo;
      LinearLayout layoutModulo = rootView.findViewById(id);
      if (layoutModulo == null) {
        break missingId;
      }

      // The two spinners share the type AppCompatSpinner, so only the id tells them apart.
      // Swapping these ids would bind each field to the other view with no error.
      id = R.id.spnModulos;
      AppCompatSpinner spnModulos = rootView.findViewById(id);
      if (spnModulos == null) {
        break missingId;
      }

      id = R.id.spnRuas;
      AppCompatSpinner spnRuas = rootView.findViewById(id);
      if (spnRuas == null) {
        // If every earlier view is present and spnRuas is absent, the message names spnRuas; an
        // earlier absence would stop the search before this point.
        break missingId;
      }

      // The CoordinatorLayout cast runs after all four lookups.
      return new SeparacaoCargaRuaActivityBinding((CoordinatorLayout) rootView, btnIniciar,
          layoutModulo, spnModulos, spnRuas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
