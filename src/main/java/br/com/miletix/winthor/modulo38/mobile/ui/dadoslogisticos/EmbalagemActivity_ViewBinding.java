/*
 * Connects EmbalagemActivity's annotated view fields to the views in its layout and later clears
 * them. The constructor looks up each id in source and assigns the view to the matching public
 * field of target. The lookup fails if a view is missing or of the wrong type. unbind nulls those
 * same fields and drops target, so it can succeed only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmbalagemActivity_ViewBinding<T extends EmbalagemActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public EmbalagemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error.
    target.nomeProduto = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_produto, "field 'nomeProduto'", AppCompatTextView.class);
    target.codigoBarrasProduto = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_codigo_barras_produto, "field 'codigoBarrasProduto'", TextView.class);
    target.codigoProduto = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_codigo_produto, "field 'codigoProduto'", TextView.class);
    target.filial = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_filial, "field 'filial'", TextView.class);
    target.botaoCancelar = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_botao_cancelar, "field 'botaoCancelar'", Button.class);
    target.botaoConfirmar = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_botao_confirmar, "field 'botaoConfirmar'", Button.class);
    target.codigoBarras = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_codigo_barras, "field 'codigoBarras'", TextInputEditText.class);
    target.nome = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_nome, "field 'nome'", TextInputEditText.class);
    target.quantidade = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_quantidade, "field 'quantidade'", TextInputEditText.class);
    target.unidade = Utils.findRequiredViewAsType(source, R.id.activity_embalagem_unidade, "field 'unidade'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds references to these views.
    target.nomeProduto = null;
    target.codigoBarrasProduto = null;
    target.codigoProduto = null;
    target.filial = null;
    target.botaoCancelar = null;
    target.botaoConfirmar = null;
    target.codigoBarras = null;
    target.nome = null;
    target.quantidade = null;
    target.unidade = null;

    this.target = null;
  }
}
