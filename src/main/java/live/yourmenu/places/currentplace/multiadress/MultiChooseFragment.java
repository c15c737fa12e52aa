/*
 * Lists the branches of a place, lets the user filter them by name, and acts on the branch that is
 * tapped. onCreateView binds the views, sets the toolbar as the action bar, and then either
 * fetches the branches from the server (favorite entry) or takes the activity's list. Both paths
 * end in setAdapterData, which fills the adapter, keeps an unfiltered copy and enables the options
 * menu. The menu's SearchView then drives onQueryTextChange, and a touch listener on the list
 * either saves the branch as preferred and opens the place, or returns its id to the caller. The
 * host must be MultiAddressActivity.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.card.model.BranchData;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.tabs.CurrentPlaceTabActivity;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.RecyclerItemClickListener;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MultiChooseFragment extends BaseFragment  implements SearchView.OnQueryTextListener {

    /**
     * Set in onAttach, which runs before onCreateView, so onCreateView can already use it.
     */
    private MultiAddressActivity activity;
    Unbinder unbinder;

    @BindView(R.id.multiProgress)
    ProgressBar multiProgress;

    private MultiBranchesAdapter mAdapter;

    @BindView(R.id.multiAdressRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.multiToolbar)
    Toolbar multiToolbar;
    @BindView(R.id.multiToolbarText)
    TextView multiToolbarText;
    /**
     * Holds the last list passed to setAdapterData; openPlace is given this whole list, not only
     * the tapped branch.
     */
    List<Branch> branches;
    /**
     * Unfiltered copy that every search filters from; filtering never changes it, so clearing the
     * query brings back all rows.
     */
    private List<Branch>  mModels;


    /**
     * Orders rows by the branch id with String.compareTo, which is case-sensitive: "B1" sorts
     * before "a1", because upper-case letters come first. A null id throws here.
     */
    private static final Comparator<Branch> ALPHABETICAL_COMPARATOR = new Comparator<Branch>() {
        @Override
        public int compare(Branch o1, Branch o2) {
            return o1.getId().compareTo(o2.getId());
        }
    };


    public MultiChooseFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MultiChooseFragment.
     */

    public static MultiChooseFragment newInstance() {
        Bundle args = new Bundle();
        MultiChooseFragment fragment = new MultiChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_address, container, false);
        unbinder = ButterKnife.bind(this,view);

         // The adapter is created before any data arrives and is attached to the RecyclerView only
         // in setAdapterData.
         mAdapter = new MultiBranchesAdapter(activity, ALPHABETICAL_COMPARATOR, new MultiBranchesAdapter.Listener() {
             @Override
             public void onExampleModelClicked(Branch exampleModel) {
             }
         });

        activity.setSupportActionBar(multiToolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        multiToolbarText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        // Both branches of this choice end in setAdapterData: the favorite entry after the server
        // answers, the other entry at once.
        if(activity.isFromFavorite()){
            requestBranchesData();
        } else {
            setAdapterData(activity.getAllBranches());
        }



        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_multi_adress, menu);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));


        // The SearchView's inner text field is found by its search_src_text id so that both its
        // text and its hint can be made white.
        EditText searchSrcTextView = (EditText) searchView.findViewById(R.id.search_src_text);
        searchSrcTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        searchSrcTextView.setHintTextColor(ContextCompat.getColor(activity, R.color.white));

        searchView.setOnQueryTextListener(this);
        // The click listener is added here, so rows react to taps only once the menu is built,
        // which setHasOptionsMenu(true) in setAdapterData triggers.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position refers to the adapter's current, possibly filtered, order,
                        // so the branch is read from the adapter and not from branches.
                        Branch branch = mAdapter.getItem(position);
                        // With no preferred branch saved for this manager, a branch with an
                        // attached menu is saved and the place is opened. With one already saved,
                        // the favorite entry does the same; the other entry returns the id without
                        // checking for a menu.
                        if(SharedPreferencesManager.getInstance().getPreferredBranch(branch.getManager()) == null) {
                            if (branch.getIsMenuAttached()) {
                                SharedPreferencesManager.getInstance().savePreferredBranch(branch.getManager(),branch.getId());
                                PlaceHelper.getInstance().openPlace(getContext(), false, branches);
                                activity.finish();
                            } else {
                                Toast.makeText(getContext(), R.string.menu_not_attached, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (activity.isFromFavorite()) {
                                if (branch.getIsMenuAttached()) {
                                    SharedPreferencesManager.getInstance().savePreferredBranch(branch.getManager(),branch.getId());
                                    PlaceHelper.getInstance().openPlace(getContext(), false, branches);
                                    activity.finish();
                                } else {
                                    Toast.makeText(getContext(), R.string.menu_not_attached, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                passBackSelectedBranch(branch.getId());
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );


    }

    /**
     * Sends the id back under KEY_TABS_SELECTED_BRANCH with RESULT_OK and closes the screen; a
     * caller that started this activity for a result gets it in onActivityResult.
     */
    private void passBackSelectedBranch(String branch) {
        Intent returnIntent = new Intent();
        // The cast picks the Serializable overload of putExtra, so the id is stored as a
        // Serializable extra rather than as a String one.
        returnIntent.putExtra(CurrentPlaceTabActivity.KEY_TABS_SELECTED_BRANCH, (Serializable) branch);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every change of the text.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter's items are swapped for the matches, and the list scrolls to the top so the
        // first match is visible.
        final List<Branch> filteredModelList = filter(mModels, newText);
        mAdapter.edit()
                .replaceAll(filteredModelList)
                .commit();
        recyclerView.scrollToPosition(0);
        return true;
    }

    /**
     * Matches the query as a case-insensitive substring of the branch name, so "cen" matches "City
     * Center" and an empty query keeps every branch. toLowerCase uses the default locale.
     */
    private static List<Branch> filter(List<Branch> models, String query) {
        final String lowerCaseQuery = query.toLowerCase();

        final List<Branch> filteredModelList = new ArrayList<>();
        for (Branch model : models) {
            final String text = model.getName().toLowerCase();
            if (text.contains(lowerCaseQuery)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private void requestBranchesData() {
        // The progress bar is hidden again in setAdapterData or in onFailure.
        multiProgress.setVisibility(View.VISIBLE);

        RTServices apiService =
                ServiceGenerator.createService(RTServices.class);
        // The manager comes from the first branch in the activity's list; an empty list would
        // throw IndexOutOfBoundsException here.
        String manager = activity.getAllBranches().get(0).getManager();
        // The request sends the request language, the country of the saved city and the manager;
        // the callbacks run on the main thread through enqueue.
        Call<BranchData> call = apiService.getAllAvailableBranches(LocaleHelper.getRequestLanguage(activity),
                SharedPreferencesManager.getInstance().getCity().getCountry(), manager,0);
        call.enqueue(new Callback<BranchData>() {
            @Override
            public void onResponse(Call<BranchData> call, Response<BranchData> response) {
                // The user may have left the screen, and its views are unbound then.
                if (getView() == null) {
                    return;
                }
                // An unsuccessful response is told like a network failure.
                if(response.isSuccessful()){
                    BranchData branchData = response.body();
                    setAdapterData(branchData.getData());
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BranchData> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                Toast.makeText(activity, R.string.err_no_places, Toast.LENGTH_SHORT).show();
                Log.d("Error", String.valueOf(t.getMessage()));
                multiProgress.setVisibility(View.GONE);
            }
        });
    }

    private void setAdapterData(List<Branch> branchList) {
        // A null list changes nothing, so the progress bar stays visible and no menu appears.
        if(branchList != null) {
            branches = branchList;
            recyclerView.setAdapter(mAdapter);
            // The copy is independent of branchList, so later edits made through the adapter don't
            // change the search source.
            mModels = new ArrayList<>();
            for (int i = 0; i < branchList.size(); i++) {
                mModels.add(branchList.get(i));
            }
            // The menu is enabled only after mModels is set, because the search that the menu
            // provides filters from mModels.
            setHasOptionsMenu(true);

            mAdapter.edit()
                    .replaceAll(branchList)
                    .commit();

            multiProgress.setVisibility(View.GONE);
            setHasOptionsMenu(true);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to MultiAddressActivity, so a different host throws
        // ClassCastException here.
        if (context instanceof Activity) {
            activity = (MultiAddressActivity) context;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so the network callbacks check getView() before
        // they touch any of them.
        unbinder.unbind();
    }

}
