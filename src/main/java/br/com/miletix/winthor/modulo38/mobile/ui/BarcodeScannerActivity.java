/*
 * Wraps the ZXing CaptureManager in a screen of its own so that a torch button can sit over the
 * camera view. The manager is built in onCreate from the launching intent and any saved state.
 * Every lifecycle, state-saving and permission callback is forwarded to it, so the scan starts,
 * stops and is released in step with the activity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import br.com.miletix.winthor.modulo38.R;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * Camera scanner. It is started through IntentIntegrator, so the caller reads the code with
 * IntentIntegrator.parseActivityResult in its onActivityResult. The button turns the torch on and
 * off.
 */
public class BarcodeScannerActivity extends AppCompatActivity {

    private CaptureManager capture;
    private CompoundBarcodeView barcodeView;
    /**
     * Tracks the torch locally, because each tap has to know which of the two calls to make; it
     * starts false and is not kept in the saved state.
     */
    private boolean lanternaLigada;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_scanner_activity);

        barcodeView = findViewById(R.id.barcodeView);
        FloatingActionButton fabFlash = findViewById(R.id.fabFlash);
        fabFlash.setOnClickListener(v -> alternarLanterna());

        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts a single decode; the manager hands the first code it reads back as this
        // activity's result and finishes the screen.
        capture.decode();
    }

    private void alternarLanterna() {
        if (lanternaLigada) {
            barcodeView.setTorchOff();
        } else {
            barcodeView.setTorchOn();
        }
        // Flipped after the call, so each tap undoes the one before it.
        lanternaLigada = !lanternaLigada;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the manager's camera preview running and paused in step with the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the manager release what it holds once the activity is being destroyed.
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the manager's own state so that initializeFromIntent can read it back from
        // savedInstanceState after a recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer on so the manager can act on the camera permission it asked
        // for.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void init(Fragment fragment) {
        // No barcode formats are set, so any format the library knows is accepted.
        IntentIntegrator.forSupportFragment(fragment).setCaptureActivity(BarcodeScannerActivity.class).initiateScan();
    }

    public static void init(Activity activity) {
        // Any format is accepted; the result arrives in the activity's own onActivityResult.
        new IntentIntegrator(activity).setCaptureActivity(BarcodeScannerActivity.class).initiateScan();
    }

    /**
     * Reads only QR codes, used for the server configuration "<server_url>;<S|N>".
     */
    public static void initQRCode(Activity activity) {
        new IntentIntegrator(activity)
                .setCaptureActivity(BarcodeScannerActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .initiateScan();
    }
}
