/*
 * Looks up the dialog's views in its layout, assigns them to the fragment's fields and attaches
 * listeners: an editor action on the series field calls edtSerieListener, and a click on the
 * confirm button calls confirmar. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.serie;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceberSerieDialogFragment_ViewBinding<T extends ReceberSerieDialogFragment> implements Unbinder {
  protected T target;

  private View edtSerieView;
  private View btnConfirmarView;

  public ReceberSerieDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.edtSerie, "field 'edtSerie' and method 'edtSerieListener'");
    target.edtSerie = Utils.castView(view, R.id.edtSerie, "field 'edtSerie'", AppCompatEditText.class);
    edtSerieView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.edtSerieListener(p1, p2);
      }
    });
    target.txtQtdInformada = Utils.findRequiredViewAsType(source, R.id.txtQtdInformada, "field 'txtQtdInformada'", AppCompatTextView.class);
    target.txtQtdRestante = Utils.findRequiredViewAsType(source, R.id.txtQtdRestante, "field 'txtQtdRestante'", AppCompatTextView.class);
    target.listSeries = Utils.findRequiredViewAsType(source, R.id.listSeries, "field 'listSeries'", RecyclerView.class);
    target.txtProduto = Utils.findRequiredViewAsType(source, R.id.txtProduto, "field 'txtProduto'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirmar, "method 'confirmar'");
    btnConfirmarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSerie = null;
    target.txtQtdInformada = null;
    target.txtQtdRestante = null;
    target.listSeries = null;
    target.txtProduto = null;

    ((TextView) edtSerieView).setOnEditorActionListener(null);
    edtSerieView = null;
    btnConfirmarView.setOnClickListener(null);
    btnConfirmarView = null;

    this.target = null;
  }
}
