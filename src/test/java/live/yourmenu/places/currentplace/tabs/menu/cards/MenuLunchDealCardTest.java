/*
 * Robolectric tests for MenuLunchDealCard's hot-deal slider and for the menu tab of
 * CurrentPlaceTabActivity, which is opened with MultiAddressActivityTest's static helpers. With no
 * @Before, each test starts the server itself. One test stops BackendStandIn to force a failed
 * menu load and restarts it in a finally block, so the server is up again for later tests. Deal
 * data comes from the place data of gb-center.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.hotdeals.CustomSliderView;
import live.yourmenu.places.currentplace.models.HotDeal;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivityTest;
import live.yourmenu.places.currentplace.tabs.CurrentPlaceTabActivity;
import live.yourmenu.utils.CurrentBranchHelper;
import server.BackendStandIn;

/**
 * The hot-deal slider row of the menu: one slide per deal, with its price row only when the deal
 * has a price, and images from the images setting; and the menu tab of the place's screen that
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLunchDealCardTest {

    @Test
    public void showsASlidePerDealWithItsPriceRow() throws IOException {
        TestSupport.startServer();
        // Green Bean's deals: a combo at 1600 and a cookie without a price.
        List<HotDeal> deals = ServiceGenerator.createService(RTServices.class)
                .getCurrentPlaceData("en", "gb-center").execute().body().getData().getHotDeals();
        // A plain Activity is enough to host the card, with a bare FrameLayout as its parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuLunchDealCard card = new MenuLunchDealCard(activity, new FrameLayout(activity));
        card.bind(deals);
        // bind queues slider work on the main thread, so the looper is idled before any slide is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SliderLayout slider = card.ldTopSlider;
        CustomSliderView combo = (CustomSliderView) slider.getCurrentSlider();
        assertEquals(deals.get(0).getName(), combo.getDesc());
        assertTrue(combo.isPLVisible());
        // Slide images are built on the images_url resource prefix.
        assertTrue(combo.getUrl().startsWith(activity.getString(R.string.images_url)));
        // False moves without animation, so getCurrentSlider returns the second slide at once.
        slider.moveNextPosition(false);
        CustomSliderView cookie = (CustomSliderView) slider.getCurrentSlider();
        assertEquals(deals.get(1).getName(), cookie.getDesc());
        assertFalse(cookie.isPLVisible());
    }

    @Test
    public void theMenuTabShowsTheDealsAndGroupsWithoutItsSpinner() throws IOException {
        TestSupport.startServer();
        CurrentPlaceTabActivity tabs = MultiAddressActivityTest.startTabs();
        RecyclerView menu = tabs.findViewById(R.id.scroll);
        TestSupport.await(() -> menu.getAdapter() != null);
        // More than one item means the list holds content beyond a single row.
        assertTrue(menu.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.currentPlaceProgress).getVisibility());
    }

    @Test
    public void aFailedMenuLoadHidesTheSpinnerAndSaysSo() throws IOException {
        TestSupport.startServer();
        // The place is fetched while the server is still up, since greenBean needs it.
        Branch place = MultiAddressActivityTest.greenBean();
        BackendStandIn.stop();
        try {
            CurrentPlaceTabActivity tabs = MultiAddressActivityTest.startTabs(place);
            TestSupport.await(() -> tabs.findViewById(R.id.snackbar_text) != null);
            assertEquals(tabs.getString(R.string.no_internet_connection_desc),
                    ((TextView) tabs.findViewById(R.id.snackbar_text)).getText().toString());
            assertEquals(View.GONE, tabs.findViewById(R.id.currentPlaceProgress).getVisibility());
            // Lets the snackbar's timer finish inside the test.
            TestSupport.letSnackbarRunOut();
        } finally {
            // Restarts the server even when an assert fails, so later tests still find it.
            BackendStandIn.start();
        }
    }

    @Test
    public void theCallWaiterButtonStaysHiddenWhenTheBranchTakesNoCalls() throws IOException {
        TestSupport.startServer();
        // Clears the cached products held by the CurrentBranchHelper singleton, so nothing from an
        // earlier test is reused.
        CurrentBranchHelper.getInstance().setCurrentPlaceProductsData(null);
        CurrentPlaceTabActivity tabs = MultiAddressActivityTest.startTabs();
        // The reviews tab, scrolled down and let go: the header shows again.
        ((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Called directly, as the scroll view's callback would be; the 500 ms idle lets the header
        // finish its move before the check.
        tabs.onUpOrCancelMotionEvent(ScrollState.DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, tabs.findViewById(R.id.callWaiterButton).getVisibility());
    }
}
