/*
 * Binds the selecionar_pendencia_fragment layout, a RelativeLayout root holding a Button
 * btnFechar, a LinearLayout header, a RecyclerView and a TextView text_empty_message. inflate
 * builds the tree and calls bind, which looks up the four ids in the order btnFechar,
 * layoutHeader, listItens, text_empty_message. It throws NullPointerException naming the first one
 * that is absent; otherwise all four go into the private constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SelecionarPendenciaFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFechar;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView listItens;

  @NonNull
  public final TextView textEmptyMessage;

  private SelecionarPendenciaFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFechar, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView listItens, @NonNull TextView textEmptyMessage) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.layoutHeader = layoutHeader;
    this.listItens = listItens;
    this.textEmptyMessage = textEmptyMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecionarPendenciaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent there are no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecionarPendenciaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.selecionar_pendencia_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecionarPendenciaFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error: with btnFechar present but both listItens and
      // text_empty_message absent, the message names listItens.
      id = R.id.btnFechar;
      Button btnFechar = rootView.findViewById(id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listItens;
      RecyclerView listItens = rootView.findViewById(id);
      if (listItens == null) {
        break missingId;
      }

      // This id uses underscores while the field is camel case, so a failure here reports
      // text_empty_message as the resource entry.
      id = R.id.text_empty_message;
      TextView textEmptyMessage = rootView.findViewById(id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed.
      return new SelecionarPendenciaFragmentBinding((RelativeLayout) rootView, btnFechar,
          layoutHeader, listItens, textEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
