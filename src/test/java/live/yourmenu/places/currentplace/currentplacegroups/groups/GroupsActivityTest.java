/*
 * Tests GroupsActivity, the menu of one branch, against BackendStandIn: its tabs, offline and
 * failed loads, the basket bar, product details, the filter drawer, branch switching in a chain
 * and the free-delivery dialog. Most tests save a preferred branch, call PlaceHelper.openPlace as
 * a place card does, and start the activity from the intent it fired. start waits for
 * mGroupsPagerAdapter, then settle moves the main looper on so posted page switches and layout
 * run. Pages are reached by position (0 is "All", then one per group), and on each page's list row
 * 0 is a header. The basket lives in BasketHelper for the whole process, so setUp empties it.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BasketActivity;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.filter.FilterData;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.CurrentProductActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper.TastedDBHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;

import server.BackendStandIn;

/**
 * The menu of a branch against the backend stand-in: Green Bean (a chain; groups "Hot drinks" and
 * "Breakfast and desserts", two hot deals) and Burger Point (free delivery).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A Retrofit service for the server, called synchronously here to read the seed the same way
     * the app does.
     */
    private final RTServices service = ServiceGenerator.createService(RTServices.class);

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The basket is process-wide: start each test with an empty one.
        BasketHelper.getInstance().setProductsToBuyList(new LinkedHashSet<>());
    }

    /** The branches of a place in Yerevan, as its card hands them on. */
    private List<Branch> branches(String manager) throws IOException {
        // All places of Yerevan of type "all" come in one call; the first whose manager matches
        // hands back its branch list.
        for (Branch place : service.getPlacesDataByType("en", "yerevan", "all", 0, -1, -1).execute().body().getData()) {
            if (manager.equals(place.getManager())) {
                return place.getAllBranches();
            }
        }
        // An AssertionError with the manager's name makes a missing seed entry fail plainly, not
        // as a null later.
        throw new AssertionError("no " + manager + " in the seed");
    }

    /** Opens the menu as a place card does, the branch being the preferred one, and waits for it. */
    private GroupsActivity open(String manager, String branchId) throws IOException {
        // The preferred branch is saved first, so openPlace goes straight to the menu rather than
        // to the branch picker.
        SharedPreferencesManager.getInstance().savePreferredBranch(manager, branchId);
        PlaceHelper.getInstance().openPlace(app, false, branches(manager));
        // openPlace starts the activity from the application context, so the intent is read from
        // the application's shadow.
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static GroupsActivity start(Intent intent) {
        // windowFocusChanged(true) gives the window focus, as on a device; parts of the screen
        // wait for it.
        GroupsActivity activity = Robolectric.buildActivity(GroupsActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        // The pager adapter is set only once the groups have arrived, so non-null means the tabs
        // exist.
        TestSupport.await(() -> activity.mGroupsPagerAdapter != null);
        settle();
        return activity;
    }

    /** Runs what the screen posted (page switches, the basket bar's slide) and its layout. */
    private static void settle() {
        // 700 ms of looper time is enough for posted page switches, the basket bar's slide and the
        // layout they cause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static RecyclerView page(GroupsActivity activity, int position) {
        // The page's view is null until its fragment is created, so callers open or settle the
        // page first.
        return activity.mGroupsPagerAdapter.getItemAt(position).getView().findViewById(R.id.scroll);
    }

    /** Opens a group's tab and waits for its rows: the header and the given number of products. */
    private static RecyclerView openGroup(GroupsActivity activity, int position, int products) {
        tabs(activity).getChildAt(position).performClick();
        settle();
        RecyclerView list = page(activity, position);
        // One more than the product count, because of the header row.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == products + 1);
        // Settling again lets the new rows be laid out; findViewByPosition returns null for rows
        // not laid out.
        settle();
        return list;
    }

    private static ViewGroup tabs(GroupsActivity activity) {
        // The sliding tabs view's first child is the strip that holds one view per tab.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs_groups)).getChildAt(0);
    }

    private static View row(RecyclerView list, int position) {
        // Only laid-out rows are found; a row off screen gives null.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header row.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.productTitle));
        }
        return titles;
    }

    private static MenuItem menuItem(GroupsActivity activity, int id) {
        return ((Toolbar) activity.mToolbarView).getMenu().findItem(id);
    }

    @Test
    public void loadsTheBranchMenuIntoTabs() throws IOException {
        GroupsActivity activity = open("green-bean", "gb-center");
        // The toolbar shows the place's name in capitals.
        assertEquals("GREEN BEAN", text(activity.getWindow().getDecorView(), R.id.iToolbarText1));
        TextView address = activity.findViewById(R.id.cptToolbarAddress);
        assertEquals("10 Abovyan St", address.getText().toString());
        // A chain shows the arrow that opens the branch picker.
        assertNotNull(address.getCompoundDrawables()[2]);
        assertEquals(View.GONE, activity.findViewById(R.id.insideProgressBar).getVisibility());
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabs(activity).getChildCount(); i++) {
            tabs.add(((TextView) tabs(activity).getChildAt(i)).getText().toString());
        }
        // "All" comes first, then one tab per group in the order the server sends.
        assertEquals(Arrays.asList("All", "Hot drinks", "Breakfast and desserts"), tabs);
        // No filter saved: no dot on the filter item; no free delivery at Green Bean.
        assertEquals(View.GONE, menuItem(activity, R.id.action_filter).getActionView().findViewById(R.id.toolbarFilterDot).getVisibility());
        // No dialog at all means the free-delivery dialog was not shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsTheSnackbar() throws IOException {
        List<Branch> branches = branches("green-bean");
        // With no active network the activity treats the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, GroupsActivity.class)
                .putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, new ArrayList<>(branches.subList(0, 1)));
        GroupsActivity activity = Robolectric.buildActivity(GroupsActivity.class, intent).setup().get();
        settle();
        assertEquals(app.getString(R.string.no_internet_connection_desc), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        TestSupport.letSnackbarRunOut();
        // The adapter stays null because the groups were never asked for.
        assertNull(activity.mGroupsPagerAdapter);
    }

    @Test
    public void aFailedLoadHidesTheSpinnerAndSaysSo() throws IOException {
        List<Branch> branches = branches("green-bean");
        // The branches are fetched before the server is stopped; the finally block restarts it for
        // the tests after.
        BackendStandIn.stop();
        try {
            Intent intent = new Intent(app, GroupsActivity.class)
                    .putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, new ArrayList<>(branches.subList(0, 1)));
            GroupsActivity activity = Robolectric.buildActivity(GroupsActivity.class, intent).setup().get();
            // The failed call comes back asynchronously, so the spinner's hiding is polled for.
            TestSupport.await(() -> activity.findViewById(R.id.insideProgressBar).getVisibility() == View.GONE);
            settle();
            // A failed connection shows the same no-internet snackbar as being offline.
            assertEquals(app.getString(R.string.no_internet_connection_desc), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
            TestSupport.letSnackbarRunOut();
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void aGroupWhoseProductsFailToLoadHidesItsSpinnerAndSaysSo() throws IOException {
        SharedPreferencesManager.getInstance().savePreferredBranch("green-bean", "gb-center");
        PlaceHelper.getInstance().openPlace(app, false, branches("green-bean"));
        ActivityController<GroupsActivity> controller =
                Robolectric.buildActivity(GroupsActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume();
        GroupsActivity activity = controller.get();
        // The groups are in; the pages, which ask for their products, are made once the window shows.
        TestSupport.await(() -> activity.mGroupsPagerAdapter != null);
        // Stopping the server only now means the groups load but every product request fails.
        BackendStandIn.stop();
        try {
            // visible() attaches the window; the pages are made and their product requests hit the
            // stopped server.
            controller.visible();
            settle();
            // Page 1 is the first group.
            View hotDrinks = activity.mGroupsPagerAdapter.getItemAt(1).getView();
            TestSupport.await(() -> hotDrinks.findViewById(R.id.standartProgressBar).getVisibility() == View.GONE);
            settle();
            // A page whose products fail shows err_no_places, not the no-internet text.
            assertEquals(app.getString(R.string.err_no_places), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
            // Each of the two group pages shows one.
            TestSupport.letSnackbarRunOut();
            TestSupport.letSnackbarRunOut();
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void allPageTileOpensItsGroupTab() throws IOException {
        GroupsActivity activity = open("green-bean", "gb-center");
        RecyclerView all = page(activity, 0);
        // The header, the hot-deals row and a tile per group.
        assertEquals(4, all.getAdapter().getItemCount());
        // Row 2 is the first group's tile, after the header and the hot-deals row.
        View tile = row(all, 2);
        // The centre of the tile, in the list's own coordinates, which is where the touch events
        // are dispatched.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        all.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a tap for the list's touch handling.
        all.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // The first group's tile switches the pager to that group's tab, position 1.
        assertEquals(1, activity.mPager.getCurrentItem());
    }

    @Test
    public void groupPageCardsFillTheBasketBarAndBackEmptiesIt() throws IOException {
        GroupsActivity activity = open("green-bean", "gb-center");
        RecyclerView list = openGroup(activity, 1, 4);
        assertEquals(Arrays.asList("Espresso", "Cappuccino", "Latte", "Hot chocolate"), titles(list));
        View bar = activity.findViewById(R.id.productToBuyView);
        // The basket bar stays hidden while the basket is empty.
        assertEquals(View.GONE, bar.getVisibility());

        row(list, 1).findViewById(R.id.productAddButton).performClick();
        settle();
        // The row's two add buttons each add one espresso, so the bar shows x2 and 1400, 700
        // apiece.
        row(list, 1).findViewById(R.id.addProduct).performClick();
        settle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("x2", text(bar, R.id.productToBuySum));
        assertEquals("1400", text(bar, R.id.productToBuyPrice));
        assertEquals("֏", text(bar, R.id.productToBuyCurrency));

        bar.performClick();
        // The bar starts the checkout for a result, with the request code BasketActivity checks
        // for.
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProceedTypeActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(BasketActivity.PROCEED_REQUEST, checkout.requestCode);

        // Back with a full basket asks first; confirming empties the basket and leaves.
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.pr_lost), dialog.getContentView().getText().toString());
        // The positive button confirms leaving with a full basket.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(BasketHelper.getInstance().getProductsToBuyList().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productDetailsAddToTheBasketAndMarkTasted() throws IOException {
        GroupsActivity activity = open("green-bean", "gb-center");
        RecyclerView list = openGroup(activity, 1, 4);
        // Row 2 is the cappuccino, the second product after the header.
        row(list, 2).findViewById(R.id.openCurrentPorduct).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CurrentProductActivity.class.getName(), details.intent.getComponent().getClassName());

        // The worker thread holds a Realm of the application it was started in: start it anew.
        CurrentProductActivity.tastedDBThread = null;
        CurrentProductActivity product = Robolectric.buildActivity(CurrentProductActivity.class, details.intent).setup().get();
        View screen = product.getWindow().getDecorView();
        assertEquals("Cappuccino", text(screen, R.id.cpTitle));
        // The price is shown with the currency sign after it.
        assertEquals("1100 ֏", text(screen, R.id.cpPrice));
        assertEquals("Espresso with steamed milk foam", text(screen, R.id.cpDescription));
        product.findViewById(R.id.cpAdd).performClick();
        // Idling lets the posted count update reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("x1", text(screen, R.id.cpCount));
        product.findViewById(R.id.cpTasted).performClick();
        // The tasted mark is written on the worker thread, so it is polled for.
        TestSupport.await(() -> TastedDBHelper.checkIfExists("gb-cappuccino"));
        // RESULT_OK is set on the details screen so the menu knows to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());

        // Back on the menu: the card and the basket bar show the new count.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, null);
        settle();
        // The page's list is looked up again, because the refresh may have replaced it.
        list = page(activity, 1);
        assertEquals("x1", text(row(list, 2), R.id.productAddToCardText));
        assertEquals("x1", text(activity.findViewById(R.id.productToBuyView), R.id.productToBuySum));

        // The "not tasted" filter now leaves the cappuccino out.
        SharedPreferencesManager.getInstance().saveFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED, new FilterData(true, false, false));
        // addFilters applies the filter just saved, without opening the drawer.
        activity.findViewById(R.id.addFilters).performClick();
        settle();
        RecyclerView filtered = page(activity, 1);
        assertEquals(Arrays.asList("Espresso", "Latte", "Hot chocolate"), titles(filtered));
    }

    @Test
    public void filterDrawerKeepsSavedFiltersAndAppliesThem() throws IOException {
        // Vegan was saved before: tapping "cost" must keep it (the flags start from the saved filter).
        SharedPreferencesManager.getInstance().saveFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED, new FilterData(false, true, false));
        GroupsActivity activity = open("green-bean", "gb-center");
        // The filter item's action view opens the drawer.
        menuItem(activity, R.id.action_filter).getActionView().performClick();
        settle();
        DrawerLayout drawer = activity.findViewById(R.id.drawerFilterLayout);
        // No frames are drawn here: run the drawer's slide once, as a frame would.
        drawer.computeScroll();
        settle();
        // The drawer slides in from the end side.
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        RecyclerView filters = activity.findViewById(R.id.filterGrid);
        assertEquals("Vegan", text(row(filters, 0), R.id.filterItemText));
        // The vegan toggle starts checked, read from the filter saved before the screen opened.
        assertTrue(((ToggleButton) row(filters, 0).findViewById(R.id.filterGridItem)).isChecked());
        RecyclerView sorting = activity.findViewById(R.id.sortingGrid);
        // Row 0 of the sorting grid is sorting by cost, as the saved flags below show.
        row(sorting, 0).performClick();
        // The filter is saved as soon as a sort is tapped, before it is applied.
        FilterData saved = SharedPreferencesManager.getInstance().getFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED);
        assertTrue(saved.isVegan);
        assertTrue(saved.sortByCost);
        assertFalse(saved.isTasted);

        // Applying the filters also closes the drawer, which again needs one run of its slide.
        activity.findViewById(R.id.addFilters).performClick();
        settle();
        drawer.computeScroll();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // Vegetarian only (no ham sandwich), cheapest first.
        RecyclerView list = openGroup(activity, 2, 3);
        assertEquals(Arrays.asList("Croissant", "Cheesecake", "Avocado toast"), titles(list));
        // With a filter applied the dot on the filter item shows.
        assertEquals(View.VISIBLE, menuItem(activity, R.id.action_filter).getActionView().findViewById(R.id.toolbarFilterDot).getVisibility());
    }

    @Test
    public void groupWithNothingLeftAfterTheFilterShowsTheEmptyView() throws IOException {
        // Sakura's only hookah is not vegetarian.
        SharedPreferencesManager.getInstance().saveFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED, new FilterData(false, true, false));
        GroupsActivity activity = open("sakura", "sk-tumanyan");
        // Tab 3 is the branch's third group, which holds only the hookah.
        tabs(activity).getChildAt(3).performClick();
        settle();
        View hookah = activity.mGroupsPagerAdapter.getItemAt(3).getView();
        // The products arrive asynchronously and the empty layout shows once the filter leaves
        // none.
        TestSupport.await(() -> hookah.findViewById(R.id.noProductLayout).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_products), text(hookah, R.id.noProductText));
    }

    @Test
    public void chainToolbarSwitchesTheBranch() throws IOException {
        GroupsActivity activity = open("green-bean", "gb-center");
        // For a chain, tapping the toolbar opens the branch picker for a result.
        activity.findViewById(R.id.toolbarLayout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiAddressActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(56, picker.requestCode);

        // The picked branch id comes back under this extra, as the picker would return it.
        Intent picked = new Intent().putExtra("live.yourmenu.places.currentplace.tabs_SELECTED_BRANCH", "gb-cascade");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals(app.getString(R.string.branch_changed), ShadowToast.getTextOfLatestToast());
        // Both the chain's preferred branch and the current branch id now point at the picked
        // branch.
        assertEquals("gb-cascade", SharedPreferencesManager.getInstance().getPreferredBranch("green-bean"));
        assertEquals("gb-cascade", SharedPreferencesManager.getInstance().getBranchID());
        assertEquals("5 Tamanyan St", text(activity.getWindow().getDecorView(), R.id.cptToolbarAddress));
        // The new branch's menu loads asynchronously; its tabs are counted only after the spinner
        // hides.
        TestSupport.await(() -> activity.findViewById(R.id.insideProgressBar).getVisibility() == View.GONE);
        assertEquals(3, tabs(activity).getChildCount());
        // The search is handed the new branch's groups only.
        activity.onOptionsItemSelected(menuItem(activity, R.id.action_search));
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The search gets a list of the same size as the tab count of the new branch, not the old
        // one's.
        assertEquals(3, ((List<?>) search.getSerializableExtra(ConstantsKeys.KEY_INSIDE_SEARCH_DATA)).size());
    }

    @Test
    public void openedFromAQrCodeTheToolbarOpensNothing() throws IOException {
        Intent intent = new Intent(app, GroupsActivity.class)
                .putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA, branches("green-bean").get(0));
        GroupsActivity activity = start(intent);
        TextView address = activity.findViewById(R.id.cptToolbarAddress);
        assertNull(address.getCompoundDrawables()[2]);
        activity.findViewById(R.id.toolbarLayout).performClick();
        // Without a branch list the toolbar has no arrow, and tapping it starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void freeDeliveryBranchShowsTheDialogAndTheWaiterButton() throws IOException {
        GroupsActivity activity = open("burger-point", "bp-mashtots");
        // The local stand-in answers before the test window gets the focus, so the dialog is seen
        // on a reload (as after a branch switch), with the window focused as on a device.
        activity.loadCurrentPlaceData();
        // The reload answers asynchronously; the dialog is checked once the spinner hides.
        TestSupport.await(() -> activity.findViewById(R.id.insideProgressBar).getVisibility() == View.GONE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Burger Point delivers your order for free.", text(dialog.getWindow().getDecorView(), R.id.delFreeDesc));
        // The branch with free delivery also shows the call-waiter button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.callWaiterButton).getVisibility());
    }
}
