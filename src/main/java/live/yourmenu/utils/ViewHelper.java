/*
 * Keeps one lazily created instance holding a Context for small view utilities: dimming and
 * enabling controls, converting dp to pixels and starting the shake animation. getInstance throws
 * NullPointerException until initialize has run.
 */
package live.yourmenu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;

import live.yourmenu.R;

public class ViewHelper {
    private Context context;

    private static ViewHelper INSTANCE;


    public ViewHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ViewHelper(context);
        }
    }

    public static ViewHelper getInstance() {
        if (INSTANCE == null) {
            throw new NullPointerException("Text helper not initialized");
        } else {
            return INSTANCE;
        }
    }

    public void enableButton(boolean enable, View view) {

        if (!enable) {
            view.setAlpha(0.2f);
        } else {
            view.setAlpha(1f);
        }
        view.setClickable(enable);
        view.setEnabled(enable);
    }

    public void enableRadioButton(boolean enable, View view) {

        if (!enable) {
            view.setAlpha(0.2f);
        } else {
            view.setAlpha(1f);
        }
        // Unlike enableButton, clickable stays true here; only the enabled flag and the 0.2 or 1
        // alpha follow the argument.
        view.setClickable(true);
        view.setEnabled(enable);
    }

    public float convertDpToPixel(float dp) {
        if (context != null) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 16 dp gives 16 * 3 = 48
            // px. Returns 0 when no context was stored.
            float px = dp * (metrics.densityDpi / 160f);
            return px;
        }
        return 0;
    }

    public void shakeLeftRight(Context context, View view) {
        // Uses the context argument, not the stored field, to load R.anim.shake.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }
}
