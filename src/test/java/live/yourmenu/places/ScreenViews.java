package live.yourmenu.places;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;
import live.yourmenu.utils.SharedPreferencesManager;

/**
 * What the places tests share: finding a shown text on a screen and saving the city the user
 * picked.
 */
public final class ScreenViews {

    private ScreenViews() {
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView withText(View root, String text) {
        // A view that is GONE or INVISIBLE is skipped along with everything under it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth first, in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view from this one up that reacts to a tap. */
    public static View clickable(View view) {
        // Some view on the way up must have a click listener. Otherwise the loop runs past the
        // root and ends in an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Saves Yerevan as the city picked on the first run. */
    public static void saveYerevan() {
        // Built through Gson, as the server would send it.
        SharedPreferencesManager.getInstance().saveCity(new Gson().fromJson(
                "{\"_id\":\"yerevan\",\"name\":\"Yerevan\",\"country\":\"arm\"}", City.class));
    }
}
