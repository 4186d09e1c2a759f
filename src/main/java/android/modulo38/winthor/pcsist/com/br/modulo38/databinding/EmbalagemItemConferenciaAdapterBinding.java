/*
 * Binds the embalagem_item_conferencia_adapter layout, a LinearLayout root that holds one
 * AppCompatTextView, txtProduto. inflate builds the view tree and passes its root to bind, which
 * checks that single id before returning the binding.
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

public final class EmbalagemItemConferenciaAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtProduto;

  private EmbalagemItemConferenciaAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtProduto) {
    this.rootView = rootView;
    this.txtProduto = txtProduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbalagemItemConferenciaAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbalagemItemConferenciaAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so bind always receives the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.embalagem_item_conferencia_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbalagemItemConferenciaAdapterBinding bind(@NonNull View rootView) {
    // With only one required view, bind checks it directly instead of using the labelled block of
    // the multi-view bindings; the exception type and message are the same.
    int id = R.id.txtProduto;
    AppCompatTextView txtProduto = rootView.findViewById(id);
    if (txtProduto == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new EmbalagemItemConferenciaAdapterBinding((LinearLayout) rootView, txtProduto);
  }
}
