/*
 * Loads the user's order history from the API and shows it as two sections of a sectioned
 * RecyclerView: active orders first, then past orders. onCreate wires the views and starts the
 * first request, but only when a network is available; pull-to-refresh calls requestHistoryData
 * again with no network check. Each successful response builds a new adapter with fresh sections.
 * Search text typed in the toolbar reaches onQueryTextChange, which filters every section that
 * implements FilterableSection. sectionAdapter stays null until the first successful load.
 */
package live.yourmenu.user.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.user.history.model.HistoryData;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.LocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends BackBaseActivity implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the first successful response; it is replaced, not updated, on every reload.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    @BindView(R.id.historyRecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.historyRefreshLayout)
    SwipeRefreshLayout historyRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.standartProgressBar)
    ProgressBar standartProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        setToolbar(toolbar);
        toolbar.setTitle(getString(R.string.menu_history));
        historyRecyclerView.setHasFixedSize(true);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        historyRefreshLayout.setOnRefreshListener(this);
        // Without a network nothing is requested here, so the list stays empty until the user
        // pulls to refresh.
        if (CheckInternetConnection.isNetworkAvailable(getApplicationContext())) {
            requestHistoryData();
        }
    }

    private void setupAdapter(HistoryData data) {
        // A new adapter per response replaces the old one, so repeated refreshes never stack
        // duplicate sections.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        HistorySectionsRA inProgressSectionRA = new HistorySectionsRA(this, getString(R.string.user_inprogress), data.getActive(), HistorySectionsRA.HISTORY_IN_PROGRESS);
        HistorySectionsRA historySectionsRA = new HistorySectionsRA(this, getString(R.string.user_history), data.getHistory(), HistorySectionsRA.HISTORY);
        // Sections show in the order they are added, so in-progress orders appear above past ones;
        // the string keys only identify them in the adapter's map.
        sectionAdapter.addSection("InProgress", inProgressSectionRA);
        sectionAdapter.addSection("userHistory", historySectionsRA);
        historyRecyclerView.setAdapter(sectionAdapter);
    }

    private void requestHistoryData() {
        // Hides the list and shows the standalone progress bar while the request runs.
        showProgress(true);
        RTServices services = ServiceGenerator.createService(RTServices.class);
        services.getUserHistory(LocaleHelper.getRequestLanguage(getApplicationContext())).enqueue(new Callback<BasicSingleDataResponse<HistoryData>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<HistoryData>> call, Response<BasicSingleDataResponse<HistoryData>> response) {
                if (response.isSuccessful()) {
                    // On a successful response the body is dereferenced directly; the spinner is
                    // hidden only when data is present.
                    HistoryData historyData = response.body().getData();
                    if (historyData != null) {
                        showProgress(false);
                        setupAdapter(historyData);
                    }

                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<HistoryData>> call, Throwable t) {
                // On failure a toast is shown and the progress bar stays visible, with the list
                // hidden.
                Toast.makeText(getApplicationContext(), R.string.err_no_places, Toast.LENGTH_SHORT).show();
                showProgress(true);
            }
        });
    }

    private void showProgress(boolean visible) {
        // Always stops the swipe indicator, because the separate progress bar is the loading
        // indicator used here.
        historyRefreshLayout.setRefreshing(false);
        standartProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        historyRecyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    /**
     * Runs on every keystroke; before the first successful load there is nothing to filter.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (sectionAdapter == null) {
            return false;
        }
        // Iterates every registered section, but only those implementing FilterableSection are
        // filtered.
        for (Section section : sectionAdapter.getSectionsMap().values()) {
            if (section instanceof FilterableSection) {
                ((FilterableSection) section).filter(newText);
            }
        }
        // Filtering changes item counts and section visibility, so the whole adapter must be
        // redrawn or stale rows would remain.
        sectionAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_product_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.product_search);
        // The search menu item's action view is the SearchView that receives the typed query.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // search_src_text is the SearchView's inner text field; its text and hint are set to
        // white.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.white));
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.white));
        // Registers this activity so each keystroke reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }


    @Override
    public void onRefresh() {
        // Reloads without the network check done in onCreate, replacing the adapter on success.
        requestHistoryData();
    }
}
