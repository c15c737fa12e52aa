package live.yourmenu.places.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import live.yourmenu.R;

/**
 * Camera screen that QRScannerActivity's scan opens: zxing's CaptureManager drives the barcode
 * view, reads the scan options from the intent and returns the scanned text as the activity
 * result.
 */
public class CustomScannerActivity extends Activity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.customScannerView);

        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options from the intent and, after a recreation, restores the state from
        // savedInstanceState before decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts single-scan decoding. The manager sets the result and finishes the activity once
        // a code is read.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens in the manager's onResume and closes in its onPause, so each lifecycle
        // call must be forwarded.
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
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the manager can open the camera once the permission is granted.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The volume keys and the focus/camera keys go to the barcode view (torch, focus) first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
