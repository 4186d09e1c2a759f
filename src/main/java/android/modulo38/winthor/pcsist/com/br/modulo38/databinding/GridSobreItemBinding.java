/*
 * Inflates or wraps the grid_sobre_item layout and keeps direct references to its three text
 * views, so callers look each one up only once. Both inflate overloads end in bind, which either
 * returns a fully populated instance or throws. Once built, getRoot hands back the LinearLayout
 * for the caller to display.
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

public final class GridSobreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtFuncionalidade;

  @NonNull
  public final AppCompatTextView txtServico;

  @NonNull
  public final AppCompatTextView txtVersao;

  private GridSobreItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtFuncionalidade, @NonNull AppCompatTextView txtServico,
      @NonNull AppCompatTextView txtVersao) {
    this.rootView = rootView;
    this.txtFuncionalidade = txtFuncionalidade;
    this.txtServico = txtServico;
    this.txtVersao = txtVersao;
  }

  /**
   * Returns the same LinearLayout that bind checked and cast. When the caller did not ask inflate
   * to attach it, the caller must add this view to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSobreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSobreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot as false and attaches manually afterwards, so root is
    // the layout's own top view and never parent. Passing a parent here only shapes its layout
    // params. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.grid_sobre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSobreItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.txtFuncionalidade;
      AppCompatTextView txtFuncionalidade = rootView.findViewById(id);
      if (txtFuncionalidade == null) {
        break missingId;
      }

      id = R.id.txtServico;
      AppCompatTextView txtServico = rootView.findViewById(id);
      if (txtServico == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      AppCompatTextView txtVersao = rootView.findViewById(id);
      if (txtVersao == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GridSobreItemBinding((LinearLayout) rootView, txtFuncionalidade, txtServico,
          txtVersao);
    }
    // id still holds the last ID tried, which is the one that failed. For example, if txtServico
    // is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
