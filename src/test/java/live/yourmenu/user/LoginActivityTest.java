/*
 * Drives LoginActivity under Robolectric against BackendStandIn. Each test starts it through start
 * with a scanner action and the tag of the first fragment to show. Tests type into fields and tap
 * buttons, then wait on UserHelper's stored user, the snackbar text or views of the next fragment,
 * because replies arrive later. Routing after sign-in is checked by calling determineWhatToOpen on
 * the fragment in loginContainer and reading the started intent or isFinishing. The one test that
 * stops the server starts it again in a finally.
 */
package live.yourmenu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.places.types.TypesActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.UserHelper;
import server.BackendStandIn;

/**
 * The sign-in screen, sign-up and the routing after them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Credentials that sign-in is expected to accept. The same email is also what sign-up must
     * refuse as already taken.
     */
    static final String EMAIL = "david@example.org";
    static final String PASSWORD = "menu1234";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * A null action or tag puts null extras, as the skip test does for a later run. The final idle
     * runs posted work, such as the first fragment change, before callers look up views.
     */
    static LoginActivity start(String action, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, action);
        intent.putExtra(LoginActivity.KEY_LOGIN_PREFERED_FRAGMENT, tag);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles 50 ms so a snackbar that was just posted is on screen, then returns its text, or null
     * when there is none.
     */
    static String snackbarText(LoginActivity activity) {
        TestSupport.idleFor(50);
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signInNeedsBothFieldsAndStoresTheUser() {
        // An empty action with SING_FIRST_LOGIN opens the sign-in form of a first run.
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        View button = activity.findViewById(R.id.signInButton);
        type(activity, R.id.signInEmail, EMAIL);
        // The button stays disabled until both fields have text.
        assertFalse(button.isEnabled());
        type(activity, R.id.signInPassword, PASSWORD);
        assertTrue(button.isEnabled());

        button.performClick();
        // isRegistered turns true only once the reply has been stored, so it is polled.
        TestSupport.await(() -> UserHelper.getInstance().isRegistered());
        assertEquals(EMAIL, UserHelper.getInstance().getUser().getEmail());
        assertNotNull(UserHelper.getInstance().getUser().getToken());
        // The stored user has no verified phone yet: the number screen comes next.
        TestSupport.await(() -> activity.findViewById(R.id.customVerifyNumber) != null);
    }

    @Test
    public void wrongPasswordShowsWrongCredentials() {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        type(activity, R.id.signInEmail, EMAIL);
        type(activity, R.id.signInPassword, "wrong-password");
        activity.findViewById(R.id.signInButton).performClick();
        TestSupport.await(() -> activity.getString(R.string.wrong_credentials).equals(snackbarText(activity)));
        TestSupport.letSnackbarRunOut();
        // A refused sign-in leaves no user stored.
        assertFalse(UserHelper.getInstance().isRegistered());
    }

    @Test
    public void aFailedSignInBringsTheFormBackWithAMessage() throws Exception {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        type(activity, R.id.signInEmail, EMAIL);
        type(activity, R.id.signInPassword, PASSWORD);
        String message = activity.getString(R.string.no_internet_connection_desc);
        // The backend answers 500, then is gone.
        Runnable attempt = () -> {
            activity.findViewById(R.id.signInButton).performClick();
            TestSupport.await(() -> message.equals(snackbarText(activity)));
            TestSupport.letSnackbarRunOut();
            // After a failure, the form is shown again and the progress is hidden.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.signInform).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.signInProgress).getVisibility());
        };
        // The same attempt runs twice, once under withServerError and once with the server
        // stopped, and both must end in the same snackbar and form state.
        TestSupport.withServerError(attempt);
        BackendStandIn.stop();
        try {
            attempt.run();
        } finally {
            // Started again here so later tests can reach the server.
            TestSupport.startServer();
        }
    }

    @Test
    public void leavingWhileSigningInIsNoFailure() {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        type(activity, R.id.signInEmail, EMAIL);
        type(activity, R.id.signInPassword, PASSWORD);
        activity.findViewById(R.id.signInButton).performClick();
        // The user opens sign-up before the reply comes in.
        activity.findViewById(R.id.loginFooterAction).performClick();
        // Runs the switch to sign-up at once, so the late sign-in reply finds the sign-in fragment
        // already gone.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Two seconds lets the reply arrive. The test passes if handling it does not throw and
        // sign-up is still shown.
        TestSupport.idleFor(2000);
        assertNotNull(activity.findViewById(R.id.signUpButton));
    }

    @Test
    public void shortPasswordAndBadEmailAreRefusedBeforeAnyCall() {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        // guest is refused as an email and the five-character 12345 as a password. Both errors are
        // set on their fields and the progress stays hidden, so no request went out.
        type(activity, R.id.signInEmail, "guest");
        type(activity, R.id.signInPassword, "12345");
        activity.findViewById(R.id.signInButton).performClick();
        assertEquals(activity.getString(R.string.error_invalid_password),
                ((EditText) activity.findViewById(R.id.signInPassword)).getError().toString());
        assertEquals(activity.getString(R.string.error_invalid_email),
                ((EditText) activity.findViewById(R.id.signInEmail)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.signInProgress).getVisibility());
    }

    @Test
    public void skipGoesHomeOnTheFirstRunElseBack() {
        // On a first run, skip starts the home screen.
        LoginActivity first = start("", LoginActivity.SING_FIRST_LOGIN);
        first.findViewById(R.id.signInSkip).performClick();
        assertEquals(TypesActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // With the first-time flag cleared and null extras, skip only finishes and starts nothing.
        SharedPreferencesManager.getInstance().saveFirstTime(false);
        LoginActivity later = start(null, null);
        later.findViewById(R.id.signInSkip).performClick();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void verifiedUserIsRoutedByTheAction() {
        // A user with a verified phone and a null token, saved to UserHelper before the routing
        // calls.
        User user = new User(EMAIL, null);
        user.setPhoneVerified(true);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserHelper.getInstance().saveUser(user);
        LoginActivity qr = start(ConstantsKeys.ACTION_QR_WAITER, LoginActivity.SINGIN_FRAGMENT_TAG);
        // Called directly with false as the second argument instead of going through a sign-in
        // reply.
        currentFragment(qr).determineWhatToOpen(user, false);
        Intent scanner = shadowOf(qr).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner receives the same action the login screen was started with.
        assertEquals(ConstantsKeys.ACTION_QR_WAITER, scanner.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
        assertTrue(qr.isFinishing());

        LoginActivity firstLogin = start("", LoginActivity.SING_FIRST_LOGIN);
        currentFragment(firstLogin).determineWhatToOpen(user, false);
        assertEquals(TypesActivity.class.getName(),
                shadowOf(firstLogin).getNextStartedActivity().getComponent().getClassName());

        // For the remote-order action the screen only finishes and starts nothing.
        LoginActivity checkout = start(ConstantsKeys.ACTION_REMOTE_ORDER, LoginActivity.SINGIN_FRAGMENT_TAG);
        currentFragment(checkout).determineWhatToOpen(user, false);
        assertTrue(checkout.isFinishing());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void signUpStoresTheNewUserAndRefusesATakenEmail() {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        // The footer action switches to sign-up, and the idle lets the fragment change land before
        // typing.
        activity.findViewById(R.id.loginFooterAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.signUpEmail, EMAIL);
        type(activity, R.id.signUpPassword, "secret1");
        activity.findViewById(R.id.signUpButton).performClick();
        // EMAIL already has an account, so sign-up is refused with sign_up_error.
        TestSupport.await(() -> activity.getString(R.string.sign_up_error).equals(snackbarText(activity)));
        TestSupport.letSnackbarRunOut();

        // System.nanoTime makes the address differ on every run, so it has not been used before.
        type(activity, R.id.signUpEmail, "new" + System.nanoTime() + "@example.org");
        activity.findViewById(R.id.signUpButton).performClick();
        TestSupport.await(() -> UserHelper.getInstance().isRegistered());
        // A new user has no verified phone yet, so the number screen comes next.
        assertFalse(UserHelper.getInstance().isUserNumberVerified());
        TestSupport.await(() -> activity.findViewById(R.id.customVerifyNumber) != null);
    }

    @Test
    public void facebookTapSaysItIsUnavailableAndPrivacyIsShown() {
        LoginActivity activity = start("", LoginActivity.SING_FIRST_LOGIN);
        // The fbButton tap gives the sign_in_fb_unavailable snackbar and leaves the progress bar
        // hidden.
        activity.findViewById(R.id.fbButton).performClick();
        assertEquals(activity.getString(R.string.sign_in_fb_unavailable), snackbarText(activity));
        TestSupport.letSnackbarRunOut();
        assertEquals(View.GONE, activity.findViewById(R.id.standartProgressBar).getVisibility());
        assertEquals(activity.getString(R.string.privacy_desc),
                ((TextView) activity.findViewById(R.id.privacyDecs)).getText().toString());
    }

    /**
     * The fragment now in loginContainer, cast to BasicFragment so determineWhatToOpen can be
     * called on it.
     */
    private static BasicFragment currentFragment(LoginActivity activity) {
        return (BasicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginContainer);
    }
}
