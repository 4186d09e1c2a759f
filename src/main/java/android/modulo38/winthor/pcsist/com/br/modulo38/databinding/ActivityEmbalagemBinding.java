/*
 * Gives typed access to the twelve views of the activity_embalagem layout: a title TextView, two
 * buttons, four TextInputEditText fields, four further text views (one of them an
 * AppCompatTextView), and a nested LinearLayout. Both inflate overloads build the tree and pass
 * the root to bind. bind looks up every id in a fixed order, throws on the first one that is
 * missing, and otherwise hands all views to the private constructor. None of the views is
 * optional, so every public field is non-null once a binding exists. getRoot returns the root as
 * the LinearLayout it was cast to in bind.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActivityEmbalagemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityDadosLogisticosTituloDadosLogisticos;

  @NonNull
  public final Button activityEmbalagemBotaoCancelar;

  @NonNull
  public final Button activityEmbalagemBotaoConfirmar;

  @NonNull
  public final TextInputEditText activityEmbalagemCodigoBarras;

  @NonNull
  public final TextView activityEmbalagemCodigoBarrasProduto;

  @NonNull
  public final TextView activityEmbalagemCodigoProduto;

  @NonNull
  public final TextView activityEmbalagemFilial;

  @NonNull
  public final TextInputEditText activityEmbalagemNome;

  @NonNull
  public final AppCompatTextView activityEmbalagemProduto;

  @NonNull
  public final TextInputEditText activityEmbalagemQuantidade;

  @NonNull
  public final TextInputEditText activityEmbalagemUnidade;

  /**
   * A LinearLayout found by id inside the root; findViewById also checks the root's own id, so if
   * the root carried this id the same object would fill both rootView and dados.
   */
  @NonNull
  public final LinearLayout dados;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ActivityEmbalagemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityDadosLogisticosTituloDadosLogisticos,
      @NonNull Button activityEmbalagemBotaoCancelar, @NonNull Button activityEmbalagemBotaoConfirmar,
      @NonNull TextInputEditText activityEmbalagemCodigoBarras,
      @NonNull TextView activityEmbalagemCodigoBarrasProduto,
      @NonNull TextView activityEmbalagemCodigoProduto, @NonNull TextView activityEmbalagemFilial,
      @NonNull TextInputEditText activityEmbalagemNome,
      @NonNull AppCompatTextView activityEmbalagemProduto,
      @NonNull TextInputEditText activityEmbalagemQuantidade,
      @NonNull TextInputEditText activityEmbalagemUnidade, @NonNull LinearLayout dados) {
    this.rootView = rootView;
    this.activityDadosLogisticosTituloDadosLogisticos = activityDadosLogisticosTituloDadosLogisticos;
    this.activityEmbalagemBotaoCancelar = activityEmbalagemBotaoCancelar;
    this.activityEmbalagemBotaoConfirmar = activityEmbalagemBotaoConfirmar;
    this.activityEmbalagemCodigoBarras = activityEmbalagemCodigoBarras;
    this.activityEmbalagemCodigoBarrasProduto = activityEmbalagemCodigoBarrasProduto;
    this.activityEmbalagemCodigoProduto = activityEmbalagemCodigoProduto;
    this.activityEmbalagemFilial = activityEmbalagemFilial;
    this.activityEmbalagemNome = activityEmbalagemNome;
    this.activityEmbalagemProduto = activityEmbalagemProduto;
    this.activityEmbalagemQuantidade = activityEmbalagemQuantidade;
    this.activityEmbalagemUnidade = activityEmbalagemUnidade;
    this.dados = dados;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbalagemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbalagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; parent is passed only so
    // the inflater can create LayoutParams of its type.
    View root = inflater.inflate(R.layout.activity_embalagem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbalagemBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // The labeled block ends either in the return or, through any break, in the throw after it,
    // with id holding the lookup that failed. Example: if activity_embalagem_nome is absent, the
    // seven earlier lookups succeed, id is set to that resource, the break runs, and later views
    // are never searched.
    missingId: {
      id = R.id.activity_dados_logisticos_titulo_dados_logisticos;
      TextView activityDadosLogisticosTituloDadosLogisticos = rootView.findViewById(id);
      if (activityDadosLogisticosTituloDadosLogisticos == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_botao_cancelar;
      Button activityEmbalagemBotaoCancelar = rootView.findViewById(id);
      if (activityEmbalagemBotaoCancelar == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_botao_confirmar;
      Button activityEmbalagemBotaoConfirmar = rootView.findViewById(id);
      if (activityEmbalagemBotaoConfirmar == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_codigo_barras;
      // findViewById infers its return type from this local, so a view with this id that is not a
      // TextInputEditText throws ClassCastException here instead of reaching the null check.
      TextInputEditText activityEmbalagemCodigoBarras = rootView.findViewById(id);
      if (activityEmbalagemCodigoBarras == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_codigo_barras_produto;
      TextView activityEmbalagemCodigoBarrasProduto = rootView.findViewById(id);
      if (activityEmbalagemCodigoBarrasProduto == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_codigo_produto;
      TextView activityEmbalagemCodigoProduto = rootView.findViewById(id);
      if (activityEmbalagemCodigoProduto == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_filial;
      TextView activityEmbalagemFilial = rootView.findViewById(id);
      if (activityEmbalagemFilial == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_nome;
      TextInputEditText activityEmbalagemNome = rootView.findViewById(id);
      if (activityEmbalagemNome == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_produto;
      AppCompatTextView activityEmbalagemProduto = rootView.findViewById(id);
      if (activityEmbalagemProduto == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_quantidade;
      TextInputEditText activityEmbalagemQuantidade = rootView.findViewById(id);
      if (activityEmbalagemQuantidade == null) {
        break missingId;
      }

      id = R.id.activity_embalagem_unidade;
      TextInputEditText activityEmbalagemUnidade = rootView.findViewById(id);
      if (activityEmbalagemUnidade == null) {
        break missingId;
      }

      id = R.id.dados;
      LinearLayout dados = rootView.findViewById(id);
      if (dados == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout root to be one; otherwise
      // ClassCastException is thrown here.
      return new ActivityEmbalagemBinding((LinearLayout) rootView,
          activityDadosLogisticosTituloDadosLogisticos, activityEmbalagemBotaoCancelar,
          activityEmbalagemBotaoConfirmar, activityEmbalagemCodigoBarras,
          activityEmbalagemCodigoBarrasProduto, activityEmbalagemCodigoProduto,
          activityEmbalagemFilial, activityEmbalagemNome, activityEmbalagemProduto,
          activityEmbalagemQuantidade, activityEmbalagemUnidade, dados);
    }
    // Converts the int id into its package:type/entry name, so the exception message names the
    // missing id, for example ending in id/activity_embalagem_nome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
