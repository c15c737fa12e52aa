/*
 * Signs the seed user in over the REST service, stores that user with UserHelper, and only then
 * builds ProfileActivity. It reads the email and phone fields right after setup, with no wait.
 * Tapping sign-out must then clear the stored user and finish the activity.
 */
package live.yourmenu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.utils.UserHelper;
import live.yourmenu.user.model.User;

/**
 * The profile of the signed-in user, and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void showsTheUserAndSignsOut() throws Exception {
        TestSupport.startServer();
        // execute() runs the request on the test thread, so the server started just above must
        // already be answering; body().getData() unwraps the returned user.
        User anna = ServiceGenerator.createService(RTServices.class)
                .singIn(new User("anna@example.org", "menu1234")).execute().body().getData();
        // The user must be saved before the activity is built, because the fields are asserted
        // straight after setup.
        UserHelper.getInstance().saveUser(anna);

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("anna@example.org", ((TextView) activity.findViewById(R.id.profileEmail)).getText().toString());
        assertEquals("+37491123456", ((TextView) activity.findViewById(R.id.profilePhone)).getText().toString());

        // performClick runs the sign-out handler at once, so both checks below see its effects
        // without any idling.
        activity.findViewById(R.id.profileSignOut).performClick();
        assertFalse(UserHelper.getInstance().isRegistered());
        assertTrue(activity.isFinishing());
    }
}
