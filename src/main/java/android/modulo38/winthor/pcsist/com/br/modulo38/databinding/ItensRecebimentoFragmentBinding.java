/*
 * Wraps the itens_recebimento_fragment layout so callers reach six of its views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each view by id in a fixed order and constructs the object only
 * when all six are found. Otherwise it throws a NullPointerException naming the first id that was
 * missing.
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

public final class ItensRecebimentoFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, whose return type is
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressButton btnFechar;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final ScrollView scrollItem;

  @NonNull
  public final LinearLayout txtExpedicao;

  @NonNull
  public final AppCompatTextView txtMensagem;

  /**
   * Private so instances come only from bind, after every argument has been found non-null.
   */
  private ItensRecebimentoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressButton btnFechar, @NonNull LinearLayout layoutTotal,
      @NonNull RecyclerView listItens, @NonNull ScrollView scrollItem,
      @NonNull LinearLayout txtExpedicao, @NonNull AppCompatTextView txtMensagem) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.layoutTotal = layoutTotal;
    this.listItens = listItens;
    this.scrollItem = scrollItem;
    this.txtExpedicao = txtExpedicao;
    this.txtMensagem = txtMensagem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItensRecebimentoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensRecebimentoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while
    // attachment waits for the check below; attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.itens_recebimento_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensRecebimentoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // If btnFechar is found but layoutTotal is not, id still holds R.id.layoutTotal at the break,
    // so the message names layoutTotal and the four later lookups never run.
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

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      id = R.id.scrollItem;
      ScrollView scrollItem = rootView.findViewById(id);
      if (scrollItem == null) {
        break missingId;
      }

      id = R.id.txtExpedicao;
      LinearLayout txtExpedicao = rootView.findViewById(id);
      if (txtExpedicao == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      AppCompatTextView txtMensagem = rootView.findViewById(id);
      if (txtMensagem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a RelativeLayout,
      // even if every child id was found.
      return new ItensRecebimentoFragmentBinding((RelativeLayout) rootView, btnFechar, layoutTotal,
          listItens, scrollItem, txtExpedicao, txtMensagem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
