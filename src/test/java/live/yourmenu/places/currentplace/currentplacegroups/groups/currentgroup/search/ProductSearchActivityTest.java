/*
 * Drives ProductSearchActivity under Robolectric against the menu-green-bean menu that
 * BackendStandIn serves. Each query is set on the toolbar SearchView and the main looper is moved
 * past the search pause, then the tests check the result cards, the basket bar, started intents
 * and the activity result. setUp starts the server and empties the shared BasketHelper basket, so
 * counts from one test never reach the next. Each test builds a fresh activity through start or
 * build. searchMilk calls type, which calls settle, and then waits for the two matching cards
 * before settling again.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.LinkedHashSet;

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
import live.yourmenu.base.BasketActivity;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.CurrentProductActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.ConstantsKeys;

import server.BackendStandIn;

/**
 * Product search in Green Bean's menu, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each search and the failed-search test begin with the server
        // up.
        TestSupport.startServer();
        // The basket is process-wide: start each test with an empty one.
        BasketHelper.getInstance().setProductsToBuyList(new LinkedHashSet<>());
    }

    private static ProductSearchActivity start() {
        // Returns the activity that build has already created, started and resumed, for tests that
        // never drive the lifecycle further.
        return build().get();
    }

    private static ActivityController<ProductSearchActivity> build() {
        // The menu id extra picks the menu the search covers; without it the activity has no menu
        // to query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class)
                .putExtra(ConstantsKeys.KEY_MENU_ID, "menu-green-bean");
        // setup() moves the activity through create, start and resume, so its toolbar menu and
        // search fragment exist when this returns.
        return Robolectric.buildActivity(ProductSearchActivity.class, intent).setup();
    }

    /** Searches "milk" and waits for its two cards. */
    private static RecyclerView searchMilk(ProductSearchActivity activity) {
        type(activity, "milk");
        RecyclerView list = activity.findViewById(R.id.productSearchRecycler);
        // Polls until the adapter holds exactly the two milk cards and the list is visible. The
        // settle after it lets the rows lay out, so findViewByPosition can return them.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getVisibility() == View.VISIBLE);
        settle();
        return list;
    }

    /** Types the query and lets the 600 ms pause pass. */
    private static void type(ProductSearchActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.productSearchToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.product_search).getActionView()).setQuery(query, false);
        // The false flag in setQuery sets the text without submitting it, so the search runs only
        // once settle lets the text-change pause run out.
        settle();
    }

    private static void settle() {
        // 700 ms of looper time covers the 600 ms pause with 100 ms to spare; idleFor runs every
        // task that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void typingShowsMatchingCardsThatFillTheBasket() {
        ProductSearchActivity activity = start();
        RecyclerView list = searchMilk(activity);
        // Position 1 is the second milk result, which the next asserts pin to Latte at 1200.
        View latte = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Latte", text(latte, R.id.productTitle));
        assertEquals("1200 ֏", text(latte, R.id.productPrice));

        // One add puts one Latte in the basket, so the bar reads x1 and a price of 1200 × 1 =
        // 1200.
        latte.findViewById(R.id.productAddButton).performClick();
        settle();
        View bar = activity.findViewById(R.id.productToBuyView);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("x1", text(bar, R.id.productToBuySum));
        assertEquals("1200", text(bar, R.id.productToBuyPrice));

        latte.findViewById(R.id.openCurrentPorduct).performClick();
        // getNextStartedActivityForResult takes the recorded start off the queue, so each check
        // sees the latest one.
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CurrentProductActivity.class.getName(), details.intent.getComponent().getClassName());

        // A query with no match shows the empty layout instead of the list.
        type(activity, "pizza");
        TestSupport.await(() -> activity.findViewById(R.id.noSearchProductLayout).getVisibility() == View.VISIBLE);

        // Back still finishes with RESULT_OK after an empty search.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void returningFromCheckoutBeforeAnySearchKeepsTheScreen() {
        ProductSearchActivity activity = start();
        // Tapping the basket bar before any search starts checkout for a result under
        // SEARCH_REQUEST.
        activity.findViewById(R.id.productToBuyView).performClick();
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProceedTypeActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(BasketActivity.SEARCH_REQUEST, checkout.requestCode);
        // Feeding RESULT_OK back with the basket still empty keeps the screen up, with the bar
        // GONE.
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, activity.findViewById(R.id.productToBuyView).getVisibility());
    }

    @Test
    public void aCardAtTheMostTakesMoreAgainOnceTheBasketHoldsLess() {
        ProductSearchActivity activity = start();
        RecyclerView list = searchMilk(activity);
        View latte = list.getLayoutManager().findViewByPosition(1);
        latte.findViewById(R.id.productAddButton).performClick();
        // One productAddButton tap plus ten addProduct taps ask for eleven in all. Afterwards the
        // plus button is disabled, so the card has reached its top count.
        for (int i = 0; i < 10; i++) {
            latte.findViewById(R.id.addProduct).performClick();
        }
        settle();
        assertFalse(latte.findViewById(R.id.addProduct).isEnabled());

        // In the product's details the count drops to 3; back on the search, the card shows it.
        latte.findViewById(R.id.openCurrentPorduct).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        // Counts are set directly on the shared basket products, as the details screen would set
        // them; the card reads them back once the result arrives.
        for (Product product : BasketHelper.getInstance().getProductsToBuyList()) {
            product.setCount(3);
        }
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, null);
        settle();
        // The card is looked up again because the result rebinds the rows. At 3 the card shows x3
        // and takes more again.
        latte = list.getLayoutManager().findViewByPosition(1);
        assertEquals("x3", text(latte, R.id.productAddToCardText));
        assertTrue(latte.findViewById(R.id.addProduct).isEnabled());
    }

    @Test
    public void aFailedSearchHidesTheSpinnerAndSaysSo() {
        ProductSearchActivity activity = start();
        // Stopping the server makes the search fail; finally restarts it, so later tests in the
        // same process find it running.
        BackendStandIn.stop();
        try {
            type(activity, "milk");
            // The spinner going to GONE and the no-internet toast are both signs that the failure
            // path ran.
            TestSupport.await(() -> activity.findViewById(R.id.productSearchProgress).getVisibility() == View.GONE);
            assertEquals(activity.getString(R.string.no_internet_connection_desc), ShadowToast.getTextOfLatestToast());
        } finally {
            BackendStandIn.start();
        }
    }

    @Test
    public void leavingWhileASearchIsUnderwayIgnoresItsReply() {
        ActivityController<ProductSearchActivity> controller = build();
        ProductSearchFragment fragment = (ProductSearchFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.productSearchFragment);
        // The request is started directly on the fragment, and the activity is destroyed before
        // any reply is handled.
        fragment.searchProducts("milk");
        controller.pause().stop().destroy();
        // A second of idle lets the reply arrive after the destroy. The test passes only if
        // handling that reply throws nothing.
        TestSupport.idleFor(1000);
        assertTrue(controller.get().isDestroyed());
    }
}
