/*
 * Holds typed references to the views of the activity_dados_recebimento layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each id in a fixed order, throws on the first required view that is missing, and
 * otherwise passes all views to the private constructor. Fifteen of the seventeen view fields are
 * required; lblPlaca and txtPlaca are the exceptions and can hold null.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ActivityDadosRecebimentoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton btnIniciar;

  @NonNull
  public final TextView lblNumeroRecebimento;

  @NonNull
  public final TextView lblOperacao;

  @NonNull
  public final TextView lblPesoTotal;

  /**
   * Can be null: bind stores the raw findViewById result for this id without checking it, so
   * callers must test it before use; txtPlaca follows the same rule.
   */
  @Nullable
  public final TextView lblPlaca;

  @NonNull
  public final TextView lblQtdItens;

  @NonNull
  public final TextView lblTipoRecebimento;

  @NonNull
  public final TextView lblTransportadora;

  @NonNull
  public final TextView lblVolumeTotal;

  @NonNull
  public final TextView txtNumeroRecebimento;

  @NonNull
  public final TextView txtOperacao;

  @NonNull
  public final TextView txtPesoTotal;

  @Nullable
  public final TextView txtPlaca;

  @NonNull
  public final TextView txtQtdeItens;

  @NonNull
  public final TextView txtTipoRecebimento;

  @NonNull
  public final TextView txtTransportadora;

  @NonNull
  public final TextView txtVolumeTotal;

  private ActivityDadosRecebimentoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnIniciar, @NonNull TextView lblNumeroRecebimento,
      @NonNull TextView lblOperacao, @NonNull TextView lblPesoTotal, @Nullable TextView lblPlaca,
      @NonNull TextView lblQtdItens, @NonNull TextView lblTipoRecebimento,
      @NonNull TextView lblTransportadora, @NonNull TextView lblVolumeTotal,
      @NonNull TextView txtNumeroRecebimento, @NonNull TextView txtOperacao,
      @NonNull TextView txtPesoTotal, @Nullable TextView txtPlaca, @NonNull TextView txtQtdeItens,
      @NonNull TextView txtTipoRecebimento, @NonNull TextView txtTransportadora,
      @NonNull TextView txtVolumeTotal) {
    this.rootView = rootView;
    this.btnIniciar = btnIniciar;
    this.lblNumeroRecebimento = lblNumeroRecebimento;
    this.lblOperacao = lblOperacao;
    this.lblPesoTotal = lblPesoTotal;
    this.lblPlaca = lblPlaca;
    this.lblQtdItens = lblQtdItens;
    this.lblTipoRecebimento = lblTipoRecebimento;
    this.lblTransportadora = lblTransportadora;
    this.lblVolumeTotal = lblVolumeTotal;
    this.txtNumeroRecebimento = txtNumeroRecebimento;
    this.txtOperacao = txtOperacao;
    this.txtPesoTotal = txtPesoTotal;
    this.txtPlaca = txtPlaca;
    this.txtQtdeItens = txtQtdeItens;
    this.txtTipoRecebimento = txtTipoRecebimento;
    this.txtTransportadora = txtTransportadora;
    this.txtVolumeTotal = txtVolumeTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object bind received, already cast, so no second lookup or cast happens here.
    return rootView;
  }

  @NonNull
  public static ActivityDadosRecebimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDadosRecebimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent instead of the layout root that bind needs; passing parent still lets the inflater
    // build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_dados_recebimento, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing required view throws while root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDadosRecebimentoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each required lookup sets id before searching and breaks out of this labeled block on null;
    // the break skips the return and reaches the throw below, so only the first missing view in
    // this order is reported. Example: with lblPesoTotal absent, the first three lookups succeed,
    // id equals R.id.lblPesoTotal at the break, and no later view is searched.
    missingId: {
      id = R.id.btnIniciar;
      CircularProgressButton btnIniciar = rootView.findViewById(id);
      if (btnIniciar == null) {
        break missingId;
      }

      id = R.id.lblNumeroRecebimento;
      TextView lblNumeroRecebimento = rootView.findViewById(id);
      if (lblNumeroRecebimento == null) {
        break missingId;
      }

      id = R.id.lblOperacao;
      TextView lblOperacao = rootView.findViewById(id);
      if (lblOperacao == null) {
        break missingId;
      }

      id = R.id.lblPesoTotal;
      TextView lblPesoTotal = rootView.findViewById(id);
      if (lblPesoTotal == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants.
      TextView lblPlaca = rootView.findViewById(R.id.lblPlaca);

      id = R.id.lblQtdItens;
      TextView lblQtdItens = rootView.findViewById(id);
      if (lblQtdItens == null) {
        break missingId;
      }

      id = R.id.lblTipoRecebimento;
      TextView lblTipoRecebimento = rootView.findViewById(id);
      if (lblTipoRecebimento == null) {
        break missingId;
      }

      id = R.id.lblTransportadora;
      TextView lblTransportadora = rootView.findViewById(id);
      if (lblTransportadora == null) {
        break missingId;
      }

      id = R.id.lblVolumeTotal;
      TextView lblVolumeTotal = rootView.findViewById(id);
      if (lblVolumeTotal == null) {
        break missingId;
      }

      id = R.id.txtNumeroRecebimento;
      TextView txtNumeroRecebimento = rootView.findViewById(id);
      if (txtNumeroRecebimento == null) {
        break missingId;
      }

      id = R.id.txtOperacao;
      TextView txtOperacao = rootView.findViewById(id);
      if (txtOperacao == null) {
        break missingId;
      }

      id = R.id.txtPesoTotal;
      TextView txtPesoTotal = rootView.findViewById(id);
      if (txtPesoTotal == null) {
        break missingId;
      }

      // Optional view, may be absent from some layout variants.
      TextView txtPlaca = rootView.findViewById(R.id.txtPlaca);

      id = R.id.txtQtdeItens;
      TextView txtQtdeItens = rootView.findViewById(id);
      if (txtQtdeItens == null) {
        break missingId;
      }

      id = R.id.txtTipoRecebimento;
      TextView txtTipoRecebimento = rootView.findViewById(id);
      if (txtTipoRecebimento == null) {
        break missingId;
      }

      id = R.id.txtTransportadora;
      TextView txtTransportadora = rootView.findViewById(id);
      if (txtTransportadora == null) {
        break missingId;
      }

      id = R.id.txtVolumeTotal;
      TextView txtVolumeTotal = rootView.findViewById(id);
      if (txtVolumeTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even after every view was found.
      return new ActivityDadosRecebimentoBinding((RelativeLayout) rootView, btnIniciar,
          lblNumeroRecebimento, lblOperacao, lblPesoTotal, lblPlaca, lblQtdItens,
          lblTipoRecebimento, lblTransportadora, lblVolumeTotal, txtNumeroRecebimento, txtOperacao,
          txtPesoTotal, txtPlaca, txtQtdeItens, txtTipoRecebimento, txtTransportadora,
          txtVolumeTotal);
    }
    // getResourceName returns the package:type/entry form, so the lblPesoTotal case above yields a
    // message ending in id/lblPesoTotal rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
