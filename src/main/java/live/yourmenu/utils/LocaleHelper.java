package live.yourmenu.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language the user chose ("hy", "en", "ru") in the settings preferences and applies it
 * to the resources. The server names Armenian "am", so requests get that code instead of "hy".
 */
public class LocaleHelper {

    public static final String DEFAULT_LANG_CODE = "en";

    /**
     * Changing this key loses every language already stored, and getLanguage then falls back to
     * its default.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static final String APP_ARMENIAN = "hy";
    private static final String SERVER_ARMENIAN = "am";

    /**
     * The stored language, or the given default when none was chosen yet.
     */
    public static String getLanguage(Context context, String defaultLanguage) {
        return context.getSharedPreferences(ConstantsKeys.KEY_SETTING_PREFERENCES, Context.MODE_PRIVATE)
                .getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    /**
     * Stores the language and applies it to the resources of the context and of the application,
     * so views inflated afterwards and application-context toasts use it.
     */
    public static Context setLocale(Context context, String language) {
        context.getSharedPreferences(ConstantsKeys.KEY_SETTING_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(SELECTED_LANGUAGE, language)
                .apply();

        Locale locale = new Locale(language);
        // Locale.setDefault also changes formatting done without an explicit locale, such as
        // String.format, for the whole process.
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        // The application context has its own Resources. Updating only the context's Resources
        // would leave application-context strings in the old language.
        updateResources(context.getApplicationContext().getResources(), locale);
        return context;
    }

    /**
     * The stored language in the server's code: "hy" is sent as "am".
     */
    public static String getRequestLanguage(Context context) {
        String language = getLanguage(context, DEFAULT_LANG_CODE);
        // Any other code, including an unknown one, is sent unchanged.
        return APP_ARMENIAN.equals(language) ? SERVER_ARMENIAN : language;
    }

    private static void updateResources(Resources resources, Locale locale) {
        // This works on a copy, and the change goes in through updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
