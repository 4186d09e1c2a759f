/*
 * Binds the lote_induzido_conferencia_activity layout, whose root is a RelativeLayout, to typed
 * fields for its close button and its RecyclerView list. Inflation flows from inflate(inflater) to
 * inflate(inflater, null, false) to bind. Every path, including binding an existing view,
 * therefore goes through the same lookup check.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RelativeLayout;

public final class LoteInduzidoConferenciaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFechar;

  @NonNull
  public final RecyclerView listItens;

  private LoteInduzidoConferenciaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFechar, @NonNull RecyclerView listItens) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.listItens = listItens;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoteInduzidoConferenciaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoteInduzidoConferenciaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lote_induzido_conferencia_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoteInduzidoConferenciaActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnFechar;
      Button btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here, after both children were found.
      return new LoteInduzidoConferenciaActivityBinding((RelativeLayout) rootView, btnFechar,
          listItens);
    }
    // Example: if only listItens is absent, btnFechar passes and id is reassigned to
    // R.id.listItens. The thrown NullPointerException then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
