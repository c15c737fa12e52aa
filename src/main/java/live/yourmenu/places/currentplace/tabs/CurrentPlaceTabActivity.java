/*
 * Runs the screen for one place branch: a collapsing header with the branch name, type and
 * address, a two-tab pager, a basket bar, an optional call-waiter button and a Wi-Fi password menu
 * item. onCreate reads the branch from the launching intent, fills the header and wires the pager
 * adapter to the sliding tabs. Scroll callbacks from the current page move the header with the
 * finger, then snap it fully shown or fully hidden when the touch ends. Each snap is pushed to the
 * adapter and to the other cached pages so they open at a matching scroll offset. Results from the
 * basket and the branch picker come back through onActivityResult under the two request codes
 * declared here.
 */
package live.yourmenu.places.currentplace.tabs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.Serializable;
import java.util.LinkedHashSet;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.callwaiter.CWHelper;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.tabhelper.SlidingTabLayout;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.HintsService;
import live.yourmenu.utils.PermissionHelper;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TextHelper;
import live.yourmenu.utils.TypeFaceService;

public class CurrentPlaceTabActivity extends BackBaseActivity implements ObservableScrollViewCallbacks  {
    @BindView(R.id.header) View mHeaderView;
    @BindView(R.id.cptProgressBar) ProgressBar cptProgressBar;
    @BindView(R.id.sliding_tabs_current_place) SlidingTabLayout slidingTabsCurrentPlace;

    @BindView(R.id.productToBuySum) AppCompatTextView productToBuySum;
    @BindView(R.id.productToBuyPrice) AppCompatTextView productToBuyPrice;
    @BindView(R.id.productToBuyCurrency) AppCompatTextView productToBuyCurrency;
    @BindView(R.id.productToBuyProceed) AppCompatTextView productToBuyProceed;
    @BindView(R.id.productToBuyView)  LinearLayout productToBuyView;
    @BindView(R.id.root) FrameLayout root;
    @BindView(R.id.cptToolbarAddress) TextView cptToolbarAddress;
    @BindView(R.id.toolbarLayout) LinearLayout toolbarLayout;
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.cptToolbar) View mToolbarView;
    @BindView(R.id.cptToolbarText1) public TextView cpToolbarText1;
    @BindView(R.id.cptToolbarText2) public TextView cpToolbarText2;
    @BindView(R.id.callWaiterButton) FloatingActionButton callWaiterButton;



    private CurrentPlaceTabsNavigationAdapter mPagerAdapter;
    /**
     * Scroll position at which the current drag started moving the header; the header offset is
     * measured from it, and it goes back to 0 when the finger lifts.
     */
    private int mBaseTranslationY;
    /**
     * Starts empty, so the Wi-Fi menu item stays hidden until a non-empty password is set and the
     * menu is prepared again.
     */
    private String wifiPassword = "";
    /**
     * Used only as the clipboard label when the password is copied.
     */
    private String KEY_WIFI_PASSWORD = "live.yourmenu.home_KEY_WIFI_PASSWORD";
    /**
     * Request code for the basket flow; an OK result refreshes the basket bar.
     */
    public static final int TABS_BASKET_REQUEST = 55;
    /**
     * Request code for the branch picker opened from the toolbar address.
     */
    public static final int TABS_CHANGE_BRANCH_REQUEST = 56;
    /**
     * Extra key under which the branch picker returns the selected branch's id as a String.
     */
    public static final String KEY_TABS_SELECTED_BRANCH = "live.yourmenu.places.currentplace.tabs_SELECTED_BRANCH";


    Branch currentBranch;

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public TextView getCpToolbarText1() {
        return cpToolbarText1;
    }

    public TextView getCpToolbarText2() {
        return cpToolbarText2;
    }

    public Branch getCurrentBranch() {
        return currentBranch;
    }

    public void setCurrentBranch(Branch currentBranch) {
        this.currentBranch = currentBranch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_place_tabs);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) mToolbarView);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setFonts();

        // The launching intent must carry the branch under KEY_CURRENT_PLACE_DATA; the extras and
        // the branch are used without null checks, and getAllBranches() must also be non-null for
        // the size checks below.
        currentBranch = (Branch) this.getIntent().getExtras().getSerializable(ConstantsKeys.KEY_CURRENT_PLACE_DATA);

        cpToolbarText1.setText(TextHelper.getInstance().textToUpperCase(currentBranch.getName()));
        cpToolbarText2.setText(TextHelper.getInstance().textToUpperCase(currentBranch.getType()));
        cptToolbarAddress.setText(currentBranch.getAddress());

        // The down arrow is shown under the same rule the click listener uses, so it appears only
        // when tapping the address will open the picker.
        if(currentBranch.getAllBranches().size()>1)
            cptToolbarAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white, 0);
        else
            cptToolbarAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only for multi-branch places; with one branch a tap does
                // nothing. Its choice comes back in onActivityResult.
                if(currentBranch.getAllBranches().size()>1) {
                    Intent multiAddressIntent = new Intent(CurrentPlaceTabActivity.this,MultiAddressActivity.class);
                    multiAddressIntent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA, currentBranch);
                    multiAddressIntent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, (Serializable) currentBranch.getAllBranches());
                    multiAddressIntent.putExtra(MultiAddressActivity.MULTI_ADDRESS_CALLED_FROM, false);
                    startActivityForResult(multiAddressIntent, TABS_CHANGE_BRANCH_REQUEST);
                }
            }
        });

        ViewCompat.setElevation(mHeaderView, getResources().getDimension(R.dimen.toolbar_elevation));
        // The adapter has to exist before setAdapter and before propagateToolbarState, which both
        // use mPagerAdapter.
        setupAdapter();
        mPager.setAdapter(mPagerAdapter);

        slidingTabsCurrentPlace.setCustomTabView(R.layout.current_place_tab_indicator,android.R.id.text1);
        slidingTabsCurrentPlace.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(), R.color.white));
        slidingTabsCurrentPlace.setDistributeEvenly(true);
        // The tab strip must get the custom tab view and colours before setViewPager, because
        // setViewPager builds the tabs from the adapter's page titles.
        slidingTabsCurrentPlace.setViewPager(mPager);
        // The header starts untranslated, so it counts as shown and the adapter offset is set to
        // 0; the toolbar height read here is 0 until the first layout pass anyway.
        propagateToolbarState(toolbarIsShown());

        // The button and its hint appear only when the current branch takes waiter calls;
        // otherwise the button is GONE, and showToolbar later leaves it hidden.
        if(CurrentBranchHelper.getInstance().isCwActive()){
            callWaiterButton.setVisibility(View.VISIBLE);
            HintsService.getInstance().showHint(this, callWaiterButton, this.getString(R.string.hint_callwaiter));
            callWaiterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CWHelper.getInstance().callWaiter(CurrentPlaceTabActivity.this);
                }
            });
        } else {
            callWaiterButton.setVisibility(View.GONE);
        }

        // Tapping the basket bar hands off to BasketHelper with TABS_BASKET_REQUEST, so the result
        // comes back to onActivityResult, which redraws this bar.
        productToBuyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketHelper.getInstance().basketProceed(CurrentPlaceTabActivity.this,TABS_BASKET_REQUEST);
            }
        });

    }

    /**
     * Moves the header only while the user drags. On the first scroll of a drag with the header
     * not fully hidden, the drag is anchored at the current scrollY. With a toolbar height of 100
     * and an anchor of 300, scrollY 340 gives -(340-300) = -40, while scrollY 450 gives -150,
     * which is clamped to -100, fully hidden. Scrolling back above the anchor clamps to 0, fully
     * shown.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (dragging) {
            int toolbarHeight = mToolbarView.getHeight();
            float currentHeaderTranslationY = ViewHelper.getTranslationY(mHeaderView);
            if (firstScroll) {
                if (-toolbarHeight < currentHeaderTranslationY) {
                    mBaseTranslationY = scrollY;
                }
            }
            float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
            // Stops any running show or hide animation so it cannot pull the header away from the
            // finger position set next.
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, headerTranslationY);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Runs when the finger lifts or the gesture is cancelled. It resets the anchor so the next
     * drag starts again from its own first scroll, then snaps the header using the current page's
     * scroll view. Nothing happens if that page or its view is not created yet.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mBaseTranslationY = 0;
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        adjustToolbar(scrollState, view);
    }

    private void setFonts(){
        cpToolbarText1.setTypeface(titleTypeface);
        cpToolbarText2.setTypeface(subtitleTypeface);
    }

    /**
     * Chooses the final header state from the gesture direction. DOWN always shows it; UP hides it
     * only once the list has scrolled at least one toolbar height. For example, with height 100,
     * UP at scrollY 80 still shows it and UP at 120 hides it. Pages without a Scrollable under
     * R.id.scrollable are skipped.
     */
    private void adjustToolbar(ScrollState scrollState, View view) {
        int toolbarHeight = mToolbarView.getHeight();
        final Scrollable scrollView = (Scrollable) view.findViewById(R.id.scrollable);
        if (scrollView == null) {
            return;
        }
        int scrollY = scrollView.getCurrentScrollY();
        if (scrollState == ScrollState.DOWN) {
            showToolbar();
        } else if (scrollState == ScrollState.UP) {
            if (toolbarHeight <= scrollY) {
                hideToolbar();
            } else {
                showToolbar();
            }
        } else {
            // No clear direction: a header left part way, for example at -40 of -100, is shown
            // again, and a header already at 0 or -100 stays put while the other pages are brought
            // into line with it.
            if (!toolbarIsShown() && !toolbarIsHidden()) {
                showToolbar();
            } else {
                propagateToolbarState(toolbarIsShown());
            }
        }
    }

    /**
     * Returns null if the adapter has no cached fragment for the selected position, and both
     * callers check for that.
     */
    private Fragment getCurrentFragment() {
        return mPagerAdapter.getItemAt(mPager.getCurrentItem());
    }

    /**
     * Saves the state in the adapter as a scroll offset, 0 when shown and the toolbar height when
     * hidden, so pages created later start to match. It then scrolls every other cached page that
     * has a view. The selected page is skipped because the user is scrolling it and it already has
     * its own position.
     */
    private void propagateToolbarState(boolean isShown) {
        int toolbarHeight = mToolbarView.getHeight();
        mPagerAdapter.setScrollY(isShown ? 0 : toolbarHeight);
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            if (i == mPager.getCurrentItem()) continue;
            Fragment fragment = mPagerAdapter.getItemAt(i);
            if (fragment == null) continue;
            View view = fragment.getView();
            if (view != null) {
                propagateToolbarState(isShown, view, toolbarHeight);
            }
        }
    }

    /**
     * Keeps the page's padding under the header consistent. When shown, the page is scrolled back
     * to the top; when hidden, it is scrolled down to at least the toolbar height. A page already
     * scrolled past that point, for example at 500 with height 100, is left alone.
     */
    private void propagateToolbarState(boolean isShown, View view, int toolbarHeight) {
        Scrollable scrollView = (Scrollable) view.findViewById(R.id.scrollable);
        if (scrollView == null) {
            return;
        }
        if (isShown) { // Scroll up
            if (0 < scrollView.getCurrentScrollY()) {
                scrollView.scrollVerticallyTo(0);
            }
        } else { // Scroll down (to hide padding)
            if (scrollView.getCurrentScrollY() < toolbarHeight) {
                scrollView.scrollVerticallyTo(toolbarHeight);
            }
        }
    }

    /**
     * Exact float comparisons: the header counts as shown only at 0 and as hidden only at exactly
     * minus the toolbar height, and any other offset is neither, which is what adjustToolbar's
     * settle branch relies on.
     */
    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    private boolean toolbarIsHidden() {
        return ViewHelper.getTranslationY(mHeaderView) == -mToolbarView.getHeight();
    }

    /**
     * Animates over 200 ms only when the header is not already at 0, then shows the call-waiter
     * button and syncs the other pages.
     */
    private void showToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
        }
        // The call-waiter button follows the header: shown with it, hidden with it, while the
        // branch takes waiter calls.
        if (CurrentBranchHelper.getInstance().isCwActive()) {
            callWaiterButton.show();
        }
        propagateToolbarState(true);
    }

    /**
     * Mirror of showToolbar: slides the header to minus the toolbar height, syncs the pages and
     * hides the call-waiter button whatever the branch's waiter setting.
     */
    private void hideToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int toolbarHeight = mToolbarView.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(-toolbarHeight).setDuration(200).start();
        }
        propagateToolbarState(false);
        callWaiterButton.hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wifi, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_wifi:
                // Shows the password as it stands; the item is visible only when
                // onPrepareOptionsMenu found a non-empty password.
                showCustomView(wifiPassword);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void copyToClipboard(String wifiPassword){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(KEY_WIFI_PASSWORD,wifiPassword);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Builds the dialog first so its custom view exists, fills the password text in R.id.wifiText,
     * and only then shows it. The Copy button shows a snackbar with the copied-text label followed
     * by the password, then puts the password on the clipboard. The cancel button has no callback
     * of its own.
     */
    public void showCustomView(final String WiFiPass) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.wifi_password)
                .customView(R.layout.wifi_custom_view, true)
                .positiveText(R.string.copy)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SnackBarService.showQuickSnackBar(CurrentPlaceTabActivity.this,CurrentPlaceTabActivity.this.getString(R.string.wifi_copied) +WiFiPass);
                        copyToClipboard(WiFiPass);
                    }
                })
                .build();

        // Get the custom view
        View view = dialog.getCustomView();
        // Get the text view from the custom view
        final TextView text = (TextView) view.findViewById(R.id.wifiText);
        text.setText(WiFiPass);
        text.setTypeface(TypeFaceService.getInstance().getRobotoMedium());
        dialog.show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_wifi);

        // A null or empty password hides the item; any other value, including whitespace, shows
        // it.
        if(wifiPassword!=null&&!wifiPassword.equalsIgnoreCase("")){
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

        return true;
    }

    public void setupAdapter(){
        mPagerAdapter = new CurrentPlaceTabsNavigationAdapter(getSupportFragmentManager(),CurrentPlaceTabActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored QR code from the call-waiter preferences when this screen is
        // destroyed, so a later visit does not find a code left over from this one.
        SharedPreferences sharedPreferences = getSharedPreferences(ConstantsKeys.SP_CALL_WAITER,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(ConstantsKeys.SP_KEY_QR_CODE);
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Filters are reset on every resume, including a return from the basket or the branch
        // picker, not only on the first start.
        SharedPreferencesManager.getInstance().resetFilters();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case TABS_BASKET_REQUEST:
                if(resultCode == Activity.RESULT_OK){
                    // Only an OK result redraws the basket bar; a cancelled basket leaves the bar
                    // as it was.
                    BasketHelper.getInstance().updateBasketView(productToBuyView);
                }
                break;
            case TABS_CHANGE_BRANCH_REQUEST:
                if(resultCode == Activity.RESULT_OK){
                    // data is read without a null check; a RESULT_OK reply must carry the selected
                    // branch's id.
                    String selected = (String) data.getSerializableExtra(KEY_TABS_SELECTED_BRANCH);
                    // The returned id is compared with the id of the branch this screen was opened
                    // with. Either way currentBranch and the tabs stay as they are, and only a
                    // toast reports which case it was.
                    if(selected.equals(currentBranch.getId())){
                        Toast.makeText(getApplicationContext(),"Selected branch the same",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),"Branch changed",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // With products in the basket, leaving would lose them, so a confirm dialog is shown.
        // Confirming empties the basket with a new empty set and finishes the screen, while cancel
        // only closes the dialog. A null or empty basket takes the normal back path.
        if(BasketHelper.getInstance().getProductsToBuyList() != null && !BasketHelper.getInstance().getProductsToBuyList().isEmpty()){
            new MaterialDialog.Builder(this).title(getString(R.string.pr_title)).
                    content(getString(R.string.pr_lost))
                    .positiveText(R.string.setting_languages_pos_text)
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BasketHelper.getInstance().setProductsToBuyList(new LinkedHashSet<>());
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // PERMISSION_CAMERA must match the code used when asking for the camera permission; an
            // empty result means the request was cancelled.
            case ConstantsKeys.PERMISSION_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The QR scan is opened with the waiter action, so a granted camera permission
                    // continues the scan that asked for it; a denial shows the explanation for the
                    // same request code.
                    QRHelper.getInstance().openQrScan(this, ConstantsKeys.ACTION_QR_WAITER);
                } else {
                    PermissionHelper.getInstance().showExplanation(this, Manifest.permission.CAMERA, ConstantsKeys.PERMISSION_CAMERA);
                }
                return;
            }
        }
    }

}
