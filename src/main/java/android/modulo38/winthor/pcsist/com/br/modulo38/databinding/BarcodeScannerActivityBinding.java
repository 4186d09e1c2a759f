/*
 * Binds the barcode_scanner_activity layout, whose RelativeLayout root holds a CompoundBarcodeView
 * and a FloatingActionButton. inflate produces the tree, and bind requires both ids, throwing
 * NullPointerException with the resource name of the first one missing. Both fields are non-null
 * afterwards.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class BarcodeScannerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompoundBarcodeView barcodeView;

  @NonNull
  public final FloatingActionButton fabFlash;

  private BarcodeScannerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CompoundBarcodeView barcodeView, @NonNull FloatingActionButton fabFlash) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.fabFlash = fabFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; any attach is done next with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.barcode_scanner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Only two lookups: if barcodeView is missing, id is R.id.barcodeView at the break and
    // fabFlash is never searched; if only fabFlash is missing, id has already moved to
    // R.id.fabFlash.
    missingId: {
      id = R.id.barcodeView;
      CompoundBarcodeView barcodeView = rootView.findViewById(id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.fabFlash;
      FloatingActionButton fabFlash = rootView.findViewById(id);
      if (fabFlash == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, else ClassCastException.
      return new BarcodeScannerActivityBinding((RelativeLayout) rootView, barcodeView, fabFlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
