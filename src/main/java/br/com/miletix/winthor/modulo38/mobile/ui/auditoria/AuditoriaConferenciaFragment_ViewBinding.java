/*
 * Wires a fragment's view fields to views in its layout and routes the editor actions of two text
 * fields to methods on that fragment. The constructor looks up each required view by id under the
 * given source and assigns it to the target's field. For the barcode and multiplier fields it also
 * keeps the view so the listener can be removed later. unbind reverses this: it nulls every field
 * it set, detaches both editor listeners and drops the target, so the constructor must run first
 * and unbind may run only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuditoriaConferenciaFragment_ViewBinding<T extends AuditoriaConferenciaFragment> implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.edtBarcodes so unbind can detach the listener without reading the
   * fragment's field.
   */
  private View barcodeView;

  private View multiplicadorView;

  public AuditoriaConferenciaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listItens = Utils.findRequiredViewAsType(source, R.id.listItens, "field 'listItens'", RecyclerView.class);
    target.placaTextView = Utils.findRequiredViewAsType(source, R.id.auditoria_conferencia_placa_textview, "field 'placaTextView'", TextView.class);
    // Fetched as a plain View first because the same view serves both the field and the
    // editor-action listener; the description names both for the error raised when the id is
    // missing.
    View barcode = Utils.findRequiredView(source, R.id.auditoria_conferencia_barcode, "field 'edtBarcodes' and method 'imeBarcode'");
    target.edtBarcodes = Utils.castView(barcode, R.id.auditoria_conferencia_barcode, "field 'edtBarcodes'", AppCompatEditText.class);
    this.barcodeView = barcode;
    ((TextView) barcode).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The boolean from imeBarcode tells the framework whether the editor action was consumed.
        return target.imeBarcode(actionId, event);
      }
    });
    target.btnMultiplicador = Utils.findRequiredViewAsType(source, R.id.auditoria_conferencia_multiplicador_botao, "field 'btnMultiplicador'", AppCompatButton.class);
    View multiplicador = Utils.findRequiredView(source, R.id.auditoria_conferencia_multiplicador_edittext, "field 'edtMultiplicador' and method 'actionMultiplicador'");
    target.edtMultiplicador = Utils.castView(multiplicador, R.id.auditoria_conferencia_multiplicador_edittext, "field 'edtMultiplicador'", AppCompatEditText.class);
    this.multiplicadorView = multiplicador;
    ((TextView) multiplicador).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.actionMultiplicador(actionId, event);
      }
    });
    target.txtMultiplicador = Utils.findRequiredViewAsType(source, R.id.auditoria_conferencia_multiplicador_textview, "field 'txtMultiplicador'", AppCompatTextView.class);
    target.fabBarcode = Utils.findRequiredViewAsType(source, R.id.fabBarcode, "field 'fabBarcode'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise fail on the listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItens = null;
    target.placaTextView = null;
    target.edtBarcodes = null;
    target.btnMultiplicador = null;
    target.edtMultiplicador = null;
    target.txtMultiplicador = null;
    target.fabBarcode = null;

    ((TextView) this.barcodeView).setOnEditorActionListener(null);
    // The listener is removed just above, before the reference is dropped, so the view no longer
    // calls into the fragment.
    this.barcodeView = null;
    ((TextView) this.multiplicadorView).setOnEditorActionListener(null);
    this.multiplicadorView = null;

    this.target = null;
  }
}
