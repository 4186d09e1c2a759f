/*
 * Binds the embalagem_adapter layout, a LinearLayout root that holds two AppCompatTextView fields,
 * txtTipoEmbalagem and txtUnidade. The inflate overloads produce the view tree and hand its root
 * to bind. bind looks up both ids in order and builds the binding only when both are present.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class EmbalagemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtTipoEmbalagem;

  @NonNull
  public final AppCompatTextView txtUnidade;

  private EmbalagemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtTipoEmbalagem, @NonNull AppCompatTextView txtUnidade) {
    this.rootView = rootView;
    this.txtTipoEmbalagem = txtTipoEmbalagem;
    this.txtUnidade = txtUnidade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbalagemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbalagemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.embalagem_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbalagemAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run txtTipoEmbalagem first, then txtUnidade; if both are absent only
    // txtTipoEmbalagem is named, because the block exits at the first null.
    missingId: {
      id = R.id.txtTipoEmbalagem;
      AppCompatTextView txtTipoEmbalagem = rootView.findViewById(id);
      if (txtTipoEmbalagem == null) {
        break missingId;
      }

      id = R.id.txtUnidade;
      AppCompatTextView txtUnidade = rootView.findViewById(id);
      if (txtUnidade == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new EmbalagemAdapterBinding((LinearLayout) rootView, txtTipoEmbalagem, txtUnidade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
