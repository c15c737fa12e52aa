/*
 * Settings screen that shows the saved city, the app version and a language picker. onCreate binds
 * the views, sets fonts and the city label, and hides the content behind a loading bar. Only when
 * the network is available does it fetch the language list and attach the click listeners;
 * otherwise a snackbar is shown and the loading bar stays. The fetched Languages object is kept in
 * a field and read later by languageDialog, which applies the chosen locale, recreates the screen
 * and flags the change through RestartAppModel. The city row opens ChooseCityActivity, and
 * onActivityResult writes the returned city name into the label.
 */
package live.yourmenu.navigatordrawer.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ChooseCityActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.navigatordrawer.settings.models.Languages;
import live.yourmenu.navigatordrawer.settings.models.LanguagesData;
import live.yourmenu.places.RestartAppModel;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BackBaseActivity {

    @BindView(R.id.languageLayout) LinearLayout languageLayout;
    @BindView(R.id.countryLayout) LinearLayout countryLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sLanguage) TextView sLanguage;
    @BindView(R.id.sCountry) TextView sCountry;
    @BindView(R.id.sstPersonal) TextView sstPersonal;
    @BindView(R.id.settingVersionName) TextView settingVersionName;
    @BindView(R.id.settingContent) LinearLayout settingContent;
    @BindView(R.id.settingProgressBar) ProgressBar settingProgressBar;
    @BindView(R.id.contentSetting) RelativeLayout contentSetting;
    @BindView(R.id.settingLoading) ProgressBar settingLoading;
    /**
     * Filled by the language request's success callback and null until then; languageDialog reads
     * its data list.
     */
    Languages languages;
    /**
     * Index of the current app language in the dialog list, or -1 when it is not found; it is
     * passed to the dialog as the preselected item.
     */
    private int languagePosition;
    /**
     * Request code that onActivityResult matches to recognize the city picker's result.
     */
    private int REQUEST_CURRENT_CITY = 11001;
    private SharedPreferences sharedPref;
    /**
     * Loaded once in initFonts; setFonts applies only the regular face.
     */
    private Typeface rLight, rRegular, rBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because the binding looks views up in the inflated layout
        // and every field access below depends on it.
        ButterKnife.bind(this);

        setToolbar(toolbar);
        //setTitle
        toolbar.setTitle(getString(R.string.title_activity_setting));

        //Init fonts
        initFonts();

        //Preferences
        initPreferences();

        //code version
        settingVersionName.setText(new StringBuilder().append("v").append("2.25").toString());
        // The label starts from the persisted city; if none is saved, the layout's own text stays.
        City city = SharedPreferencesManager.getInstance().getCity();
        if (city != null) {
            sCountry.setText(city.getName());
        }
        // Content stays hidden behind the loading bar until a successful language response swaps
        // the two.
        contentSetting.setVisibility(View.GONE);
        settingLoading.setVisibility(View.VISIBLE);

        // Listeners are attached only in this branch, so without a network tapping the rows does
        // nothing.
        if (CheckInternetConnection.isNetworkAvailable(this)) {

            //async function
            requestLaguageList();

            //Listeners
            languageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    languageDialog();
                }
            });
            // This starts the city picker with no extra, so ChooseCityActivity takes its
            // non-first-time path: it saves the city and returns its name for the label.
            countryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingActivity.this, ChooseCityActivity.class);
                    startActivityForResult(intent, REQUEST_CURRENT_CITY);

                }
            });

        } else {
            SnackBarService.showQuickSnackBar(this, getString(R.string.no_internet_connection_title));
        }
    }


    /**
     * Enqueues the request through Retrofit, whose callbacks run on the main thread and may touch
     * views directly. On success it stores the body and swaps the loading bar for the content. On
     * an error status or a failure it only shows a toast, and the loading bar stays visible.
     */
    private void requestLaguageList() {
        RTServices rtServices = ServiceGenerator.createService(RTServices.class);
        Call<Languages> call = rtServices.getLanguages();
        call.enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                if (response.isSuccessful()) {
                    languages = response.body();
                    settingLoading.setVisibility(View.GONE);
                    contentSetting.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(SettingActivity.this, "Err", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getString(R.string.err_no_places), Toast.LENGTH_SHORT).show();
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Only an OK result for REQUEST_CURRENT_CITY updates the label; a cancelled picker leaves it
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CURRENT_CITY && resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra(ConstantsKeys.KEY_SELECTED_CITY);
            sCountry.setText(message);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * A pair toggle: true shows the loading bar and hides the content, false does the reverse.
     */
    private void showProgress(final boolean show) {

        contentSetting.setVisibility(show ? View.GONE : View.VISIBLE);
        settingLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    private void initPreferences() {
        sharedPref = this.getSharedPreferences(
                ConstantsKeys.KEY_SETTING_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Loads the typefaces before calling setFonts, which reads these fields.
     */
    private void initFonts() {
        rLight = TypeFaceService.getInstance().getRobotoLight();
        rRegular = TypeFaceService.getInstance().getRobotoRegular();
        rBold = TypeFaceService.getInstance().getRobotoBold();
        setFonts();
    }

    private void setFonts() {
        sLanguage.setTypeface(rRegular);
        sstPersonal.setTypeface(rRegular);
        settingVersionName.setTypeface(rRegular);
    }


    //for languages
    private void languageDialog() {

        // Two parallel lists are built from languages.getData(): display values and locale codes.
        // They are index-aligned, so a dialog position maps back to the same entry.
        List<String> languageItems = new ArrayList<>();
        List<String> languagesLocalNames = new ArrayList<>();

        List<LanguagesData> langs = languages.getData();
        for (LanguagesData lang :
                langs) {
            String value = lang.getValue();
            String locale = lang.getLocale();
            // A locale of "am" is stored as "hy". onSelection repeats the same replacement, so the
            // saved language is compared with, and set to, the same codes.
            if (locale.equalsIgnoreCase("am")) {
                locale = "hy";
            }
            languageItems.add(value);
            languagesLocalNames.add(locale);
        }
        // indexOf gives -1 when the language from LocaleHelper is not in the list.
        // DEFAULT_LANG_CODE is passed to LocaleHelper as its fallback.
        languagePosition = languagesLocalNames.indexOf(
                LocaleHelper.getLanguage(getApplicationContext(), LocaleHelper.DEFAULT_LANG_CODE));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(R.string.setting_languages_title)
                .items(languageItems)
                .itemsCallbackSingleChoice(languagePosition, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // Reads from langs rather than languagesLocalNames, which is why the "am"
                        // replacement is repeated here.
                        String locale = langs.get(which).getLocale();
                        if (locale.equalsIgnoreCase("am")) {
                            locale = "hy";
                        }
                        LocaleHelper.setLocale(SettingActivity.this, locale);
                        // recreate reloads this screen under the new locale; the change is then
                        // flagged through RestartAppModel.
                        recreate();
                        RestartAppModel.getInstance().settingsChanged(true);
                        // Returning true lets the dialog accept the new selection.
                        return true;
                    }
                })
                .positiveText(R.string.setting_languages_pos_text)
                .negativeText(R.string.setting_languages_neg_text);
        builder.show();
    }

    @Override
    public void recreate() {
        // Only delegates to the platform recreate.
        super.recreate();
    }
}
