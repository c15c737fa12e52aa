/*
 * Shows a grid inside a tab and, when the host activity implements ObservableScrollViewCallbacks,
 * links the grid's scrolling to it. After the grid's first layout it selects the position passed
 * under ARG_INITIAL_POSITION, and it hands touch interception to the activity's root view. No
 * adapter is set on the grid here.
 */
package live.yourmenu.places.currentplace.tabs.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;

public class ViewPagerTabGridViewFragment extends BaseFragment {
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

    public ViewPagerTabGridViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_grid, container, false);
        // Null before attach, which makes the instanceof check fail and skips all wiring.
        final Activity activity = getActivity();
        final ObservableGridView gridView = (ObservableGridView) view.findViewById(R.id.scrollable);
        if (activity instanceof ObservableScrollViewCallbacks) {
            // Scroll to the specified position after layout
            final Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_INITIAL_POSITION)) {
                // The default 0 is not used in practice, since containsKey was checked first.
                final int initialPosition = args.getInt(ARG_INITIAL_POSITION, 0);
                ScrollUtils.addOnGlobalLayoutListener(gridView, new Runnable() {
                    @Override
                    public void run() {
                        // Selecting the item brings it into view once the grid has laid out its
                        // rows.
                        gridView.setSelection(initialPosition);
                    }
                });
            }
            // TouchInterceptionViewGroup should be a parent view other than ViewPager.
            gridView.setTouchInterceptionViewGroup((ViewGroup) activity.findViewById(R.id.root));

            gridView.setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
        }
        return view;
    }
}
