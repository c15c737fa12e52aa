package live.yourmenu.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for switching panels: the old one leaves to the left, the new one comes in from
 * the right. Each call gives a new animation, so two views never share one.
 */
public class AnimationService {
    /**
     * Milliseconds.
     */
    private static final long DURATION = 300;

    private static AnimationService INSTANCE;

    private AnimationService() {
    }

    public static AnimationService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AnimationService();
        }
        return INSTANCE;
    }

    /** Slides a view from its place out to the left. */
    public Animation getGoLeft() {
        return slide(0f, -1f);
    }

    /** Slides a view in from the right to its place. */
    public Animation getRight() {
        return slide(1f, 0f);
    }

    private Animation slide(float fromX, float toX) {
        // RELATIVE_TO_SELF makes the values fractions of the view's own width: -1 moves it one
        // full width left. Y is fixed at 0.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // fillAfter is not set, so the view is drawn at its own place again once the animation
        // ends.
        animation.setDuration(DURATION);
        return animation;
    }
}
