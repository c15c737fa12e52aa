package live.yourmenu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a screen asks the server for data.
 */
public class CheckInternetConnection {

    /**
     * True when the active network is connected (or connecting); false with no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, which is treated as no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // "Connecting" also counts, so true does not mean the server can be reached.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
