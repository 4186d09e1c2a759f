/*
 * Wraps the recebimento_result layout, whose RelativeLayout root has no child views bound by id,
 * so bind only checks and casts the root.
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

import java.util.Objects;

public final class RecebimentoResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RecebimentoResultBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecebimentoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecebimentoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added to it right
    // below.
    View root = inflater.inflate(R.layout.recebimento_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecebimentoResultBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, and a root
    // that is not a RelativeLayout fails at the cast below.
    Objects.requireNonNull(rootView, "rootView");
    return new RecebimentoResultBinding((RelativeLayout) rootView);
  }
}
