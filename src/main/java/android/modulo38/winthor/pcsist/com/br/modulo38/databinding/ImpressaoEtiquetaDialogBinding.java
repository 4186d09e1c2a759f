/*
 * Inflates or wraps the impressao_etiqueta_dialog layout and stores its confirm button, close
 * button, quantity field and spinner as final fields. The no-parent inflate delegates to the
 * three-argument inflate, which inflates and then calls bind. bind resolves the four views in a
 * fixed order and builds the instance only when all of them exist. Callers then reach the widgets
 * through the public fields and show the RelativeLayout from getRoot.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ImpressaoEtiquetaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton btnConfirmar;

  @NonNull
  public final Button btnFechar;

  @NonNull
  public final EditText edtQtd;

  @NonNull
  public final AppCompatSpinner spnImpressoras;

  private ImpressaoEtiquetaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnConfirmar, @NonNull Button btnFechar,
      @NonNull EditText edtQtd, @NonNull AppCompatSpinner spnImpressoras) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnFechar = btnFechar;
    this.edtQtd = edtQtd;
    this.spnImpressoras = spnImpressoras;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressaoEtiquetaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the dialog content is created standalone, and whoever
    // shows it must install getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressaoEtiquetaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own RelativeLayout
    // rather than the parent. Attaching happens afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.impressao_etiqueta_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressaoEtiquetaDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      // findViewById infers the target type from the assignment. A view with this ID but of a
      // different class fails with ClassCastException, not with the missing-view message.
      CircularProgressButton btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnFechar;
      Button btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.edtQtd;
      EditText edtQtd = rootView.findViewById(id);
      if (edtQtd == null) {
        break missingId;
      }

      id = R.id.spnImpressoras;
      AppCompatSpinner spnImpressoras = rootView.findViewById(id);
      if (spnImpressoras == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The root must itself be a
      // RelativeLayout for the cast to succeed.
      return new ImpressaoEtiquetaDialogBinding((RelativeLayout) rootView, btnConfirmar, btnFechar,
          edtQtd, spnImpressoras);
    }
    // Because id is reassigned before each lookup, a missing spnImpressoras leaves id at that
    // resource, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
