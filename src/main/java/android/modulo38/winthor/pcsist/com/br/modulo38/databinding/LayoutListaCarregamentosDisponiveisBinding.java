/*
 * Holds the views of one layout_lista_carregamentos_disponiveis card: a CardView, a CheckBox and
 * two text views under a LinearLayout root. inflate creates the tree, optionally adds it to a
 * parent and passes it to bind. bind checks the four ids in declaration order and returns a
 * binding only when all resolve. A missing view raises a NullPointerException naming it.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public final class LayoutListaCarregamentosDisponiveisBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final CheckBox checkboxItemCarregamento;

  @NonNull
  public final AppCompatTextView txtCodigoCarregamento;

  @NonNull
  public final AppCompatTextView txtDataSaida;

  /**
   * Only bind calls this, after proving each of the four views non-null.
   */
  private LayoutListaCarregamentosDisponiveisBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bgCard, @NonNull CheckBox checkboxItemCarregamento,
      @NonNull AppCompatTextView txtCodigoCarregamento, @NonNull AppCompatTextView txtDataSaida) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.checkboxItemCarregamento = checkboxItemCarregamento;
    this.txtCodigoCarregamento = txtCodigoCarregamento;
    this.txtDataSaida = txtDataSaida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListaCarregamentosDisponiveisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListaCarregamentosDisponiveisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; whether to attach is decided by attachToParent below
    // instead.
    View root = inflater.inflate(R.layout.layout_lista_carregamentos_disponiveis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListaCarregamentosDisponiveisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The order is bgCard, checkbox_item_carregamento, txt_codigo_carregamento, txt_data_saida;
    // the first one absent ends the search and is the one reported, e.g. a missing checkbox is
    // named even if txt_data_saida is missing too.
    missingId: {
      id = R.id.bgCard;
      CardView bgCard = rootView.findViewById(id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.checkbox_item_carregamento;
      CheckBox checkboxItemCarregamento = rootView.findViewById(id);
      if (checkboxItemCarregamento == null) {
        break missingId;
      }

      id = R.id.txt_codigo_carregamento;
      AppCompatTextView txtCodigoCarregamento = rootView.findViewById(id);
      if (txtCodigoCarregamento == null) {
        break missingId;
      }

      id = R.id.txt_data_saida;
      AppCompatTextView txtDataSaida = rootView.findViewById(id);
      if (txtDataSaida == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though all
      // four lookups succeeded.
      return new LayoutListaCarregamentosDisponiveisBinding((LinearLayout) rootView, bgCard,
          checkboxItemCarregamento, txtCodigoCarregamento, txtDataSaida);
    }
    // Converts the id captured at the break into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
