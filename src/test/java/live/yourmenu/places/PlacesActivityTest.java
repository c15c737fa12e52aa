/*
 * Runs PlacesActivity under Robolectric against the BackendStandIn server and checks four things:
 * places of a type load page by page behind a loading footer, a failed page shows a toast and is
 * asked for again, place cards route taps, and favourites are kept in Realm. Each activity test
 * builds the screen through start, which puts a Type parsed from JSON into the intent. It then
 * polls the list's adapter with TestSupport.await until the expected rows are there. The last
 * tests call Home2RecycleAdapter, FavoritesCard and PlaceHelper.openPlace directly, with no
 * activity.
 */
package live.yourmenu.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static live.yourmenu.places.ScreenViews.clickable;
import static live.yourmenu.places.ScreenViews.withText;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.places.card.FavoritesCard;
import live.yourmenu.places.card.PlacesCard;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivity;
import live.yourmenu.places.favorites.FavoritesDBHelper;
import live.yourmenu.places.favorites.model.Favorite;
import live.yourmenu.places.types.RealmActivity;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.utils.ConstantsKeys;

import server.BackendStandIn;

/**
 * The places of one type against the backend stand-in: paging, the place card and the favourite
 * toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {

    /** View type of the loading footer row (PlacesRecyclerAdapter.VIEW_LOADING). */
    private static final int LOADING_ROW = 11;

    /**
     * Application context, taken again in each setUp, so it is the one Robolectric made for the
     * running test.
     */
    private Context app;

    @Before
    public void setUp() {
        // The server has to be up before start builds the activity, because every test awaits the
        // first page right after the activity is created.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        ScreenViews.saveYerevan();
    }

    private PlacesActivity start(String typeId) {
        // Only the id and the name are set on the Type; the name becomes the toolbar text, e.g.
        // "all" gives "Places of all".
        Type type = new Gson().fromJson("{\"_id\":\"" + typeId + "\",\"name\":\"Places of " + typeId + "\"}", Type.class);
        Intent intent = new Intent(app, PlacesActivity.class).putExtra(ConstantsKeys.KEY_TYPE_DATA, type);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the list is laid out and can load.
        return Robolectric.buildActivity(PlacesActivity.class, intent).setup().get();
    }

    /**
     * Both the row count and the type of the last row are awaited. Seven rows can end in the
     * loading footer or in a place, and only the last row's view type tells the two apart; with
     * rows = 7 it reads index 6.
     */
    private static void awaitRows(PlacesActivity activity, int rows, int lastViewType) {
        RecyclerView.Adapter<?> adapter = activity.recyclerPlaces.getAdapter();
        TestSupport.await(() -> adapter.getItemCount() == rows && adapter.getItemViewType(rows - 1) == lastViewType);
    }

    /** Scrolls to the end of the list; the next page is asked for 10 ms later. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -1);
        list.scrollBy(0, 100_000);
        // Advancing the main looper clock by 10 ms runs the page request that the scroll posted
        // with that delay; without it the request would never fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void placesOfATypeComeInPagesOfFiveUnderTheirLabel() {
        PlacesActivity activity = start("all");
        assertEquals("Places of all", activity.placesToolbarText.getText().toString());

        // The label, the first five places and the loading row.
        awaitRows(activity, 7, LOADING_ROW);
        // Row 0 is the label row, so the first page of five places takes rows 1 to 5 and row 6 is
        // the loading footer.
        assertEquals(app.getString(R.string.home_places_label), activity.placesAdapter.getItem(0).getName());
        assertEquals(View.GONE, activity.placesProgressBar.getVisibility());

        // Near the end of the list the next page comes; the sixth place is the last.
        scrollToEnd(activity.recyclerPlaces);
        // The count stays 7 but the last row is now a place: the footer gave way to the sixth
        // place (label + six places), so no further page is pending.
        awaitRows(activity, 7, PlacesRecyclerAdapter.VIEW_TYPE_PLACES);
    }

    @Test
    public void aFailedPageHidesTheSpinnerAndIsAskedForAgain() throws IOException {
        PlacesActivity activity = start("all");
        awaitRows(activity, 7, LOADING_ROW);

        // With the server stopped, the next page fails at the connection. The finally block starts
        // it again whatever happens, because the rest of this test and later tests need it.
        BackendStandIn.stop();
        try {
            scrollToEnd(activity.recyclerPlaces);
            TestSupport.await(() -> app.getString(R.string.err_no_places).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, activity.placesProgressBar.getVisibility());
        } finally {
            BackendStandIn.start();
        }

        // A page that the server answers with an error status fails the same way.
        int toasts = ShadowToast.shownToastCount();
        TestSupport.withServerError(() -> {
            scrollToEnd(activity.recyclerPlaces);
            TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(app.getString(R.string.err_no_places), ShadowToast.getTextOfLatestToast());
        });

        // After two failed attempts the same page is still requested on scroll and arrives. A
        // failed page is retried, not skipped.
        scrollToEnd(activity.recyclerPlaces);
        awaitRows(activity, 7, PlacesRecyclerAdapter.VIEW_TYPE_PLACES);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aPlaceCardShowsTheBranchAndOpensItsPlaceOrSaysItHasNoMenu() {
        PlacesActivity activity = start("all");
        TestSupport.await(() -> withText(activity.recyclerPlaces, "Vino Cellar") != null);

        // withText finds the title TextView and clickable climbs to the first ancestor with a
        // click listener: the card root. That root is then clicked and also passed to
        // findContainingViewHolder.
        View greenBean = clickable(withText(activity.recyclerPlaces, "Green Bean"));
        assertEquals("08:00 - 23:00", ((android.widget.TextView) greenBean.findViewById(R.id.placeOpenHours)).getText().toString());
        assertEquals(4, ((ViewGroup) greenBean.findViewById(R.id.avgPriceView)).getChildCount());
        assertEquals(View.VISIBLE, greenBean.findViewById(R.id.placeAddFavorite).getVisibility());
        // A chain with three branches in the city and none preferred opens the branch picker.
        greenBean.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no preferred branch saved for the chain, the card opens MultiAddressActivity rather
        // than the menu.
        assertEquals(MultiAddressActivity.class.getName(), next.getComponent().getClassName());

        View vino = clickable(withText(activity.recyclerPlaces, "Vino Cellar"));
        // The card of the place without a menu hides its favourite button, and tapping the card
        // shows a toast instead of starting an activity.
        assertEquals(View.GONE, vino.findViewById(R.id.placeAddFavorite).getVisibility());
        vino.performClick();
        assertEquals(app.getString(R.string.menu_not_attached), ShadowToast.getTextOfLatestToast());

        // The holder, bound again to a branch with no average price, hides the price line.
        PlacesCard card = (PlacesCard) activity.recyclerPlaces.findContainingViewHolder(greenBean);
        // The Branch has an empty working schedule and no average price field at all, which is the
        // case the price line must hide for.
        card.bind(new Gson().fromJson("{\"_id\":\"new-place\",\"name\":\"New Place\",\"is_menu_attached\":false,\"working_schedule\":[]}", Branch.class));
        assertEquals(View.GONE, card.itemView.findViewById(R.id.placeAveragePriceContent).getVisibility());
    }

    @Test
    public void aHeaderOverNoPlacesIsTheOnlyRow() {
        // Home2RecycleAdapter is given an empty place list and a header view; the header alone
        // must become the only row.
        View header = new View(app);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new Home2RecycleAdapter(app, new ArrayList<>(), header));
        // The RecyclerView has no window here, so it is measured and laid out by hand; without
        // layout it would have no children at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(1, list.getChildCount());
        // assertSame checks that the header view passed in is used as it is, not inflated anew.
        assertSame(header, list.getChildAt(0));
    }

    @Test
    public void aFavouritesCardBoundAgainHearsEachChangeOnce() {
        FavoritesCard card = new FavoritesCard(app, new FrameLayout(app));
        // A one-element array lets the lambda count calls, because a local int captured by a
        // lambda cannot be changed.
        int[] refreshes = {0};
        card.setListener(() -> refreshes[0]++);
        card.bind(null);
        // Binding twice is the case under test: if each bind added its own Realm listener, the
        // single write below would count 2 instead of 1.
        card.bind(null);

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.createObject(Favorite.class).setId("gb-center"));
        realm.close();
        // The Realm change notification is delivered on the main looper, so it only reaches the
        // listener once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theFavouriteToggleKeepsThePlaceInRealm() {
        // A worker left by an earlier test writes to that test's (dropped) Realm: start afresh.
        RealmActivity.workerThread = null;
        ToggleButton toggle = favouriteToggleOfGreenBean(start("coffee"));
        assertFalse(toggle.isChecked());
        // The toggle is tapped only once the worker's handler exists; otherwise the Realm write
        // would have no handler to run on.
        TestSupport.await(() -> RealmActivity.workerThread.workerHandler != null);

        toggle.performClick();
        assertTrue(toggle.isChecked());
        // The Realm write happens on the worker thread, so the saved state is polled for, not
        // checked at once.
        TestSupport.await(() -> FavoritesDBHelper.checkIfExists("gb-center"));

        // Opened again, the list shows the kept state; a second tap removes the place.
        toggle = favouriteToggleOfGreenBean(start("coffee"));
        assertTrue(toggle.isChecked());
        toggle.performClick();
        TestSupport.await(() -> !FavoritesDBHelper.checkIfExists("gb-center"));
    }

    private static ToggleButton favouriteToggleOfGreenBean(PlacesActivity activity) {
        // Waits until the card is laid out, because clickable would fail on the null returned for
        // a missing text.
        TestSupport.await(() -> withText(activity.recyclerPlaces, "Green Bean") != null);
        return clickable(withText(activity.recyclerPlaces, "Green Bean")).findViewById(R.id.placeAddFavorite);
    }

    @Test
    public void openPlaceRoutesAChainToTheBranchPickerUntilABranchIsPreferred() {
        java.util.ArrayList<Branch> chain = new java.util.ArrayList<>();
        // Two branches with the same manager make a chain; the ids are the ones the server's seed
        // uses for that chain.
        for (String id : new String[]{"gb-center", "gb-cascade"}) {
            Branch branch = new Branch();
            branch.setId(id);
            branch.setManager("green-bean");
            chain.add(branch);
        }
        // No preferred branch is saved, so openPlace sends the whole list to the branch picker,
        // and the boolean argument (false) comes back as the MULTI_ADDRESS_CALLED_FROM extra.
        PlaceHelper.getInstance().openPlace(app, false, chain);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chain, next.getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES));
        assertFalse(next.getBooleanExtra("MULTI_ADDRESS_CALLED_FROM", true));

        // Once a preferred branch is saved for the manager, the same call goes straight to
        // GroupsActivity, now with the extra set to the true that was passed.
        live.yourmenu.utils.SharedPreferencesManager.getInstance().savePreferredBranch("green-bean", "gb-cascade");
        PlaceHelper.getInstance().openPlace(app, true, chain);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity.class.getName(),
                next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("MULTI_ADDRESS_CALLED_FROM", false));
    }
}
