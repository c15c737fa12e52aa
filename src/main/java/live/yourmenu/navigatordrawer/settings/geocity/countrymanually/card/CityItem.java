/*
 * One row of a city list: a button showing the city name that reports a tap on it to a click
 * listener.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.ICityClickListener;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.utils.TypeFaceService;

public class CityItem extends SettingAbstractCard {
    @BindView(R.id.settingCityText) Button settingCityText;

    private ICityClickListener cityClickListener;

    public void setCityListener(ICityClickListener cityListener) {
        this.cityClickListener = cityListener;
    }

    /**
     * Reads the field at click time, so a listener set after bind still gets the call; with none
     * set the tap is ignored.
     */
    protected void notifyCityClicked(City city) {
        if (cityClickListener != null) {
            cityClickListener.cityClicked(city);
        }
    }

    public CityItem(Context context, ViewGroup parent) {
        // Inflated without attaching to the parent, as the RecyclerView adds holder views itself.
        this(context, LayoutInflater.from(context).inflate(R.layout.setting_card_city, parent, false));
    }

    public CityItem(Context context, View view) {
        super(view, context);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object item) {
        // Throws ClassCastException for any item that is not a City.
        final City city = (City) item;
        settingCityText.setText(city.getName());
        settingCityText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        // Replaced on each bind because holders are reused; the lambda captures this city, so a
        // tap reports the item bound last.
        settingCityText.setOnClickListener(view -> notifyCityClicked(city));
    }
}
