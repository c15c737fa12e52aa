/*
 * Keeps one lazily created instance holding a Context and offers a user action: dialling a number
 * directly with ACTION_CALL, gated on the CALL_PHONE permission through PermissionHelper.
 * getInstance throws NullPointerException until initialize has run, and only the first initialize
 * call's context is kept. The public constructor also allows separate instances.
 */
package live.yourmenu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UserActionHelper {
    private Context context;

    private static UserActionHelper INSTANCE;

    public UserActionHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserActionHelper(context);
        }
    }

    public static UserActionHelper getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("UserActionHelper helper not initialized");
        } else {
            return INSTANCE;
        }
    }

    /**
     * Places the call only when CALL_PHONE is granted; otherwise requests it with request code
     * PERMISSION_PHONE_CALL and does not retry the call itself.
     */
    public void callToNumber(Activity activity, String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number is appended to "tel:" exactly as given, with no formatting or encoding.
        callIntent.setData(Uri.parse("tel:" + phone));
        if (PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.CALL_PHONE)) {
            activity.startActivity(callIntent);
        } else {
            PermissionHelper.getInstance().askPermission(activity, Manifest.permission.CALL_PHONE, ConstantsKeys.PERMISSION_PHONE_CALL);
        }
    }
}
