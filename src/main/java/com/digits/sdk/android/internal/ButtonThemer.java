/*
 * Builds state-dependent button backgrounds and text colors from one base color. Filled and
 * outlined backgrounds are StateListDrawables of 5dp-rounded GradientDrawables, with a separate
 * shade for focused or pressed enabled buttons. Text colors are ColorStateLists keyed on the same
 * states. Pressed and disabled shades come from getPressedColor and getDisabledColor, which pass
 * black for light colors and white for dark ones to ThemeUtils.calculateOpacityTransform. The
 * instance holds only Resources, used for density conversion and color lookup.
 */
package com.digits.sdk.android.internal;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.digits.sdk.android.R;

class ButtonThemer {
    private final Resources resources;
    /**
     * Each inner array is one state set that matches only when every listed state is present, so a
     * disabled button never gets the pressed shade.
     */
    private static int[][] focussedOrPressedButEnabled = {
            new int[]{android.R.attr.state_focused, android.R.attr.state_enabled},
            new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}
    };

    public ButtonThemer(Resources resources) {
        this.resources = resources;
    }

    @TargetApi(16)
    void setFilledBackground(View view, int color) {

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final float radius = TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());

        final GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setColor(getPressedColor(color));

        // These entries must be added before the wildcard, because StateListDrawable uses the
        // first entry that matches and a wildcard matches every state.
        for (int[] states : focussedOrPressedButEnabled) {
            stateListDrawable.addState(states, pressedDrawable);
        }

        final GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(color);
        defaultDrawable.setCornerRadius(radius);
        stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(stateListDrawable);
        } else {
            view.setBackgroundDrawable(stateListDrawable);
        }
    }

    @TargetApi(16)
    void setOutlinedBackground(View view, int color) {

        final StateListDrawable stateListDrawable = new StateListDrawable();

        final float radius = TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());

        // The 2dp width is truncated by the int casts below; at density 1.5 it is 3.0 and becomes
        // 3, at 1.33 it is 2.66 and becomes 2.
        final float width = TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());

        final GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setStroke((int) width, getPressedColor(color));

        for (int[] states : focussedOrPressedButEnabled) {
            stateListDrawable.addState(states, pressedDrawable);
        }

        final GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setCornerRadius(radius);
        disabledDrawable.setStroke((int) width, getDisabledColor(color));
        // A negative attribute matches when that state is absent. The pressed entries require
        // enabled, so they never overlap this entry.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);

        final GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(radius);
        defaultDrawable.setStroke((int) width, color);
        stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(stateListDrawable);
        } else {
            view.setBackgroundDrawable(stateListDrawable);
        }
    }

    /**
     * Shifts the color toward black when it is light and toward white when it is dark, using a 0.2
     * factor.
     */
    private int getPressedColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return ThemeUtils.calculateOpacityTransform(0.2, Color.BLACK, color);
        } else {
            return ThemeUtils.calculateOpacityTransform(0.2, Color.WHITE, color);
        }
    }

    /**
     * Same choice as getPressedColor but with a 0.6 factor, for a stronger shift.
     */
    private int getDisabledColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return ThemeUtils.calculateOpacityTransform(0.6, Color.BLACK, color);
        } else {
            return ThemeUtils.calculateOpacityTransform(0.6, Color.WHITE, color);
        }
    }

    void setDefaultTextColor(TextView textView, int color) {

        // The text takes the contrast color for the given background rather than the color itself,
        // and its disabled shade is derived from that contrast color.
        final int accent = getContrastTextColor(color);
        final int disabledAccent = getDisabledColor(accent);

        final int[][] states = new int[][]{{-android.R.attr.state_enabled}, StateSet.WILD_CARD};
        final int[] colors = new int[]{disabledAccent, accent};

        textView.setTextColor(new ColorStateList(states, colors));
    }

    void setButtonTextColors(TextView textView, int color) {

        final int pressedColor = getPressedColor(color);
        final int disableColor = getDisabledColor(color);

        // ColorStateList also uses the first matching entry, and each row pairs by index with the
        // colors array below, so both lists must keep the same order and length.
        final int[][] states = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD,
        };

        final int[] colors = new int[]{
                pressedColor,
                pressedColor,
                disableColor,
                color
        };

        textView.setTextColor(new ColorStateList(states, colors));
    }

    /**
     * Light backgrounds get the dark text color from resources, and dark backgrounds get the light
     * one.
     */
    int getContrastTextColor(int color) {
        if (ThemeUtils.isLightColor(color)) {
            return resources.getColor(R.color.dgts__text_dark);
        } else {
            return resources.getColor(R.color.dgts__text_light);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void removeElevation(View view) {
        // Removes the default state list animator and the elevation, so that no
        // drop shadow is shown when the button is pressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setStateListAnimator(null);
            view.setElevation(0);
        }
    }

    /**
     * Returns its argument unchanged.
     */
    int identityColor(int color) {
        return color;
    }
}
