/*
 * Callback that receives the City a user tapped in a city list.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;

public interface ICityClickListener {
    void cityClicked(City city);
}
