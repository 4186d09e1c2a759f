/*
 * Binds the embalagem_fragment layout, a RelativeLayout root that holds a CircularProgressButton,
 * three LinearLayout fields, a RecyclerView, a ScrollView and two AppCompatTextView fields.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up eight ids
 * in a fixed order and returns the binding only when each is found; otherwise it throws an
 * exception naming the first id not found. getRoot returns the RelativeLayout so the caller can
 * install the whole tree at once.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public final class EmbalagemFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same loading-button type as the start button in DadosPedidoActivityBinding, not a platform
   * Button.
   */
  @NonNull
  public final CircularProgressButton btnFechar;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout layoutTotalNoPedido;

  @NonNull
  public final RecyclerView listEmbalagens;

  @NonNull
  public final ScrollView scrollItem;

  /**
   * Typed as LinearLayout, so callers get a container here, not a text view, despite the prefix
   * shared with txtTotal.
   */
  @NonNull
  public final LinearLayout txtExpedicao;

  @NonNull
  public final AppCompatTextView txtTotal;

  @NonNull
  public final AppCompatTextView txtTotalNoPedido;

  /**
   * Stores references only; bind has already rejected any null before calling this.
   */
  private EmbalagemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnFechar, @NonNull LinearLayout layoutTotal,
      @NonNull LinearLayout layoutTotalNoPedido, @NonNull RecyclerView listEmbalagens,
      @NonNull ScrollView scrollItem, @NonNull LinearLayout txtExpedicao,
      @NonNull AppCompatTextView txtTotal, @NonNull AppCompatTextView txtTotalNoPedido) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.layoutTotal = layoutTotal;
    this.layoutTotalNoPedido = layoutTotalNoPedido;
    this.listEmbalagens = listEmbalagens;
    this.scrollItem = scrollItem;
    this.txtExpedicao = txtExpedicao;
    this.txtTotal = txtTotal;
    this.txtTotalNoPedido = txtTotalNoPedido;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbalagemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbalagemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and the explicit addView handles
    // attaching, so bind sees the RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.embalagem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbalagemFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The eight lookups run in the order btnFechar, layoutTotal, layoutTotalNoPedido,
    // listEmbalagens, scrollItem, txtExpedicao, txtTotal, txtTotalNoPedido; for example, if only
    // scrollItem and txtTotal are absent, the exception names scrollItem, the fifth id, and
    // txtTotal is never looked up.
    missingId: {
      id = R.id.btnFechar;
      CircularProgressButton btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      LinearLayout layoutTotal = rootView.findViewById(id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layoutTotalNoPedido;
      LinearLayout layoutTotalNoPedido = rootView.findViewById(id);
      if (layoutTotalNoPedido == null) {
        break missingId;
      }

      id = R.id.listEmbalagens;
      RecyclerView listEmbalagens = rootView.findViewById(id);
      if (listEmbalagens == null) {
        break missingId;
      }

      id = R.id.scrollItem;
      ScrollView scrollItem = rootView.findViewById(id);
      if (scrollItem == null) {
        break missingId;
      }

      id = R.id.txtExpedicao;
      // Assigning to a LinearLayout variable casts the found view, so a view with this id of
      // another type throws ClassCastException instead of taking the missing-view path.
      LinearLayout txtExpedicao = rootView.findViewById(id);
      if (txtExpedicao == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      AppCompatTextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalNoPedido;
      AppCompatTextView txtTotalNoPedido = rootView.findViewById(id);
      if (txtTotalNoPedido == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new EmbalagemFragmentBinding((RelativeLayout) rootView, btnFechar, layoutTotal,
          layoutTotalNoPedido, listEmbalagens, scrollItem, txtExpedicao, txtTotal, txtTotalNoPedido);
    }
    // Converts the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
