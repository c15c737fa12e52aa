/*
 * Checks where SplashScreen sends the user at start. Offline it starts nothing and shows a Retry
 * snackbar action, which routes to ChooseCountryActivity once a network is set. With a city saved
 * in SharedPreferencesManager it starts TypesActivity. Both paths also finish the splash screen.
 */
package live.yourmenu.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import live.yourmenu.R;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ChooseCountryActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.places.types.TypesActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;

/**
 * The start routing: offline the Retry snackbar, then the country screen without a saved city, or
 * home with one.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The Robolectric application, whose shadow records the screens the splash starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineRetryRoutesToTheCountryScreenOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network before the build, so the splash takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The long snackbar gives way to the indefinite one with the Retry action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Nothing is started while offline.
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView retry = splash.findViewById(R.id.snackbar_action);
        assertEquals(app.getString(R.string.no_internet_connection_retry), retry.getText().toString());

        // A connected Wi-Fi network is set before the tap, so Retry finds a connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseCountryActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be 99. A missing extra would read as the default 0 and fail the check.
        assertEquals(99, next.getIntExtra(ConstantsKeys.KEY_SETTING_COUNTRY_FROM, 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedCityGoesHome() {
        // Saved before the activity is built, so the first routing already sees a city.
        SharedPreferencesManager.getInstance().saveCity(new Gson().fromJson(
                "{\"_id\":\"yerevan\",\"name\":\"Yerevan\",\"country\":\"arm\"}", City.class));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(TypesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
