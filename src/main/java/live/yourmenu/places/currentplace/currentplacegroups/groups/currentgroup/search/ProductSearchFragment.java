/*
 * Search screen hosted by ProductSearchActivity. Text typed into the toolbar SearchView is held
 * back until typing pauses for 600 ms through a Handler, then sent as a server search for the
 * activity's menu id, and the results replace the contents of a sorted ProductSearchAdapter.
 * mModels holds the same product objects the adapter got, so updateSearchProductCards can refresh
 * their basket counts in place. That refresh runs after each new result set and whenever the
 * activity forwards a SEARCH_REQUEST result with RESULT_OK. The host is cast to
 * ProductSearchActivity for the menu id and card listener, so the fragment works only in that
 * activity.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BasketActivity;
import live.yourmenu.model.BasicMultipleDataResponse;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSearchFragment extends Fragment
        implements SearchView.OnQueryTextListener {

    @BindView(R.id.productSearchToolbar)
    Toolbar productSearchToolbar;
    @BindView(R.id.productSearchProgress)
    ProgressBar productSearchProgress;
    @BindView(R.id.noSearchProductLayout)
    LinearLayout noSearchProductLayout;
    @BindView(R.id.noSearchProductText)
    AppCompatTextView noSearchProductText;
    @BindView(R.id.productSearchRecycler)
    RecyclerView productSearchRecycler;

    /**
     * Handler tied to the looper of the thread that builds the fragment; each text change clears
     * it, so at most one search waits in it at a time.
     */
    private Handler mHandler = new Handler();
    Unbinder unbinder;
    Activity activity;
    private ProductSearchAdapter mAdapter;

    /**
     * Replaced by setAdapterData with the current results, in their order and without duplicates.
     */
    private Set<Product> mModels = new LinkedHashSet<>();

    /**
     * Returns a fragment with an empty arguments bundle; nothing in this class reads the
     * arguments.
     */
    public static ProductSearchFragment newInstance() {
        Bundle args = new Bundle();

        ProductSearchFragment fragment = new ProductSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Orders products by the natural order of getId(), so results appear sorted by id rather than
     * in the order the server sent them.
     */
    private static final Comparator<Product> ALPHABETICAL_COMPARATOR = new Comparator<Product>() {
        @Override
        public int compare(final Product lhs, final Product rhs) {
            return lhs.getId().compareTo(rhs.getId());
        }
    };

    /**
     * Passing true hides the list and the empty layout; false only hides the spinner and leaves
     * the other two views as they were.
     */
    private void showLoading(boolean isLoading) {
        productSearchProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            productSearchRecycler.setVisibility(View.GONE);
            noSearchProductLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The list and the empty layout are toggled against each other, and the spinner becomes
     * visible when there are results, so searchProducts hides it again at the end.
     */
    private void showNoResult(boolean isNoResult) {
        productSearchRecycler.setVisibility(isNoResult ? View.GONE: View.VISIBLE);
        productSearchProgress.setVisibility(isNoResult? View.GONE : View.VISIBLE);
        noSearchProductLayout.setVisibility(isNoResult ? View.VISIBLE: View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_search, container, false);

        unbinder = ButterKnife.bind(this, view);

        // One adapter per view, built from the activity's card listener; the cast requires a
        // ProductSearchActivity host.
        mAdapter = new ProductSearchAdapter(activity,
                ALPHABETICAL_COMPARATOR, ((ProductSearchActivity) activity).productCardListener);

        productSearchProgress.setVisibility(View.GONE);
        noSearchProductLayout.setVisibility(View.GONE);
        // Set Fonts
        noSearchProductText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        // Needed so onCreateOptionsMenu builds the SearchView; the toolbar also becomes the
        // activity's action bar with an up arrow.
        setHasOptionsMenu(true);
        ((AppCompatActivity) activity).setSupportActionBar(productSearchToolbar);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        productSearchRecycler.setLayoutManager(new LinearLayoutManager(activity));

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_search, menu);
        MenuItem searchItem = menu.findItem(R.id.product_search);
        // The SearchView starts expanded and cannot collapse to an icon, so the text field is
        // ready at once.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setIconified(false);
        mSearchView.setIconifiedByDefault(false);
        // The SearchView's inner text field is recoloured so typed text and hint show in white.
        EditText et = mSearchView.findViewById(R.id.search_src_text);
        et.setTextColor(ContextCompat.getColor(activity, R.color.white));
        et.setHintTextColor(ContextCompat.getColor(activity, R.color.white));
        mSearchView.setOnQueryTextListener(this);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; searches start only from
     * text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Typing p, pi and piz less than 600 ms apart cancels the first two runnables, so only piz is
     * searched, 600 ms after the last key.
     */
    @Override
    public boolean onQueryTextChange(final String query) {

        // Remove previous scheduled posts
        if (mHandler != null)
        mHandler.removeCallbacksAndMessages(null);

        // Clearing the text cancels any waiting search but leaves the previous results on screen.
        if (!query.equals("")) {
            // Delay the request so fast typing does not flood the server
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchProducts(query);
                    // The list jumps back to the top as each search starts.
                    productSearchRecycler.scrollToPosition(0);
                }
            }, 600);
        }
        // Returning true marks the text change as handled.
        return true;
    }

    private static List<Product> filter(List<Product> currentProductList, String query) {
        query = query.toLowerCase();

        final List<Product> filteredModelList = new ArrayList<>();
        for (Product product : currentProductList) {
            final String text = product.getName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(product);
            }
        }
        return filteredModelList;
    }

    /**
     * A null list changes nothing. Otherwise mModels is rebuilt from the results, and the
     * adapter's whole contents are replaced in one edit batch.
     */
    private void setAdapterData(List<Product> filteredModelList) {
        if (filteredModelList != null) {
            productSearchRecycler.setAdapter(mAdapter);
            mModels = new LinkedHashSet<>();
            int size = filteredModelList.size();
            for (int i = 0; i < size; i++) {
                Product newObject = filteredModelList.get(i);
                mModels.add(newObject);
            }

            setHasOptionsMenu(true);
            mAdapter.edit()
                    .removeAll()
                    .add(filteredModelList)
                    .commit();
            // Counts are written into the same Product objects that were just handed to the
            // adapter, since mModels holds those instances.
            updateSearchProductCards();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending searches are cancelled after unbinding, so a queued runnable cannot run against
        // the cleared views.
        unbinder.unbind();
        if (mHandler != null)
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a SEARCH_REQUEST result with RESULT_OK refreshes anything: the card counts, a full
        // redraw of the adapter, and the activity's basket bar.
        if (requestCode == BasketActivity.SEARCH_REQUEST && resultCode == Activity.RESULT_OK) {
            ProductSearchActivity searchActivity = (ProductSearchActivity) activity;

            updateSearchProductCards();

            mAdapter.notifyDataSetChanged();
            BasketHelper.getInstance().updateBasketView(searchActivity.productToBuyView);
        }
    }

    /**
     * Sets each current result's count from its basket entry, or to 0 when it is not in the
     * basket, changing the products in place; tasted flags are not touched here.
     */
    public void updateSearchProductCards() {
        Set<Product> basketProductsList = BasketHelper.getInstance().getProductsToBuyList();
        for (Product _pr : mModels) {
            Product existedProduct = BasketHelper.getInstance().belongToList(_pr, basketProductsList);
            if (existedProduct != null) {
                _pr.setCount(existedProduct.getCount());
            } else {
                _pr.setCount(0);
            }
        }
    }

    /**
     * Searches the activity's menu in the request language. Each call shows the spinner first and
     * hides the list and the empty layout until the reply arrives.
     */
    protected void searchProducts(final String query) {
        showLoading(true);
        RTServices optionServices = ServiceGenerator.createService(RTServices.class);
        Call<BasicMultipleDataResponse<Product>> call = optionServices.
                searchProduct(((ProductSearchActivity) activity).getMenuId(),
                        LocaleHelper.getRequestLanguage(activity), query);
        call.enqueue(new Callback<BasicMultipleDataResponse<Product>>() {
            @Override
            public void onResponse(Call<BasicMultipleDataResponse<Product>> call,
                                   Response<BasicMultipleDataResponse<Product>> response) {
                // The user may have left the screen; its views are unbound then.
                if (getView() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    BasicMultipleDataResponse<Product> searchedProductsList = response.body();

                    // A successful response with a null body throws here.
                    ArrayList<Product> copyList = new ArrayList<>(searchedProductsList.getData());
                    // An empty data list shows the no-results layout and keeps the previous
                    // adapter contents.
                    if (copyList.size() == 0)
                        showNoResult(true);
                    else {
                        showNoResult(false);
                        setAdapterData(copyList);
                    }
                }

                // Hides the spinner left visible by showNoResult(false). After an unsuccessful
                // HTTP status only this runs, so the list and the empty layout stay hidden as
                // showLoading(true) left them.
                showLoading(false);
            }

            @Override
            public void onFailure(Call<BasicMultipleDataResponse<Product>> call, Throwable t) {
                Log.d("Error", String.valueOf(t.getMessage()));
                // If the view is gone, the failure is only logged; otherwise the spinner hides and
                // a no-connection toast appears.
                if (getView() == null) {
                    return;
                }
                showLoading(false);
                Toast.makeText(activity, R.string.no_internet_connection_desc, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
