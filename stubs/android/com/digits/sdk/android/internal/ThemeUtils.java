package com.digits.sdk.android.internal;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/** Stand-in for Digits' {@code ThemeUtils}: the theme's accent colour and colour arithmetic. */
public class ThemeUtils {

    private static final int DEFAULT_ACCENT = 0xFF4EB7F7;

    /** The theme's colorAccent, or Digits' blue when the theme has none. */
    public static int getAccentColor(Resources resources, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_ACCENT;
    }

    /** Whether the colour is light (its perceived brightness over 170 of 255). */
    public static boolean isLightColor(int color) {
        double brightness = 0.21 * Color.red(color) + 0.72 * Color.green(color) + 0.07 * Color.blue(color);
        return brightness > 170;
    }

    /** The colour with the overlay colour laid over it at the given opacity. */
    public static int calculateOpacityTransform(double opacity, int overlayColor, int primaryColor) {
        int red = (int) (Color.red(primaryColor) * (1 - opacity) + Color.red(overlayColor) * opacity);
        int green = (int) (Color.green(primaryColor) * (1 - opacity) + Color.green(overlayColor) * opacity);
        int blue = (int) (Color.blue(primaryColor) * (1 - opacity) + Color.blue(overlayColor) * opacity);
        return Color.rgb(red, green, blue);
    }
}
