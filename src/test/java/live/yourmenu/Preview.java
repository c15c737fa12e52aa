/*
 * Works as a program. main runs this class through JUnitCore so that the Robolectric runner
 * provides the Android environment. It then prints every failure trace and exits with 0 on success
 * or 1 otherwise. The single test starts from the package's launch intent and visits up to eight
 * screens. Each screen is built, then idled for two seconds so background replies arrive. Its
 * visible texts are printed and a PNG is saved. The loop then follows the activity that screen
 * started.
 */
package live.yourmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric. Starts the backend stand-in, launches the
 * manifest's LAUNCHER activity, follows the activities it starts, and for each screen prints the
 * activity and its visible texts and saves a PNG of it.
 * Run with {@code mvn -B test-compile exec:exec@start}; the PNGs go to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Preview {

    /**
     * Not final because main replaces it with its first argument when one is given.
     */
    private static File out = new File("target/screens");

    public static void main(String[] args) {
        if (args.length > 0) {
            out = new File(args[0]);
        }
        Result result = JUnitCore.runClasses(Preview.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        out.mkdirs();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The walk ends when a screen starts no further activity (the next intent is null), or
        // after screen 8. This bounds chains of screens that keep starting one another. Files are
        // named from the screen number and the class's simple name, so screen 3 of an activity
        // class Foo goes to 3-Foo.png.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // The class named by the intent's component is loaded and checked to be an Activity;
            // asSubclass throws ClassCastException otherwise.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate, resume and visible, so
            // its decor view is attached and laid out before drawing.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.idleFor(2000);
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + screen + ": " + type.getName());
            printTexts(root);
            save(root, new File(out, screen + "-" + type.getSimpleName() + ".png"));
            // The next screen is whatever this activity started, read from its own shadow.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree, so only
        // texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height. Such a screen is skipped without an image.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   saved " + file);
    }
}
