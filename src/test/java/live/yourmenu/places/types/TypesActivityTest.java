/*
 * Exercises TypesActivity, the home screen, under Robolectric on a tall 360x1600 dp screen so that
 * more list rows are laid out and can be found with withText. Most tests go through startLoaded.
 * It builds the activity, keeps its ActivityController for later lifecycle steps, and waits until
 * a row with the text Sushi is bound. Started screens are popped from the application shadow by
 * nextStarted and told apart by class name through target. Failures come either from stopping
 * BackendStandIn, which is always started again in a finally, or from running inside
 * TestSupport.withServerError. The search panel is reached through the static
 * TypesActivity.searchViewLayout.
 */
package live.yourmenu.places.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.navigatordrawer.feedback.FeedbackActivity;
import live.yourmenu.navigatordrawer.settings.SettingActivity;
import live.yourmenu.places.PlacesActivity;
import live.yourmenu.places.RestartAppModel;
import live.yourmenu.places.THInterface;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.places.search.SearchStaticRecyclerFragment;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.places.types.model.TypesData;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.ProfileActivity;
import live.yourmenu.user.history.HistoryActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.UserHelper;

import server.BackendStandIn;

import static live.yourmenu.places.ScreenViews.clickable;
import static live.yourmenu.places.ScreenViews.withText;

/**
 * The home screen against the backend stand-in: types, hot deals, offline, search, drawer,
 * restart, hint and QR button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TypesActivityTest {

    /**
     * Application context, used for system services, string lookups and the package manager
     * shadow.
     */
    private Context app;
    /**
     * Overwritten by every startLoaded call. The drawer test uses it to pause and resume the same
     * activity.
     */
    private ActivityController<TypesActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        live.yourmenu.places.ScreenViews.saveYerevan();
    }

    /**
     * Returns only once the Sushi row is bound, so callers can find and tap rows right away.
     */
    private TypesActivity startLoaded() {
        controller = Robolectric.buildActivity(TypesActivity.class).setup();
        TypesActivity activity = controller.get();
        TestSupport.await(() -> withText(activity.mRecyclerView, "Sushi") != null);
        return activity;
    }

    /**
     * Each call removes and returns the next started intent, so checks must follow the order in
     * which screens were started.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the explicit component, so it fails on an implicit intent. It is used only where a
     * screen class is expected.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void typesShowUnderTheirLabelAndATapOpensThePlacesOfTheType() {
        TypesActivity activity = startLoaded();

        // The Places label is shown with the types, and the loading spinner is hidden once the
        // rows are in.
        assertNotNull(withText(activity.mRecyclerView, "Places"));
        assertEquals(View.GONE, activity.homeProgressBar.getVisibility());
        clickable(withText(activity.mRecyclerView, "Sushi")).performClick();

        Intent next = nextStarted();
        assertEquals(PlacesActivity.class.getName(), target(next));
        // The Type sent as KEY_TYPE_DATA carries the id sushi.
        assertEquals("sushi", ((Type) next.getSerializableExtra(ConstantsKeys.KEY_TYPE_DATA)).getId());
    }

    @Test
    public void hotDealsComeAboveTheTypesAndATapOpensTheDealsPlace() {
        TypesActivity activity = startLoaded();
        // Deals can arrive after the types, so this is a second wait on top of startLoaded.
        TestSupport.await(() -> withText(activity.mRecyclerView, "Hot deals") != null);

        // The deals label and slider are the first rows under the header spacer.
        RecyclerView.Adapter<?> adapter = activity.mRecyclerView.getAdapter();
        assertEquals(TypesRecycleAdapter.VIEW_LABELS, adapter.getItemViewType(1));
        assertEquals(TypesRecycleAdapter.VIEW_HOTDEALS, adapter.getItemViewType(2));
        // hotDealDesc is looked up inside dealSlider, so the deal text is read and not another
        // view with that ID.
        TextView dealName = activity.findViewById(R.id.dealSlider).findViewById(R.id.hotDealDesc);
        assertFalse(dealName.getText().toString().isEmpty());
        // A refreshed list binds the deals card again; it keeps one slide (one dot) a deal.
        ViewGroup dots = activity.findViewById(R.id.dealCustomIndicator);
        // Dots are counted before the rebind. For example, 3 deals give 3 dots, and after
        // notifyDataSetChanged the count must still be 3, not 6.
        int deals = dots.getChildCount();
        adapter.notifyDataSetChanged();
        // Lets the rebind run on the looper before the dots are counted again.
        TestSupport.idleFor(100);
        assertEquals(deals, dots.getChildCount());

        clickable(dealName).performClick();
        Intent next = nextStarted();
        assertEquals(GroupsActivity.class.getName(), target(next));
        // The deal opens GroupsActivity with a KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES list of
        // exactly one entry.
        List<?> branches = (List<?>) next.getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES);
        assertEquals(1, branches.size());
    }

    @Test
    public void offlineShowsTheNoInternetBlockAndRetryLoadsTheTypes() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the activity is built, so its first load already
        // sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TypesActivity activity = Robolectric.buildActivity(TypesActivity.class).setup().get();
        TestSupport.idleFor(100);

        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.no_internet_connection_desc), snackbar.getText().toString());
        TestSupport.letSnackbarRunOut();

        // A connected Wi-Fi network is installed before Retry, so the retry can load the types.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.noInternetRetry.performClick();
        TestSupport.await(() -> withText(activity.mRecyclerView, "Sushi") != null);
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
    }

    @Test
    public void searchFiltersThePlacesOfTheCityByTagOrNameAndOpensOne() {
        TypesActivity activity = startLoaded();
        View header = activity.findViewById(R.id.header);
        // Measured before the search opens, to compare with the height after collapse.
        int headerHeight = header.getHeight();
        TypesActivity.searchViewLayout.expand(true);
        RecyclerView[] results = new RecyclerView[1];
        // The results list is added only after expand, so the wait covers both finding the view
        // and it having an adapter. The one-element array lets the lambda hand the view out.
        TestSupport.await(() -> (results[0] = activity.findViewById(R.id.search_static_recycler)) != null
                && results[0].getAdapter() != null);
        // The open panel covers the screen below the search bar; closing it gives the header back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The home list must end where header.getTop() plus the search bar's bottom lands. For
        // example, 0 + 150 requires a list bottom of 150.
        assertEquals(activity.mRecyclerView.getBottom(), header.getTop() + TypesActivity.searchViewLayout.getBottom());
        // Six places are listed before any text is typed.
        assertEquals(6, results[0].getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.searchProgress).getVisibility());
        // The search layout's text box is found by type with a depth-first walk.
        EditText box = findEditText(TypesActivity.searchViewLayout);

        // Tagged places match by any tag, whatever the case.
        box.setText("HOOKAH");
        // Read right after setText with no wait, so the filter is expected to apply as the text
        // changes. Two of the six places match HOOKAH.
        assertEquals(2, results[0].getAdapter().getItemCount());
        box.setText("zzz");
        TextView noMatch = activity.findViewById(R.id.noSearchMatching);
        // no_matching_text is formatted with the typed text, so the message echoes zzz.
        assertEquals(app.getString(R.string.no_matching_text, "zzz"), noMatch.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSearchProductLayout).getVisibility());

        box.setText("rolls");
        // The Sakura row is awaited before the tap because it has to be bound after the filter
        // changes.
        TestSupport.await(() -> withText(results[0], "Sakura") != null);
        clickable(withText(results[0], "Sakura")).performClick();
        Intent next = nextStarted();
        assertEquals(GroupsActivity.class.getName(), target(next));

        TypesActivity.searchViewLayout.collapse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // After collapse the header has the height measured before expand.
        assertEquals(headerHeight, header.getHeight());
    }

    @Test
    public void aFailedSearchLoadHidesTheSpinner() {
        TypesActivity activity = startLoaded();
        // Stopped only after the types have loaded, so only the search's own places request fails.
        BackendStandIn.stop();
        try {
            TypesActivity.searchViewLayout.expand(true);
            TestSupport.await(() -> app.getString(R.string.err_no_places).equals(ShadowToast.getTextOfLatestToast()));
            // After the err_no_places toast the search spinner must be hidden, not left showing.
            assertEquals(View.GONE, activity.findViewById(R.id.searchProgress).getVisibility());
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void anErrorStatusOffersTheRetryAndHidesTheSpinners() throws IOException {
        // The whole test runs inside withServerError, so the home load and the search load both
        // meet the error.
        TestSupport.withServerError(() -> {
            TypesActivity activity = Robolectric.buildActivity(TypesActivity.class).setup().get();
            // The retry block becoming visible marks that the failed home load has been handled.
            TestSupport.await(() -> activity.noInternetLayout.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.err_no_places), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.homeProgressBar.getVisibility());

            TypesActivity.searchViewLayout.expand(true);
            // searchProgress does not exist until the search fragment's view is made, so it is
            // checked for null before its visibility is read.
            TestSupport.await(() -> activity.findViewById(R.id.searchProgress) != null
                    && activity.findViewById(R.id.searchProgress).getVisibility() == View.GONE);
            // Waited out inside the block, before the server error mode ends.
            TestSupport.letSnackbarRunOut();
        });
    }

    @Test
    public void searchRepliesThatComeAfterItsViewWentAreDropped() {
        TypesActivity activity = startLoaded();
        TestSupport.await(() -> withText(activity.mRecyclerView, "Hot deals") != null);
        // The platform FragmentManager, because the search fragment is found among android.app
        // fragments.
        FragmentManager fragments = activity.getFragmentManager();

        // The view goes while the fragment stays: the places reply comes to no list.
        TypesActivity.searchViewLayout.expand(true);
        // Runs the transaction queued by expand, so the search fragment is in the list searched
        // below.
        fragments.executePendingTransactions();
        Fragment search = fragments.getFragments().stream()
                .filter(f -> f instanceof SearchStaticRecyclerFragment).findFirst().get();
        // detach tears down the fragment's view but keeps the fragment, so a places reply that
        // arrives later finds getView() null.
        fragments.beginTransaction().detach(search).commitNow();
        // Gives the reply time to arrive. The test passes only if handling it on a missing view
        // does not throw.
        TestSupport.idleFor(500);

        // The same while offline: the failure comes to no spinner.
        BackendStandIn.stop();
        try {
            // The view is made again by attach and removed again by detach before the failure from
            // the stopped server can be handled.
            fragments.beginTransaction().attach(search).commitNow();
            fragments.beginTransaction().detach(search).commitNow();
            TestSupport.idleFor(500);
            // The view is still gone after the failure was handled.
            assertNull(search.getView());
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void withoutAHeaderEachRowShowsOnceAndAHeaderShowsWithNoRows() {
        TypesActivity activity = startLoaded();
        // Two label rows with no header must give exactly 2 children, First and Last. An empty
        // list with a header view must give 1.
        List<THInterface> rows = new ArrayList<>();
        for (String name : new String[]{"First", "Last"}) {
            TypesData label = new TypesData();
            label.setViewType(TypesRecycleAdapter.VIEW_LABELS);
            label.setName(name);
            rows.add(label);
        }
        // A null third argument means the adapter has no header row.
        activity.mRecyclerView.setAdapter(new TypesRecycleAdapter(activity, rows, null));
        TestSupport.idleFor(100);
        assertEquals(2, activity.mRecyclerView.getChildCount());
        assertNotNull(withText(activity.mRecyclerView, "First"));
        assertNotNull(withText(activity.mRecyclerView, "Last"));

        View header = LayoutInflater.from(activity).inflate(R.layout.recycle_header, null);
        // With no rows, the header is the only child.
        activity.mRecyclerView.setAdapter(new TypesRecycleAdapter(activity, new ArrayList<>(), header));
        TestSupport.idleFor(100);
        assertEquals(1, activity.mRecyclerView.getChildCount());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * EditText it meets, or null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void drawerItemsOpenTheirScreensAndFollowTheSignIn() {
        TypesActivity activity = startLoaded();
        Menu menu = activity.navigationView.getMenu();
        // Signed out, the profile item reads sign_up and history is hidden.
        assertEquals(app.getString(R.string.sign_up), menu.findItem(R.id.nav_profile).getTitle().toString());
        assertFalse(menu.findItem(R.id.nav_history).isVisible());

        // Each item is selected directly and its started intent is popped at once, which keeps the
        // queue in step with the selections.
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_profile));
        assertEquals(LoginActivity.class.getName(), target(nextStarted()));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_manage));
        assertEquals(SettingActivity.class.getName(), target(nextStarted()));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_feedback));
        assertEquals(FeedbackActivity.class.getName(), target(nextStarted()));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_business));
        // The business item starts a view intent with a web address and no screen class, so its
        // data string is compared.
        assertEquals("https://menulive.org/sign-up", nextStarted().getDataString());
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_share));
        Intent share = nextStarted();
        // Share wraps the send intent in a chooser, and the message is in the EXTRA_INTENT inside
        // it.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=live.yourmenu", send.getStringExtra(Intent.EXTRA_TEXT));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        // Rate first targets the store app through the market scheme.
        assertEquals("market://details?id=live.yourmenu", nextStarted().getDataString());

        // Without a store app, rate opens the store's web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=live.yourmenu"));
        // A resolve entry is registered only for the web intent, so once activity checks are on,
        // the market intent has nothing to resolve to and rate falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, an intent that resolves to nothing is not started. It is
        // switched off again right after so later starts are not affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
        assertEquals(web.getDataString(), nextStarted().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Signed in, the profile item opens the profile and history shows.
        UserHelper.getInstance().saveUser(new Gson().fromJson("{\"email\":\"anna@example.org\",\"token\":\"t\"}", User.class));
        // Pause and resume on the kept controller redraw the drawer items for the now-saved user.
        controller.pause().resume();
        assertEquals(app.getString(R.string.menu_profile), menu.findItem(R.id.nav_profile).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_history).isVisible());
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_profile));
        assertEquals(ProfileActivity.class.getName(), target(nextStarted()));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_history));
        assertEquals(HistoryActivity.class.getName(), target(nextStarted()));

        // Back closes an open drawer first.
        activity.drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back must close it and not finish the activity.
        activity.onBackPressed();
        // Gives the closing slide a second of looper time. Then the last frame is run and its
        // posted work idled before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changedSettingsRecreateTheHomeScreen() {
        TypesActivity activity = startLoaded();

        // settingsChanged(true) on the shared RestartAppModel must lead to the current instance
        // being destroyed.
        RestartAppModel.getInstance().settingsChanged(true);
        TestSupport.idleFor(100);

        assertTrue(activity.isDestroyed());
    }

    @Test
    public void hintBesideTheQrButtonShowsOnce() {
        // The first load shows the hint as the latest popup the application shadow has seen.
        startLoaded();
        TestSupport.idleFor(100);
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(app.getString(R.string.scan_qr_find_faster), ((TextView) hint.getContentView()).getText().toString());

        // A second home screen is loaded after the dismiss. The latest popup must still be the
        // same object, so no new hint was made.
        hint.dismiss();
        startLoaded();
        TestSupport.idleFor(100);
        assertSame(hint, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void qrButtonAsksForTheCameraThenOpensTheScanner() {
        TypesActivity activity = startLoaded();
        activity.homeScanBarcode.performClick();
        // The same code 7 is passed to onRequestPermissionsResult below, so the refusal is matched
        // to this request.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A refusal explains why the camera is needed.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.idleFor(100);
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.camera_explanation), snackbar.getText().toString());
        TestSupport.letSnackbarRunOut();

        // With the camera granted and a user whose phone is verified, the button opens the scanner
        // in the qr_open_place mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        User verified = new Gson().fromJson("{\"email\":\"anna@example.org\",\"token\":\"t\",\"phone_verified\":true}", User.class);
        UserHelper.getInstance().saveUser(verified);
        activity.homeScanBarcode.performClick();
        Intent next = nextStarted();
        assertEquals(QRScannerActivity.class.getName(), target(next));
        assertEquals("qr_open_place", next.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
    }
}
