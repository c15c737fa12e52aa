/*
 * Keeps one process-wide helper that routes a call-waiter request. If QRHelper already holds a
 * scanned code, it starts CWActivity with that code as an extra; otherwise it opens the QR
 * scanner. initialize must run before any getInstance call, which throws until then.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;

public class CWHelper {

    private static CWHelper INSTANCE;
    private static Context context;

    /**
     * Later calls do nothing, so the context passed first is the one that stays stored.
     */
    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CWHelper(context);
        }
    }

    public static CWHelper getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        } else {
            return INSTANCE;
        }
    }

    private CWHelper(Context context) {
        CWHelper.context = context;

    }

    /**
     * Reads the code from QRHelper on each call, so a scan finished since the last call is picked
     * up.
     */
    public void callWaiter(Activity activity) {

        String qr_code = QRHelper.getInstance().getQrCode();

        // Without a scanned code the scanner opens, tagged ACTION_QR_WAITER, instead of the waiter
        // screen.
        if (qr_code == null) {
            QRHelper.getInstance().openQrScan(activity, ConstantsKeys.ACTION_QR_WAITER);
        } else {
            Intent intent = new Intent(activity, CWActivity.class);
            intent.putExtra(ConstantsKeys.KEY_QR_CODE, qr_code);
            activity.startActivity(intent);
        }

    }


}
