package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/** Stand-in for aakira's expandablelayout {@code Utils}: interpolators by constant. */
public class Utils {

    public static final int ACCELERATE_DECELERATE_INTERPOLATOR = 0;
    public static final int LINEAR_INTERPOLATOR = 8;

    /**
     * Only two of the library's interpolator types exist here; other values throw.
     */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case LINEAR_INTERPOLATOR:
                return new LinearInterpolator();
            case ACCELERATE_DECELERATE_INTERPOLATOR:
                return new AccelerateDecelerateInterpolator();
            default:
                throw new IllegalArgumentException("Unknown interpolator type " + interpolatorType);
        }
    }
}
