/*
 * Binds the selecionar_item_fragment layout, a RelativeLayout root with a LinearLayout header and
 * a RecyclerView list. inflate builds the tree and calls bind, which finds layoutHeader and then
 * listItens. It returns a binding only when both are present, and otherwise throws
 * NullPointerException with the absent id's resource name.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class SelecionarItemFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView listItens;

  private SelecionarItemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutHeader, @NonNull RecyclerView listItens) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.listItens = listItens;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecionarItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecionarItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params only. Attachment happens below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.selecionar_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecionarItemFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      // Stopping at the first null means a layout lacking both views reports layoutHeader, and
      // listItens is never looked up.
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after both lookups, so a wrong root type gives
      // ClassCastException.
      return new SelecionarItemFragmentBinding((RelativeLayout) rootView, layoutHeader, listItens);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
