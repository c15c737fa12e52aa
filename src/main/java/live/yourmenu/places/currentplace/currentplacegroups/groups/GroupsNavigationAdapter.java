/*
 * Supplies the pages of the groups pager, one page per ProductsGroup, named after the group. Page
 * 0 is a CategoriesViewFragment and every other page is a ProductViewFragment. Each page receives
 * its index and, once a scroll offset above zero has been recorded, an initial list position of 1.
 * update swaps the list and, because every page reports POSITION_NONE, makes the pager rebuild all
 * pages.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.CategoriesViewFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.ProductViewFragment;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;

public class GroupsNavigationAdapter extends CacheFragmentStatePagerAdapter {

    /**
     * Backs both the page count and the titles; must not be null once the pager asks for pages.
     */
    List<ProductsGroup> productsGroups;

    /**
     * Only read when a page is created, so a new value affects pages built after the call.
     */
    private int mScrollY;

    public GroupsNavigationAdapter(FragmentManager fm, List<ProductsGroup> productsGroups) {
        super(fm);
        update(productsGroups);
    }

    public void update(List<ProductsGroup> productsGroups) {
        this.productsGroups = productsGroups;
        notifyDataSetChanged();
    }

    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    @Override
    protected Fragment createItem(int position) {
        Fragment f;
        Bundle data = new Bundle();
        data.putInt(CategoriesViewFragment.ARG_DATA_POSITION, position);
        // Since position is always below the list size, the remainder is zero only for page 0;
        // with 4 groups, page 0 gets categories and pages 1 to 3 get products.
        if (position % productsGroups.size() != 0) {
            f = new ProductViewFragment();
        } else {
            f = new CategoriesViewFragment();
        }
        // The key is present only when the recorded scroll offset is positive, and the fragment
        // checks for the key rather than its value.
        if (mScrollY > 0) {
            data.putInt(CategoriesViewFragment.ARG_INITIAL_POSITION, 1);
        }
        f.setArguments(data);
        return f;
    }

    @Override
    public int getCount() {
        return productsGroups.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return productsGroups.get(position).getName();
    }

    @Override
    public Parcelable saveState() {
        Bundle state = (Bundle) super.saveState();
        state.putParcelableArray("states", null);
        return state;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces the pager to recreate all fragments after
        // notifyDataSetChanged, so fresh arguments take effect.
        return POSITION_NONE;
    }
}
