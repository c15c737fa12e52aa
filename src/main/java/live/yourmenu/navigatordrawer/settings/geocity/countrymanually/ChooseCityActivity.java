/*
 * City picker that loads the city list from the server in the request language and shows it in a
 * RecyclerView. A tap reaches it through the ICityClickListener callback. What a tap does depends
 * on the launching intent. With the first-time extra, the chosen City object goes back to the
 * caller without being saved here. Otherwise the city is saved, its name is returned and the
 * change is flagged through RestartAppModel. Both paths finish with RESULT_OK, and showProgress
 * swaps the progress bar and the list around the request.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.Countries;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.CountriesData;
import live.yourmenu.places.RestartAppModel;
import live.yourmenu.places.types.TypesActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ChooseCityActivity extends BackBaseActivity implements ICityClickListener {
    @BindView(R.id.chooseCityToolbarText) AppCompatTextView chooseCityToolbarText;
    @BindView(R.id.chooseCityToolbar) Toolbar chooseCityToolbar;
    @BindView(R.id.chooseCityToolbarLayout) LinearLayout chooseCityToolbarLayout;
    @BindView(R.id.chooseCityRecycleView) RecyclerView chooseCityRecycleView;
    @BindView(R.id.settingCityProgress) ProgressBar settingCityProgress;

    private Countries cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_city);

        ButterKnife.bind(this);

        setToolbar(chooseCityToolbar);
        // The request starts right after binding, because its callbacks use the bound views.
        requestCitiesList();
    }

  /**
   * Compares the launch extra, which defaults to 0 when absent, with
   * KEY_SETTING_COUNTRY_CALLED_FIRST_TIME. ChooseCountryActivity sets that value; SettingActivity
   * sends no extra.
   */
  private boolean firstTime() {
    return  getIntent().getIntExtra(ConstantsKeys.KEY_SETTING_COUNTRY_FROM,0) == ConstantsKeys.KEY_SETTING_COUNTRY_CALLED_FIRST_TIME;
  }

  @Override
    public void cityClicked(City city) {

        // In first-time mode the City itself goes back under KEY_CITY_PASSING, and the caller does
        // the saving.
        if (firstTime()) {
            Intent intent = new Intent();
            intent.putExtra(ConstantsKeys.KEY_CITY_PASSING, city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), city.getName(), Toast.LENGTH_SHORT).show();
            // In settings mode the city is persisted, its name returned for the settings label,
            // the change is flagged for restart handling, and the screen then closes.
            SharedPreferencesManager.getInstance().saveCity(city);
            setResult(Activity.RESULT_OK, new Intent().putExtra(ConstantsKeys.KEY_SELECTED_CITY, city.getName()));
            recreate();
            RestartAppModel.getInstance().settingsChanged(true);
            finish();
        }
    }

    /**
     * Cities are requested in the current request language. Until a response arrives, the progress
     * bar stays visible; a failure hides it and says so in a toast.
     */
    public void requestCitiesList() {

        showProgress(true);

        String lang = LocaleHelper.getRequestLanguage(getApplicationContext());
        RTServices rtServices = ServiceGenerator.createService(RTServices.class);
        Call<Countries> call = rtServices.getCities(lang);
        call.enqueue(new Callback<Countries>() {
            @Override
            public void onResponse(Call<Countries> call, Response<Countries> response) {
                if (response.isSuccessful()) {
                    // The adapter is filled before the progress bar hides, so the list appears
                    // already populated.
                    setupAdapter(response.body().getData());
                    showProgress(false);
                } else {
                    // An error status is handled as a failed request.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<Countries> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), getString(R.string.err_no_places), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call creates a new layout manager and adapter. Fixed size tells RecyclerView that
     * adapter changes won't change its own size. The adapter receives this activity as its
     * ICityClickListener, which is how taps reach cityClicked.
     */
    private void setupAdapter(final List<CountriesData> data) {
        chooseCityRecycleView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chooseCityRecycleView.setLayoutManager(layoutManager);

        CountryCityRA adapter = new CountryCityRA(getApplicationContext(), data, this);
        chooseCityRecycleView.setAdapter(adapter);
    }

    /**
     * Opens TypesActivity and closes this screen.
     */
    private void openHome() {
        startActivity(new Intent(this, TypesActivity.class));
        finish();
    }

    /**
     * true shows only the progress bar; false shows only the list.
     */
    private void showProgress(boolean show) {
        chooseCityRecycleView.setVisibility(!show ? View.VISIBLE : View.GONE);
        settingCityProgress.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

}
