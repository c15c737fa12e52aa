/*
 * Central keys, action names and numeric codes shared across the app. Most string keys are the
 * app's package name plus a suffix, so they exist only once the class has been initialized from
 * ContextHolder. The plain literals and ints are fixed values compared elsewhere against server
 * data, intents or request results.
 */
package live.yourmenu.utils;

public class ConstantsKeys {
    /**
     * Evaluated when the class is first initialized, so ContextHolder must already hold a context.
     * Reading a literal-valued constant such as COUTRY_CODE_ARM doesn't initialize the class, but
     * reading any PACKAGE_NAME-based key does.
     */
    public static final String PACKAGE_NAME = ContextHolder.getInstance().getContext().getPackageName();

    public static final String CONNECTION_SOURCE = "mobile";

    /**
     * Each key is the package name plus a suffix; for example, a package p gives
     * p_REALM_FAVORITES, so the stored names follow the application id.
     */
    public static final String REALM_NAME = PACKAGE_NAME + "_REALM_FAVORITES";

    public static final String KEY_CURRENT_ITEM_DETAILS = PACKAGE_NAME + "_KEY_CURRENT_ITEM_DETAILS";
    public static final String KEY_INSIDE_ITEM = PACKAGE_NAME + "_KEY_INSIDE_ITEM";
    public static final String KEY_CURRENT_PLACE_ID = PACKAGE_NAME + "_KEY_CURRENT_PLACE_ID";
    public static final String KEY_ALL_PLACES_LIST = PACKAGE_NAME + "_KEY_ALL_PLACES_LIST";
    public static final String KEY_PLACE_BRANCHES_LIST = PACKAGE_NAME + "_KEY_PLACE_BRANCHES_LIST";
    public static final String KEY_CURRENT_PRODUCT = PACKAGE_NAME + "_KEY_CURRENT_PRODUCT";

    public static final String KEY_FEEDBACK_EMAIL = PACKAGE_NAME + "_KEY_FEEDBACK_EMAIL";

    public static final String KEY_INSIDE_ITEM_POSITION = PACKAGE_NAME + "_KEY_INSIDE_ITEM_POSITION";
    public static final String KEY_CATEGORY_ITEM = PACKAGE_NAME + "_KEY_CATEGORY_ITEM";


    /**
     * The suffix string, not the field name, is the stored key; changing it would lose access to
     * data saved under the old string.
     */
    public static final String KEY_CURRENT_PLACE_PRODUCT_DATA = PACKAGE_NAME + "_KEY_CURRENT_PALCE_PRODUCT_DATA";
    public static final String KEY_BRANCH_COUNT = PACKAGE_NAME + "_KEY_BRANCH_COUNT";
    public static final String KEY_CURRENT_PLACE_DATA = PACKAGE_NAME + "_KEY_CURRENT_PLACE_DATA";
    public static final String KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES = PACKAGE_NAME + "_KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES";

    public static final String KEY_QR_SCANNER_ACTION = PACKAGE_NAME + "_KEY_QR_SCANNER_ACTION";

    public static final String KEY_SETTING_PREFERENCES = PACKAGE_NAME + "_KEY_SETTING_PREFERENCES";
    public static final String KEY_INSIDE_ITEM_FILTER = PACKAGE_NAME + "_KEY_INSIDE_ITEM_FILTER";
    public static final String KEY_INSIDE_SEARCH_DATA = PACKAGE_NAME + "_KEY_INSIDE_SEARCH_DATA";
    public static final String KEY_INSIDE_ITEM_FILTERED = PACKAGE_NAME + "_KEY_INSIDE_ITEM_FILTERED";

    public static final String KEY_PLACE_NAME = PACKAGE_NAME + "_KEY_PLACE_NAME";
    public static final String KEY_PLACE_TYPE = PACKAGE_NAME + "_KEY_PLACE_TYPE";

    public static final String KEY_PROCEED_CHECKOUT_PRODUCTS = PACKAGE_NAME + "_KEY_PROCEED_CHECKOUT_PRODUCTS";

    public static final String KEY_TYPE_DATA = PACKAGE_NAME + "_KEY_TYPE_DATA";
    public static final String KEY_PROCEED_BACK_CHECKOUT_PRODUCTS = PACKAGE_NAME + "_KEY_PROCEED_BACK_CHECKOUT_PRODUCTS";
    public static final String KEY_PROCEED_FORWARD_CHECKOUT_PRODUCTS = PACKAGE_NAME + "_KEY_PROCEED_FORWARD_CHECKOUT_PRODUCTS";


    public static final String CW_WAITER_ACTION = "call_waiter";
    public static final String CW_ASK_FOR_BILL_ACTION = "ask_for_bill";

    /**
     * Each code in this group differs from the others, so a received code maps to exactly one
     * request type.
     */
    public static final int W_TYPE_CALL_WAITER = 1001;
    public static final int W_PAYMENT_TYPE_CASH = 1003;
    public static final int W_PAYMENT_TYPE_CARD = 1004;

    public static final int W_TYPE_CLEAN_TABLE = 1005;
    public static final int W_TYPE_BRING_NAPKINS = 1006;
    public static final int W_TYPE_CHANGE_ASHTRAY = 1007;

    public static final int W_HOOKAH_MASTER = 1014;
    public static final int W_HOOKAN_COAL = 1016;


    public static final String SP_CALL_WAITER = PACKAGE_NAME + "_SP_CALL_WAITER";

    public static final String SP_KEY_QR_CODE = PACKAGE_NAME + "_SP_KEY_QR_CODE";
    public static final String SP_KEY_IS_FILTER_APPLIED = PACKAGE_NAME + "_SP_KEY_IS_FILTER_APPLIED";
    public static final String PREFERENCES_QR_CODE = PACKAGE_NAME + "_PREFERENCES_QR_CODE";
    public static final String KEY_QR_CODE = PACKAGE_NAME + "_KEY_QR_CODE";

    public static final String KEY_PROCEED_TYPE = PACKAGE_NAME + "_KEY_PROCEED_TYPE";
    public static final String KEY_PROCEED_MOBILE = PACKAGE_NAME + "_KEY_PROCEED_MOBILE";
    public static final String KEY_ORDER_CHECK_DATA = PACKAGE_NAME + "_KEY_ORDER_CHECK_DATA";
    /**
     * PROCEED_TYPE_ORDER is 0 while the other proceed types use 1009 to 1012, so all five values
     * are distinct.
     */
    public static final int PROCEED_TYPE_ORDER = 0;
    public static final int PROCEED_TYPE_PRE_ORDER = 1010;
    public static final int PROCEED_TYPE_TAKE_AWAY = 1009;
    public static final int PROCEED_TYPE_CAR_PICKUP = 1011;
    public static final int PROCEED_TYPE_DELIVERY = 1012;
    public static final int DELIVERY_FREE_KEY = 1;

    public static final String KEY_APP_SHARED_PREFERENCES = PACKAGE_NAME + "_KEY_APP_SHARED_PREFERENCES";
    public static final String KEY_PLACE_SHARED_PREFERENCES = PACKAGE_NAME + "_KEY_PLACE_SHARED_PREFERENCES";
    public static final String KEY_COUNTRY_SHARED_PREFERENCES = PACKAGE_NAME + "_KEY_COUNTRY_SHARED_PREFERENCES";
    public static final String KEY_FILTER_SHARED_PREFERENCES = PACKAGE_NAME + "_KEY_FILTER_SHARED_PREFERENCES";

    public static final String SP_KEY_BRANCH_ID = PACKAGE_NAME + "_SP_KEY_BRANCH_ID";

    public static final String KEY_MENU_ID = PACKAGE_NAME + "_SP_KEY_MENU_ID";

    public static final String SP_KEY_IS_FIRST_TIME_APP_OPENED = PACKAGE_NAME + "_SP_KEY_IS_FIRST_TIME_APP_OPENED";

    public static final String SP_KEY_USER = PACKAGE_NAME + "_SP_KEY_USER";

    public static final String KEY_COUNTRY = PACKAGE_NAME + "_KEY_COUNTRY";

    public static final String KEY_CITY = PACKAGE_NAME + "_KEY_CITY";
    public static final String KEY_CITY_PASSING = PACKAGE_NAME + "_KEY_CITY_PASSING";
    public static final String KEY_COUNTRY_POSITION = PACKAGE_NAME + "_KEY_COUNTRY_POSITION";

    public static final String KEY_CURRENT_DEL_ADDRESS = PACKAGE_NAME + "_KEY_CURRENT_DEL_ADDRESS";
    public static final String KEY_REACH_TIME = PACKAGE_NAME + "_KEY_REACH_TIME";
    public static final String KEY_DEL_ADDRESSES = PACKAGE_NAME + "_KEY_DEL_ADDRESSES";
    public static final String KEY_RECENT_CITIES = PACKAGE_NAME + "_KEY_RECENT_CITIES";
    public static final String KEY_SELECTED_CITY = PACKAGE_NAME + "_KEY_SELECTED_CITY";

    public static final String KEY_SETTING_COUNTRY_FROM = PACKAGE_NAME + "_KEY_SETTING_COUNTRY_FROM";
    public static final int KEY_SETTING_COUNTRY_CALLED_FIRST_TIME = 99;

    /**
     * COUTRY_CODE_ARM must stay a constant literal: AvgPriceView uses it as a switch case label
     * against CountryHelper's code, and a PACKAGE_NAME-based value would not compile there.
     */
    public static final String COUTRY_CODE_ARM = "arm";
    public static final String COUTRY_PHONE_CODE_ARM = "+374";
    public static final String COUTRY_CODE_RUS = "rus";
    public static final String COUTRY_PHONE_CODE_RUS = "+8";

    public static final String ACTION_QR_OPEN_PLACE = "qr_open_place";
    public static final String ACTION_QR_WAITER = "qr_waiter";
    public static final String ACTION_QR_CHECKOUT = "qr_checkout";

    public static final String ORDER_ACTION = "order";
    public static final String ACTION_REMOTE_ORDER = "remote_order";

    /**
     * These match the literal "success" and "error" labels that DigitsFragment switches on for
     * response statuses.
     */
    public static final String RESPONSE_SUCCESS = "success";
    public static final String RESPONSE_ERROR = "error";

    /**
     * The four codes 294, 1, 7 and 8 differ, so the results of these requests can be told apart by
     * code.
     */
    public static final int PICK_UP_ADDRESS_FOR_DELIVERY = 294;
    public static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    public static final int PERMISSION_CAMERA = 7;
    public static final int PERMISSION_PHONE_CALL = 8;
}
