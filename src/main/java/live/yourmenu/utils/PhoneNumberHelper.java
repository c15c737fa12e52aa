/*
 * Supplies the phone number input mask for the country code reported by CountryHelper, as a
 * singleton that needs initialize before getInstance.
 */
package live.yourmenu.utils;

import android.content.Context;

public class PhoneNumberHelper {
    private static PhoneNumberHelper INSTANCE = null;

    public static Context context;

    private  PhoneNumberHelper(Context in) {
        context = in;
    }

    public static void initialize(Context inContext) {
        if (INSTANCE == null) {
            INSTANCE = new PhoneNumberHelper(inContext);
        }
    }

    public static PhoneNumberHelper getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        throw new IllegalStateException("service not initialized");
    }

    boolean phoneNumberFlag = false;

    public String getPhoneNumberMask(){
        String mask = "";
        // "rus" picks the mask starting with 8; "arm" and every other code, unknown ones included,
        // end up with the same 374 mask.
        switch (CountryHelper.getInstance().getCountryCode()) {
            case "rus":
                mask = "8 (***) ***-**-**";
                break;
            case "arm":
                mask = "374 (**) **-**-**";
                break;
            default:
                mask = "374 (**) **-**-**";
        }
        return mask;
    }


}
