/*
 * Activity base that slides a header up and a footer bar down as the user scrolls pages in a
 * ViewPager. During a drag, onScrollChanged moves the header by the scroll distance, clamped
 * between fully hidden and fully shown. When the finger lifts, adjustToolbar reads the current
 * page's scroll position and snaps both bars to shown or hidden with 200 ms animations. Each snap
 * also passes the state to the other pages through propagateToolbarState, so their lists are
 * scrolled to match.
 */
package live.yourmenu.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsNavigationAdapter;

public class ObservableActivity extends BackBaseActivity implements ObservableScrollViewCallbacks {

    @BindView(R.id.iToolbar)
    public View mToolbarView;
    @BindView(R.id.pager)
    public ViewPager mPager;
    /**
     * This field has no annotation binding, so it must be assigned in code before any scroll
     * callback or toolbar method runs.
     */
    public View mHeaderView;
    public GroupsNavigationAdapter mGroupsPagerAdapter;
    @BindView(R.id.productToBuyView)
    public LinearLayout productToBuyView;
    @BindView(R.id.callWaiterButton)
    public FloatingActionButton callWaiterButton;
    /**
     * Holds the scroll offset at which the current drag started moving the header, and is reset to
     * 0 on every finger lift.
     */
    public int mBaseTranslationY;

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (dragging) {
            int toolbarHeight = mToolbarView.getHeight();
            float currentHeaderTranslationY = ViewHelper.getTranslationY(mHeaderView);
            // The base is taken only on the first scroll event of a drag, and only when the header
            // is not already fully hidden.
            if (firstScroll && -toolbarHeight < currentHeaderTranslationY) {
                mBaseTranslationY = scrollY;
            }
            // For example, with a 56 px toolbar and a base of 200, scrollY 230 gives -30, while
            // scrollY 300 gives -100, which is clamped to -56.
            float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, headerTranslationY);
        }
    }

    /**
     * Returns null when the current page's fragment has not been created, and
     * onUpOrCancelMotionEvent checks for that case.
     */
    public Fragment getCurrentFragment() {
        return mGroupsPagerAdapter.getItemAt(mPager.getCurrentItem());
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(final ScrollState scrollState) {
        mBaseTranslationY = 0;

        final Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        final View view = fragment.getView();
        if (view == null) {
            return;
        }

        adjustToolbar(scrollState, view);
    }

    /**
     * The adapter value covers pages not yet created. Every other created page is scrolled to
     * match. The current page is skipped because its position follows the user's own scroll.
     */
    public void propagateToolbarState(boolean isShown) {
        int toolbarHeight = mToolbarView.getHeight();

        // Set scrollY for the fragments that are not created yet
        mGroupsPagerAdapter.setScrollY(isShown ? 0 : toolbarHeight);

        // Set scrollY for the active fragments
        for (int i = 0; i < mGroupsPagerAdapter.getCount(); i++) {
            // Skip current item
            if (i == mPager.getCurrentItem()) {
                continue;
            }

            // Skip destroyed or not created item
            Fragment f = mGroupsPagerAdapter.getItemAt(i);
            if (f == null) {
                continue;
            }

            View view = f.getView();
            if (view == null) {
                continue;
            }
            syncScrollPosition(isShown, view, toolbarHeight);
        }
    }

    /**
     * Header and footer are animated only when they are not already at 0, and any running
     * animation is cancelled first. The call button is shown only when its visibility is GONE.
     */
    protected void showToolbarAndFooter() {
        if (ViewHelper.getTranslationY(mHeaderView) != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
        }
        if (ViewHelper.getTranslationY(productToBuyView) != 0) {
            ViewPropertyAnimator.animate(productToBuyView).cancel();
            ViewPropertyAnimator.animate(productToBuyView).translationY(0).setDuration(200).start();
        }
        propagateToolbarState(true);
        if (callWaiterButton.getVisibility() == View.GONE) {
            callWaiterButton.show();
        }
    }

    /**
     * These are exact float comparisons, so while an animation is partway through, both
     * toolbarIsShown and toolbarIsHidden return false.
     */
    public boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    public boolean toolbarIsHidden() {
        return ViewHelper.getTranslationY(mHeaderView) == -mToolbarView.getHeight();
    }

    public void hideToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int toolbarHeight = mToolbarView.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(-toolbarHeight).setDuration(200).start();
        }
        hideFooter();
        propagateToolbarState(false);
    }

    /**
     * Moves the footer down by its own height; for example, a 48 px bar ends at translationY 48.
     */
    public void hideFooter () {
        callWaiterButton.hide();
        int hideFooterInt = productToBuyView.getHeight();
        if (ViewHelper.getTranslationY(productToBuyView) != hideFooterInt) {
            ViewPropertyAnimator.animate(productToBuyView).cancel();
            ViewPropertyAnimator.animate(productToBuyView).translationY(hideFooterInt).setDuration(200).start();
        }
    }

    /**
     * In the hidden state a page is scrolled to at least toolbarHeight: with 56 px, a page at 20
     * moves to 56 and a page at 300 stays put. In the shown state the page is scrolled back to 0.
     * The view with id scroll must implement Scrollable, or the cast throws.
     */
    protected void syncScrollPosition(boolean isShown, View view, int toolbarHeight) {
        Scrollable s = (Scrollable) view.findViewById(R.id.scroll);
        if (s == null) {
            return;
        }
        if (isShown) {
            // Scroll up
            if (0 < s.getCurrentScrollY()) {
                s.scrollVerticallyTo(0);
            }
        } else {
            // Scroll down (to hide padding)
            if (s.getCurrentScrollY() < toolbarHeight) {
                s.scrollVerticallyTo(toolbarHeight);
            }
        }
    }

    public void adjustToolbar(final ScrollState scrollState, final View view) {
        int toolbarHeight = mToolbarView.getHeight();
        final Scrollable scrollView = (Scrollable) view.findViewById(R.id.scroll);
        if (scrollView == null) {
            return;
        }
        int scrollY = scrollView.getCurrentScrollY();
        if (scrollState == ScrollState.DOWN || scrollState == ScrollState.STOP) {
            showToolbarAndFooter();
        } else if (scrollState == ScrollState.UP) {
            if (toolbarHeight <= scrollY) {
                hideToolbar();
            } else {
                showToolbarAndFooter();
            }
            hideFooter();
        } else if (toolbarIsShown() || toolbarIsHidden()) {
            propagateToolbarState(toolbarIsShown());
        } else {
            showToolbarAndFooter();
        }
    }
}
