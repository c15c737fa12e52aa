package com.github.aakira.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for aakira's ExpandableRelativeLayout: a RelativeLayout that starts collapsed (no
 * height) and whose {@link #toggle()} animates it open to its content's height or shut again.
 */
public class ExpandableRelativeLayout extends RelativeLayout {

    private static final int DURATION = 300;

    private boolean expanded;
    /** Share of the content height shown: 0 collapsed, 1 expanded. */
    private float shown;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        // attrs reach only RelativeLayout; the library's ael_ attributes, such as ael_expanded and
        // ael_duration, are ignored here.
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * shown));
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands when collapsed and collapses when expanded. */
    public void toggle() {
        expanded = !expanded;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shown, expanded ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }
}
