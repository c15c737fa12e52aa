/*
 * First-run setup screen: the user picks a city through ChooseCityActivity and a language from a
 * spinner, then continues to registration. onCreate starts the language request. Only when it
 * succeeds does setupViews fill the spinner, show the content and attach the button listeners, so
 * Next cannot act before languages is set. The picked City is kept in a field and saved on return
 * from the picker, then saved again together with the chosen locale when Next is pressed. The
 * spinner position indexes languages.getData() directly, because the spinner items were built from
 * that list in the same order.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BasicActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.navigatordrawer.settings.models.Languages;
import live.yourmenu.navigatordrawer.settings.models.LanguagesData;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.CountryHelper;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseCountryActivity extends BasicActivity {

    @BindView(R.id.chooseCityTitle)
    AppCompatTextView chooseCityTitle;
    @BindView(R.id.settingCityButtonText)
    AppCompatTextView settingCityButtonText;

    @BindView(R.id.settingLanguageSpinner)
    AppCompatSpinner settingLanguageSpinner;

    @BindView(R.id.settingLanguageSpinnerText)
    AppCompatTextView settingLanguageSpinnerText;

    @BindView(R.id.settingCountryButton)
    AppCompatButton settingCountryButton;

    @BindView(R.id.settingCityButton)
    Button settingCityButton;

    @BindView(R.id.chooseCountrytoolbarLayout)
    LinearLayout chooseCountrytoolbarLayout;

    @BindView(R.id.settingCountryProgress)
    ProgressBar settingCountryProgress;
    @BindView(R.id.settingCountryParentContent)
    FrameLayout settingCountryParentContent;

    /**
     * Set by the language callback; spinner positions index into its data list.
     */
    private Languages languages;
    /**
     * Request code sent to ChooseCityActivity and checked in onActivityResult.
     */
    public static final int REQUEST_CODE_GET_CITY = 9192;


    
    /**
     * Null until a city comes back from the picker; Next refuses to continue while it is null.
     */
    private City city;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_country);

        ButterKnife.bind(this);

        // The response arrives later on the main thread, so the fonts below are applied before any
        // callback runs.
        requestLanguageList();
        chooseCityTitle.setTypeface(TypeFaceService.getInstance().getRobotoMedium());
        settingCityButtonText.setTypeface(TypeFaceService.getInstance().getRobotoMedium());
        settingLanguageSpinnerText.setTypeface(TypeFaceService.getInstance().getRobotoMedium());
        settingCountryButton.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
    }

    private void setupViews() {
        // Raises the button above its sibling views in drawing order.
        settingCountryButton.bringToFront();

        settingCountryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a city, a snackbar asks for one and nothing is saved.
                if (getCity() != null) {
                    SharedPreferencesManager.getInstance().saveCity(getCity());
                    // The selected spinner position indexes languages.getData(). This matches
                    // because the spinner items were added from that list in order.
                    String locale = languages
                            .getData()
                            .get(settingLanguageSpinner.getSelectedItemPosition())
                            .getLocale();
                    // Same rule as in the settings screen: a locale of "am" is applied as "hy".
                    if (locale.equalsIgnoreCase("am")) {
                        locale = "hy";
                    }
                    LocaleHelper.setLocale(ChooseCountryActivity.this, locale);
                    // The locale is set before registration opens, and this screen finishes so it
                    // leaves the back stack.
                    UserHelper.getInstance().openRegistration(ChooseCountryActivity.this, "", LoginActivity.SING_FIRST_LOGIN);
                    finish();
                } else {
                    SnackBarService.showSnackBar(ChooseCountryActivity.this, getString(R.string.choose_city));
                }
            }
        });
        settingCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseCountryActivity.this, ChooseCityActivity.class);
                // The first-time marker makes ChooseCityActivity return the City object instead of
                // saving it.
                intent.putExtra(ConstantsKeys.KEY_SETTING_COUNTRY_FROM,ConstantsKeys.KEY_SETTING_COUNTRY_CALLED_FIRST_TIME);
                startActivityForResult(intent, REQUEST_CODE_GET_CITY);
            }
        });
        // The spinner becomes visible only here, after its adapter has been set.
        settingLanguageSpinner.setVisibility(View.VISIBLE);
        settingCountryButton.setText(R.string.next);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result from the city picker is handled; a cancel leaves city as it was,
        // possibly null.
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_CODE_GET_CITY) {
            // Reads the object the picker put under KEY_CITY_PASSING.
            City cityObj = (City) data.getSerializableExtra(ConstantsKeys.KEY_CITY_PASSING);
            setCity(cityObj);
            SharedPreferencesManager.getInstance().saveCity(cityObj);
            settingCityButton.setText(cityObj.getName());
            // The spinner default follows CountryHelper's country code: "arm" selects position 1,
            // "rus" position 2 and any other code position 0. These positions refer to the order
            // of the server's language list.
            switch (CountryHelper.getInstance().getCountryCode()) {
                case "arm":
                    settingLanguageSpinner.setSelection(1);
                    break;
                case "rus":
                    settingLanguageSpinner.setSelection(2);
                    break;
                default:
                    settingLanguageSpinner.setSelection(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uses the platform's simple spinner layouts for both the closed item and the dropdown rows.
     */
    void setupLanguageSpinner(List<String> languageItems) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, languageItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        settingLanguageSpinner.setAdapter(adapter);

    }

    /**
     * true hides the content and shows the progress bar; false does the reverse.
     */
    private void showProgress(final boolean show) {
        settingCountryParentContent.setVisibility(show ? View.GONE : View.VISIBLE);
        settingCountryProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void requestLanguageList() {
        showProgress(true);
       // Toasts in the callbacks use this context from ContextHolder rather than the activity.
       final Context applicationContext = ContextHolder.getInstance().getContext();
        RTServices rtServices = ServiceGenerator.createService(RTServices.class);
        Call<Languages> call = rtServices.getLanguages();
        call.enqueue(new Callback<Languages>() {
            @Override
            public void onResponse(Call<Languages> call, Response<Languages> response) {
                // On an error status or a failure only a toast appears, and the progress bar
                // stays. setupViews never runs in that case, so the buttons get no listeners.
                if (response.isSuccessful()) {
                    languages = response.body();
                    List<String> languageItems = new ArrayList<>();
                    List<LanguagesData> langs = languages.getData();
                    for (LanguagesData lang :
                            langs) {
                        languageItems.add(lang.getValue());
                    }
                    setupLanguageSpinner(languageItems);
                    showProgress(false);
                    // Runs last, after languages and the spinner adapter exist, because its Next
                    // listener reads both.
                    setupViews();
                } else {
                    Toast.makeText(applicationContext, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Languages> call, Throwable t) {
                Toast.makeText(applicationContext,applicationContext.getString(R.string.err_no_places), Toast.LENGTH_SHORT).show();
                Log.d("Error", String.valueOf(t.getMessage()));
            }
        });
    }
}
