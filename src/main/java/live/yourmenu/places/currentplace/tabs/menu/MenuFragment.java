/*
 * Shows a place's menu as a scrolling list. On view creation it checks connectivity and asks the
 * server for the current place, using the request language and the stored branch id. A successful
 * reply builds a MenuHeaderRecyclerAdapter over a list that holds the hot-deal list, when it is
 * not empty, followed by the groups. The progress bar stays visible until showCurrentPlace swaps
 * it for the list; a failed request hides it and shows a snackbar. Tapping a group row opens
 * GroupsActivity at that group's index, and a host activity that implements
 * ObservableScrollViewCallbacks receives the list's scroll events.
 */
package live.yourmenu.places.currentplace.tabs.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.currentplace.listeners.OnPageItemSelectedListener;
import live.yourmenu.places.currentplace.models.CurrentPlace;
import live.yourmenu.places.currentplace.models.HotDeal;
import live.yourmenu.places.currentplace.tabs.CurrentPlaceTabActivity;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.RecyclerItemClickListener;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MenuFragment extends BaseFragment implements OnPageItemSelectedListener {
    /**
     * Argument key for a start position; onCreateView reads it and scrolls there only after the
     * list's first layout.
     */
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    /**
     * Set in onAttach only when the context is an Activity; while it is null the instanceof check
     * in onCreateView fails and no scroll wiring is done.
     */
    Activity hostActivity;
    /**
     * Kept from the last reply so the click listener knows whether the deal row shifts group
     * positions by one.
     */
    List<HotDeal> hotDeals;
    @BindView(R.id.scroll)
    ObservableRecyclerView recyclerView;
    @BindView(R.id.currentPlaceProgress)
    ProgressBar currentPlaceProgress;
    private Typeface rLight, rBold;

    public MenuFragment() {
    }

    /**
     * Records the host so onCreateView can reach its root view and scroll callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Must run before loadContent, which sets the visibility of recyclerView and
        // currentPlaceProgress through these bound fields.
        ButterKnife.bind(this, view);
        loadContent();
        if (hostActivity instanceof ObservableScrollViewCallbacks) {
            final Bundle args = getArguments();
            if (args != null && args.containsKey(ARG_INITIAL_POSITION)) {
                final int initialPosition = args.getInt(ARG_INITIAL_POSITION, 0);
                // Deferred until layout, because before it the list has no measured rows to scroll
                // to.
                ScrollUtils.addOnGlobalLayoutListener(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollVerticallyToPosition(initialPosition);
                    }
                });
            }
            // The activity's root view, not the pager, takes over touches that the list passes on.
            recyclerView.setTouchInterceptionViewGroup((ViewGroup) hostActivity.findViewById(R.id.root));
            recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) hostActivity);
        }
        return view;
    }

    /**
     * Starts the request, or shows the no-connection snackbar when offline, then shows the spinner
     * and hides the list.
     */
    protected void loadContent() {
        if (CheckInternetConnection.isNetworkAvailable(getActivity())) {
            fetchCurrentPlace();
        } else {
            SnackBarService.showQuickSnackBar(getActivity(), getString(R.string.no_internet_connection_desc));
        }
        // These lines run before any reply, because enqueue only schedules the request and the
        // reply comes later through the callback; showCurrentPlace then reverses both.
        currentPlaceProgress.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter list from the reply and wires row clicks; when the reply has no data the
     * list is shown with no adapter set.
     */
    void showCurrentPlace(final CurrentPlace currentPlace) {
        currentPlaceProgress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        MenuHeaderRecyclerAdapter adapter = null;
        if (currentPlace.getData() != null) {

            // Mixes one List of deals with Group objects; the adapter tells them apart with
            // instanceof List.
            List mergedList = new ArrayList();

            hotDeals = currentPlace.getData().getHotDeals();

            // With 2 deals and 3 groups the list becomes [deals, g1, g2, g3]; with no deals it is
            // just [g1, g2, g3].
            if (!hotDeals.isEmpty())
                mergedList.add(0, hotDeals);

            mergedList.addAll(currentPlace.getData().getGroups());

            // Position 0 is always the header row, so the adapter needs a header view.
            adapter = new MenuHeaderRecyclerAdapter(getActivity(), mergedList, LayoutInflater.from(getActivity()).inflate(R.layout.padding, null));
        }

        // Adapter position 0 is the header, and position 1 is the deal row when deals exist. With
        // deals, position 3 gives goInside(1), the second group, and positions 0 and 1 do nothing;
        // without deals, position 2 gives goInside(1).
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (!hotDeals.isEmpty()) {
                    if (position > 1)
                        goInside(position - 2, currentPlace.getData().getId());
                } else
                    goInside(position - 1, currentPlace.getData().getId());

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Only a built adapter gets a layout manager and animator set.
        if (adapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Opens GroupsActivity at the given group index; the result comes back to the activity with
     * TABS_BASKET_REQUEST, not to this fragment.
     */
    private void goInside(int position, String placeId) {
        Intent inside = new Intent(getActivity(), GroupsActivity.class);

        // Index into the groups list in reply order, as computed by the click listener.
        inside.putExtra(ConstantsKeys.KEY_INSIDE_ITEM_POSITION, position);
        inside.putExtra(ConstantsKeys.KEY_PLACE_NAME, placeName);
        inside.putExtra(ConstantsKeys.KEY_PLACE_TYPE, placeType);

        getActivity().startActivityForResult(inside, CurrentPlaceTabActivity.TABS_BASKET_REQUEST);

    }

    /**
     * Asks RTServices for the current place in the request language for the branch id kept in
     * SharedPreferencesManager.
     */
    protected void fetchCurrentPlace() {
        RTServices service = ServiceGenerator.createService(RTServices.class);
        Call<CurrentPlace> call = service.getCurrentPlaceData(
                LocaleHelper.getRequestLanguage(getActivity()),
                SharedPreferencesManager.getInstance().getBranchID());

        // Results arrive asynchronously and are dropped once the view is gone. A null body or an
        // unsuccessful code is told like a failure: the spinner goes and a snackbar says so.
        call.enqueue(new Callback<CurrentPlace>() {
            @Override
            public void onResponse(Call<CurrentPlace> call, Response<CurrentPlace> response) {
                if (getView() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    CurrentPlace currentPlace = response.body();
                    if (currentPlace != null) {
                        showCurrentPlace(currentPlace);
                        return;
                    }
                }
                onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<CurrentPlace> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                // getMessage may be null; String.valueOf turns it into the text "null".
                Log.d("Error", String.valueOf(t.getMessage()));
                currentPlaceProgress.setVisibility(View.GONE);
                SnackBarService.showQuickSnackBar(getActivity(), getString(R.string.no_internet_connection_desc));
            }
        });
    }

    /**
     * Required by OnPageItemSelectedListener; pager clicks are ignored here.
     */
    @Override
    public void onPagerItemClick(View view, int position) {

    }
}
