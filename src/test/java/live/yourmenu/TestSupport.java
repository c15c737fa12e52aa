package live.yourmenu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.BackendStandIn;

/**
 * What the tests and the start share: the backend stand-in on this machine, and waiting for
 * work that calls back on the main looper (Retrofit, socket.io replies posted to it).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in once per process, on the ports the app's settings name. */
    public static void startServer() {
        BackendStandIn.start();
    }

    /** Idles the main looper until the condition holds; fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 30 s");
            }
            sleep(10);
        }
    }

    /** Idles the main looper for the given time, letting background replies come in. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
