/*
 * Robolectric tests for MultiAddressActivity, the branch picker, which is reached three ways: the
 * place card through openPlace, the menu screen through an intent that expects a result, and a
 * favourite that makes the picker fetch the chain itself. Each test relies on the server started
 * in setUp. It builds an intent with the helpers, starts the activity with start, and waits with
 * awaitRows before reading or tapping rows by position. A pick is checked through the saved
 * preferred branch, the next started activity, or the result code and intent. The static greenBean
 * and startTabs helpers are public so other tests can open the place screen the same way.
 */
package live.yourmenu.places.currentplace.multiadress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.currentplace.tabs.CurrentPlaceTabActivity;
import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.UserHelper;

/**
 * The branch picker of a chain (Green Bean: three branches in Yerevan, one in Gyumri), against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiAddressActivityTest {

    /**
     * PlaceHelper is handed this application as its context, so activities it starts are recorded
     * on shadowOf(app) rather than launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Calls run synchronously with execute() against the server started in setUp; creating the
     * client here needs no server yet.
     */
    private final RTServices service = ServiceGenerator.createService(RTServices.class);

    @Before
    public void setUp() {
        // Must run before any helper or activity fetches data, since the seed and every screen
        // under test read from this server.
        TestSupport.startServer();
    }

    /** Green Bean as the place list shows it: its first branch in Yerevan, with all three. */
    public static Branch greenBean() throws IOException {
        // A fresh client is built because the method is static; the first entry of the list whose
        // manager is "green-bean" is returned.
        for (Branch place : ServiceGenerator.createService(RTServices.class)
                .getPlacesDataByType("en", "yerevan", "all", 0, -1, -1).execute().body().getData()) {
            if ("green-bean".equals(place.getManager())) {
                return place;
            }
        }
        // Reached only when no entry matches, so a changed seed fails with a clear message instead
        // of a null pointer later.
        throw new AssertionError("no Green Bean in the seed");
    }

    /** The place's screen with its menu and reviews tabs, for Green Bean's first branch. */
    public static CurrentPlaceTabActivity startTabs() throws IOException {
        return startTabs(greenBean());
    }

    /** The place's screen with its menu and reviews tabs, for the place's first branch. */
    public static CurrentPlaceTabActivity startTabs(Branch place) {
        // setup() runs the whole lifecycle at once, so the id is saved before the activity is
        // built, not after.
        SharedPreferencesManager.getInstance().saveBranchID(place.getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentPlaceTabActivity.class);
        intent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA, place);
        return Robolectric.buildActivity(CurrentPlaceTabActivity.class, intent).setup().get();
    }

    /** The chain's branches in Yerevan, as a place card hands them on. */
    private List<Branch> chain() throws IOException {
        return greenBean().getAllBranches();
    }

    /** The picker as the menu screen opens it, for these branches. */
    private static Intent fromMenuScreen(List<Branch> branches) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiAddressActivity.class);
        // The list is passed as a Serializable extra, which works only if the list instance itself
        // is serializable.
        intent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, (Serializable) branches);
        // False marks the menu screen as the caller; pickFromTheMenuScreenReturnsTheBranchId shows
        // the picker then answers with a result instead of opening the menu.
        intent.putExtra(MultiAddressActivity.MULTI_ADDRESS_CALLED_FROM, false);
        return intent;
    }

    /** The picker as a favourite opens it: it loads the chain of the city's country itself. */
    private Intent fromAFavourite() throws IOException {
        // Takes the first city of the first country in the list and saves it as the current city
        // before the favourite is opened.
        City yerevan = service.getCities("en").execute().body().getData().get(0).getCity().get(0);
        SharedPreferencesManager.getInstance().saveCity(yerevan);
        // A favourite carries only its id, manager, name and type.
        Branch favorite = new Branch();
        favorite.setId("gb-center");
        favorite.setManager("green-bean");
        PlaceHelper.getInstance().openFavoritePlace(app, favorite);
        // Pops the intent that openFavoritePlace recorded, so the test can start the picker under
        // its own control.
        return shadowOf(app).getNextStartedActivity();
    }

    private static MultiAddressActivity start(Intent intent) {
        MultiAddressActivity activity = Robolectric.buildActivity(MultiAddressActivity.class, intent).setup().get();
        // Runs posted main-thread work; replies from the server may still come later, which is why
        // tests also call awaitRows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The picker as the place card opens it: several branches and no preferred one. */
    private MultiAddressActivity fromPlaceCard() throws IOException {
        PlaceHelper.getInstance().openPlace(app, false, chain());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // With several branches and no preferred one saved, openPlace must route to the picker
        // rather than straight to a menu.
        assertEquals(MultiAddressActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.multiAdressRecycler);
    }

    /** Waits until the list shows that many rows, laid out. */
    private static void awaitRows(Activity activity, int count) {
        // For a non-zero count it also needs a laid-out child, because findViewByPosition returns
        // null until layout; for zero rows no child is required.
        TestSupport.await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == count
                && (count == 0 || list(activity).getChildCount() > 0));
    }

    private static String rowText(Activity activity, int position, int id) {
        // The row must already be laid out, otherwise this is null and the next line throws.
        View row = list(activity).getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, as RecyclerItemClickListener sees it. */
    private static void tapRow(Activity activity, int position) {
        RecyclerView list = list(activity);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre in the list's own coordinates, since getLeft and getTop are relative to
        // the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, dispatched on the list itself, read as a tap
        // well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handler finish, so any started activity or result is recorded before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheBranchesAndSearchFiltersThemByName() throws IOException {
        MultiAddressActivity activity = fromPlaceCard();
        // Three rows, one per branch of the Yerevan list from chain().
        awaitRows(activity, 3);
        // Rows are ordered by branch id: gb-cascade first.
        assertEquals("5 Tamanyan St", rowText(activity, 0, R.id.multiAddressItemText));
        assertEquals("09:00-00:00", rowText(activity, 0, R.id.multiAddressOpenHours));
        assertEquals("+37410500502", rowText(activity, 0, R.id.multiAddressPhone));

        Toolbar toolbar = activity.findViewById(R.id.multiToolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // The item is expanded first, as a user tap would do, before its SearchView is typed into.
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // With submit false the filter reacts to the text alone; "pub" matches no branch and
        // "BEAN" in capitals matches all three, so matching ignores case.
        searchView.setQuery("pub", false);
        awaitRows(activity, 0);
        searchView.setQuery("BEAN", false);
        awaitRows(activity, 3);
    }

    @Test
    public void pickSavesThePreferredBranchAndOpensTheMenu() throws IOException {
        MultiAddressActivity activity = fromPlaceCard();
        awaitRows(activity, 3);
        // Row 0 is gb-cascade by the id order noted above.
        tapRow(activity, 0);
        assertEquals("gb-cascade", SharedPreferencesManager.getInstance().getPreferredBranch("green-bean"));
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupsActivity.class.getName(), menu.getComponent().getClassName());
        // The menu receives the whole chain, all three branches, not just the one picked.
        assertEquals(3, ((List<?>) menu.getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES)).size());
        // Exactly one activity was started by the pick.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickFromTheMenuScreenReturnsTheBranchId() throws IOException {
        // The menu screen asks for another branch when a preferred one is saved already.
        SharedPreferencesManager.getInstance().savePreferredBranch("green-bean", "gb-center");
        // In id order the rows are gb-cascade, gb-center, gb-komitas, so row 2 below is
        // gb-komitas.
        MultiAddressActivity activity = start(fromMenuScreen(chain()));
        awaitRows(activity, 3);
        tapRow(activity, 2);
        ShadowActivity shadow = shadowOf(activity);
        // The answer uses the same key that CurrentPlaceTabActivity reads when it receives the
        // result.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("gb-komitas", shadow.getResultIntent().getStringExtra(CurrentPlaceTabActivity.KEY_TABS_SELECTED_BRANCH));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromAFavouriteLoadsTheChainOfTheCountry() throws IOException {
        MultiAddressActivity activity = start(fromAFavourite());

        // Four rows against the three from chain(): the list loaded here spans more than the saved
        // city.
        awaitRows(activity, 4);
        assertEquals(View.GONE, activity.findViewById(R.id.multiProgress).getVisibility());
        tapRow(activity, 0);
        // The favourite path ends at the menu, just as a pick from the place card does.
        assertEquals(GroupsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChainArrivingAfterTheUserLeftIsDropped() throws IOException {
        // The controller is built without setup() so the lifecycle can be stepped by hand.
        ActivityController<MultiAddressActivity> controller = Robolectric.buildActivity(MultiAddressActivity.class, fromAFavourite());
        // The request goes out as the screen starts; the user leaves before the reply is handled.
        controller.create().start().stop().destroy();
        // There is no assertion: the test passes if handling the late reply during this idle
        // throws nothing.
        TestSupport.idleFor(1000);
    }

    @Test
    public void aBranchWithNoHoursOrPhoneIsListedWithThoseLinesEmpty() throws IOException {
        List<Branch> branches = chain();
        for (Branch branch : branches) {
            // The lists are cleared in place, so the intent built next carries the emptied lists.
            branch.getWorkingSchedule().clear();
            branch.getPhone().clear();
        }
        MultiAddressActivity activity = start(fromMenuScreen(branches));
        awaitRows(activity, 3);
        assertEquals("5 Tamanyan St", rowText(activity, 0, R.id.multiAddressItemText));
        assertEquals("", rowText(activity, 0, R.id.multiAddressOpenHours));
        assertEquals("", rowText(activity, 0, R.id.multiAddressPhone));
    }

    @Test
    public void theAddressRowOfThePlaceScreenOpensThePickerAndTakesItsChoice() throws IOException {
        CurrentPlaceTabActivity tabs = startTabs();
        // Tapping the toolbar layout is what starts the picker for a result.
        tabs.findViewById(R.id.toolbarLayout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(MultiAddressActivity.class.getName(), picker.intent.getComponent().getClassName());
        // This request code is what routes the answer below back to the branch change.
        assertEquals(CurrentPlaceTabActivity.TABS_CHANGE_BRANCH_REQUEST, picker.requestCode);
        assertEquals(3, ((List<?>) picker.intent.getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES)).size());

        // The picker answers with the id of the branch chosen, as it does above.
        String other = tabs.getCurrentBranch().getAllBranches().get(1).getId();
        Intent choice = new Intent().putExtra(CurrentPlaceTabActivity.KEY_TABS_SELECTED_BRANCH, (Serializable) other);
        // receiveResult delivers the answer as onActivityResult would, and the toast confirms it
        // was taken.
        shadowOf(tabs).receiveResult(picker.intent, Activity.RESULT_OK, choice);
        assertEquals("Branch changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrButtonOpensTheScanner() throws IOException {
        // A granted camera permission and a saved signed-in user are both in place before the tap;
        // the test checks the outcome only in that state.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserHelper.getInstance().saveUser(service.singIn(new User("anna@example.org", "menu1234")).execute().body().getData());
        MultiAddressActivity activity = fromPlaceCard();
        activity.findViewById(R.id.fabQrScan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The action extra tells the scanner what a scan should do once it reads a code.
        assertEquals("qr_open_place", scan.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
    }
}
