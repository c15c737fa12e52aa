/*
 * Wraps Android runtime permission checks and requests behind a process-wide singleton that must
 * be set up with initialize before getInstance is used. askPermission chooses between asking the
 * system directly and first showing an explanation dialog. The dialog's accept button hands off to
 * the system request, while its decline button shows a snackbar whose action reopens the dialog,
 * so the user can cycle between the two until accepting or dismissing. The outcome of the system
 * request goes to the activity's onRequestPermissionsResult under the given request code, not back
 * to this class.
 */
package live.yourmenu.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import live.yourmenu.R;

public class PermissionHelper {
    private static PermissionHelper INSTANCE = null;

    /**
     * Static, and set only by the single construction through initialize; isPermissionGranted
     * checks against this context rather than against a calling activity.
     */
    public static Context context;

    private  PermissionHelper(Context in) {
        context = in;
    }

    /**
     * Later calls are ignored once an instance exists, so the first context passed is the one
     * kept.
     */
    public static void initialize(Context inContext) {
        if (INSTANCE == null) {
            INSTANCE = new PermissionHelper(inContext);
        }
    }

    public static PermissionHelper getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new IllegalStateException("service not initialized");
    }

    boolean permissionFlag = false;

    public boolean isPermissionGranted(String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void askPermission(Activity activity, String permission, int requestCode) {
        // Nothing happens when the permission is already granted, so callers may call this without
        // checking first.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // True when the user has refused before without asking not to be asked again; in that
            // case the explanation dialog comes before the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                customDialog(activity, permission, requestCode);
            else
                requestPermission(activity, permission, requestCode);
        }
    }

    private void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public void showExplanation(Activity activity, String permission, int requestCode) {
        Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                R.string.camera_explanation,
                Snackbar.LENGTH_LONG).setAction(R.string.permission_access,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog(activity, permission, requestCode);
                    }
                }).show();
    }

    private void customDialog(Activity activity, String permission, int requestCode) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        // Cancelable, so back or an outside tap closes the dialog without requesting the
        // permission or showing the snackbar.
        alertDialog.setCancelable(true);
        alertDialog.setTitle(R.string.permission_title);
        // Title and message are fixed resources, and the message is camera_explanation whatever
        // permission was passed in.
        alertDialog.setMessage(R.string.camera_explanation);
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermission(activity, permission, requestCode);
            }
        });
        alertDialog.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showExplanation(activity, permission, requestCode);
            }
        });
        alertDialog.create().show();
    }
}
