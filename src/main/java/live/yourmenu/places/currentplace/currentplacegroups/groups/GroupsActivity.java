/*
 * Shows one branch's menu as swipeable group tabs, with a header toolbar that slides away on
 * scroll, a right-side filter drawer, search, a basket footer and a call-waiter button. onCreate
 * picks the branch from the intent extras, using the stored preferred branch when there are
 * several, and saves its id. loadCurrentPlaceData then fetches the menu with Retrofit, and on a
 * "success" status builds one ProductsGroup per group behind a leading "All" group with id "-1".
 * responseSuccess then wires the pager and reveals the content. Drag callbacks move the header by
 * translationY between 0 and minus the toolbar height, and propagateToolbarState lines up the
 * other pages' scroll with it. Results from the filter, search, product, basket and branch-picker
 * screens arrive in onActivityResult, which refreshes the cards or reloads the menu for a new
 * branch.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.android.material.navigation.NavigationView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BasketActivity;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.callwaiter.CWHelper;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.filter.FilterActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.DetailOnPageChangeListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search.ProductSearchActivity;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.places.currentplace.currentplacegroups.tabhelper.SlidingTabLayout;
import live.yourmenu.places.currentplace.models.CurrentPlace;
import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.places.currentplace.models.HotDeal;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivity;
import live.yourmenu.places.currentplace.tabs.CurrentPlaceTabActivity;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TextHelper;
import live.yourmenu.utils.TypeFaceService;

import nicespinner.NiceSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses allProducts, pendingGroups, productToBuyView and callWaiterButton, which are not declared
 * here and come from FilterActivity; isRequestComplete decides whether the filter and search menu
 * items are shown.
 */
public class GroupsActivity extends FilterActivity implements ObservableScrollViewCallbacks,
    NavigationView.OnNavigationItemSelectedListener {

  @BindView(R.id.toolbarLayout) LinearLayout toolbarLayout;
  @BindView(R.id.cptToolbarAddress) TextView cptToolbarAddress;
  @BindView(R.id.header) LinearLayout header;
  @BindView(R.id.iToolbarText1) TextView iToolbarText1;
  @BindView(R.id.iToolbarText2) TextView iToolbarText2;

  @BindView(R.id.pager) public ViewPager mPager;
  @BindView(R.id.sliding_tabs_groups) SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.iToolbar) public View mToolbarView;

  public GroupsNavigationAdapter mGroupsPagerAdapter;

  /**
   * The scrollY recorded when a drag starts while the header is not fully hidden. The header
   * offset is computed relative to it, and onUpOrCancelMotionEvent resets it to 0.
   */
  public int mBaseTranslationY;
  public View mHeaderView;

  @BindView(R.id.navViewFilter) NavigationView navViewFilter;
  @BindView(R.id.drawerFilterLayout) DrawerLayout drawerFilterLayout;
  @BindView(R.id.filterSpinner) NiceSpinner filterSpinner;
  @BindView(R.id.filterGrid) RecyclerView filterGrid;
  @BindView(R.id.sortingGrid) RecyclerView sortingGrid;
  @BindView(R.id.insideProgressBar) ProgressBar insideProgressBar;

  @BindView(R.id.productToBuyProceed) TextView productToBuyProceed;
  @BindView(R.id.root) FrameLayout root;
  @BindView(R.id.addFilters) Button addFilters;

  private String placeName;
  private String placeType;
  /**
   * The last successful response body. It is null until the first response, so search adds the
   * menu id only once it is set.
   */
  CurrentPlace currentPlace;
  private Typeface rLight, rBold, rMedium;
  private int currentPosition;
  /**
   * Null when the intent carried a single branch instead of a list. The branch picker and the
   * address arrow only appear when it holds more than one entry.
   */
  List<Branch> otherBranches;
  Branch currentBranch;
  /**
   * Set to true only in responseSuccess and not reset afterwards, so filter and search stay
   * visible while a later branch reload is in progress.
   */
  private boolean isRequestComplete = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_groups_navbar);
    ButterKnife.bind(this);
    setupFilterDrawer();
    // The launching intent must carry extras, since getExtras() is dereferenced directly here and
    // below.
    otherBranches =
        (List<Branch>) getIntent().getExtras().getSerializable(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES);
    if (otherBranches != null) {
      // With several branches, the chosen one is the branch whose id equals the preferred branch
      // stored under the first entry's manager. A match is required, because currentBranch.getId()
      // is called right after this block.
      if (otherBranches.size() > 1) {
        for (Branch branch : otherBranches) {
          if (branch.getId()
              .equals(SharedPreferencesManager.getInstance().getPreferredBranch(otherBranches.get(0).getManager()))) {
            currentBranch = branch;
            break;
          }
        }
      } else {
        // A one-entry list is used directly, without consulting the stored preference.
        currentBranch = otherBranches.get(0);
      }
    } else {
      // With no list of branches, the single-branch extra is used instead and otherBranches
      // stays null.
      currentBranch = (Branch)
          getIntent().getExtras().getSerializable(ConstantsKeys.KEY_CURRENT_PLACE_DATA);
    }

    currentPosition = getIntent().getIntExtra(ConstantsKeys.KEY_INSIDE_ITEM_POSITION, 0);
    // The id is saved before loading because loadCurrentPlaceData reads the branch id back from
    // SharedPreferences, not from currentBranch.
    SharedPreferencesManager.getInstance().saveBranchID(currentBranch.getId());
    // Without a network, no request is sent and the address toolbar is not made clickable; only
    // the snackbar appears.
    if (CheckInternetConnection.isNetworkAvailable(getApplicationContext())) {
      loadCurrentPlaceData();
      toolbarLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The branch picker opens only when there is more than one branch. Its result comes back
          // under TABS_CHANGE_BRANCH_REQUEST, handled in onActivityResult.
          if (otherBranches != null && otherBranches.size() > 1) {
            Intent i = new Intent(GroupsActivity.this, MultiAddressActivity.class);
            i.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, (Serializable) otherBranches);

            i.putExtra(MultiAddressActivity.MULTI_ADDRESS_CALLED_FROM, false);
            startActivityForResult(i, CurrentPlaceTabActivity.TABS_CHANGE_BRANCH_REQUEST);
          }
        }
      });
    } else {
      SnackBarService.showQuickSnackBar(this, getString(R.string.no_internet_connection_desc));
    }

    // Runs whether or not there is a network, since the branch name and address come from the
    // intent rather than from the response.
    updateToolbar();
    initFonts();

    mHeaderView = findViewById(R.id.header);
    ViewCompat.setElevation(mHeaderView, getResources().getDimension(R.dimen.toolbar_elevation));
    mSlidingTabLayout.setCustomTabView(R.layout.current_place_tab_indicator, android.R.id.text1);
    mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.white));
    // The basket footer opens the proceed flow under PROCEED_REQUEST; a RESULT_OK there refreshes
    // the cards and the basket view in onActivityResult.
    productToBuyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        BasketHelper.getInstance().basketProceed(GroupsActivity.this, BasketActivity.PROCEED_REQUEST);
      }
    });

    // Closes the filter drawer if it is open, then refreshes the pager and the menu 100 ms later
    // through a Handler on the calling (main) thread's looper.
    addFilters.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (drawerFilterLayout.isDrawerOpen(Gravity.END)) {
          drawerFilterLayout.closeDrawer(Gravity.END);
        }
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            updateCards();
          }
        }, 100);
      }
    });
  }


  /**
   * Called from responseSuccess after setCurrentPlaceProductsData has run, so isCwActive reflects
   * the freshly loaded branch.
   */
  private void initWaiterButton() {
    if (CurrentBranchHelper.getInstance().isCwActive()) {
      callWaiterButton.setVisibility(View.VISIBLE);
      callWaiterButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          CWHelper.getInstance().callWaiter(GroupsActivity.this);
        }
      });
    } else {
      callWaiterButton.setVisibility(View.GONE);
    }
  }

  /**
   * GONE hides the pager and tabs and shows the spinner. Any other value, such as VISIBLE, is
   * applied to the pager and tabs and hides the spinner.
   */
  private void hideView(int hide) {
    mPager.setVisibility(hide);
    mSlidingTabLayout.setVisibility(hide);
    if (hide == View.GONE) {
      insideProgressBar.setVisibility(View.VISIBLE);
    } else {
      insideProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a fresh adapter over allProducts after each successful load. An offscreen limit of 5
   * keeps up to five pages on either side alive, and those are the pages propagateToolbarState can
   * reach through getItemAt.
   */
  private void setUpNavigationAdapter() {
    mGroupsPagerAdapter = new GroupsNavigationAdapter(getSupportFragmentManager(), allProducts);
    mPager.setAdapter(mGroupsPagerAdapter);
    mPager.addOnPageChangeListener(new DetailOnPageChangeListener());
    mPager.setOffscreenPageLimit(5);
    mSlidingTabLayout.setViewPager(mPager);
    mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      // When a new page is selected, the current header state is pushed to the other pages so
      // their scroll matches it. The same call also runs once right after setup.
      @Override
      public void onPageSelected(int position) {
        propagateToolbarState(toolbarIsShown());
      }
    });
    propagateToolbarState(toolbarIsShown());
  }

  /**
   * Waits 10 ms on the pager, then smoothly moves both the pager and the tab strip to position.
   */
  public void changePagerView(final int position) {
    mPager.postDelayed(new Runnable() {
      @Override public void run() {
        mPager.setCurrentItem(position, true);
        mSlidingTabLayout.scrollToTab(position, 0);
      }
    }, 10);
  }

  private void initFonts() {
    rLight = TypeFaceService.getInstance().getRobotoLight();
    rBold = TypeFaceService.getInstance().getRobotoBold();
    rMedium = TypeFaceService.getInstance().getRobotoMedium();
    setFonts();
  }

  private void setFonts() {
    iToolbarText1.setTypeface(rBold);
    iToolbarText2.setTypeface(rLight);
    productToBuyProceed.setTypeface(rLight);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The filter drawer sits at the END edge and this item toggles it open or closed.
      case R.id.action_filter:
        if (drawerFilterLayout.isDrawerOpen(Gravity.END)) {
          drawerFilterLayout.closeDrawer(Gravity.END);
        } else {
          drawerFilterLayout.openDrawer(Gravity.END);
        }
        return true;
      case R.id.action_search:
        // pendingGroups is passed as a Serializable extra, and the menu id is added only once a
        // response has loaded. The SEARCH_REQUEST result refreshes the cards.
        Intent search = new Intent(GroupsActivity.this, ProductSearchActivity.class);
        if (currentPlace != null) {
          search.putExtra(ConstantsKeys.KEY_MENU_ID, currentPlace.getData().getMenuId());
        }
        search.putExtra(ConstantsKeys.KEY_INSIDE_SEARCH_DATA, (Serializable) pendingGroups);
        startActivityForResult(search, SEARCH_REQUEST);
        checkoutReady = true;
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
    // Replaces the contents of allProducts through clear and addAll, then notifies the adapter.
    // This needs mGroupsPagerAdapter, which only exists after a successful load.
    if (requestCode == FILTER_REQUEST) {
      if (resultCode == RESULT_OK) {
        List<ProductsGroup> filteredData =
            (List<ProductsGroup>) data.getSerializableExtra(ConstantsKeys.KEY_INSIDE_ITEM_FILTERED);
        allProducts.clear();
        allProducts.addAll(filteredData);
        mGroupsPagerAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
      }
    } else if (requestCode == PROCEED_REQUEST
        | requestCode == CURRENT_PRODUCT_REQUEST
        | requestCode == SEARCH_REQUEST) {
      if (resultCode == RESULT_OK) {
        updateCards();
        BasketHelper.getInstance().updateBasketView(productToBuyView);
      }
    } else if (requestCode == CurrentPlaceTabActivity.TABS_CHANGE_BRANCH_REQUEST) {
      if (resultCode == RESULT_OK) {
        String selectedBranch = data.getExtras().getString(CurrentPlaceTabActivity.KEY_TABS_SELECTED_BRANCH);
        // For example, with current branch "7" and "9" selected: a toast is shown and "9" is saved
        // as the branch id. Then "9" is stored as the preferred branch under the old branch's
        // manager, the menu reloads, and currentBranch becomes the list entry with id "9". The ids
        // are saved before loadCurrentPlaceData because it reads the id from preferences.
        if (selectedBranch == null || !selectedBranch.equals(currentBranch.getId())) {
          Toast.makeText(getApplicationContext(), R.string.branch_changed, Toast.LENGTH_SHORT).show();
          SharedPreferencesManager.getInstance().saveBranchID(selectedBranch);
          SharedPreferencesManager.getInstance()
              .savePreferredBranch(currentBranch.getManager(), selectedBranch);
          loadCurrentPlaceData();
          // otherBranches is non-null here, because the picker is only launched when the list has
          // more than one entry.
          for (Branch branch : otherBranches) {
            if (branch.getId().equals(selectedBranch)) {
              currentBranch = branch;
              break;
            }
          }
          updateToolbar();
        }
      }
    }
  }

  /**
   * The adapter is null before the first successful load, yet the menu is re-prepared either way.
   */
  private void updateCards() {
    if (mGroupsPagerAdapter != null) {
      mGroupsPagerAdapter.notifyDataSetChanged();
    }
    invalidateOptionsMenu();
  }

  /**
   * The adapter is set up before the content is revealed, so the pager appears already filled.
   * isRequestComplete is set before invalidateOptionsMenu so that onPrepareOptionsMenu shows
   * filter and search.
   */
  private void responseSuccess() {
    setUpNavigationAdapter();
    hideView(View.VISIBLE);
    isRequestComplete = true;
    invalidateOptionsMenu();
    initWaiterButton();
    // The dialog is shown when CurrentBranchHelper reports a delivery fee value equal to 1.
    if(CurrentBranchHelper.getInstance().getDeliveryFee() == 1){
      showFreeDeliveryDialog(placeName);
    }
  }

  /**
   * Hides the content and shows the spinner until the callback runs. The request uses the locale's
   * request language and the branch id stored in preferences.
   */
  protected void loadCurrentPlaceData() {
    hideView(View.GONE);

    RTServices service = ServiceGenerator.createService(RTServices.class);
    Call<CurrentPlace> load = service.getCurrentPlaceData(LocaleHelper.getRequestLanguage(this),
        SharedPreferencesManager.getInstance().getBranchID());

    load.enqueue(new Callback<CurrentPlace>() {
      @Override public void onResponse(Call<CurrentPlace> call, Response<CurrentPlace> response) {
        if (response.isSuccessful()) {
          currentPlace = response.body();
          // A response with any other status or an unsuccessful HTTP code leaves the progress bar
          // showing and the content hidden; a failure hides it and shows the snackbar.
          if (currentPlace != null && currentPlace.getStatus().equals("success")) {
            List<Group> groups = currentPlace.getData().getGroups();
            List<HotDeal> hotDeals = currentPlace.getData().getHotDeals();
            List<ProductsGroup> requestMenu = new ArrayList<>();
            // Stored before responseSuccess, which reads isCwActive and getDeliveryFee from the
            // same helper.
            CurrentBranchHelper.getInstance().setCurrentPlaceProductsData(currentPlace.getData());
            // set up navigation

            Group all = new Group();
            // A synthetic "All" group with id "-1" is inserted at index 0 of the response's own
            // list, so it becomes the first tab. The list must therefore be mutable.
            all.setName(getString(R.string.all));
            all.setId("-1");
            groups.add(0, all);
            // set up products
            ProductsGroup pGroup;
            for (Group menuGroup : groups) {
              pGroup = new ProductsGroup();
              // Only the "-1" group carries the full group list and the hot deals, and every group
              // starts with an empty product list. For example, response groups A and B give
              // [All(groups=[All, A, B], hotDeals), A, B], since All was inserted before the loop.
              if (menuGroup.getId().equals("-1")) {
                pGroup.setGroups(groups);
                pGroup.setHotDeals(hotDeals);
              }
              pGroup.setId(menuGroup.getId());
              pGroup.setName(menuGroup.getName());
              pGroup.setProducts(new ArrayList<>());
              requestMenu.add(pGroup);
            }
            // allProducts now refers to this new list, and later filter results are cleared into
            // and added to it.
            allProducts = requestMenu;
            // pendingGroups is cleared first, so a reload after a branch change replaces its groups.
            pendingGroups.clear();
            pendingGroups.addAll(allProducts);
            responseSuccess();
          }
        }
      }

      // A failure only hides the spinner, so the pager and tabs stay GONE from hideView.
      @Override public void onFailure(Call<CurrentPlace> call, Throwable t) {
        Log.d("Error", String.valueOf(t.getMessage()));
        insideProgressBar.setVisibility(View.GONE);
        SnackBarService.showQuickSnackBar(GroupsActivity.this, getString(R.string.no_internet_connection_desc));
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_tabs, menu);

    final MenuItem item = menu.findItem(R.id.action_filter);
    // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so they are
    // forwarded here.
    item.getActionView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onOptionsItemSelected(item);
      }
    });
    return true;
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    final MenuItem item = menu.findItem(R.id.action_filter);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    View badges = item.getActionView();
    RelativeLayout rl = (RelativeLayout) badges;

    View dot = rl.findViewById(R.id.toolbarFilterDot);

    // Filter and search stay hidden until the first load completes.
    if (isRequestComplete) {
      item.setVisible(true);
      searchItem.setVisible(true);
    } else {
      item.setVisible(false);
      searchItem.setVisible(false);
    }

    // The dot is only ever hidden here, never shown, so its shown state comes from the layout.
    if (!SharedPreferencesManager.getInstance().isFilterApplied(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED)) {
      dot.setVisibility(View.GONE);
    }

    return true;
  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    // Only drags move the header. For example, with a toolbar height of 56 and a base of 100:
    // scrollY 130 gives -30, while scrollY 200 gives -100, which is clamped to -56. Any running
    // header animation is cancelled first so it does not override the new offset.
    if (dragging) {
      int toolbarHeight = mToolbarView.getHeight();
      final float currentHeaderTranslationY = ViewHelper.getTranslationY(mHeaderView);
      if (firstScroll) {
        // The base is re-anchored on the first scroll only when the header is not already fully
        // hidden.
        if (-toolbarHeight < currentHeaderTranslationY) {
          mBaseTranslationY = scrollY;
        }
      }
      float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
      ViewPropertyAnimator.animate(mHeaderView).cancel();
      ViewHelper.setTranslationY(mHeaderView, headerTranslationY);
    }
  }

  @Override public void onDownMotionEvent() {
  }

  public Fragment getCurrentFragment() {
    // Returns null when the page has not been created, and callers check for that.
    return mGroupsPagerAdapter.getItemAt(getCurrentFragmentPosition());
  }

  public int getCurrentFragmentPosition() {
    return mPager.getCurrentItem();
  }

  @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    // After the finger lifts, the base is cleared and the header snaps according to the current
    // page's scroll view. This is skipped when the page or its view does not exist yet.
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

  public void propagateToolbarState(boolean isShown) {
    // When shown, the other pages are scrolled to 0; when hidden, they are scrolled down to the
    // toolbar height. That way a page swiped into view lines up with the header. The current page
    // is skipped because the user is scrolling it directly.
    int toolbarHeight = mToolbarView.getHeight();

    // Set scrollY for the fragments that are not created yet
    mGroupsPagerAdapter.setScrollY(isShown ? 0 : toolbarHeight);

    // Set scrollY for the active fragments
    for (int i = 0; i < mGroupsPagerAdapter.getCount(); i++) {
      // Skip current item
      if (i == mPager.getCurrentItem()) {
        continue;
      }

      // Skip destroyed or not created item
      Fragment f = mGroupsPagerAdapter.getItemAt(i);
      if (f == null) {
        continue;
      }

      View view = f.getView();
      if (view == null) {
        continue;
      }

      adjustFragmentScroll(isShown, view, toolbarHeight);
    }
  }

  protected void restoreToolbarAndFooter() {
    // Animates both the header and the basket footer back to 0 over 200 ms, cancelling any running
    // animation first. Then the shown state is propagated, and the call-waiter button returns if
    // it is GONE and the branch has the call-waiter feature active.
    if (ViewHelper.getTranslationY(mHeaderView) != 0) {
      ViewPropertyAnimator.animate(mHeaderView).cancel();
      ViewPropertyAnimator.animate(mHeaderView)
          .translationY(0)
          .setDuration(200)
          .start();
    }

    if (ViewHelper.getTranslationY(productToBuyView) != 0) {
      ViewPropertyAnimator.animate(productToBuyView).cancel();
      ViewPropertyAnimator.animate(productToBuyView)
          .translationY(0)
          .setDuration(200)
          .start();
    }
    propagateToolbarState(true);

    if (callWaiterButton.getVisibility() == View.GONE
        && CurrentBranchHelper.getInstance() != null) {
      if (CurrentBranchHelper.getInstance().isCwActive()) {
        callWaiterButton.show();
      }
    }
  }

  public boolean toolbarIsShown() {
    // The header counts as shown only at exactly 0 and as hidden only at exactly minus the toolbar
    // height. Positions in between are neither, and adjustToolbar's last branch handles those.
    return ViewHelper.getTranslationY(mHeaderView) == 0;
  }

  public boolean toolbarIsHidden() {
    return ViewHelper.getTranslationY(mHeaderView) == -mToolbarView.getHeight();
  }

  public void hideToolbar() {
    // Slides the header up by the toolbar height unless it is already there, then hides the footer
    // and tells the other pages the header is hidden.
    float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
    int toolbarHeight = mToolbarView.getHeight();
    if (headerTranslationY != -toolbarHeight) {
      ViewPropertyAnimator.animate(mHeaderView).cancel();
      ViewPropertyAnimator.animate(mHeaderView)
          .translationY(-toolbarHeight)
          .setDuration(200)
          .start();
    }

    hideFooter();
    propagateToolbarState(false);
  }

  public void hideFooter() {
    // Hides the call-waiter button and slides the basket footer down by its own height over 200
    // ms, below its laid-out position.
    callWaiterButton.hide();
    int buyViewHeight = productToBuyView.getHeight();
    if (buyViewHeight != -buyViewHeight) {
      ViewPropertyAnimator.animate(productToBuyView).cancel();
      ViewPropertyAnimator.animate(productToBuyView)
          .translationY(buyViewHeight)
          .setDuration(200)
          .start();
    }
  }

  protected void adjustFragmentScroll(boolean isShown, View view, int toolbarHeight) {
    // Pages whose view has no R.id.scroll are left alone. For example, with a toolbar height of 56
    // in the hidden state: scrollY 20 is moved to 56, while scrollY 80 is kept.
    Scrollable s = (Scrollable) view.findViewById(R.id.scroll);
    if (s == null) {
      return;
    }
    if (isShown) {
      // Scroll up
      if (0 < s.getCurrentScrollY()) {
        s.scrollVerticallyTo(0);
      }
    } else {
      // Scroll down (to hide padding)
      if (s.getCurrentScrollY() < toolbarHeight) {
        s.scrollVerticallyTo(toolbarHeight);
      }
    }
  }

  /**
   * DOWN and STOP restore the header. UP hides the header only once scrolled at least the toolbar
   * height, and hides the footer in both UP cases. For example, a toolbar of 56 with scrollY 40
   * moving UP leaves the header shown and the footer hidden.
   */
  public void adjustToolbar(ScrollState scrollState, View view) {
    int toolbarHeight = mToolbarView.getHeight();
    final Scrollable scrollView = (Scrollable) view.findViewById(R.id.scroll);
    if (scrollView == null) {
      return;
    }
    int scrollY = scrollView.getCurrentScrollY();
    if (scrollState == ScrollState.DOWN) {
      restoreToolbarAndFooter();
    } else if (scrollState == ScrollState.STOP) {
      restoreToolbarAndFooter();
    } else if (scrollState == ScrollState.UP) {
      if (toolbarHeight <= scrollY) {
        hideToolbar();
      } else {
        restoreToolbarAndFooter();
      }
      hideFooter();
    } else {
      // Even if onScrollChanged occurs without scrollY changing, toolbar should be adjusted
      if (!toolbarIsShown() && !toolbarIsHidden()) {
        // Toolbar is moving but doesn't know which to move:
        // you can change this to hideToolbar()
        restoreToolbarAndFooter();
      } else {
        propagateToolbarState(toolbarIsShown());
      }
    }
  }

  private void updateToolbar() {
    // Re-sets the action bar on each call, including after a branch change, then shows the branch
    // name in upper case and the branch address.
    setSupportActionBar((Toolbar) mToolbarView);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    placeName = currentBranch.getName();
    placeType = currentBranch.getType();
    iToolbarText1.setText(TextHelper.getInstance().textToUpperCase(placeName));
    cptToolbarAddress.setText(currentBranch.getAddress());
    // The down arrow appears under the same more-than-one-branch condition that makes the address
    // clickable.
    if (otherBranches != null && otherBranches.size() > 1) {
      cptToolbarAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white, 0);
    } else {
      cptToolbarAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  @Override public void onBackPressed() {
    // A non-empty basket is checked before the drawer. So with items in the basket, back shows the
    // confirmation even while the filter drawer is open.
    if (BasketHelper.getInstance().getProductsToBuyList() != null
        && !BasketHelper.getInstance().getProductsToBuyList().isEmpty()) {
      new MaterialDialog.Builder(this).title(getString(R.string.pr_title))
          .content(getString(R.string.pr_lost))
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
              // Confirming empties the basket by replacing it with a new empty LinkedHashSet, then
              // finishes this screen.
              BasketHelper.getInstance().setProductsToBuyList(new LinkedHashSet<>());
              dialog.dismiss();
              GroupsActivity.this.finish();
            }
          })
          .show();
    } else if (drawerFilterLayout.isDrawerOpen(Gravity.END)) {
      drawerFilterLayout.closeDrawer(Gravity.END);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The description formats placeName into the localized string. The dialog is only shown while
   * the window has focus; otherwise it is built and dropped.
   */
  private void showFreeDeliveryDialog(String placeName) {
    MaterialDialog dialog = new MaterialDialog.Builder(this).title("")
        .customView(R.layout.dialog_free_delivery, false)
        .positiveText(getString(R.string.cw_ok))
        .build();
    View view = dialog.getCustomView();
    AppCompatTextView delFreeTitle = (AppCompatTextView) view.findViewById(R.id.delFreeTitle);
    AppCompatTextView delFreeDesc = (AppCompatTextView) view.findViewById(R.id.delFreeDesc);

    delFreeDesc.setText(String.format(getString(R.string.del_dialog_desc), placeName));

    delFreeTitle.setTypeface(TypeFaceService.getInstance().getRobotoBold());
    delFreeDesc.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
    if (hasWindowFocus()) {
      dialog.show();
    }
  }

  /**
   * Closes the start drawer of drawer_layout and reports the item as handled whatever it is.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    item.getItemId();

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Runs right after view binding and before any data loads. It hands the filter and sorting grids
   * and the add-filters button to the inherited setupLists.
   */
  private void setupFilterDrawer() {
    navViewFilter.setNavigationItemSelectedListener(this);
    setupLists(filterGrid, sortingGrid, addFilters);
  }
}
