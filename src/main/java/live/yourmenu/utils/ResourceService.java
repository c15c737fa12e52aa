/*
 * Resolves resources by name at run time inside the app's own package, for names that arrive as
 * strings rather than R constants. getIdentifier returns 0 for a name that does not exist, and
 * each getter turns that into null.
 */
package live.yourmenu.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceService {
    private static ResourceService INSTANCE = null;

    public static void initialize(Context inContext) {
        if (INSTANCE == null) {
            INSTANCE = new ResourceService(inContext);
        }
    }

    public static ResourceService getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new IllegalStateException("service not initialized");
    }

    private final Context context;

    private final String packageName;

    private ResourceService(Context in) {
        context = in;
        packageName = context.getApplicationInfo().packageName;
    }

    public String getString(String in) {
        // Only string names are lowercased, so getString("Menu_Title") finds menu_title, while
        // drawable and raw names must already match exactly.
        String lowerCaseName = in.toLowerCase();
        int result = context.getResources().getIdentifier(lowerCaseName, "string", packageName);
        return result == 0 ? null : context.getString(result);
    }

    public Drawable getDrawable(String in) {
        int res = context.getResources().getIdentifier(in, "drawable", packageName);
        return res == 0 ? null : ContextCompat.getDrawable(context, res);
    }

    public Integer getSound(String in) {
        int res = context.getResources().getIdentifier(in, "raw", packageName);
        // Returns the raw resource ID, boxed, not the sound data itself.
        return res == 0 ? null : res;
    }
}
