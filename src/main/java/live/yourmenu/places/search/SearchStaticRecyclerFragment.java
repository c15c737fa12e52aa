/*
 * Shows a searchable list of every branch for the user's saved city. onCreateView binds the views,
 * starts an asynchronous fetch and registers a text listener on the search box that TypesActivity
 * holds statically. When the fetch succeeds, the list is stored in placesData and wrapped in a
 * SearchRA. Each text change then filters placesData and hands the result to the adapter's
 * animateTo. Until the adapter exists, typed text is ignored, and if the response data is null the
 * adapter is never created.
 */
package live.yourmenu.places.search;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.card.model.BranchData;
import live.yourmenu.places.types.TypesActivity;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import xyz.sahildave.widget.SearchViewLayout;

public class SearchStaticRecyclerFragment extends Fragment {

    private static final String TAG = TypesActivity.class.getSimpleName();

    @BindView(R.id.search_static_recycler)
    RecyclerView searchStaticRecycler;
    @BindView(R.id.noSearchMatching)
    AppCompatTextView noSearchMatching;
    @BindView(R.id.noSearchProductText)
    AppCompatTextView noSearchProductText;
    @BindView(R.id.noSearchProductLayout)
    LinearLayout noSearchProductLayout;
    @BindView(R.id.searchProgress)
    ProgressBar searchProgress;

    Unbinder unbinder;

    private List<Branch> placesData;
    private SearchRA adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Setup layout
        View view = inflater.inflate(R.layout.fragment_search_static_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Called before the layout manager is set, which works because the reply arrives later
        // through enqueue, after onCreateView has returned.
        requestData();

        searchStaticRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        //Init Views
        noSearchProductLayout.setVisibility(View.GONE);
        noSearchProductText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        noSearchMatching.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        // Stops the parent from intercepting the gesture so that scrolling goes to the list;
        // returning false still lets the RecyclerView handle the event.
        searchStaticRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        TypesActivity.searchViewLayout.setSearchBoxListener(new SearchViewLayout.SearchBoxListener() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the data arrives is dropped, and the list is not refiltered
                // when the adapter is created later.
                if (adapter != null) {
                    final String text = s.toString();
                    final List<Branch> filteredModelList = filter(placesData, text);
                    // An empty result swaps the list for a message that puts the query into the
                    // no_matching_text format; the adapter is still animated to the empty list
                    // below.
                    if (filteredModelList.size() == 0) {
                        String message = String.format(getResources().getString(R.string.no_matching_text), text);
                        noSearchMatching.setText(message);
                        noSearchProductLayout.setVisibility(View.VISIBLE);
                        searchStaticRecycler.setVisibility(View.GONE);
                    } else {
                        noSearchProductLayout.setVisibility(View.GONE);
                        searchStaticRecycler.setVisibility(View.VISIBLE);
                    }
                    adapter.animateTo(filteredModelList);
                    // Brings the top match into view after the reorder.
                    searchStaticRecycler.scrollToPosition(0);
                }
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    private void setAdapter(List<Branch> places){
        // A detached fragment has no activity, so no adapter is created and search stays inactive.
        if(getActivity() != null){
            adapter = new SearchRA(getActivity(), places);
            searchStaticRecycler.setAdapter(adapter);
        }
    }

    /**
     * Matches are case-insensitive substrings, lowercased in the default locale. A branch with any
     * tags is matched on its tags only and its name is ignored. A branch without tags is matched
     * on its name, and a null name never matches. Example: tags [Pizza, Cafe] with the query "CAF"
     * lowercase to "caf", which matches Cafe. An empty query returns the given list itself, not a
     * copy.
     */
    private List<Branch> filter(List<Branch> models, String query) {
        query = query.toLowerCase();
        if (query.isEmpty()) {
            return models;
        }

        final List<Branch> filteredModelList = new ArrayList<>();
        for (Branch model : models) {
            // getTags must not return null, since the ArrayList copy constructor throws on null.
            List<String> tags = new ArrayList<>(model.getTags());
            if (!tags.isEmpty()) {
                for (String tag : tags) {
                    String text = tag.toLowerCase();
                    if (text.contains(query)) {
                        filteredModelList.add(model);
                        // Stops at the first matching tag so a branch is added at most once.
                        break;
                    }
                }
            } else {
                String text = model.getName();
                if (text != null) {
                    text = text.toLowerCase();
                    if (text.contains(query)) {
                        filteredModelList.add(model);
                    }
                }
            }
        }
        return filteredModelList;
    }

    private void requestData(){
        //Get API Service
        RTServices requestInterface = ServiceGenerator.createService(RTServices.class);
        //Show progress
        searchProgress.setVisibility(View.VISIBLE);
        // Sends the request language and the saved city's id; on Android, Retrofit runs these
        // callbacks on the main thread.
        requestInterface.getPlacesDataByType(LocaleHelper.getRequestLanguage(getActivity()),
                SharedPreferencesManager.getInstance().getCity().getId(),
                "all",
                0,
                -1,
                -1).enqueue(new Callback<BranchData>() {
            @Override
            public void onResponse(Call<BranchData> call, Response<BranchData> response) {
                // Returns if the view was destroyed before the reply came, since the bound views
                // are then null.
                if (getView() == null) { return; }
                if(response.isSuccessful()){
                    // Replaces placesData, which the search listener filters from then on.
                    placesData = response.body().getData();
                    if(placesData != null){
                        setAdapter(placesData);
                    }
                    //Hide progress
                    if(searchProgress != null){
                        searchProgress.setVisibility(View.GONE);
                    }
                } else {
                    // A non-2xx reply takes the same path as a network error: a toast, a log line
                    // and a hidden spinner.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<BranchData> call, Throwable t) {
                if (getView() == null) { return; }
                Toast.makeText(getActivity(), R.string.err_no_places, Toast.LENGTH_SHORT).show();
                Log.d("Error", String.valueOf(t.getMessage()));
                searchProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a Retrofit callback that fires afterwards returns at once.
        unbinder.unbind();
    }
}
