/*
 * Records the index of the most recently selected pager page in a static field and returns it.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import androidx.viewpager.widget.ViewPager;

public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Static, so every instance and every caller share the last selected page, starting at 0.
     */
    public static int currentPage;

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    public final int getCurrentPage() {
        return currentPage;
    }
}
