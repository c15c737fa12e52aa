/*
 * Runs the order step that lists the products chosen in the host activity, lets the user customize
 * their extra options, and then moves on to the next order step. When the view is created, the
 * fragment takes the product set from the activity, fills the delivery time estimate and fonts,
 * builds the list, and computes the total price. Adapter callbacks (`dataChanged`) and
 * customization results (`onActivityResult`) both end in `calculatePriceSummary`. That method
 * replaces the shared `products` set and redraws the sum. The checkout button opens the next
 * fragment only when every product passes `isValidForProceed`.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.adapters.ProceedProductAdapter;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.adapters.RecyclerViewEmptySupport;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ICustomizeProduct;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ListExtraOptions;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ProductCustomizeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.SelExtOpt;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.SelExtOptionData;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.HidingScrollListener;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.ViewHelper;

/**
 * A fragment that shows the list of selected products before proceeding with the order
 */
public class ProceedProductFragment extends Fragment implements IProductDataListener, ICustomizeProduct {

    @BindView(R.id.prCardRA)
    RecyclerViewEmptySupport prCardRA;
    @BindView(R.id.noShopProductText)
    AppCompatTextView noShopProductText;
    @BindView(R.id.noShopProductLayout)
    LinearLayout noShopProductLayout;
    @BindView(R.id.prToolbarText)
    TextView prToolbarText;
    @BindView(R.id.prCardSumCurrency)
    AppCompatTextView prCardSumCurrency;
    @BindView(R.id.prCardSum)
    AppCompatTextView prCardSum;
    @BindView(R.id.prToolbar)
    Toolbar prToolbar;
    @BindView(R.id.prCardEstDeliveryTitle)
    AppCompatTextView prCardEstDeliveryTitle;
    @BindView(R.id.prCardEstDeliveryTime)
    AppCompatTextView prCardEstDeliveryTime;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.prCardCheckoutProgress)
    ProgressBar prCardCheckoutProgress;
    @BindView(R.id.prCardCheckout)
    AppCompatButton prCardCheckout;
    @BindView(R.id.discountPercent)
    TextView discountPercent;
    @BindView(R.id.proceedProductTitle)
    TextView proceedProductTitle;
    @BindView(R.id.discountOldSign)
    AppCompatTextView discountOldSign;
    @BindView(R.id.discountOldPrice)
    AppCompatTextView discountOldPrice;
    @BindView(R.id.discountNewSign)
    AppCompatTextView discountNewSign;
    @BindView(R.id.discountNewPrice)
    AppCompatTextView discountNewPrice;
    @BindView(R.id.discountCard)
    CardView discountCard;

    /**
     * Holds its own copy of the product list, so later totals are computed from
     * `adapter.getAdapterList()` and not from the original set.
     */
    ProceedProductAdapter adapter;

    private Typeface robotoRegular;
    private Typeface fedraRegular;
    private Typeface fedraLight;
    private Typeface robotoLight;
    private Typeface robotoMedium;
    /**
     * Replaced on every `calculatePriceSummary` call, so it always refers to the most recently
     * summed set.
     */
    Set<Product> products;
    /**
     * Set in `onAttach` and used as an `AppCompatActivity`, a `ProceedTypeActivity` and a
     * `Context`, so the host must be all three before `onCreateView` runs.
     */
    Activity activity;
    Unbinder unbinder;
    /**
     * Tags the customization request so that `onActivityResult` can pick out the result of
     * `customizeClicked`.
     */
    public static final int CUSTOMIZE_REQUEST_CODE = 67;
    /**
     * Written by `calculatePriceSummary` and read inside its UI-thread runnable to set the sum
     * text.
     */
    int totalPrice = 0;
    int deliveryCount = 0;
    List<Integer> deliveryToTimes = new ArrayList<>();
    List<Integer> deliveryFromTimes = new ArrayList<>();
    /**
     * Remembers which product was sent to the customization screen, because the result intent
     * carries only the chosen options and not the product.
     */
    Product customizingProduct;

    public static ProceedProductFragment newInstance() {
        // The bundle is empty; this fragment reads all its data from the host activity instead.
        Bundle args = new Bundle();
        ProceedProductFragment fragment = new ProceedProductFragment() ;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_proceed, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) activity).setSupportActionBar(prToolbar);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Every method below reads `products`, so it has to be loaded first.
        products = ((ProceedTypeActivity) activity).getProductList();
        initDeliveryTime();
        initFonts();
        initRecyclerView(view);
        calculatePriceSummary( products);
        setupDiscountView();

        // Checkout is not blocked up front; the products are validated only when the button is
        // tapped.
        prCardCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean canProceed = true;
                // Once one product fails, `canProceed` stays false for the rest of the loop. An
                // empty set leaves it true.
                for (Product p : products) {
                    if (canProceed && p.isValidForProceed()) {
                        canProceed = true;
                    } else {
                        canProceed = false;
                    }
                }
                if (canProceed) {
                    ViewHelper.getInstance().enableButton(true, prCardCheckout);
                    addNextFragment(false);
                } else {
                    Toast.makeText(getContext(), R.string.all_extra_not_selected, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs `initFonts` to have loaded the typefaces first; otherwise every typeface is still
     * null.
     */
    private void setFonts() {
        prCardEstDeliveryTitle.setTypeface(robotoLight);
        prCardSum.setTypeface(robotoLight);
        prCardCheckout.setTypeface(robotoLight);
        prCardEstDeliveryTime.setTypeface(robotoRegular);
        noShopProductText.setTypeface(robotoRegular);
        discountOldPrice.setTypeface(robotoRegular);
        discountNewPrice.setTypeface(robotoRegular);
        discountNewSign.setTypeface(robotoRegular);
        discountOldSign.setTypeface(robotoRegular);
    }


    /**
     * Loads the typefaces from the shared `TypeFaceService` and then applies them, so `setFonts`
     * is never run before the fields are filled.
     */
    private void initFonts() {
        robotoRegular = TypeFaceService.getInstance().getRobotoRegular();
        fedraRegular = TypeFaceService.getInstance().getFedraBook();
        robotoLight = TypeFaceService.getInstance().getRobotoLight();
        fedraLight = TypeFaceService.getInstance().getFedraLight();
        robotoMedium = TypeFaceService.getInstance().getRobotoMedium();
        setFonts();
    }


    private void setupDiscountView() {
        // ORs in the strike-through flag and keeps the paint flags already set, so the old price
        // is drawn crossed out.
        discountOldPrice.setPaintFlags(discountOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    // Initialize recyclerView with products
    private void initRecyclerView(View rootView) {

        // Because the discount card is hidden just before the check, the `else` branch runs and
        // the list gets top padding equal to the action bar height.
        discountCard.setVisibility(View.GONE);

        prCardRA.setNestedScrollingEnabled(false);

        if (discountCard.getVisibility() == View.VISIBLE)
            prCardRA.setPadding(0, 0, 0, 0);
        else
            prCardRA.setPadding(0, getActionBarHeight(), 0, 0);

        prCardRA.setLayoutManager(new LinearLayoutManager(activity));
        // `noShopProductLayout` is shown in place of the list when it has no items.
        prCardRA.setEmptyView(rootView.findViewById(R.id.noShopProductLayout), activity);
        prCardRA.setFragment(this);
        // Copies the set into a list for positional access; the adapter works on this list from
        // now on.
        List<Product> list = new ArrayList<>(products);
        adapter = new ProceedProductAdapter(list, this, this);
        prCardRA.setAdapter(adapter);

        // Scrolling slides the estimate bar and the checkout button out of sight, and they come
        // back when the scroll reverses.
        prCardRA.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }
        });
    }

    /**
     * Sums `price.intValue() * count + extraPrice` over the products and returns the total; the
     * display is updated separately on the UI thread. Products with count 0 add nothing, not even
     * their extra price. For example, a price of 12.5, a count of 2 and an extra of 3 give 12 * 2
     * + 3 = 27, because `intValue` drops the fraction.
     */
    public int calculatePriceSummary( Set<Product> productSet) {
        products = productSet;
        totalPrice = 0;
        for (Product p : products) {
            int productCount = p.getCount();
            if (productCount != 0) {
                totalPrice += p.getPrize().intValue() * productCount + p.getExtraPrice();
            }
        }

        // Posting to the UI thread lets this be called from any thread; the returned total does
        // not wait for the text to update.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                prCardSum.setText(String.valueOf(totalPrice));
                // The currency sign comes from the first product in iteration order. With an empty
                // or null set, the previous currency text is left as it was.
                if(productSet != null && !productSet.isEmpty()){
                    List<Product> value = new ArrayList<>(productSet);
                    String currency = String.valueOf(value.get(0).getCurrency().getSign());
                    prCardSumCurrency.setText(currency);
                }
            }
        });

        return totalPrice;
    }

    /**
     * Enables the checkout button unless the product list is empty
     *
     * @param isEmpty true, if the list is empty
     */
    public void listEmptyEvent(boolean isEmpty) {
        ViewHelper.getInstance().enableButton(!isEmpty, prCardCheckout);
    }

    // Slides the estimate time bar and the checkout button out of sight
    private void hideViews() {
        // Moves the estimate bar up by its own height, so it ends just above its starting
        // position.
        estimateTimeLayout.animate().translationY(-estimateTimeLayout.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        // Requires the button to be inside a `FrameLayout`; any other parent makes this cast
        // throw.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) prCardCheckout.getLayoutParams();
        int marginBottom = lp.bottomMargin;
        // Moves the button down by its height plus its bottom margin, for example 48 + 16 = 64 px,
        // so it clears the bottom edge.
        prCardCheckout.animate().translationY(prCardCheckout.getHeight() + marginBottom).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    // Slides the estimate time bar and the checkout button back into place
    private void showViews() {
        // A translation of 0 puts both views back in their layout positions, whatever distance
        // they were moved.
        estimateTimeLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        prCardCheckout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Replace the current fragment with the next step of the order
     *
     * @param overlap Whether the enter and return transitions of the next fragment may overlap
     */
    @TargetApi(21)
    private void addNextFragment(boolean overlap) {
        Fragment nextFragment;
        // An active order with a scanned QR code goes straight to the order action step. Every
        // other case opens `ProceedFragmentNewView`.
        if (CurrentBranchHelper.getInstance().isOrderActive()) {
            if (QRHelper.getInstance().getQrCode() == null)
                nextFragment = ProceedFragmentNewView.newInstance();
            else
                nextFragment = ProceedFragmentAction.newInstance(ConstantsKeys.PROCEED_TYPE_ORDER);
        } else
            nextFragment = ProceedFragmentNewView.newInstance();


        // Fragment transitions exist only from API 21, so older devices switch fragments without
        // the fade.
        if (Build.VERSION.SDK_INT >= 21) {
            Fade fade = new Fade();
            fade.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            fade.setMode(Visibility.MODE_IN);
            nextFragment.setEnterTransition(fade);
            nextFragment.setAllowEnterTransitionOverlap(overlap);
            nextFragment.setAllowReturnTransitionOverlap(overlap);
        }

        // Adding to the back stack lets Back return to this product list. The `prTypeContent`
        // container must be in the host activity's layout.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.prTypeContent, nextFragment)
                .addToBackStack(null)
                .commit();

    }

    /**
     * Initiate the product delivery time
     */
    private void initDeliveryTime() {
        // `Integer.parseInt` throws on any non-empty value that is not a plain integer. Empty
        // strings are skipped, so a product may add to only one of the two lists.
        for (Product p : products) {
            String to = p.getDelivery().getTo();
            String from = p.getDelivery().getFrom();

            if (!to.isEmpty()) {
                deliveryToTimes.add(Integer.parseInt(to));
            }
            if (!from.isEmpty()) {
                deliveryFromTimes.add(Integer.parseInt(from));
            }
        }
        // Shows the largest "from" and largest "to" across products, e.g. 15 - 40 min, when both
        // lists hold a time.
        if (!deliveryFromTimes.isEmpty() && !deliveryToTimes.isEmpty()) {
            String timeFrom = String.valueOf(Collections.max(deliveryFromTimes));
            String timeTo = String.valueOf(Collections.max(deliveryToTimes));
            String time = timeFrom + " - " + timeTo + " " + getString(R.string.minute);
            prCardEstDeliveryTime.setText(time);
        } else {
            // Shown when no product gives a "from" time or no product gives a "to" time.
            String time = "~ " + getString(R.string.minute);
            prCardEstDeliveryTime.setText(time);
        }
    }

    /**
     * Opens the customization screen for the selected product
     * <br> Interface {@link ICustomizeProduct#customizeClicked(Product)}</br>
     *
     * @param product contain the information about selected product
     */
    @Override
    public void customizeClicked(Product product) {
        // This must be stored before the activity starts, because `onActivityResult` updates
        // whatever this field holds.
        customizingProduct = product;
        Intent intent = new Intent(activity, ProductCustomizeActivity.class);
        // The same key is used for the product sent out and for the option list that comes back.
        intent.putExtra(ProductCustomizeActivity.CUSTOMIZABLE_PRODUCT_DATA, product);
        startActivityForResult(intent, CUSTOMIZE_REQUEST_CODE);
    }


    /**
     * Callback method when product list is updated from <i>customizeProductActivity</i>
     *
     * @param requestCode Request code from caller
     * @param resultCode  Result code from callee
     * @param data        Intent containing the customized extra options
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so the product stays as it was.
        if (requestCode == CUSTOMIZE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            SelExtOpt selExtOpt;
            ArrayList<SelExtOpt> selExtOptList = new ArrayList<>();
            // Assumes the result intent carries the list under this key. A null `data` or a
            // missing list would throw in this cast or in the loop below.
            List<ListExtraOptions> listExtraOptions = (List<ListExtraOptions>) data.getSerializableExtra(ProductCustomizeActivity.CUSTOMIZABLE_PRODUCT_DATA);
            for (ListExtraOptions extraOption : listExtraOptions) {
                selExtOpt = new SelExtOpt();
                List<SelExtOptionData> selExtOptionDataList = new ArrayList<>();
                // Options with no selected value are left out, so a group can end up with an empty
                // selection list.
                for (ExtraOptionData optionData : extraOption.getExtraOptionDataList()) {
                    SelExtOptionData selectedValues = optionData.getSelectedValues();
                    if (selectedValues != null) {
                        selExtOptionDataList.add(selectedValues);
                    }
                }
                selExtOpt.setExtraOptionMyList(selExtOptionDataList);
                // Groups that compare equal are merged into one entry with a higher count, not
                // added twice.
                addOrUpdateExtData(selExtOpt, selExtOptList);
            }
            if(customizingProduct != null) {
                customizingProduct.setExtraOptions(listExtraOptions);
                customizingProduct.setSelExtOptList(selExtOptList);
                customizingProduct.refreshExtraOptions();
                customizingProduct.setVisitedForOptions(true);
                // `addItem` is given the product that was customized; the total is then recomputed
                // from the adapter's list, in order, through a `LinkedHashSet`.
                adapter.addItem(customizingProduct);
                adapter.notifyDataSetChanged();
                calculatePriceSummary( new LinkedHashSet<>(adapter.getAdapterList()));
            }
        }
    }

    /**
     * Add a selected extra data to <i>SelectedExtOpt</i> list
     *
     * @param selExtOpt    selected extra option
     * @param selExtOptList list of selected extra options
     */
    private void addOrUpdateExtData(SelExtOpt selExtOpt, List<SelExtOpt> selExtOptList) {
        // Finds the first entry that `compareTo` treats as equal and increases its count;
        // otherwise it appends the option with a count of 1. For example, the inputs A, B, A give
        // [A with count 2, B with count 1]. The new object is used only when it is appended.
        boolean isExists = false;
        for (SelExtOpt opt : selExtOptList) {
            if (opt.compareTo(selExtOpt) == 0) {
                isExists = true;
                opt.setCount(opt.getCount() + 1);
                break;
            }
        }
        if (!isExists) {
            selExtOpt.setCount(1);
            selExtOptList.add(selExtOpt);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is not an `Activity`, `activity` stays null and `onCreateView` will fail.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. Calling `unbind` a second time would throw.
        unbinder.unbind();
    }

    @Override
    public void dataChanged(int position, boolean remove) {
        if (remove) {
            adapter.removeAt(position);
        }
        for (Product product : adapter.getAdapterList()) {
            product.refreshExtraOptions();
        }
        calculatePriceSummary( new LinkedHashSet<>(adapter.getAdapterList()));
        adapter.notifyDataSetChanged();
    }

    public int getActionBarHeight() {
        // Resolves the theme's `actionBarSize` attribute. If the theme does not define it, the
        // default of 0 is returned.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        return actionBarHeight;
    }

}
