package live.yourmenu.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onHide once the list has scrolled down past a small distance while the views are shown,
 * and onShow once it has scrolled back up as far while they are hidden.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Pixels of vertical scroll.
     */
    private static final int HIDE_THRESHOLD = 20;

    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The check runs before this call's dy is added, so the switch comes one callback late.
        // Steps of 15 then 10 reach 25, and onHide fires on the third call.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            // Reset so the way back is counted from zero.
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only movement against the current state counts towards the next switch.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            // Movement the other way is not subtracted. Down 15, up 10, down 10 sums to 25 and
            // still hides.
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
