package live.yourmenu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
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
        // This is a wall-clock deadline, because the looper's clock only moves when the looper is
        // idled.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idled before each check, so work that is already posted counts even on the first
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 30 s");
            }
            // Short sleeps let background threads deliver replies between idles.
            sleep(10);
        }
    }

    /** Idles the main looper for the given time, letting background replies come in. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Unlike await, this always waits the full time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /**
     * Lets the snackbar on screen run out: it slides in, stays its time (a long one's at most)
     * and slides out. Material's snackbar queue is one for the process and holds a waiting
     * snackbar only weakly. A snackbar that a test leaves on screen stays the current one, since
     * its time-out goes with the looper at the end of the test; the next test's snackbar then
     * waits for it to slide out, and a garbage collection in that wait drops the new one unseen.
     * The clock goes on in steps, so that paused frames (one a step) still run the slides.
     */
    public static void letSnackbarRunOut() {
        // 40 steps of 100 ms advance the clock by 4 s.
        for (int step = 0; step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Runs the body while every REST call is answered with status 500 in place of the stand-in,
     * which starts again afterwards.
     */
    public static void withServerError(Runnable body) throws IOException {
        BackendStandIn.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(BackendStandIn.HOST, BackendStandIn.REST_PORT), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            body.run();
        } finally {
            failing.stop(0);
            BackendStandIn.start();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
