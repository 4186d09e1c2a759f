/*
 * Fills four view fields of the activity from the source view when the binding is constructed,
 * each looked up by id and checked against its type. unbind nulls those fields and then the held
 * target, so it can succeed only once.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.main;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtVersao = Utils.findRequiredViewAsType(source, R.id.txt_versao, "field 'txtVersao'", TextView.class);
    // Field and id names differ here: progressbar comes from pb_carregando, and txtAndamento comes
    // from tv_andamento.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb_carregando, "field 'progressbar'", ProgressBar.class);
    target.txtAndamento = Utils.findRequiredViewAsType(source, R.id.tv_andamento, "field 'txtAndamento'", AppCompatTextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imgLogo'", AppCompatImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, because the end of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVersao = null;
    target.progressbar = null;
    target.txtAndamento = null;
    target.imgLogo = null;

    this.target = null;
  }
}
