package live.yourmenu.utils;

import android.content.Context;

/**
 * Holds the application Context for classes that have none at hand (ConstantsKeys reads it
 * when it loads). The Application sets it first thing in onCreate.
 */
public class ContextHolder {

    private static ContextHolder INSTANCE;

    private final Context context;

    private ContextHolder(Context context) {
        // The application context is stored so no Activity stays referenced for the life of the
        // process.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call replaces the held instance.
     */
    public static void initialize(Context context) {
        INSTANCE = new ContextHolder(context);
    }

    public static ContextHolder getInstance() {
        if (INSTANCE == null) {
            // Any use before initialize fails here.
            throw new IllegalStateException("context not set");
        }
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
