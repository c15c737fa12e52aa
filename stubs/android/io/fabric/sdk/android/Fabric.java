package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Fabric: keeps the kits it was given, one per class, and logs through android.util.Log. */
public class Fabric {

    private static final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();
    private static final Fabric instance = new Fabric();

    private static final Logger logger = new Logger() {
        @Override
        public void d(String tag, String text) {
            Log.d(tag, text);
        }

        @Override
        public void w(String tag, String text) {
            Log.w(tag, text);
        }
    };

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... given) {
        synchronized (kits) {
            // Only stores the kits and ignores the context; Fabric also starts each one.
            for (Kit kit : given) {
                kits.put(kit.getClass(), kit);
            }
        }
        return instance;
    }

    /** The kit of that class given to {@link #with}, or null. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        synchronized (kits) {
            return kitClass.cast(kits.get(kitClass));
        }
    }

    public static Logger getLogger() {
        return logger;
    }
}
