package live.yourmenu.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import live.yourmenu.R;
import live.yourmenu.base.BasicActivity;
import live.yourmenu.user.verification.custom.SmsAmFragment;
import live.yourmenu.utils.ConstantsKeys;

/**
 * Hosts the sign-in and phone verification screens. UserHelper.openRegistration passes the action
 * that led here and the tag of the screen to show first; the hosted screens read both back to
 * decide where to go once the user is signed in and verified.
 */
public class LoginActivity extends BasicActivity {

    /**
     * Intent extra naming the first screen: SMS_FRAGMENT_TAG for verification, SING_FIRST_LOGIN
     * for first run, otherwise sign-in.
     */
    public static final String KEY_LOGIN_PREFERED_FRAGMENT = "live.yourmenu_KEY_LOGIN_PREFERED_FRAGMENT";
    public static final String SINGIN_FRAGMENT_TAG = "live.yourmenu_SINGIN_FRAGMENT_TAG";
    public static final String SMS_FRAGMENT_TAG = "live.yourmenu_SMS_FRAGMENT_TAG";
    public static final String SING_FIRST_LOGIN = "live.yourmenu_SING_FIRST_LOGIN";

    /**
     * "qr_*", "remote_order" or "" (first login); null when started with no extras.
     */
    private String action;
    private String preferedFragment;
    /**
     * The local number without the "+374" prefix, kept while the user moves between the number
     * and the code screens.
     */
    private String currentPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both extras come from the intent on every create, including after recreation, so action
        // and isFirstLogin survive it.
        action = getIntent().getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION);
        preferedFragment = getIntent().getStringExtra(KEY_LOGIN_PREFERED_FRAGMENT);
        // After a recreation the fragment manager restores the screen that was showing.
        if (savedInstanceState == null) {
            // A null or unknown tag falls back to the sign-in screen.
            Fragment first = SMS_FRAGMENT_TAG.equals(preferedFragment)
                    ? SmsAmFragment.newInstance() : SignInFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.loginContainer, first).commit();
        }
    }

    public String getAction() {
        return action;
    }

    /**
     * True when the first-run screens opened this one; signing in then leads to the home screen.
     */
    public boolean isFirstLogin() {
        // equals is called on the constant, so a missing extra gives false instead of throwing.
        return SING_FIRST_LOGIN.equals(preferedFragment);
    }

    public String getCurrentPhoneNumber() {
        return currentPhoneNumber;
    }

    public void setCurrentPhoneNumber(String currentPhoneNumber) {
        this.currentPhoneNumber = currentPhoneNumber;
    }
}
