/*
 * Binds the views of the dados_pedido_activity layout into one object, with a typed final field
 * for each view, so callers reach the start button, the lbl/txt text views and the divider view
 * without repeated lookups. Either inflate overload turns the layout into a view tree and passes
 * its root to bind. bind looks up sixteen ids beneath that root and builds the instance only when
 * every one is found. Callers that already hold an inflated tree call bind directly. getRoot hands
 * back the LinearLayout root for use as content or for adding to a container.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once, so a binding keeps pointing at the views of the tree it was bound to.
 */
public final class DadosPedidoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton btnIniciar;

  @NonNull
  public final TextView lblCliente;

  @NonNull
  public final TextView lblFilialRetira;

  @NonNull
  public final TextView lblNumeroPedido;

  @NonNull
  public final TextView lblObservacaoPedido;

  @NonNull
  public final TextView lblOrigem;

  @NonNull
  public final TextView lblPesoTotal;

  @NonNull
  public final TextView lblQtdItens;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFilialRetira;

  @NonNull
  public final TextView txtNumeroPedido;

  @NonNull
  public final TextView txtObservacaoPedido;

  @NonNull
  public final TextView txtOrigem;

  @NonNull
  public final TextView txtPesoTotal;

  @NonNull
  public final TextView txtQtdItens;

  @NonNull
  public final View viewLinha;

  /**
   * Only stores references; every null check happens in bind before this runs, which is why each
   * parameter can carry NonNull.
   */
  private DadosPedidoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnIniciar, @NonNull TextView lblCliente,
      @NonNull TextView lblFilialRetira, @NonNull TextView lblNumeroPedido,
      @NonNull TextView lblObservacaoPedido, @NonNull TextView lblOrigem,
      @NonNull TextView lblPesoTotal, @NonNull TextView lblQtdItens, @NonNull TextView txtCliente,
      @NonNull TextView txtFilialRetira, @NonNull TextView txtNumeroPedido,
      @NonNull TextView txtObservacaoPedido, @NonNull TextView txtOrigem,
      @NonNull TextView txtPesoTotal, @NonNull TextView txtQtdItens, @NonNull View viewLinha) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.lblCliente = lblCliente;
    this.lblFilialRetira = lblFilialRetira;
    this.lblNumeroPedido = lblNumeroPedido;
    this.lblObservacaoPedido = lblObservacaoPedido;
    this.lblOrigem = lblOrigem;
    this.lblPesoTotal = lblPesoTotal;
    this.lblQtdItens = lblQtdItens;
    this.txtCliente = txtCliente;
    this.txtFilialRetira = txtFilialRetira;
    this.txtNumeroPedido = txtNumeroPedido;
    this.txtObservacaoPedido = txtObservacaoPedido;
    this.txtOrigem = txtOrigem;
    this.txtPesoTotal = txtPesoTotal;
    this.txtQtdItens = txtQtdItens;
    this.viewLinha = viewLinha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container is available to resolve the root's layout parameters;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static DadosPedidoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DadosPedidoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, then adds the root by
    // hand, so bind receives the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.dados_pedido_activity, parent, false);
    // When attachToParent is false, parent still supplies layout parameters; when true, the view
    // is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all sixteen ids; findViewById searches the view itself
   * and its descendants.
   */
  @NonNull
  public static DadosPedidoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that came back
    // null; for example, if lblOrigem is absent the exception names it, even though the five
    // earlier views were found and the later ten are never searched.
    missingId: {
      id = R.id.btnIniciar;
      CircularProgressButton btnIniciar = rootView.findViewById(id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextView lblCliente = rootView.findViewById(id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblFilialRetira;
      TextView lblFilialRetira = rootView.findViewById(id);
      if (lblFilialRetira == null) {
        break missingId;
      }

      id = R.id.lblNumeroPedido;
      TextView lblNumeroPedido = rootView.findViewById(id);
      if (lblNumeroPedido == null) {
        break missingId;
      }

      id = R.id.lblObservacaoPedido;
      TextView lblObservacaoPedido = rootView.findViewById(id);
      if (lblObservacaoPedido == null) {
        break missingId;
      }

      id = R.id.lblOrigem;
      TextView lblOrigem = rootView.findViewById(id);
      if (lblOrigem == null) {
        break missingId;
      }

      id = R.id.lblPesoTotal;
      TextView lblPesoTotal = rootView.findViewById(id);
      if (lblPesoTotal == null) {
        break missingId;
      }

      id = R.id.lblQtdItens;
      TextView lblQtdItens = rootView.findViewById(id);
      if (lblQtdItens == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = rootView.findViewById(id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtFilialRetira;
      TextView txtFilialRetira = rootView.findViewById(id);
      if (txtFilialRetira == null) {
        break missingId;
      }

      id = R.id.txtNumeroPedido;
      TextView txtNumeroPedido = rootView.findViewById(id);
      if (txtNumeroPedido == null) {
        break missingId;
      }

      id = R.id.txtObservacaoPedido;
      TextView txtObservacaoPedido = rootView.findViewById(id);
      if (txtObservacaoPedido == null) {
        break missingId;
      }

      id = R.id.txtOrigem;
      TextView txtOrigem = rootView.findViewById(id);
      if (txtOrigem == null) {
        break missingId;
      }

      id = R.id.txtPesoTotal;
      TextView txtPesoTotal = rootView.findViewById(id);
      if (txtPesoTotal == null) {
        break missingId;
      }

      id = R.id.txtQtdItens;
      TextView txtQtdItens = rootView.findViewById(id);
      if (txtQtdItens == null) {
        break missingId;
      }

      id = R.id.viewLinha;
      View viewLinha = rootView.findViewById(id);
      if (viewLinha == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, when the root of
      // the bound tree is not a LinearLayout.
      return new DadosPedidoActivityBinding((LinearLayout) rootView, btnIniciar, lblCliente,
          lblFilialRetira, lblNumeroPedido, lblObservacaoPedido, lblOrigem, lblPesoTotal,
          lblQtdItens, txtCliente, txtFilialRetira, txtNumeroPedido, txtObservacaoPedido, txtOrigem,
          txtPesoTotal, txtQtdItens, viewLinha);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
