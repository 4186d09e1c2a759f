/*
 * Binds the embalagem_itens_conferencia_activity layout, a RelativeLayout root that holds a plain
 * Button, btnFechar, and a RecyclerView, listItemConferencia. inflate builds the tree and passes
 * its root to bind. bind looks up both ids in that order and returns the binding only when both
 * exist.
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

public final class EmbalagemItensConferenciaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain android.widget.Button, unlike the CircularProgressButton bound under the same
   * R.id.btnFechar in EmbalagemFragmentBinding; each binding resolves the id only within its own
   * tree.
   */
  @NonNull
  public final Button btnFechar;

  @NonNull
  public final RecyclerView listItemConferencia;

  private EmbalagemItensConferenciaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFechar, @NonNull RecyclerView listItemConferencia) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.listItemConferencia = listItemConferencia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbalagemItensConferenciaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbalagemItensConferenciaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.embalagem_itens_conferencia_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbalagemItensConferenciaActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // btnFechar is checked before listItemConferencia, so when both are absent the message names
    // btnFechar.
    missingId: {
      id = R.id.btnFechar;
      Button btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.listItemConferencia;
      RecyclerView listItemConferencia = rootView.findViewById(id);
      if (listItemConferencia == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another type fails with ClassCastException.
      return new EmbalagemItensConferenciaActivityBinding((RelativeLayout) rootView, btnFechar,
          listItemConferencia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
