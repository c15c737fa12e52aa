/*
 * Home screen that loads the list of place types from the server. When that succeeds, it fetches
 * hot deals for the saved city and inserts them above the types in the same recycler. onCreate
 * binds the views, sets fonts and the search view, then calls initViews, which checks connectivity
 * and either shows the no-internet layout or calls requestData; the retry button repeats that
 * check. Scroll callbacks slide the header up by at most the toolbar height and snap it shown or
 * hidden when the finger lifts, showing or hiding the QR button with it. The navigation drawer is
 * rebuilt on each resume and routes to profile or login, history, settings, feedback, share and
 * rate.
 */
package live.yourmenu.places.types;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicMultipleDataResponse;
import live.yourmenu.navigatordrawer.feedback.FeedbackActivity;
import live.yourmenu.navigatordrawer.settings.SettingActivity;
import live.yourmenu.places.RestartAppModel;
import live.yourmenu.places.THInterface;
import live.yourmenu.places.deals.model.AllDealData;
import live.yourmenu.places.search.SearchStaticRecyclerFragment;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.places.types.model.TypesData;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.ProfileActivity;
import live.yourmenu.user.history.HistoryActivity;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.HintsService;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.PermissionHelper;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import xyz.sahildave.widget.SearchViewLayout;

/**
 * Acts as the recycler's scroll listener, the drawer's item listener and the restart listener
 * registered on RestartAppModel, so all three kinds of callback land on this one instance.
 */
public class TypesActivity extends RealmActivity implements ObservableScrollViewCallbacks, NavigationView.OnNavigationItemSelectedListener, RestartAppModel.OnAppRestartListener {
    /**
     * ButterKnife.bind fills the fields below in onCreate; each id must exist in the inflated
     * layout, or binding throws.
     */
    @BindView(R.id.header)
    protected View mHeaderView;
    @BindView(R.id.recycler)
    protected ObservableRecyclerView mRecyclerView;
    @BindView(R.id.homeToolbar)
    protected View mToolbarView;

    @BindView(R.id.noInternetRetry)
    protected Button noInternetRetry;

    @BindView(R.id.homeToolbarText1)
    protected TextView homeToolbarText1;
    @BindView(R.id.homeToolbarText2)
    protected TextView homeToolbarText2;

    @BindView(R.id.fabQrScan)
    protected FloatingActionButton homeScanBarcode;

    @BindView(R.id.noInternetTitle)
    protected TextView noInternetTitle;
    @BindView(R.id.noInternetDecs)
    protected TextView noInternetDecs;
    @BindView(R.id.noInternetLayout)
    protected LinearLayout noInternetLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.homeProgressBar)
    ProgressBar homeProgressBar;


    @BindView(R.id.noLocPlaceTitle)
    AppCompatTextView noLocPlaceTitle;
    @BindView(R.id.noLocPlaceDesc)
    AppCompatTextView noLocPlaceDesc;
    @BindView(R.id.noLocPlaceLayout)
    LinearLayout noLocPlaceLayout;

    /**
     * Static so code can reach it through the class, as the search listener does; every onCreate
     * assigns it again.
     */
    public static SearchViewLayout searchViewLayout;

    private static final String INTRO_CARD = "recyclerView_material_intro";

    /**
     * Scroll position from which the current drag moves the header; onScrollChanged subtracts it,
     * and each finger lift resets it to 0.
     */
    private int mBaseTranslationY;
    /**
     * Assigned only after the types request returns a non-empty list; addHotDeal inserts into it.
     */
    private TypesRecycleAdapter mainAdapter;
    /**
     * Inflated once with no parent and handed to each new adapter as its header.
     */
    View recycleHeaderView;

    private Typeface rRegular, rLight, rBold, fBold, fLight;

    public static List<TypesData> typesData;


    boolean loadFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferencesManager.getInstance().saveFirstTime(false);
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(getApplicationContext(), LocaleHelper.DEFAULT_LANG_CODE));
        setContentView(R.layout.activity_navigator_drawer);
        // Must follow setContentView, because it looks the views up in the inflated layout, and
        // must precede initFonts and initViews, which use the bound fields.
        ButterKnife.bind(this);
        // Registers this instance so that restartApp can recreate it.
        RestartAppModel.getInstance().setListener(this);


        setSupportActionBar((Toolbar) mToolbarView);


        initFonts();


        ViewCompat.setElevation(mHeaderView, getResources().getDimension(R.dimen.toolbar_elevation));
        mRecyclerView.setScrollViewCallbacks(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(false);


        recycleHeaderView = LayoutInflater.from(this).inflate(R.layout.recycle_header, null);



        initSearchView();

        // Runs only after the views, fonts and search view are ready, because it may start the
        // network request at once.
        initViews();

        homeScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRHelper.getInstance().openQrScan(TypesActivity.this, ConstantsKeys.ACTION_QR_OPEN_PLACE);
            }
        });


    }


    /**
     * Called from onResume, so the profile title and the history item's visibility follow the
     * current registration state each time the screen returns, for example after logging in.
     * Registered users see the profile title with history shown; others see the sign-up title with
     * history hidden.
     */
    private void setNavView() {

        // The two 0 arguments are the string ids for the open and close descriptions; syncState
        // then matches the toggle icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, (Toolbar) mToolbarView, 0, 0);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        Menu nav_Menu = navigationView.getMenu();
        MenuItem profile = nav_Menu.findItem(R.id.nav_profile);
        MenuItem history = nav_Menu.findItem(R.id.nav_history);
        if (UserHelper.getInstance().isRegistered()) {
            profile.setTitle(getString(R.string.menu_profile));
            history.setVisible(true);
        } else {
            profile.setTitle(getString(R.string.sign_up));
            history.setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this);

    }


    /**
     * The search view hosts SearchStaticRecyclerFragment as its expanded content and fades between
     * the primary colour and the expanded colour. It collapses again once a search finishes,
     * whatever the keyword.
     */
    private void initSearchView() {


        searchViewLayout = (SearchViewLayout) findViewById(R.id.search_view_container);

        searchViewLayout.setExpandedContentFragment(this, new SearchStaticRecyclerFragment());
        searchViewLayout.setHint(getString(R.string.search_title));

        // Hands the toolbar to the search view; showToolbar and hideToolbar later pass the toolbar
        // or null again as the header slides.
        searchViewLayout.handleToolbarAnimation((Toolbar) mToolbarView);

        ColorDrawable collapsedDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary));
        ColorDrawable expandedDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.default_color_expanded));

        searchViewLayout.setTransitionDrawables(collapsedDrawable, expandedDrawable);
        searchViewLayout.setSearchListener(new SearchViewLayout.SearchListener() {
            @Override
            public void onFinished(String searchKeyword) {
                TypesActivity.searchViewLayout.collapse();
            }
        });

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Loads the typefaces from the shared TypeFaceService and applies them at once, so it must run
     * after the views are bound.
     */
    private void initFonts() {
        rLight = TypeFaceService.getInstance().getRobotoLight();
        rBold = TypeFaceService.getInstance().getRobotoBold();
        fBold = TypeFaceService.getInstance().getFedraBold();
        fLight = TypeFaceService.getInstance().getFedraLight();
        setFonts();
    }

    private void setFonts() {
        homeToolbarText1.setTypeface(rBold);
        homeToolbarText2.setTypeface(rLight);
        noInternetTitle.setTypeface(fLight);
        noInternetDecs.setTypeface(fLight);
        noInternetRetry.setTypeface(rLight);
        noLocPlaceDesc.setTypeface(fLight);
        noLocPlaceTitle.setTypeface(fBold);


    }


    /**
     * Checks connectivity once. Without a network, only the no-internet layout and a snackbar
     * appear and no request is made; with one, requestData runs.
     */
    private void initViews() {
        boolean isNetworkAvailable = CheckInternetConnection.isNetworkAvailable(getApplicationContext());
        noInternetViews(isNetworkAvailable);
        if (isNetworkAvailable) {
            requestData();

        }


    }

    /**
     * Retry repeats the connectivity check and, when online, the whole types request.
     */
    @OnClick(R.id.noInternetRetry)
    public void noInternetRetry(View view) {
        initViews();
    }

    /**
     * true hides the no-internet layout and shows the recycler and progress bar; false does the
     * reverse and also shows a snackbar.
     */
    private void noInternetViews(boolean isNetworkAvailable) {
        // set Views if no internet
        if (!isNetworkAvailable) {
            noInternetLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

            homeProgressBar.setVisibility(View.GONE);
            SnackBarService.showQuickSnackBar(this, getString(R.string.no_internet_connection_desc));

        } else {
            noInternetLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            homeProgressBar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (dragging) {
            int toolbarHeight = mToolbarView.getHeight();
            // On the first event of a drag, a header that is not fully hidden gets the current
            // position as its base, so this event puts it at 0. A fully hidden header keeps base 0
            // and stays hidden while scrollY is at least the toolbar height.
            if (firstScroll) {
                if (-toolbarHeight < ViewHelper.getTranslationY(mHeaderView)) {
                    mBaseTranslationY = scrollY;
                }
            }
            // Example with a 56 px toolbar and base 100: scrollY 130 gives -30; scrollY 200 gives
            // -100, clamped to -56, which is fully hidden; scrollY 90 gives 10, clamped to 0.
            float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
            // Stops any running show or hide animation so it does not fight the translation set
            // directly on the next line.
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewHelper.setTranslationY(mHeaderView, headerTranslationY);


        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        mBaseTranslationY = 0;
        if (scrollState == ScrollState.DOWN) {
            showToolbar();
        } else if (scrollState == ScrollState.UP) {
            if (mToolbarView.getHeight() <= mRecyclerView.getCurrentScrollY()) {
                hideToolbar();
            } else {
                showToolbar();
            }
        } else {
            if (!toolbarIsShown() && !toolbarIsHidden()) {
                // Toolbar stopped halfway: show it fully
                showToolbar();
            }
        }
    }

    /**
     * Exact float comparisons, so a header anywhere between 0 and minus the toolbar height counts
     * as neither shown nor hidden.
     */
    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    private boolean toolbarIsHidden() {
        return ViewHelper.getTranslationY(mHeaderView) == -mToolbarView.getHeight();
    }

    /**
     * Gives the toolbar back to the search view and animates the header to 0 over 200 ms unless it
     * is already there. It cancels first so that a hide still in progress stops, then shows the QR
     * button.
     */
    private void showToolbar() {
        searchViewLayout.handleToolbarAnimation((Toolbar) mToolbarView);
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
        }
        homeScanBarcode.show();
    }

    /**
     * Mirror of showToolbar: passes null to the search view, slides the header up by exactly the
     * toolbar height and hides the QR button.
     */
    private void hideToolbar() {
        searchViewLayout.handleToolbarAnimation(null);
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int toolbarHeight = mToolbarView.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(-toolbarHeight).setDuration(200).start();
        }
        homeScanBarcode.hide();
    }

    /**
     * Show deals and places on adapter
     *
     * @param multipleData data
     */
    private void setAdapterData(final List<THInterface> multipleData) {

        // Retrofit on Android delivers callbacks on the main thread, and runOnUiThread runs the
        // block at once when called from it. So mainAdapter is assigned before requestDealData is
        // called.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                homeScanBarcode.show();
                // A fresh layout manager and a new adapter replace any earlier ones, so each
                // successful load starts from only the rows it is given.
                final LinearLayoutManager llm = new LinearLayoutManager(TypesActivity.this);
                mRecyclerView.setLayoutManager(llm);

                mainAdapter = new TypesRecycleAdapter(getApplicationContext(), multipleData, recycleHeaderView);
                mRecyclerView.setAdapter(mainAdapter);


                // The hint points at the QR button only after data is on screen.
                HintsService.getInstance().showHint(TypesActivity.this, homeScanBarcode, getString(R.string.scan_qr_find_faster));
            }
        });


    }


    /**
     * Asks the server for place types in the request language. A successful but empty list shows
     * the no-places layout. A non-empty list becomes a label row plus one types row in a new
     * adapter, and only then is the deals request sent. Either successful case hides the progress
     * bar.
     */
    private void requestData() {
        noInternetViews(true);
        homeProgressBar.setVisibility(View.VISIBLE);
        final String language = LocaleHelper.getRequestLanguage(this);

        ServiceGenerator.createService(RTServices.class)
                .getPlaceTypes(language)
                .enqueue(new Callback<BasicMultipleDataResponse<Type>>() {
                    @Override
                    public void onResponse(Call<BasicMultipleDataResponse<Type>> call, Response<BasicMultipleDataResponse<Type>> response) {
                        if (response.isSuccessful()) {
                            List<Type> typesList = response.body().getData();

                            if (typesList.size() == 0) {
                                noLocPlaceLayout.setVisibility(View.VISIBLE);
                            } else {
                                List<THInterface> data = new ArrayList<THInterface>();
                                data = addLabels(data, typesList);
                                setAdapterData(data);
                                requestDealData();
                                noLocPlaceLayout.setVisibility(View.GONE);
                            }
                            homeProgressBar.setVisibility(View.GONE);

                        } else {
                            // An error status is shown as a failure is, with the retry button.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicMultipleDataResponse<Type>> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), R.string.err_no_places, Toast.LENGTH_SHORT).show();
                        noInternetViews(false);
                    }
                });

    }

    /**
     * Fetches deals for the city saved in SharedPreferencesManager, in the request language. Only
     * a successful, non-null body is inserted. A non-success status adds and shows nothing, while
     * a network failure shows a toast and logs the message.
     */
    private void requestDealData() {
        final String language = LocaleHelper.getRequestLanguage(this);
        final String activeCityID = SharedPreferencesManager.getInstance().getCity().getId();
        ServiceGenerator.createService(RTServices.class)
                .getDeals(language, activeCityID)
                .enqueue(new Callback<AllDealData>() {
                    @Override
                    public void onResponse(Call<AllDealData> call, Response<AllDealData> response) {
                        if (response.isSuccessful()) {
                            AllDealData data = response.body();
                            if (data != null)
                                addHotDeal(data);
                        }

                    }

                    @Override
                    public void onFailure(Call<AllDealData> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "Deals not loaded", Toast.LENGTH_SHORT).show();
                        // String.valueOf turns a null message into the text "null" before logging.
                        Log.d("Error", String.valueOf(t.getMessage()));


                    }
                });
    }

    /**
     * The order must be label at 0, then the types list at 1. VIEW_TYPES and VIEW_LABELS are
     * view-type codes that the adapter switches on.
     */
    private List<THInterface> addLabels(List<THInterface> data, List<Type> typesList) {
        // Example with three types: the result is two adapter rows, a label row and one row
        // holding all three types.
        TypesData listType = new TypesData();
        listType.setTypes(typesList);
        // view type of the place types list
        listType.setViewType(TypesRecycleAdapter.VIEW_TYPES);

        TypesData cardTypeLabel = new TypesData();
        // view type of a label
        cardTypeLabel.setViewType(TypesRecycleAdapter.VIEW_LABELS);
        cardTypeLabel.setName(getString(R.string.home_places_label));

        //Placing menu items in adapter
        //Insert label
        data.add(0, cardTypeLabel);
        //Insert data
        data.add(1, listType);


        // Returns the same list it was given, now holding the two rows.
        return data;

    }

    /**
     * Wraps the received deals in a new AllDealData tagged as a hot-deals row and inserts it, with
     * its label, at the top. With the types rows already at 0 and 1, the order becomes deals
     * label, deals list, types label, types list.
     */
    private void addHotDeal(AllDealData menuItemsData) {
        TypesData cardTypeLabel = new TypesData();
        // view type of a label
        cardTypeLabel.setViewType(TypesRecycleAdapter.VIEW_LABELS);
        cardTypeLabel.setName(getString(R.string.hot_deals));

        AllDealData menuData = new AllDealData();
        menuData.setDealDataList(menuItemsData.getDealDataList());
        // view type of the deals list
        menuData.setViewType(TypesRecycleAdapter.VIEW_HOTDEALS);


        // Inserting the label at 0 and then the list at 1 keeps the label directly above its list.
        mainAdapter.addItem(0, cardTypeLabel);
        mainAdapter.addItem(1, menuData);


    }


    @Override
    protected void onResume() {
        super.onResume();
        QRHelper.getInstance().resetQrCode();
        SharedPreferencesManager.getInstance().removeBranchID();
        setNavView();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_profile:
                if (UserHelper.getInstance().isRegistered()) {
                    startActivity(new Intent(this, ProfileActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.nav_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.nav_business:
                // Opens the business sign-up page in an in-app web view.
                new FinestWebView.Builder(this).show("https://menulive.org/sign-up");
                break;
            case R.id.nav_manage:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_rate:
                rateApp();
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Tries the store app's market link first. If no app can handle it, the
     * ActivityNotFoundException falls back to the store's web page for this package.
     */
    protected void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Shares the store link for this package as plain text through the system chooser, whose title
     * is a single space.
     */
    private void shareApp() {
        runOnUiThread(new Runnable() {
            public void run() {

                Intent emailIntent = new Intent();
                emailIntent.setAction(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());


                emailIntent.setType("text/plain");

                startActivity(Intent.createChooser(emailIntent, " "));
            }
        });


    }


    @Override
    public void restartApp() {
        recreate();
    }

    /**
     * PERMISSION_CAMERA is the camera request for QR scanning. An empty result means the request
     * was cancelled. A cancelled or denied request shows the explanation, which again uses it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted camera permission needs no action here, and any other request code is ignored.
        switch (requestCode) {
            // camera permission request for QR scanning
            case ConstantsKeys.PERMISSION_CAMERA:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.getInstance().showExplanation(this, Manifest.permission.CAMERA, ConstantsKeys.PERMISSION_CAMERA);

                }

                break;

            default:
                break;
        }
    }


}
