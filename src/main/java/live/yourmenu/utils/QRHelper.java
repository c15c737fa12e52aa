/*
 * Keeps one stored QR code in its own shared preferences file and gates opening the QR scanner.
 * openQrScan checks camera permission first, then registration, then phone verification, and
 * starts the scanner only when all three pass; each failing check sends the user to the missing
 * step instead. Unlike PermissionHelper, the instance is created on the first getInstance call and
 * needs no initialize, but it fetches its context from ContextHolder on every call.
 */
package live.yourmenu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.user.LoginActivity;

import static live.yourmenu.utils.ConstantsKeys.*;

public class QRHelper {
    private static QRHelper _INSTANCE;
    private QRHelper(){
    }
    public static QRHelper getInstance(){
        if (_INSTANCE == null){
            _INSTANCE = new QRHelper();
        }
        return _INSTANCE;
    }

    public void saveQr(String qrCode){
        ContextHolder.getInstance().getContext().getSharedPreferences(PREFERENCES_QR_CODE , Context.MODE_PRIVATE)
                .edit()
                .putString(SP_KEY_QR_CODE, qrCode)
                .apply();
    }

    /**
     * Returns null when no code has been saved, or after removeQrCode or resetQrCode.
     */
    public String getQrCode(){
        return ContextHolder.getInstance().getContext().getSharedPreferences(PREFERENCES_QR_CODE , Context.MODE_PRIVATE)
                .getString(SP_KEY_QR_CODE, null);
    }

    public void removeQrCode(){
        ContextHolder.getInstance().getContext().getSharedPreferences(PREFERENCES_QR_CODE , Context.MODE_PRIVATE)
                .edit()
                .remove(SP_KEY_QR_CODE)
                .apply();
    }

    /**
     * Clears every key in the QR preferences file, not only the code key that removeQrCode drops.
     */
    public void resetQrCode(){
        ContextHolder.getInstance().getContext().getSharedPreferences(PREFERENCES_QR_CODE, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    public void openQrScan(Activity activity, String key){
        if (PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.CAMERA)) {
            if (UserHelper.getInstance().isRegistered()) {
                if (UserHelper.getInstance().isUserNumberVerified()) {
                    Intent qrScannerIntent = new Intent(activity, QRScannerActivity.class);
                    qrScannerIntent.putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, key);
                    activity.startActivity(qrScannerIntent);
                } else {
                    // Registered users without a verified number go straight to the SMS step; the
                    // scanner action key is handed on in both registration paths.
                    UserHelper.getInstance().openRegistration(activity, key, LoginActivity.SMS_FRAGMENT_TAG);
                }
            } else {
                UserHelper.getInstance().openRegistration(activity, key, LoginActivity.SINGIN_FRAGMENT_TAG);
            }
        } else {
            // The request code PERMISSION_CAMERA must match whatever onRequestPermissionsResult in
            // the activity checks.
            PermissionHelper.getInstance().askPermission(activity, Manifest.permission.CAMERA, PERMISSION_CAMERA);
        }
    }

}
