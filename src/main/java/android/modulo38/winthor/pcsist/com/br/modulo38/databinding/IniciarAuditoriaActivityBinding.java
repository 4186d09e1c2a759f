/*
 * Inflates or wraps the iniciar_auditoria_activity layout and exposes seven of its views as final
 * fields: a start button, a text view, a code spinner, a content container, a RecyclerView, a
 * plate text field and a separator view. Both inflate overloads funnel into bind, which checks
 * each ID in a fixed order and stops at the first absent one. The instance exists only if all
 * seven were found, so every field is non-null for the binding's lifetime. getRoot returns the
 * CoordinatorLayout that holds them.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class IniciarAuditoriaActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressButton botaoIniciarAuditoria;

  @NonNull
  public final AppCompatTextView carregamentosDisponiveis;

  @NonNull
  public final AppCompatSpinner codigosVeiculoInformado;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView listaCarregamentosVeiculo;

  @NonNull
  public final EditText placaDoVeiculo;

  /**
   * Held as a plain View, so the layout may use any widget class for view_linha without breaking
   * the lookup.
   */
  @NonNull
  public final View viewLinha;

  private IniciarAuditoriaActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressButton botaoIniciarAuditoria,
      @NonNull AppCompatTextView carregamentosDisponiveis,
      @NonNull AppCompatSpinner codigosVeiculoInformado, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView listaCarregamentosVeiculo, @NonNull EditText placaDoVeiculo,
      @NonNull View viewLinha) {
    this.rootView = rootView;
    this.botaoIniciarAuditoria = botaoIniciarAuditoria;
    this.carregamentosDisponiveis = carregamentosDisponiveis;
    this.codigosVeiculoInformado = codigosVeiculoInformado;
    this.layoutContent = layoutContent;
    this.listaCarregamentosVeiculo = listaCarregamentosVeiculo;
    this.placaDoVeiculo = placaDoVeiculo;
    this.viewLinha = viewLinha;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IniciarAuditoriaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IniciarAuditoriaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned hierarchy is rooted at this layout's own view,
    // which bind then casts. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.iniciar_auditoria_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IniciarAuditoriaActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Resource IDs here are in snake case while the fields are in camel case. The error message
      // therefore shows the snake-case name, for example botao_iniciar_auditoria, not the field
      // name.
      id = R.id.botao_iniciar_auditoria;
      CircularProgressButton botaoIniciarAuditoria = rootView.findViewById(id);
      if (botaoIniciarAuditoria == null) {
        break missingId;
      }

      id = R.id.carregamentos_disponiveis;
      AppCompatTextView carregamentosDisponiveis = rootView.findViewById(id);
      if (carregamentosDisponiveis == null) {
        break missingId;
      }

      id = R.id.codigos_veiculo_informado;
      AppCompatSpinner codigosVeiculoInformado = rootView.findViewById(id);
      if (codigosVeiculoInformado == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lista_carregamentos_veiculo;
      // Only the RecyclerView reference is captured. bind sets no adapter or layout manager on it.
      RecyclerView listaCarregamentosVeiculo = rootView.findViewById(id);
      if (listaCarregamentosVeiculo == null) {
        break missingId;
      }

      id = R.id.placa_do_veiculo;
      EditText placaDoVeiculo = rootView.findViewById(id);
      if (placaDoVeiculo == null) {
        break missingId;
      }

      id = R.id.view_linha;
      // Because the target type is View, this check fails only when the ID is absent, never
      // because of a class mismatch.
      View viewLinha = rootView.findViewById(id);
      if (viewLinha == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. The seven arguments must follow the
      // constructor's parameter order, since several share supertypes and a swap of two same-typed
      // views would still compile.
      return new IniciarAuditoriaActivityBinding((CoordinatorLayout) rootView, botaoIniciarAuditoria,
          carregamentosDisponiveis, codigosVeiculoInformado, layoutContent, listaCarregamentosVeiculo,
          placaDoVeiculo, viewLinha);
    }
    // getResourceName yields the package, type and entry, such as a name ending in
    // id/placa_do_veiculo when that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
