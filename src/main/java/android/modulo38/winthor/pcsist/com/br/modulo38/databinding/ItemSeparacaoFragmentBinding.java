/*
 * Gives callers direct, typed references to the views of the item_separacao_fragment layout, so
 * they do not need their own findViewById calls. An instance can only come from inflate, which
 * builds the layout and passes its root to bind, or from bind called on a tree that is already
 * inflated. bind looks up every required id under the root in a fixed order. It either hands all
 * the views to the private constructor or throws for the first id it cannot find. The layout field
 * is the root itself rather than a lookup, and every field is final, so the references stay tied
 * to the tree that was bound.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The class only exposes views. It sets no listeners and changes no view state, so all behaviour
 * for these views lives in the caller.
 */
public final class ItemSeparacaoFragmentBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind stores the same object in layout, so both references
   * point at the top of the bound tree.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnFalta;

  @NonNull
  public final AppCompatButton btnMultiplicar;

  @NonNull
  public final CardView cardSeparacao;

  @NonNull
  public final AppCompatEditText edtBarcode;

  @NonNull
  public final AppCompatEditText edtMultiplicador;

  @NonNull
  public final FloatingActionButton fabBarcode;

  @NonNull
  public final AppCompatImageView iconQtSeparar;

  /**
   * bind does not look this up by id. It assigns the root view here, so it always equals getRoot()
   * and can never cause the missing-view exception.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutCodigoFabricaSeparacao;

  @NonNull
  public final LinearLayout layoutInputs;

  @NonNull
  public final LinearLayout layoutInvisible;

  @NonNull
  public final LinearLayout layoutMarca;

  @NonNull
  public final LinearLayout layoutMultiplicador;

  @NonNull
  public final LinearLayout layoutQtAseparar;

  @NonNull
  public final AppCompatTextView lblMultiplicador;

  @NonNull
  public final AppCompatTextView lblMultiplicadorValue;

  @NonNull
  public final LinearLayout lblProduto;

  @NonNull
  public final AppCompatTextView txtApto;

  /**
   * This field is typed only as View, like txtDescricaoProduto, txtEmbalagem and txtQtdSeparar.
   * Callers must cast it to use any subclass methods such as setText.
   */
  @NonNull
  public final View txtCodigoFabricaSeparacao;

  @NonNull
  public final View txtDescricaoProduto;

  @NonNull
  public final View txtEmbalagem;

  @NonNull
  public final AppCompatTextView txtFornecedor;

  @NonNull
  public final AppCompatTextView txtMarca;

  @NonNull
  public final AppCompatTextView txtModulo;

  @NonNull
  public final TextInputLayout txtMultiplicador;

  @NonNull
  public final AppCompatTextView txtNumero;

  @NonNull
  public final TextView txtQtdSeparada;

  @NonNull
  public final View txtQtdSeparar;

  @NonNull
  public final AppCompatTextView txtRua;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * each argument is a non-null view under rootView. The constructor itself only stores the
   * references.
   */
  private ItemSeparacaoFragmentBinding(@NonNull View rootView, @NonNull AppCompatButton btnFalta,
      @NonNull AppCompatButton btnMultiplicar, @NonNull CardView cardSeparacao,
      @NonNull AppCompatEditText edtBarcode, @NonNull AppCompatEditText edtMultiplicador,
      @NonNull FloatingActionButton fabBarcode, @NonNull AppCompatImageView iconQtSeparar,
      @NonNull View layout, @NonNull LinearLayout layoutBarcode,
      @NonNull LinearLayout layoutCodigoFabricaSeparacao, @NonNull LinearLayout layoutInputs,
      @NonNull LinearLayout layoutInvisible, @NonNull LinearLayout layoutMarca,
      @NonNull LinearLayout layoutMultiplicador, @NonNull LinearLayout layoutQtAseparar,
      @NonNull AppCompatTextView lblMultiplicador, @NonNull AppCompatTextView lblMultiplicadorValue,
      @NonNull LinearLayout lblProduto, @NonNull AppCompatTextView txtApto,
      @NonNull View txtCodigoFabricaSeparacao, @NonNull View txtDescricaoProduto,
      @NonNull View txtEmbalagem, @NonNull AppCompatTextView txtFornecedor,
      @NonNull AppCompatTextView txtMarca, @NonNull AppCompatTextView txtModulo,
      @NonNull TextInputLayout txtMultiplicador, @NonNull AppCompatTextView txtNumero,
      @NonNull TextView txtQtdSeparada, @NonNull View txtQtdSeparar,
      @NonNull AppCompatTextView txtRua) {
    this.rootView = rootView;
    this.btnFalta = btnFalta;
    this.btnMultiplicar = btnMultiplicar;
    this.cardSeparacao = cardSeparacao;
    this.edtBarcode = edtBarcode;
    this.edtMultiplicador = edtMultiplicador;
    this.fabBarcode = fabBarcode;
    this.iconQtSeparar = iconQtSeparar;
    this.layout = layout;
    this.layoutBarcode = layoutBarcode;
    this.layoutCodigoFabricaSeparacao = layoutCodigoFabricaSeparacao;
    this.layoutInputs = layoutInputs;
    this.layoutInvisible = layoutInvisible;
    this.layoutMarca = layoutMarca;
    this.layoutMultiplicador = layoutMultiplicador;
    this.layoutQtAseparar = layoutQtAseparar;
    this.lblMultiplicador = lblMultiplicador;
    this.lblMultiplicadorValue = lblMultiplicadorValue;
    this.lblProduto = lblProduto;
    this.txtApto = txtApto;
    this.txtCodigoFabricaSeparacao = txtCodigoFabricaSeparacao;
    this.txtDescricaoProduto = txtDescricaoProduto;
    this.txtEmbalagem = txtEmbalagem;
    this.txtFornecedor = txtFornecedor;
    this.txtMarca = txtMarca;
    this.txtModulo = txtModulo;
    this.txtMultiplicador = txtMultiplicador;
    this.txtNumero = txtNumero;
    this.txtQtdSeparada = txtQtdSeparada;
    this.txtQtdSeparar = txtQtdSeparar;
    this.txtRua = txtRua;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and without attaching. The root therefore gets no
   * LayoutParams from a container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemSeparacaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is then called on it.
   * When parent is given but not attached to, it still supplies LayoutParams for the root.
   */
  @NonNull
  public static ItemSeparacaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent. This way bind always searches the right tree, even when the caller asked to
    // attach.
    View root = inflater.inflate(R.layout.item_separacao_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so root still refers to the layout root and not
      // to parent.
      parent.addView(root);
    }
    // If an id is missing, bind throws and nothing is returned, even though root was already added
    // to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * bind accepts any inflated tree. findViewById searches rootView and all its descendants, so a
   * required id may sit at any depth. Each result is cast to its local variable's type, so a view
   * with the right id but an unrelated class throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ItemSeparacaoFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The only way out of this block without returning is a break, and id then holds the id that
    // failed. For example, if btnFalta and btnMultiplicar exist but cardSeparacao does not, id is
    // R.id.cardSeparacao at the break, the message names it, and no later view is checked.
    missingId: {
      id = R.id.btnFalta;
      AppCompatButton btnFalta = rootView.findViewById(id);
      if (btnFalta == null) {
        break missingId;
      }

      id = R.id.btnMultiplicar;
      AppCompatButton btnMultiplicar = rootView.findViewById(id);
      if (btnMultiplicar == null) {
        break missingId;
      }

      id = R.id.cardSeparacao;
      CardView cardSeparacao = rootView.findViewById(id);
      if (cardSeparacao == null) {
        break missingId;
      }

      id = R.id.edtBarcode;
      AppCompatEditText edtBarcode = rootView.findViewById(id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.edtMultiplicador;
      AppCompatEditText edtMultiplicador = rootView.findViewById(id);
      if (edtMultiplicador == null) {
        break missingId;
      }

      id = R.id.fabBarcode;
      FloatingActionButton fabBarcode = rootView.findViewById(id);
      if (fabBarcode == null) {
        break missingId;
      }

      // The resource name is icon_qt_separar, not the field name, so search the layout under that
      // name. layout_qt_aseparar below follows the same rule.
      id = R.id.icon_qt_separar;
      AppCompatImageView iconQtSeparar = rootView.findViewById(id);
      if (iconQtSeparar == null) {
        break missingId;
      }

      // The root is taken as it is, with no lookup or null check. id keeps its previous value
      // here, which has no effect because no break can follow this step.
      View layout = rootView;

      id = R.id.layoutBarcode;
      LinearLayout layoutBarcode = rootView.findViewById(id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layoutCodigoFabricaSeparacao;
      LinearLayout layoutCodigoFabricaSeparacao = rootView.findViewById(id);
      if (layoutCodigoFabricaSeparacao == null) {
        break missingId;
      }

      id = R.id.layoutInputs;
      LinearLayout layoutInputs = rootView.findViewById(id);
      if (layoutInputs == null) {
        break missingId;
      }

      id = R.id.layoutInvisible;
      LinearLayout layoutInvisible = rootView.findViewById(id);
      if (layoutInvisible == null) {
        break missingId;
      }

      id = R.id.layoutMarca;
      LinearLayout layoutMarca = rootView.findViewById(id);
      if (layoutMarca == null) {
        break missingId;
      }

      id = R.id.layoutMultiplicador;
      LinearLayout layoutMultiplicador = rootView.findViewById(id);
      if (layoutMultiplicador == null) {
        break missingId;
      }

      id = R.id.layout_qt_aseparar;
      LinearLayout layoutQtAseparar = rootView.findViewById(id);
      if (layoutQtAseparar == null) {
        break missingId;
      }

      id = R.id.lblMultiplicador;
      AppCompatTextView lblMultiplicador = rootView.findViewById(id);
      if (lblMultiplicador == null) {
        break missingId;
      }

      id = R.id.lblMultiplicadorValue;
      AppCompatTextView lblMultiplicadorValue = rootView.findViewById(id);
      if (lblMultiplicadorValue == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      LinearLayout lblProduto = rootView.findViewById(id);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.txtApto;
      AppCompatTextView txtApto = rootView.findViewById(id);
      if (txtApto == null) {
        break missingId;
      }

      id = R.id.txtCodigoFabricaSeparacao;
      View txtCodigoFabricaSeparacao = rootView.findViewById(id);
      if (txtCodigoFabricaSeparacao == null) {
        break missingId;
      }

      id = R.id.txtDescricaoProduto;
      View txtDescricaoProduto = rootView.findViewById(id);
      if (txtDescricaoProduto == null) {
        break missingId;
      }

      id = R.id.txtEmbalagem;
      View txtEmbalagem = rootView.findViewById(id);
      if (txtEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtFornecedor;
      AppCompatTextView txtFornecedor = rootView.findViewById(id);
      if (txtFornecedor == null) {
        break missingId;
      }

      id = R.id.txtMarca;
      AppCompatTextView txtMarca = rootView.findViewById(id);
      if (txtMarca == null) {
        break missingId;
      }

      id = R.id.txtModulo;
      AppCompatTextView txtModulo = rootView.findViewById(id);
      if (txtModulo == null) {
        break missingId;
      }

      id = R.id.txtMultiplicador;
      TextInputLayout txtMultiplicador = rootView.findViewById(id);
      if (txtMultiplicador == null) {
        break missingId;
      }

      id = R.id.txtNumero;
      AppCompatTextView txtNumero = rootView.findViewById(id);
      if (txtNumero == null) {
        break missingId;
      }

      id = R.id.txtQtdSeparada;
      TextView txtQtdSeparada = rootView.findViewById(id);
      if (txtQtdSeparada == null) {
        break missingId;
      }

      id = R.id.txtQtdSeparar;
      View txtQtdSeparar = rootView.findViewById(id);
      if (txtQtdSeparar == null) {
        break missingId;
      }

      id = R.id.txtRua;
      AppCompatTextView txtRua = rootView.findViewById(id);
      if (txtRua == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. Arguments follow the constructor's
      // parameter order, so adding a view means adding a field, a constructor parameter, a lookup
      // and an argument here, in matching positions.
      return new ItemSeparacaoFragmentBinding(rootView, btnFalta, btnMultiplicar, cardSeparacao,
          edtBarcode, edtMultiplicador, fabBarcode, iconQtSeparar, layout, layoutBarcode,
          layoutCodigoFabricaSeparacao, layoutInputs, layoutInvisible, layoutMarca,
          layoutMultiplicador, layoutQtAseparar, lblMultiplicador, lblMultiplicadorValue,
          lblProduto, txtApto, txtCodigoFabricaSeparacao, txtDescricaoProduto, txtEmbalagem,
          txtFornecedor, txtMarca, txtModulo, txtMultiplicador, txtNumero, txtQtdSeparada,
          txtQtdSeparar, txtRua);
    }
    // getResources().getResourceName turns the int id into its full package:type/entry name so the
    // message is readable. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with some fields left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
