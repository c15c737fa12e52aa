/*
 * One row of the country list: shows the country's name and builds a nested city list below it
 * from that country's cities. The city listener must be set before bind, because bind copies it
 * into a new CityRA. CountryCityRA sets it when it creates the card.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.CityRA;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ICityClickListener;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.CountriesData;
import live.yourmenu.utils.TypeFaceService;

public class CountryCard extends SettingAbstractCard {
    @BindView(R.id.settingCountryName) AppCompatTextView settingCountryName;
    @BindView(R.id.settingCityRecycleView) RecyclerView settingCityRecycleView;
    @BindView(R.id.chooseCityToolbarLayout) LinearLayout chooseCityToolbarLayout;

    /**
     * Package-visible; set through setCityListener and read only when bind builds the city
     * adapter.
     */
    ICityClickListener cityListener;

    public void setCityListener(ICityClickListener cityListener) {
        this.cityListener = cityListener;
    }

    public CountryCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.setting_card_country, parent, false));
    }

    public CountryCard(Context context, View view) {
        super(view, context);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object item) {
        // Throws ClassCastException for any item that is not a CountriesData.
        CountriesData country = (CountriesData) item;
        settingCountryName.setText(country.getName());
        settingCountryName.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        setupAdapter(country.getCity());
    }

    /**
     * Runs on every bind, so a recycled card gets a fresh layout manager and adapter for the new
     * country; for example a country with three cities shows three CityItem rows, all reporting
     * taps to the same listener.
     */
    private void setupAdapter(List<City> cities) {
        settingCityRecycleView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        settingCityRecycleView.setLayoutManager(mLayoutManager);
        CityRA cityRA = new CityRA(context, cities, cityListener);
        settingCityRecycleView.setAdapter(cityRA);
    }
}
