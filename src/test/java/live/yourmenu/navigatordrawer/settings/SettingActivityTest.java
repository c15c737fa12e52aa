/*
 * setUp starts BackendStandIn and saves Yerevan as the city. It then counts restart requests
 * through RestartAppModel's listener, builds SettingActivity, and waits until its content is
 * visible. One test picks the third entry in the language dialog and confirms. The other opens the
 * city screen from the city row, picks Moscow, and hands that screen's result back to the settings
 * screen. Both tests check that exactly one restart was requested.
 */
package live.yourmenu.navigatordrawer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import live.yourmenu.TestSupport;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ChooseCityActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.places.RestartAppModel;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;

import static live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ChooseCountryActivityTest.cityButton;

/**
 * Settings against the backend stand-in: the language dialog and the city row, each restarting the
 * home screen; the city label shows the saved city and follows a change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A one-element array so the lambda in setUp can increment it. JUnit creates a new instance
     * for each test, so the count starts at zero every time.
     */
    private final int[] restarts = {0};
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Gson parses the JSON into a City whose id is "yerevan" and whose name, "Yerevan", is
        // what the city label shows first.
        SharedPreferencesManager.getInstance().saveCity(new Gson().fromJson(
                "{\"_id\":\"yerevan\",\"name\":\"Yerevan\",\"country\":\"arm\"}", City.class));
        RestartAppModel.getInstance().setListener(() -> restarts[0]++);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // The content becomes visible only after loading finishes through main-looper callbacks;
        // the tests click its rows only after that.
        TestSupport.await(() -> controller.get().contentSetting.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chosenLanguageIsAppliedAndTheScreensRebuilt() {
        SettingActivity settings = controller.get();
        settings.languageLayout.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With no language stored yet, the dialog opens with index 0 selected.
        assertEquals(0, dialog.getSelectedIndex());

        // Index 2 is the entry the next assertion expects to be stored as "ru".
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals("ru", LocaleHelper.getLanguage(app, LocaleHelper.DEFAULT_LANG_CODE));
        assertEquals(1, restarts[0]);
        // Idling runs the posted teardown, after which the settings screen is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isDestroyed());
    }

    @Test
    public void pickedCityIsSavedShownAndRestartsHome() {
        SettingActivity settings = controller.get();
        assertEquals("Yerevan", settings.sCountry.getText().toString());

        settings.countryLayout.performClick();
        // The click started the city screen for a result; the recorded intent is reused to build
        // that screen.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        // cityButton stays null until the city list has arrived from the backend and been shown.
        TestSupport.await(() -> cityButton(cities, "Moscow") != null);
        cityButton(cities, "Moscow").performClick();

        assertEquals("moscow", SharedPreferencesManager.getInstance().getCity().getId());
        // The city is saved and the restart requested when the city is picked, before any result
        // reaches the settings screen.
        assertEquals(1, restarts[0]);
        // Robolectric does not pass results between activities, so the city screen's result code
        // and data are delivered here by hand. The label then shows the new city.
        shadowOf(settings).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("Moscow", settings.sCountry.getText().toString());
    }
}
