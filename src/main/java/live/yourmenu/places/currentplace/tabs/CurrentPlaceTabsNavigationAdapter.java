/*
 * Supplies the two pages of the place screen, a menu page and a reviews page, with their tab
 * titles to the activity's ViewPager. The activity keeps a scroll offset here that tells newly
 * created pages whether the header is hidden. Each change to the data recreates all pages.
 */
package live.yourmenu.places.currentplace.tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.places.currentplace.tabs.menu.MenuFragment;
import live.yourmenu.places.currentplace.tabs.reviews.ReviewFragment;

public class CurrentPlaceTabsNavigationAdapter extends CacheFragmentStatePagerAdapter {
    /**
     * Holds 0 while the header is shown and the toolbar height while it is hidden, as set by the
     * activity's propagateToolbarState.
     */
    private int mScrollY;
    int[] tabTitles = {R.string.current_place_tab_two,R.string.current_place_tab_three};
    Context context;
    List<ProductsGroup> productsGroups;

    public CurrentPlaceTabsNavigationAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
    }

    public void update(List<ProductsGroup> productsGroups) {
        this.productsGroups = productsGroups;
        this.notifyDataSetChanged();
    }

    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    @Override
    protected Fragment createItem(int position) {

        Fragment fragment = null;

        // getCount is 2, so position 0 gives the menu page and position 1 the reviews page. With
        // the header hidden (mScrollY > 0), either page gets initial position 1 in its arguments;
        // otherwise the argument is absent.
        switch (position % 2) {
            case 0:
                fragment = new MenuFragment();
                Bundle menuFragBundle = new Bundle();
                if(mScrollY > 0){
                    menuFragBundle.putInt(MenuFragment.ARG_INITIAL_POSITION,1);
                }
                fragment.setArguments(menuFragBundle);
                break;
            case 1:
                fragment = new ReviewFragment();
                Bundle reviewBundle = new Bundle();
                if(mScrollY > 0){
                    reviewBundle.putInt(ReviewFragment.ARG_INITIAL_POSITION,1);
                }
                fragment.setArguments(reviewBundle);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, so adding a page means adding a title here and a
        // case in createItem.
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are string resources resolved through the context passed to the constructor.
        return context.getString(tabTitles[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the ViewPager drop and recreate every
        // page on each notifyDataSetChanged, such as the one update makes.
        return PagerAdapter.POSITION_NONE;
    }
}
