/*
 * Shows the products of one group held by the hosting GroupsActivity in an observable RecyclerView
 * with a padding header view. onAttach stores the host, and onCreateView then picks the group at
 * ARG_DATA_POSITION from the activity's group list. It either displays that group's products or,
 * when the group's product list is empty, fetches them from the server by group id and shows them
 * once the reply arrives. Before display, setMAdapter refreshes every product's basket count and
 * tasted flag, drops duplicates and passes the result through filterNow. Scroll events and touch
 * interception are handed to the activity.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicMultipleDataResponse;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper.TastedDBHelper;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewFragment extends BaseFragment {
    /**
     * Index into GroupsActivity.getAllProductsList() that selects the group this page shows; it is
     * read without a default, so a missing key yields 0.
     */
    public static final String ARG_DATA_POSITION = "ARG_DATA_POSITION";
    /**
     * Optional adapter position to scroll to once the list is first laid out.
     */
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    public static final String ARG_INSIDE_DATA = "ARG_INSIDE_DATA";

    private ObservableRecyclerView mRecyclerView;
    private ProductHeaderRecycleAdapter mAdapter;
    /**
     * Padding layout inflated once per view and handed to every adapter built for this view as its
     * header view.
     */
    private View headerView;
    /**
     * Products of the shown group; it stays null when the activity has no groups, which selects
     * the no-products layout.
     */
    private List<Product> itemList;
    GroupsActivity groupsActivity;
    /**
     * Group id sent with the product request; it is set together with itemList.
     */
    String groupId;

    @BindView(R.id.standartProgressBar)
    ProgressBar standartProgressBar;
    @BindView(R.id.noProductLayout)
    LinearLayout noProductLayout;
    @BindView(R.id.noProductText)
    TextView noProductText;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_currentplace, container, false);
        // Binding must come before noProductText is used below; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.scroll);
        // groupsActivity is the context here, so onAttach must already have run with a
        // GroupsActivity host.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(groupsActivity));
        mRecyclerView.setHasFixedSize(false);
        // Inflated with no parent, so it takes no layout params from a container.
        headerView = LayoutInflater.from(groupsActivity).inflate(R.layout.padding, null);

        noProductText.setTypeface(TypeFaceService.getInstance().getRobotoLight());

        // Scroll Config
        if (groupsActivity instanceof ObservableScrollViewCallbacks) {
            // Reached only when the host implements the scroll callbacks; otherwise no products
            // are loaded and the layout stays as inflated.
            Bundle args = getArguments();

            List<ProductsGroup> groupsList = groupsActivity.getAllProductsList();
            if (!groupsList.isEmpty()){
                // getArguments() must be non-null and the position must lie inside the group list,
                // or this line throws.
                ProductsGroup group = groupsList.get(args.getInt(ARG_DATA_POSITION));
                itemList = group.getProducts();
                groupId = group.getId();
            }

            // A non-null empty list triggers a fetch, and the results are appended into that same
            // list. A null list (no groups yet) shows the "no products" layout.
            if (itemList != null && itemList.isEmpty())
                requestProduct();
            else
                isListEmpty(itemList == null);

            // if setInitialPosition
            if (args.containsKey(ARG_INITIAL_POSITION)) {
                // The scroll waits for the next global layout because the list has no measured
                // rows to scroll to before then.
                final int initialPosition = args.getInt(ARG_INITIAL_POSITION, 0);
                ScrollUtils.addOnGlobalLayoutListener(mRecyclerView, new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollVerticallyToPosition(initialPosition);
                    }
                });
            }
            mRecyclerView.setTouchInterceptionViewGroup((ViewGroup) groupsActivity.findViewById(R.id.root));
            // The activity receives the scroll callbacks, which is why this whole block is gated
            // on it implementing ObservableScrollViewCallbacks.
            mRecyclerView.setScrollViewCallbacks(groupsActivity);
        }
        return view;
    }

    /**
     * Acts on the flag instead of testing it: true shows the no-products layout, and false fades
     * the list in and builds the adapter from itemList.
     */
    private void isListEmpty(boolean noItem){
        if (noItem) {
            noDataView();
        } else {
            noProductLayout.setVisibility(View.GONE);
            mRecyclerView.setAnimation(AnimationUtils.loadAnimation(ContextHolder.getInstance().getContext(), R.anim.fade_in));
            mRecyclerView.setVisibility(View.VISIBLE);
            setMAdapter(itemList);
        }
    }

    private void noDataView() {
        noProductLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The list passes through a LinkedHashSet, so for [A, B, A] filterNow receives [A, B]. An
     * empty filtered result shows the no-products layout and leaves any earlier adapter attached.
     */
    public void setMAdapter(List<Product> itemList) {
        List<Product> filteredProductsList = filterNow(new ArrayList<>(updateProductCardsViews(itemList)));

        if (filteredProductsList.isEmpty())
            noDataView();
        else {
            // A new adapter is built on every call, and product clicks go to the activity's
            // listener.
            mAdapter = new ProductHeaderRecycleAdapter(ContextHolder.getInstance().getContext(),
                    filteredProductsList, headerView, groupsActivity.getProductClickListener());
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to GroupsActivity, so a host of another activity type throws
        // ClassCastException here.
        if (context instanceof Activity) {
            groupsActivity = (GroupsActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three ButterKnife fields; mRecyclerView is not bound by ButterKnife and keeps
        // its reference.
        unbinder.unbind();
    }

    private void requestProduct() {
        // The spinner shows and the list hides until a reply or a failure arrives.
        showLoading(true);
        RTServices optionServices = ServiceGenerator.createService(RTServices.class);
        Call<BasicMultipleDataResponse<Product>> call = optionServices.
                getCurrentGroupProducts(LocaleHelper.getRequestLanguage(groupsActivity),
                        groupId, 0, -1);
        call.enqueue(new Callback<BasicMultipleDataResponse<Product>>() {
            @Override
            public void onResponse(Call<BasicMultipleDataResponse<Product>> call, Response<BasicMultipleDataResponse<Product>>
                    response) {
                // Nothing is shown if the fragment was detached or is being removed when the reply
                // arrives; an unsuccessful HTTP status only hides the spinner.
                if (response.isSuccessful() && isFragmentUIActive()){
                    BasicMultipleDataResponse<Product> productsListResponse = response.body();
                    // The body's status must read success, ignoring case; any other value leaves
                    // the list unchanged and shows the error snackbar.
                    if (productsListResponse.getStatus().equalsIgnoreCase("success")){
                        showLoading(false);
                        itemList.addAll(productsListResponse.getData());
                        // The emptiness check runs on the list after the new products have been
                        // appended.
                        isListEmpty(itemList.isEmpty());
                    } else SnackBarService.showQuickSnackBar(groupsActivity,
                            getString(R.string.err_no_places));
                    showLoading(false);
                } else showLoading(false);
            }
            @Override
            public void onFailure(Call<BasicMultipleDataResponse<Product>> call, Throwable t) {
                // String.valueOf keeps the log call from failing on a null message and logs the
                // text null instead.
                Log.d("Error", String.valueOf(t.getMessage()));
                if (isFragmentUIActive()) {
                    showLoading(false);
                    SnackBarService.showQuickSnackBar(groupsActivity, getString(R.string.err_no_places));
                }
            }
        });
    }

    private void showLoading(boolean isLoading) {
        // The null check covers calls after onDestroyView, when unbind has cleared the progress
        // bar.
        if (standartProgressBar != null)
            standartProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The list becomes visible whenever loading stops, whichever layout was chosen before.
        mRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    public boolean isFragmentUIActive() {
        // True only while the fragment is added, not detached and not being removed; the network
        // callbacks check it before touching any view.
        return isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * Each product's count is set to the matching basket count, or to 0 when the product is not in
     * the basket, and its tasted flag is read from the tasted marks stored in Realm. The products
     * are changed in place. The returned LinkedHashSet keeps input order and drops duplicates as
     * defined by Product.equals.
     */
    public Set<Product> updateProductCardsViews(List<Product> allProductList) {
        Set<Product> basketProductsList = BasketHelper.getInstance().getProductsToBuyList();
        Set<Product> updatedFullProductsList = new LinkedHashSet<>();
        for (Product _pr : allProductList) {
            Product existedProduct = BasketHelper.getInstance().belongToList(_pr, basketProductsList);
            if (existedProduct != null) {
                _pr.setCount(existedProduct.getCount());
            } else {
                _pr.setCount(0);
            }
            _pr.setTasted(TastedDBHelper.checkIfExists(_pr.getId()));
            updatedFullProductsList.add(_pr);
        }
        return updatedFullProductsList;
    }

}
