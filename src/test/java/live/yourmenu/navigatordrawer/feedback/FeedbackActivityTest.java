/*
 * Each test starts BackendStandIn, stores a feedback e-mail in the preferences and builds
 * FeedbackActivity, so the form opens prefilled. The first test toggles the device-info panel,
 * sends a valid form, waits for the activity to finish and checks the newest body the backend
 * received. The second test trips both field errors. It then sends once while the backend is
 * stopped and once while every REST call answers 500, checking after each failure that the form
 * stays open and usable.
 */
package live.yourmenu.navigatordrawer.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;
import server.BackendStandIn;

import static live.yourmenu.TestSupport.withServerError;

/**
 * Feedback against the backend stand-in: the prefilled e-mail, the device-info box, the field
 * errors, a send the stand-in receives, a failed send and one the server answers with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private FeedbackActivity feedback;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Saved before the activity is built, because the first assertion expects this address
        // already in the e-mail field.
        SharedPreferencesManager.getInstance().saveFeedbackEmail(ConstantsKeys.KEY_FEEDBACK_EMAIL, "ann@example.com");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void sentFeedbackReachesTheServerAndTheScreenCloses() {
        assertEquals("ann@example.com", feedback.inputEmail.getText().toString());
        assertTrue(feedback.textDeviceInfo.getText().toString().contains("Android version: "));
        // Two clicks on the same button: the first expands the device-info panel and the second
        // collapses it again.
        feedback.buttonDeviceInfo.performClick();
        assertTrue(feedback.layoutDeviceInfo.isExpanded());
        feedback.buttonDeviceInfo.performClick();
        assertFalse(feedback.layoutDeviceInfo.isExpanded());

        feedback.inputDescription.setText("Great menus");
        feedback.buttonSend.performClick();
        // Idles the main looper until the activity finishes after the server's reply; await fails
        // the test after 30 s.
        TestSupport.await(feedback::isFinishing);

        assertEquals(app.getString(R.string.feedback_send_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> received = BackendStandIn.feedback();
        // The newest entry is the one just sent; earlier entries may come from other sends in the
        // same process.
        JsonObject sent = received.get(received.size() - 1);
        assertEquals("ann@example.com", sent.get("email").getAsString());
        assertEquals("Great menus", sent.get("description").getAsString());
        // The device info is sent as text containing a "| Model |" cell.
        assertTrue(sent.get("deviceInfo").getAsString().contains("| Model |"));
    }

    @Test
    public void fieldErrorsShowAndAFailedSendLeavesTheFormUsable() throws IOException {
        // "ann@" has no domain, so the e-mail error shows. "a" has one character, below the
        // minimum of two that the plural message is formatted with (quantity 2, argument 2).
        feedback.inputEmail.setText("ann@");
        feedback.inputDescription.setText("a");
        feedback.buttonSend.performClick();

        assertEquals(app.getString(R.string.feedback_error_no_email), String.valueOf(layoutOf(feedback.inputEmail).getError()));
        assertEquals(app.getResources().getQuantityString(R.plurals.feedback_error_short_description, 2, 2),
                String.valueOf(layoutOf(feedback.inputDescription).getError()));
        // Invalid input never shows the progress overlay, which means no request was started.
        assertEquals(View.GONE, feedback.feedbackProgressLayout.getVisibility());

        feedback.inputEmail.setText("ann@example.com");
        // "ab" has exactly the minimum two characters, so this send passes validation.
        feedback.inputDescription.setText("ab");
        // With the backend stopped the request fails to connect. The finally block restarts it
        // even when an assertion fails, so later tests still reach it.
        BackendStandIn.stop();
        try {
            feedback.buttonSend.performClick();
            // A null error shows that the earlier e-mail error was cleared once the address became
            // valid.
            assertNull(layoutOf(feedback.inputEmail).getError());
            TestSupport.await(() -> app.getString(R.string.feedback_send_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            BackendStandIn.start();
        }
        // After the failed send the form is usable again, not covered by the overlay.
        assertEquals(View.GONE, feedback.feedbackProgressLayout.getVisibility());
        assertTrue(feedback.inputEmail.isEnabled());
        assertFalse(feedback.isFinishing());

        // A send that the server answers with an error status is not taken for sent.
        int toasts = ShadowToast.shownToastCount();
        // withServerError swaps the backend for one answering 500 on every path. The wait compares
        // toast counts because the expected toast has the same text as the previous failure's
        // toast, so a text check alone would pass at once.
        withServerError(() -> {
            feedback.buttonSend.performClick();
            TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
        });
        assertEquals(app.getString(R.string.feedback_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    private static TextInputLayout layoutOf(TextInputEditText field) {
        // A TextInputEditText sits in an inner frame of its TextInputLayout, so the layout is two
        // parents up.
        return (TextInputLayout) field.getParent().getParent();
    }
}
