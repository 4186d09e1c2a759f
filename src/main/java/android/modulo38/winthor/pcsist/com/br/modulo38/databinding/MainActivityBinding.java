/*
 * Keeps typed handles to the four required views of the main_activity layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each view by ID and calls the private constructor only after every lookup succeeds, so
 * each field of an instance is non-null.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView txtAndamento;

  @NonNull
  public final TextView txtVersao;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgLogo,
      @NonNull ProgressBar progressbar, @NonNull AppCompatTextView txtAndamento,
      @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.progressbar = progressbar;
    this.txtAndamento = txtAndamento;
    this.txtVersao = txtVersao;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced, so it must then be non-null. The
   * one-argument overload passes false and a null parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // returns the layout's own root rather than parent, which is what bind needs; attaching, if
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks to the throw below, and id still holds the ID that was not found. For
    // example, if txtAndamento is absent, the message ends with that ID's resource name.
    missingId: {
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.txtAndamento;
      AppCompatTextView txtAndamento = rootView.findViewById(id);
      if (txtAndamento == null) {
        break missingId;
      }

      id = R.id.txtVersao;
      TextView txtVersao = rootView.findViewById(id);
      if (txtVersao == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a
      // ConstraintLayout raises ClassCastException here.
      return new MainActivityBinding((ConstraintLayout) rootView, imgLogo, progressbar,
          txtAndamento, txtVersao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
