/*
 * Binds the activity_contagem_local layout: a RelativeLayout root with a button, a nested
 * RelativeLayout, a LinearLayout, a RecyclerView and three CardViews. inflate creates the tree and
 * delegates to bind, which finds the seven views by id in declaration order and stores them in
 * public final fields. A missing view aborts binding with an exception naming that view's resource
 * id, so no partly filled binding is ever returned.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ActivityContagemLocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmar;

  @NonNull
  public final RelativeLayout contagens;

  @NonNull
  public final LinearLayout layoutLocal;

  @NonNull
  public final RecyclerView listLocais;

  @NonNull
  public final CardView primeira;

  @NonNull
  public final CardView segunda;

  @NonNull
  public final CardView terceira;

  private ActivityContagemLocalBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmar,
      @NonNull RelativeLayout contagens, @NonNull LinearLayout layoutLocal,
      @NonNull RecyclerView listLocais, @NonNull CardView primeira, @NonNull CardView segunda,
      @NonNull CardView terceira) {
    this.rootView = rootView;
    this.confirmar = confirmar;
    this.contagens = contagens;
    this.layoutLocal = layoutLocal;
    this.listLocais = listLocais;
    this.primeira = primeira;
    this.segunda = segunda;
    this.terceira = terceira;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContagemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the caller to place
    // getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContagemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs for its cast; the optional attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_contagem_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContagemLocalBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the exception below.
    int id;
    // The checks follow the field order, from confirmar to terceira; if segunda and terceira are
    // both missing, only segunda's id reaches the exception.
    missingId: {
      Button confirmar = rootView.findViewById(R.id.confirmar);
      if (confirmar == null) {
        id = R.id.confirmar;
        break missingId;
      }
      RelativeLayout contagens = rootView.findViewById(R.id.contagens);
      if (contagens == null) {
        id = R.id.contagens;
        break missingId;
      }
      LinearLayout layoutLocal = rootView.findViewById(R.id.layoutLocal);
      if (layoutLocal == null) {
        id = R.id.layoutLocal;
        break missingId;
      }
      RecyclerView listLocais = rootView.findViewById(R.id.listLocais);
      if (listLocais == null) {
        id = R.id.listLocais;
        break missingId;
      }
      CardView primeira = rootView.findViewById(R.id.primeira);
      if (primeira == null) {
        id = R.id.primeira;
        break missingId;
      }
      CardView segunda = rootView.findViewById(R.id.segunda);
      if (segunda == null) {
        id = R.id.segunda;
        break missingId;
      }
      CardView terceira = rootView.findViewById(R.id.terceira);
      if (terceira == null) {
        id = R.id.terceira;
        break missingId;
      }
      // rootView must be the layout's RelativeLayout root; passing any other view throws
      // ClassCastException here.
      return new ActivityContagemLocalBinding((RelativeLayout) rootView, confirmar, contagens,
          layoutLocal, listLocais, primeira, segunda, terceira);
    }
    // The resource name gives the full id, for example with the package and id type, so a layout
    // change that drops a view is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
