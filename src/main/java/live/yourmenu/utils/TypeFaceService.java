/*
 * Loads TTF fonts by name from the app's "fonts" asset folder and caches each Typeface in a map,
 * so a font file is read once per service. A single instance is created by initialize(Context) and
 * fetched by getInstance(), which throws IllegalStateException until initialize has run. Later
 * initialize calls keep the first instance. The named Roboto getters pass fixed font names to
 * getTypeFace. The Fedra getters ask LocaleHelper for the language and return a Roboto face when
 * it is "ru".
 */
package live.yourmenu.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypeFaceService {

    private static final String TYPEFACE_EXTENSION = ".ttf";
    private static final String TYPEFACE_FOLDER = "fonts";

    private Map<String, Typeface> typeFaces;
    /**
     * Static, so it is set by the first constructor call and read by getTypeFace and by the Fedra
     * getters' locale lookup.
     */
    private static Context context;
    private static TypeFaceService INSTANCE;

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TypeFaceService(context);
        }
    }

    public static TypeFaceService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        } else {
            return INSTANCE;
        }
    }

    private TypeFaceService(Context context) {
        // Cache keyed by the bare font name given to getTypeFace, without the folder or the
        // extension.
        this.typeFaces = new HashMap<>(30);
        TypeFaceService.context = context;
    }

    public Typeface getTypeFace(String fontName) {
        Typeface typeface = typeFaces.get(fontName);
        if (typeface == null) {
            // For "Roboto-Light" the asset path becomes "fonts/Roboto-Light.ttf".
            String fontPath = TYPEFACE_FOLDER + '/' + fontName + TYPEFACE_EXTENSION;
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            // Later calls with the same name return this same Typeface object without reading the
            // asset again.
            typeFaces.put(fontName, typeface);
        }
        return typeface;
    }

    //###ROBOTO###
    public Typeface getRobotoThin() {
        return getTypeFace("Roboto-Thin");
    }

    public Typeface getRobotoLight() {
        return getTypeFace("Roboto-Light");
    }

    public Typeface getRobotoRegular() {
        return getTypeFace("Roboto-Regular");
    }

    public Typeface getRobotoMedium() {
        return getTypeFace("Roboto-Medium");
    }

    public Typeface getRobotoBold() {
        return getTypeFace("Roboto-Bold");
    }


    //###FEDRA###
    public Typeface getFedraLight() {
        // Only "ru" switches to Roboto; "en", any other language and the "en" fallback given to
        // LocaleHelper all take the Fedra face.
        switch (LocaleHelper.getLanguage(context, "en")) {
            case "ru":
                return getRobotoLight();
            case "en":
            default:
                return getTypeFace("FedraSansArm-Light");

        }

    }

    public Typeface getFedraBold() {
        switch (LocaleHelper.getLanguage(context, "en")) {
            case "ru":
                return getRobotoBold();
            case "en":
            default:
                return getTypeFace("Fedra-Bold");
        }
    }

    public Typeface getFedraMedium() {
        switch (LocaleHelper.getLanguage(context, "en")) {
            case "ru":
                return getRobotoMedium();
            case "en":
            default:
                return getTypeFace("FedraSansArm-Medium");
        }
    }

    public Typeface getFedraBook() {
        switch (LocaleHelper.getLanguage(context, "en")) {
            case "ru":
                // For "ru" the Book variant maps to Roboto Bold, the same face getFedraBold
                // returns.
                return getRobotoBold();
            case "en":
            default:
                return getTypeFace("Fedra-Book");
        }
    }
}
