package com.thefinestartist.utils.service;

import android.app.Application;

/**
 * Stand-in for TheFinestArtist's utils {@code ServiceUtil}: system services of the running
 * application.
 */
public class ServiceUtil {

    public static Object getSystemService(String serviceName) {
        return currentApplication().getSystemService(serviceName);
    }

    /** The application of this process, as the framework's ActivityThread knows it. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
