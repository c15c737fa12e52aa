/*
 * Drives the phone verification in LoginActivity against the test server. Each test signs up a new
 * account, stores it and opens the activity on the SMS fragment. requestCode moves from the number
 * screen to the code screen, and BackendStandIn.lastSmsCode gives the code that was issued. Every
 * test uses its own number so that the codes do not mix. Main-looper time is advanced with idleFor
 * to drive the 40-second resend countdown, and the controller drives lifecycle changes. failTwice
 * checks that a failed request restores the input, first with the server stopped and then with
 * server errors.
 */
package live.yourmenu.user.verification.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.UserHelper;
import server.BackendStandIn;

/**
 * The number screen, the SMS code screen and its resend countdown, for a freshly signed-up user.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

    /**
     * The controller is kept so that tests can pause, stop, resume or destroy the activity while a
     * request or countdown is pending.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // nanoTime in the email makes every test sign up a different account.
        User user = ServiceGenerator.createService(RTServices.class)
                .singUp(new User("phone" + System.nanoTime() + "@example.org", "secret1"))
                .execute().body().getData();
        UserHelper.getInstance().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, ConstantsKeys.ACTION_REMOTE_ORDER)
                .putExtra(LoginActivity.KEY_LOGIN_PREFERED_FRAGMENT, LoginActivity.SMS_FRAGMENT_TAG);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Types an 8-digit number and waits for the code screen. */
    private void requestCode(String number) {
        // substring(1) drops the first digit, so "91234567" first becomes the 7-digit "1234567".
        // The button must stay disabled until all 8 digits are typed.
        EditText phone = activity.findViewById(R.id.customVerifyNumber);
        phone.setText(number.substring(1));
        assertFalse(activity.findViewById(R.id.customVerifyButton).isEnabled());
        phone.setText(number);
        activity.findViewById(R.id.customVerifyButton).performClick();
        // The code field only exists once the server has answered the code request, so this polls
        // for it.
        TestSupport.await(() -> activity.findViewById(R.id.vCEditText) != null);
    }

    private void submitAWrongCode(String number) {
        requestCode(number);
        // The server files codes under the number with the +374 prefix. The wrong code is "000000"
        // unless that was the real one, in which case it is "111111".
        String code = BackendStandIn.lastSmsCode("+374" + number);
        ((EditText) activity.findViewById(R.id.vCEditText)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.vCButton).performClick();
    }

    @Test
    public void theSmsCodeVerifiesThePhoneAndReturns() {
        requestCode("91234567");
        // The screen shows a space between the prefix and the number, but the stored phone has
        // none.
        assertEquals("+374 91234567", ((TextView) activity.findViewById(R.id.vCPhoneNumber)).getText().toString());
        String code = BackendStandIn.lastSmsCode("+37491234567");

        EditText codeField = activity.findViewById(R.id.vCEditText);
        codeField.setText(code);
        assertEquals(code, codeField.getText().toString());
        assertTrue(activity.findViewById(R.id.vCButton).isEnabled());
        activity.findViewById(R.id.vCButton).performClick();

        // The code check is asynchronous, so the test waits for the activity to finish before
        // reading the saved user.
        TestSupport.await(() -> activity.isFinishing());
        assertTrue(UserHelper.getInstance().isUserNumberVerified());
        assertEquals("+37491234567", UserHelper.getInstance().getUser().getPhone());
        assertEquals(activity.getString(R.string.phone_verified), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefused() {
        submitAWrongCode("91234568");
        TestSupport.await(() -> "Unsuccessful".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.getInstance().isUserNumberVerified());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resendIsOfferedAfterFortySeconds() {
        requestCode("91234569");
        // The resend button starts disabled. idleFor advances the main looper's clock so that the
        // delayed countdown work runs.
        assertFalse(activity.findViewById(R.id.vCresendButton).isEnabled());
        ((EditText) activity.findViewById(R.id.vCEditText)).setText("123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(activity.findViewById(R.id.vCresendButton).isEnabled());
        // A code typed during the wait can still be sent.
        assertTrue(activity.findViewById(R.id.vCButton).isEnabled());

        activity.findViewById(R.id.vCresendButton).performClick();
        // idle() runs the main-thread work queued by the tap before the screens are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Resend goes back to the number screen. The code field is gone and the number field is
        // filled again with the last number.
        assertNull(activity.findViewById(R.id.vCEditText));
        assertEquals("91234569", ((TextView) activity.findViewById(R.id.customVerifyNumber)).getText().toString());
    }

    @Test
    public void resendIsOfferedWhenTheUserLeftAndCameBackDuringTheWait() {
        requestCode("91234570");
        controller.pause().stop();
        // 10 seconds away plus 30 after returning make 40, so the countdown must count the time
        // spent stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(activity.findViewById(R.id.vCresendButton).isEnabled());
    }

    @Test
    public void aFailedCodeRequestLeavesTheNumberUsable() throws IOException {
        ((EditText) activity.findViewById(R.id.customVerifyNumber)).setText("91234571");
        // The number is typed directly, without the disabled-button check that requestCode makes.
        failTwice(R.id.customVerifyButton, "Error", R.id.customVerifyNumberLayout);
    }

    @Test
    public void aFailedCodeCheckLeavesTheCodeUsable() throws IOException {
        requestCode("91234572");
        ((EditText) activity.findViewById(R.id.vCEditText)).setText("123456");
        failTwice(R.id.vCButton, "Unsuccessful", R.id.vCLayout);
    }

    @Test
    public void anAnswerAfterTheUserLeftTheNumberScreenIsLetGo() {
        ((EditText) activity.findViewById(R.id.customVerifyNumber)).setText("91234573");
        activity.findViewById(R.id.customVerifyButton).performClick();
        // The activity is destroyed while the request is in flight. The test waits until the
        // server has issued a code, then idles so that the late answer reaches the destroyed
        // screen. It passes if nothing throws.
        controller.pause().stop().destroy();
        TestSupport.await(() -> BackendStandIn.lastSmsCode("+37491234573") != null);
        TestSupport.idleFor(500);
    }

    @Test
    public void anAnswerAfterTheUserLeftTheCodeScreenIsLetGo() {
        submitAWrongCode("91234574");
        // The wrong-code answer may still be pending here, so idling delivers it after destroy.
        controller.pause().stop().destroy();
        TestSupport.idleFor(500);
    }

    /**
     * Taps the button with the backend down, then against a server that answers with status 500
     * and no body; each time the screen's toast tells of it and the input is back in place of the
     * spinner.
     */
    private void failTwice(int button, String toast, int input) throws IOException {
        // The toast count is taken before the tap and the test waits for it to grow, so an earlier
        // toast with the same text cannot satisfy the check.
        Runnable tap = () -> {
            int shown = ShadowToast.shownToastCount();
            activity.findViewById(button).performClick();
            TestSupport.await(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, activity.findViewById(input).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.standartProgressBar).getVisibility());
        };
        // The finally block restarts the server even when an assertion fails, so later tests still
        // have a backend.
        BackendStandIn.stop();
        try {
            tap.run();
        } finally {
            BackendStandIn.start();
        }
        // The second round repeats the same checks through TestSupport.withServerError.
        TestSupport.withServerError(tap);
    }
}
