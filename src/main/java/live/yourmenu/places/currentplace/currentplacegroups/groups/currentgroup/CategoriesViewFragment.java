/*
 * Shows the first pager page: a list of a group's hot deals and its categories, with a padding
 * header above them. When attached, it takes the hosting GroupsActivity, and onCreateView picks
 * the ProductsGroup at its page index from that activity and fills the list through bindProducts.
 * Scroll events go back to the activity, and tapping a category asks the activity to switch the
 * pager to the matching page. The page index and optional initial scroll position arrive as
 * arguments set by the pager adapter.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.places.currentplace.listeners.OnPageItemSelectedListener;
import live.yourmenu.places.currentplace.models.CurrentPlace;
import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.places.currentplace.models.HotDeal;
import live.yourmenu.places.currentplace.tabs.menu.MenuHeaderRecyclerAdapter;
import live.yourmenu.utils.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesViewFragment extends BaseFragment implements OnPageItemSelectedListener {

    /**
     * Looked up by id directly rather than through the binder, so it stays set after
     * onDestroyView.
     */
    ObservableRecyclerView recyclerView;
    GroupsActivity groupsActivity;
    /**
     * Holds the page index used to pick this page's group from the activity's product list.
     */
    public static final String ARG_DATA_POSITION = "ARG_DATA_POSITION";
    public static final String ARG_INSIDE_DATA = "ARG_INSIDE_DATA";
    /**
     * When present, the list scrolls to this position after its first layout.
     */
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    @BindView(R.id.currentPlaceProgress)
    ProgressBar currentPlaceProgress;
    Unbinder unbinder;
    /**
     * Read again by the click handler to decide how tap positions map to pager pages.
     */
    List<HotDeal> hotDeals;
    /**
     * Padding view passed to the list adapter as its header row.
     */
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView = (ObservableRecyclerView) view.findViewById(R.id.scroll);
        // groupsActivity is set in onAttach, which runs before onCreateView, so it is ready here.
        recyclerView.setLayoutManager(new LinearLayoutManager(groupsActivity));
        recyclerView.setHasFixedSize(false);
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        headerView = LayoutInflater.from(groupsActivity).inflate(R.layout.padding, null);

        // Data binding and scroll wiring happen only when the host activity implements the scroll
        // callbacks; otherwise the list stays empty.
        if (groupsActivity instanceof ObservableScrollViewCallbacks) {
            Bundle args = getArguments();
            bindProducts(groupsActivity.getAllProductsList().get(args.getInt(ARG_DATA_POSITION)));
            if (args.containsKey(ARG_INITIAL_POSITION)) {
                final int initialPosition = args.getInt(ARG_INITIAL_POSITION, 0);
                // Scrolling waits for the first layout pass, because before it the list has no
                // measured rows to scroll to.
                ScrollUtils.addOnGlobalLayoutListener(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollVerticallyToPosition(initialPosition);
                    }
                });
            }

            // The root view lets the list hand touch events to the activity's layout while
            // scrolling.
            recyclerView.setTouchInterceptionViewGroup((ViewGroup) groupsActivity.findViewById(R.id.root));

            recyclerView.setScrollViewCallbacks(groupsActivity);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to GroupsActivity here, so hosting this fragment in another
        // activity throws a ClassCastException.
        if (context instanceof Activity) {
            groupsActivity = (GroupsActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the progress bar bound in onCreateView; a new bind happens on the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * True only while the fragment is added and neither detached nor being removed.
     */
    public boolean isFragmentUIActive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * Builds the row list: the whole hot deal list as one first item when it has any entries, then
     * the categories. A null group leaves the list without a new adapter, but the click listener
     * is still added.
     */
    void bindProducts(final ProductsGroup productsGroups) {
        recyclerView.setVisibility(View.VISIBLE);
        MenuHeaderRecyclerAdapter adapter = null;
        if (productsGroups != null) {
            final List<Object> items = new ArrayList<>();
            hotDeals = productsGroups.getHotDeals();
            if (!hotDeals.isEmpty()) {
                items.add(0, hotDeals);
            }
            List<Group> groups = productsGroups.getGroups();
            Iterator<Group> it = groups.iterator();
            while (it.hasNext()) {
                Group group = it.next();
                // Groups with id "-1" are removed through the iterator from the group's own list,
                // so the list held by the activity loses them too.
                if (group.getId().equals("-1")) {
                    it.remove();
                }
            }
            items.addAll(groups);

            adapter = new MenuHeaderRecyclerAdapter(getActivity(), items, headerView);
        }
        // Every call adds another touch listener; it never replaces an earlier one.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // With hot deals, taps at position 2 and above go to page position minus 1, e.g.
                // position 2 goes to page 1, and positions 0 and 1 do nothing; without hot deals
                // the position is passed through unchanged.
                if (!hotDeals.isEmpty()) {
                    if (position > 1) {
                        groupsActivity.changePagerView(position - 1);
                    }
                } else {
                    groupsActivity.changePagerView(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The layout manager is replaced only together with a new adapter.
        if (adapter != null) {
            LinearLayoutManager layout = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onPagerItemClick(View view, int position) {

    }

    /**
     * Retrofit callback for a CurrentPlace request; a failure is only logged under the tag
     * "Error".
     */
    static class CurrentPlaceCallback implements Callback<CurrentPlace> {

        @Override
        public void onResponse(Call<CurrentPlace> call, Response<CurrentPlace> response) {
            if (response.isSuccessful()) {
                CurrentPlace currentPlace = response.body();
            }
        }

        @Override
        public void onFailure(Call<CurrentPlace> call, Throwable throwable) {
            // getMessage may be null, on which Log.d throws; String.valueOf logs "null" instead.
            Log.d("Error", String.valueOf(throwable.getMessage()));
        }
    }
}
