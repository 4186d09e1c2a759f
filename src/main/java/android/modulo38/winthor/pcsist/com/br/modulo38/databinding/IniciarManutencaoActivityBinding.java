/*
 * Inflates or wraps the iniciar_manutencao_activity layout and keeps its start button, number
 * field and one text view as final fields. The short inflate calls the three-argument inflate,
 * which inflates without attaching and then calls bind. bind looks up the three IDs in order,
 * building the instance only when every one is present and otherwise throwing with the missing
 * resource's name. getRoot returns the ConstraintLayout for display.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class IniciarManutencaoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButton manutencaoAuditoriaIniciar;

  @NonNull
  public final AppCompatEditText manutencaoAuditoriaNumero;

  /**
   * Bound under the ID textView2 as it stands in the layout. Renaming that ID in the layout would
   * make bind fail.
   */
  @NonNull
  public final TextView textView2;

  private IniciarManutencaoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButton manutencaoAuditoriaIniciar,
      @NonNull AppCompatEditText manutencaoAuditoriaNumero, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.manutencaoAuditoriaIniciar = manutencaoAuditoriaIniciar;
    this.manutencaoAuditoriaNumero = manutencaoAuditoriaNumero;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IniciarManutencaoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the hierarchy detached and without parent layout params; the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IniciarManutencaoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always this layout's
    // ConstraintLayout. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.iniciar_manutencao_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IniciarManutencaoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.manutencao_auditoria_iniciar;
      // The lookup searches the whole subtree of rootView. The order of these checks decides which
      // ID is reported when several are missing: here the start button comes first.
      CircularProgressButton manutencaoAuditoriaIniciar = rootView.findViewById(id);
      if (manutencaoAuditoriaIniciar == null) {
        break missingId;
      }

      id = R.id.manutencao_auditoria_numero;
      AppCompatEditText manutencaoAuditoriaNumero = rootView.findViewById(id);
      if (manutencaoAuditoriaNumero == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // This point is reached only when all three lookups succeeded. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new IniciarManutencaoActivityBinding((ConstraintLayout) rootView,
          manutencaoAuditoriaIniciar, manutencaoAuditoriaNumero, textView2);
    }
    // id holds the ID of the failed lookup. For example, if only textView2 is absent, id equals
    // R.id.textView2 and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
