/*
 * Binds the embalador_item layout, a CardView root that holds two AppCompatTextView fields,
 * txtMatricula and txtNome. inflate builds the view tree from the layout and passes its root to
 * bind. bind checks the two text ids in order and returns the binding, or throws an exception
 * naming the first id it could not find.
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

public final class EmbaladorItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bgCard is the root card itself, so this field and getRoot() return the same object.
   */
  @NonNull
  public final CardView bgCard;

  @NonNull
  public final AppCompatTextView txtMatricula;

  @NonNull
  public final AppCompatTextView txtNome;

  private EmbaladorItemBinding(@NonNull CardView rootView, @NonNull CardView bgCard,
      @NonNull AppCompatTextView txtMatricula, @NonNull AppCompatTextView txtNome) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.txtMatricula = txtMatricula;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbaladorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container resolves the card's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmbaladorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.embalador_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmbaladorItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The root is used as bgCard without a lookup, so no id is assigned yet; a root that is not
      // a CardView fails here with ClassCastException before any id check.
      CardView bgCard = (CardView) rootView;

      id = R.id.txtMatricula;
      AppCompatTextView txtMatricula = rootView.findViewById(id);
      if (txtMatricula == null) {
        break missingId;
      }

      id = R.id.txtNome;
      AppCompatTextView txtNome = rootView.findViewById(id);
      if (txtNome == null) {
        break missingId;
      }

      // rootView and bgCard are passed as the same reference.
      return new EmbaladorItemBinding((CardView) rootView, bgCard, txtMatricula, txtNome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
