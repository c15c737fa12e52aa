package live.yourmenu.user.verification.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        User user = ServiceGenerator.createService(RTServices.class)
                .singUp(new User("phone" + System.nanoTime() + "@example.org", "secret1"))
                .execute().body().getData();
        UserHelper.getInstance().saveUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, ConstantsKeys.ACTION_REMOTE_ORDER)
                .putExtra(LoginActivity.KEY_LOGIN_PREFERED_FRAGMENT, LoginActivity.SMS_FRAGMENT_TAG);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types an 8-digit number and waits for the code screen. */
    private void requestCode(String number) {
        EditText phone = activity.findViewById(R.id.customVerifyNumber);
        phone.setText(number.substring(1));
        assertFalse(activity.findViewById(R.id.customVerifyButton).isEnabled());
        phone.setText(number);
        activity.findViewById(R.id.customVerifyButton).performClick();
        TestSupport.await(() -> activity.findViewById(R.id.vCEditText) != null);
    }

    @Test
    public void theSmsCodeVerifiesThePhoneAndReturns() {
        requestCode("91234567");
        assertEquals("+374 91234567", ((TextView) activity.findViewById(R.id.vCPhoneNumber)).getText().toString());
        String code = BackendStandIn.lastSmsCode("+37491234567");

        EditText codeField = activity.findViewById(R.id.vCEditText);
        codeField.setText(code);
        assertEquals(code, codeField.getText().toString());
        assertTrue(activity.findViewById(R.id.vCButton).isEnabled());
        activity.findViewById(R.id.vCButton).performClick();

        TestSupport.await(() -> activity.isFinishing());
        assertTrue(UserHelper.getInstance().isUserNumberVerified());
        assertEquals("+37491234567", UserHelper.getInstance().getUser().getPhone());
        assertEquals(activity.getString(R.string.phone_verified), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefused() {
        requestCode("91234568");
        String code = BackendStandIn.lastSmsCode("+37491234568");
        ((EditText) activity.findViewById(R.id.vCEditText)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.vCButton).performClick();
        TestSupport.await(() -> "Unsuccessful".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.getInstance().isUserNumberVerified());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resendIsOfferedAfterFortySeconds() {
        requestCode("91234569");
        assertFalse(activity.findViewById(R.id.vCresendButton).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(activity.findViewById(R.id.vCresendButton).isEnabled());

        activity.findViewById(R.id.vCresendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.vCEditText));
        assertEquals("91234569", ((TextView) activity.findViewById(R.id.customVerifyNumber)).getText().toString());
    }
}
