package live.yourmenu.utils;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;

/**
 * Gives the country code ("arm", "rus", ...) of the city the user saved; lazily created, it reads
 * the city from the preferences on every call.
 */
public class CountryHelper {
    private static CountryHelper INSTANCE;

    private CountryHelper() {
    }

    public static CountryHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CountryHelper();
        }
        return INSTANCE;
    }

    /**
     * Never null, since callers switch on it: an empty string when no city (or no country) is
     * saved.
     */
    public String getCountryCode() {
        // The city is read on every call, so a newly saved city applies at once.
        City city = SharedPreferencesManager.getInstance().getCity();
        if (city == null || city.getCountry() == null) {
            return "";
        }
        return city.getCountry();
    }
}
