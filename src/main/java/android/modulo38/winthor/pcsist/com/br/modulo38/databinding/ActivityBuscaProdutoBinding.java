/*
 * Binds the activity_busca_produto layout, whose root is a LinearLayout holding two text views, a
 * barcode edit text, a floating action button and a spinner. inflate turns the layout resource
 * into views and passes the root to bind, which looks up the five ids in a fixed order and either
 * builds the binding or throws naming the first id it could not find. Callers use the public final
 * fields directly and getRoot to hand the tree to the activity.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActivityBuscaProdutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityBuscaProdutoCodigoDeBarra;

  @NonNull
  public final AppCompatEditText activityBuscaProdutoEdtBarcode;

  @NonNull
  public final FloatingActionButton activityBuscaProdutoFabBarcode;

  @NonNull
  public final TextView activityBuscaProdutoFilial;

  @NonNull
  public final AppCompatSpinner activityBuscaProdutoSpinnerFilial;

  /**
   * Private, so instances only come from bind, after every argument has passed its null check
   * there.
   */
  private ActivityBuscaProdutoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityBuscaProdutoCodigoDeBarra,
      @NonNull AppCompatEditText activityBuscaProdutoEdtBarcode,
      @NonNull FloatingActionButton activityBuscaProdutoFabBarcode,
      @NonNull TextView activityBuscaProdutoFilial,
      @NonNull AppCompatSpinner activityBuscaProdutoSpinnerFilial) {
    this.rootView = rootView;
    this.activityBuscaProdutoCodigoDeBarra = activityBuscaProdutoCodigoDeBarra;
    this.activityBuscaProdutoEdtBarcode = activityBuscaProdutoEdtBarcode;
    this.activityBuscaProdutoFabBarcode = activityBuscaProdutoFabBarcode;
    this.activityBuscaProdutoFilial = activityBuscaProdutoFilial;
    this.activityBuscaProdutoSpinnerFilial = activityBuscaProdutoSpinnerFilial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuscaProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less shortcut: nothing is attached, and the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscaProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent is still passed so the root receives
    // matching LayoutParams, and the view is added by hand only when asked. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_busca_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuscaProdutoBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the exception below.
    int id;
    // Each lookup runs only if every earlier one succeeded. For example, if the spinner and the
    // edit text are both absent, the check stops at the edit text, its id is stored and the
    // spinner is never searched for.
    missingId: {
      TextView activityBuscaProdutoCodigoDeBarra = rootView.findViewById(R.id.activity_busca_produto_codigo_de_barra);
      if (activityBuscaProdutoCodigoDeBarra == null) {
        id = R.id.activity_busca_produto_codigo_de_barra;
        break missingId;
      }
      AppCompatEditText activityBuscaProdutoEdtBarcode = rootView.findViewById(R.id.activity_busca_produto_edtBarcode);
      if (activityBuscaProdutoEdtBarcode == null) {
        id = R.id.activity_busca_produto_edtBarcode;
        break missingId;
      }
      FloatingActionButton activityBuscaProdutoFabBarcode = rootView.findViewById(R.id.activity_busca_produto_fabBarcode);
      if (activityBuscaProdutoFabBarcode == null) {
        id = R.id.activity_busca_produto_fabBarcode;
        break missingId;
      }
      TextView activityBuscaProdutoFilial = rootView.findViewById(R.id.activity_busca_produto_filial);
      if (activityBuscaProdutoFilial == null) {
        id = R.id.activity_busca_produto_filial;
        break missingId;
      }
      AppCompatSpinner activityBuscaProdutoSpinnerFilial = rootView.findViewById(R.id.activity_busca_produto_spinner_filial);
      if (activityBuscaProdutoSpinnerFilial == null) {
        id = R.id.activity_busca_produto_spinner_filial;
        break missingId;
      }
      // Casting to LinearLayout assumes the layout's root has that type; a different root throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityBuscaProdutoBinding((LinearLayout) rootView, activityBuscaProdutoCodigoDeBarra, activityBuscaProdutoEdtBarcode, activityBuscaProdutoFabBarcode, activityBuscaProdutoFilial, activityBuscaProdutoSpinnerFilial);
    }
    // getResourceName turns the stored int id into its package-qualified resource name, so the
    // exception message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
