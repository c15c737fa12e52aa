/*
 * The first test walks the first-run screen. It waits for the language spinner, then presses
 * settingCountryButton with no city and expects a snackbar. Next it picks Gyumri on the city
 * screen and delivers that result by hand, and checks that Armenian is preselected. A second press
 * of settingCountryButton then stores the city and language, starts LoginActivity with its extras
 * and finishes the screen. The second test opens the city screen while every REST call answers
 * 500. cityButton is shared with SettingActivityTest.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;

/**
 * First run against the backend stand-in: languages, the city picked on the city screen and
 * brought back, then Next; a city list the server fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChooseCountryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedCityComesBackAndNextSavesItAppliesTheLanguageAndOpensSignIn() {
        TestSupport.startServer();
        ChooseCountryActivity country = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        // The spinner becomes visible only once loading has finished, so the test waits for it.
        TestSupport.await(() -> country.settingLanguageSpinner.getVisibility() == View.VISIBLE);
        // Three languages, matching the three codes LocaleHelper stores: "hy", "en" and "ru".
        assertEquals(3, country.settingLanguageSpinner.getAdapter().getCount());

        // With no city picked yet, this press shows a snackbar asking for one instead of moving
        // on.
        country.settingCountryButton.performClick();
        // Idling lets the snackbar be laid out, so its text view can be found in the activity.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = country.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.choose_city), snackbar.getText().toString());

        country.settingCityButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(country).getNextStartedActivityForResult();
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        TestSupport.await(() -> cityButton(cities, "Gyumri") != null);
        cityButton(cities, "Gyumri").performClick();
        // Picking a city finishes the city screen at once, with the city as its result.
        assertTrue(cities.isFinishing());
        // Robolectric does not pass results between activities, so the city screen's result is
        // handed back to this screen by hand.
        shadowOf(country).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        assertEquals("Gyumri", country.settingCityButton.getText().toString());
        // An Armenian city preselects the second language, Armenian ("am").
        assertEquals(1, country.settingLanguageSpinner.getSelectedItemPosition());

        country.settingCountryButton.performClick();
        assertEquals("gyumri", SharedPreferencesManager.getInstance().getCity().getId());
        // The app stores Armenian as "hy", while requests carry "am", which getRequestLanguage
        // maps it to.
        assertEquals("hy", LocaleHelper.getLanguage(app, LocaleHelper.DEFAULT_LANG_CODE));
        assertEquals("am", LocaleHelper.getRequestLanguage(app));
        // LoginActivity is started through the application, so its intent is read from the
        // application's shadow.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("live.yourmenu_SING_FIRST_LOGIN", login.getStringExtra("live.yourmenu_KEY_LOGIN_PREFERED_FRAGMENT"));
        // An empty QR action means sign-in opens without a scanned table.
        assertEquals("", login.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
        assertTrue(country.isFinishing());
    }

    @Test
    public void aFailedCityListHidesTheSpinnerAndSaysSo() throws IOException {
        TestSupport.startServer();
        TestSupport.withServerError(() -> {
            // Built inside withServerError, so the city screen's list request is answered with
            // 500.
            ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
            TestSupport.await(() -> app.getString(R.string.err_no_places).equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the progress spinner is gone, and the error toast is what the wait
            // above found.
            assertEquals(View.GONE, cities.settingCityProgress.getVisibility());
        });
    }

    /** The city's button on the city screen, or null while the list is not shown. */
    public static Button cityButton(Activity cities, String name) {
        // Searches only inside the city RecyclerView; returns null while no matching button is
        // shown.
        return find(cities.findViewById(R.id.chooseCityRecycleView), name);
    }

    private static Button find(View view, String name) {
        // Depth-first search that returns the first Button whose text equals the name exactly.
        if (view instanceof Button && name.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
