/*
 * Binds the receber_item_fragment layout, a ScrollView root with twenty-four required descendant
 * views plus the root itself, to typed public fields. The inflate overloads create the tree and
 * call bind. bind walks a fixed list of IDs, stops at the first one with no view, and reports that
 * ID's resource name in a NullPointerException. The private constructor runs only after every
 * lookup has succeeded, so all fields of a returned instance are non-null. Adding or renaming a
 * view means changing the field, the constructor parameter and its lookup together.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import br.com.miletix.winthor.modulo38.mobile.util.mask.MaskedEditText;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class ReceberItemFragmentBinding implements ViewBinding {
  /**
   * This is the same object as receberItemFragment, because bind takes both from the view it is
   * given.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This type comes from the imported loading_button_lib library rather than the Android widgets,
   * so the layout must declare that class for the lookup's cast to succeed.
   */
  @NonNull
  public final CircularProgressButton btnConfirmar;

  @NonNull
  public final LinearLayout campoDescricaoProdutoInventario;

  @NonNull
  public final CardView cardRecebimento;

  @NonNull
  public final EditText edtAvaria;

  @NonNull
  public final AppCompatEditText edtBarcode;

  /**
   * This is the project's own MaskedEditText, not a platform EditText. A view with this ID of any
   * other class fails the cast in bind.
   */
  @NonNull
  public final MaskedEditText edtDataValidade;

  @NonNull
  public final AppCompatEditText edtLote;

  @NonNull
  public final EditText edtQtd;

  @NonNull
  public final FloatingActionButton fabBarcode;

  @NonNull
  public final LinearLayout layoutCodigoFabrica;

  @NonNull
  public final LinearLayout layoutDataValidade;

  @NonNull
  public final LinearLayout layoutFornecedorRecebimento;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutLote;

  @NonNull
  public final LinearLayout layoutQtd;

  /**
   * There is no separate lookup for this field: bind assigns it the root ScrollView, so it and
   * getRoot() return the same view.
   */
  @NonNull
  public final ScrollView receberItemFragment;

  @NonNull
  public final AppCompatTextView recebimentoFornecedorDados;

  @NonNull
  public final AppCompatTextView txtApto;

  @NonNull
  public final AppCompatTextView txtCodigoFabrica;

  @NonNull
  public final AppCompatTextView txtDescricao;

  @NonNull
  public final AppCompatTextView txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtFatorConversao;

  @NonNull
  public final AppCompatTextView txtModulo;

  @NonNull
  public final AppCompatTextView txtNumero;

  @NonNull
  public final AppCompatTextView txtRua;

  /**
   * Parameters are positional and several share a type, such as the eight LinearLayouts and nine
   * AppCompatTextViews. Swapping two arguments in bind would compile and bind the wrong views.
   */
  private ReceberItemFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CircularProgressButton btnConfirmar,
      @NonNull LinearLayout campoDescricaoProdutoInventario, @NonNull CardView cardRecebimento,
      @NonNull EditText edtAvaria, @NonNull AppCompatEditText edtBarcode,
      @NonNull MaskedEditText edtDataValidade, @NonNull AppCompatEditText edtLote,
      @NonNull EditText edtQtd, @NonNull FloatingActionButton fabBarcode,
      @NonNull LinearLayout layoutCodigoFabrica, @NonNull LinearLayout layoutDataValidade,
      @NonNull LinearLayout layoutFornecedorRecebimento, @NonNull LinearLayout layoutInvisible,
      @NonNull LinearLayout layoutLote, @NonNull LinearLayout layoutQtd,
      @NonNull ScrollView receberItemFragment,
      @NonNull AppCompatTextView recebimentoFornecedorDados, @NonNull AppCompatTextView txtApto,
      @NonNull AppCompatTextView txtCodigoFabrica, @NonNull AppCompatTextView txtDescricao,
      @NonNull AppCompatTextView txtEmbalagem, @NonNull AppCompatTextView txtFatorConversao,
      @NonNull AppCompatTextView txtModulo, @NonNull AppCompatTextView txtNumero,
      @NonNull AppCompatTextView txtRua) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.campoDescricaoProdutoInventario = campoDescricaoProdutoInventario;
    this.cardRecebimento = cardRecebimento;
    this.edtAvaria = edtAvaria;
    this.edtBarcode = edtBarcode;
    this.edtDataValidade = edtDataValidade;
    this.edtLote = edtLote;
    this.edtQtd = edtQtd;
    this.fabBarcode = fabBarcode;
    this.layoutCodigoFabrica = layoutCodigoFabrica;
    this.layoutDataValidade = layoutDataValidade;
    this.layoutFornecedorRecebimento = layoutFornecedorRecebimento;
    this.layoutInvisible = layoutInvisible;
    this.layoutLote = layoutLote;
    this.layoutQtd = layoutQtd;
    this.receberItemFragment = receberItemFragment;
    this.recebimentoFornecedorDados = recebimentoFornecedorDados;
    this.txtApto = txtApto;
    this.txtCodigoFabrica = txtCodigoFabrica;
    this.txtDescricao = txtDescricao;
    this.txtEmbalagem = txtEmbalagem;
    this.txtFatorConversao = txtFatorConversao;
    this.txtModulo = txtModulo;
    this.txtNumero = txtNumero;
    this.txtRua = txtRua;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceberItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceberItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the ScrollView root, which bind casts. Passing
    // true would return parent instead and break that cast.
    View root = inflater.inflate(R.layout.receber_item_fragment, parent, false);
    // parent is dereferenced here, so a null parent combined with attachToParent true throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceberItemFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order listed. Each one assigns id first, so when the block breaks, id is
    // the ID of the view that was not found.
    missingId: {
      id = R.id.btnConfirmar;
      // findViewById casts its result to the declared type. A view that exists under this ID but
      // has another class throws ClassCastException here rather than breaking to the missing-ID
      // path.
      CircularProgressButton btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camelCase. The exception therefore
      // reports campo_descricao_produto_inventario, not the field name.
      id = R.id.campo_descricao_produto_inventario;
      LinearLayout campoDescricaoProdutoInventario = rootView.findViewById(id);
      if (campoDescricaoProdutoInventario == null) {
        break missingId;
      }

      id = R.id.cardRecebimento;
      CardView cardRecebimento = rootView.findViewById(id);
      if (cardRecebimento == null) {
        break missingId;
      }

      id = R.id.edtAvaria;
      EditText edtAvaria = rootView.findViewById(id);
      if (edtAvaria == null) {
        break missingId;
      }

      id = R.id.edtBarcode;
      AppCompatEditText edtBarcode = rootView.findViewById(id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.edtDataValidade;
      MaskedEditText edtDataValidade = rootView.findViewById(id);
      if (edtDataValidade == null) {
        break missingId;
      }

      id = R.id.edtLote;
      AppCompatEditText edtLote = rootView.findViewById(id);
      if (edtLote == null) {
        break missingId;
      }

      id = R.id.edtQtd;
      EditText edtQtd = rootView.findViewById(id);
      if (edtQtd == null) {
        break missingId;
      }

      id = R.id.fabBarcode;
      FloatingActionButton fabBarcode = rootView.findViewById(id);
      if (fabBarcode == null) {
        break missingId;
      }

      id = R.id.layoutCodigoFabrica;
      LinearLayout layoutCodigoFabrica = rootView.findViewById(id);
      if (layoutCodigoFabrica == null) {
        break missingId;
      }

      id = R.id.layoutDataValidade;
      LinearLayout layoutDataValidade = rootView.findViewById(id);
      if (layoutDataValidade == null) {
        break missingId;
      }

      // As with the other underscore IDs, a missing view here is reported as
      // layout_fornecedor_recebimento.
      id = R.id.layout_fornecedor_recebimento;
      LinearLayout layoutFornecedorRecebimento = rootView.findViewById(id);
      if (layoutFornecedorRecebimento == null) {
        break missingId;
      }

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(id);
      if (layoutInvisible == null) {
        break missingId;
      }

      id = R.id.layoutLote;
      LinearLayout layoutLote = rootView.findViewById(id);
      if (layoutLote == null) {
        break missingId;
      }

      id = R.id.layoutQtd;
      LinearLayout layoutQtd = rootView.findViewById(id);
      if (layoutQtd == null) {
        break missingId;
      }

      // The root view is reused here with no null check. id is not reassigned, so it still holds
      // R.id.layoutQtd until the next lookup changes it.
      ScrollView receberItemFragment = (ScrollView) rootView;

      id = R.id.recebimento_fornecedor_dados;
      AppCompatTextView recebimentoFornecedorDados = rootView.findViewById(id);
      if (recebimentoFornecedorDados == null) {
        break missingId;
      }

      id = R.id.txtApto;
      AppCompatTextView txtApto = rootView.findViewById(id);
      if (txtApto == null) {
        break missingId;
      }

      id = R.id.txtCodigoFabrica;
      AppCompatTextView txtCodigoFabrica = rootView.findViewById(id);
      if (txtCodigoFabrica == null) {
        break missingId;
      }

      id = R.id.txtDescricao;
      AppCompatTextView txtDescricao = rootView.findViewById(id);
      if (txtDescricao == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      AppCompatTextView txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtFatorConversao;
      AppCompatTextView txtFatorConversao = rootView.findViewById(id);
      if (txtFatorConversao == null) {
        break missingId;
      }

      id = R.id.txtModulo;
      AppCompatTextView txtModulo = rootView.findViewById(id);
      if (txtModulo == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtRua;
      AppCompatTextView txtRua = rootView.findViewById(id);
      if (txtRua == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The root appears
      // twice, once as rootView and once as receberItemFragment.
      return new ReceberItemFragmentBinding((ScrollView) rootView, btnConfirmar,
          campoDescricaoProdutoInventario, cardRecebimento, edtAvaria, edtBarcode, edtDataValidade,
          edtLote, edtQtd, fabBarcode, layoutCodigoFabrica, layoutDataValidade,
          layoutFornecedorRecebimento, layoutInvisible, layoutLote, layoutQtd, receberItemFragment,
          recebimentoFornecedorDados, txtApto, txtCodigoFabrica, txtDescricao, txtEmbalagem,
          txtFatorConversao, txtModulo, txtNumero, txtRua);
    }
    // getResourceName returns the full package:type/entry name. For example, if txtRua alone is
    // missing, the message ends with the ID's name for txtRua.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
