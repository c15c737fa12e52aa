package live.yourmenu.places.currentplace.tabs.menu.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.daimajia.slider.library.SliderLayout;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.currentplace.hotdeals.CustomSliderView;
import live.yourmenu.places.currentplace.models.HotDeal;

/**
 * The hot-deal slider row of the menu: one slide per deal, with its price row only when the deal
 * has a price, and images from the images setting.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLunchDealCardTest {

    @Test
    public void showsASlidePerDealWithItsPriceRow() throws IOException {
        TestSupport.startServer();
        // Green Bean's deals: a combo at 1600 and a cookie without a price.
        List<HotDeal> deals = ServiceGenerator.createService(RTServices.class)
                .getCurrentPlaceData("en", "gb-center").execute().body().getData().getHotDeals();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuLunchDealCard card = new MenuLunchDealCard(activity, new FrameLayout(activity));
        card.bind(deals);
        shadowOf(Looper.getMainLooper()).idle();

        SliderLayout slider = card.ldTopSlider;
        CustomSliderView combo = (CustomSliderView) slider.getCurrentSlider();
        assertEquals(deals.get(0).getName(), combo.getDesc());
        assertTrue(combo.isPLVisible());
        assertTrue(combo.getUrl().startsWith(activity.getString(R.string.images_url)));
        slider.moveNextPosition(false);
        CustomSliderView cookie = (CustomSliderView) slider.getCurrentSlider();
        assertEquals(deals.get(1).getName(), cookie.getDesc());
        assertFalse(cookie.isPLVisible());
    }
}
