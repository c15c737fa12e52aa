/*
 * Drives QRScannerActivity under Robolectric by feeding it scan results and checking what it does
 * with them. Each test builds the activity with a KEY_QR_SCANNER_ACTION extra. It must then have
 * asked for CustomScannerActivity for a result, and the scanned helper answers that request
 * through the activity shadow. The tests check the screen started next, the toast shown, the scan
 * button state or the code kept by QRHelper. setUp calls TestSupport.startServer and
 * ScreenViews.saveYerevan before every test so the lookups have a backend to reach.
 */
package live.yourmenu.places.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.places.ScreenViews;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.callwaiter.CWActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.URLHelper;

import server.BackendStandIn;

/**
 * Opening a place by the QR code of its table: the scan goes to the camera screen and its result
 * comes back as zxing returns it.
 */
@RunWith(RobolectricTestRunner.class)
public class QRScannerActivityTest {

    /**
     * Application context, used to build intents and to read the expected string resources.
     */
    private Context app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        ScreenViews.saveYerevan();
    }

    /**
     * setup() runs the lifecycle through resume, and by then the activity has already requested
     * the camera screen, so each test begins with one pending for-result intent.
     */
    private QRScannerActivity start() {
        Intent intent = new Intent(app, QRScannerActivity.class)
                .putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, "qr_open_place");
        return Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();
    }

    /** The camera screen opened by the scan returns these contents (null: nothing scanned). */
    private static void scanned(QRScannerActivity activity, String contents) {
        // Popping the pending request means a second call finds nothing unless a new scan was
        // requested first, as the waiter test does through qrScanButton.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A cancelled scan carries no Intents.Scan.RESULT extra, which is the case that should
        // give the qr_null toast.
        Intent result = contents == null ? new Intent() : new Intent().putExtra(Intents.Scan.RESULT, contents);
        shadowOf(activity).receiveResult(scan.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    /**
     * The toast follows an asynchronous lookup, so this polls through TestSupport.await until the
     * latest toast text equals the given string resource.
     */
    private void awaitToast(int text) {
        TestSupport.await(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTableCodeOpensTheMenuOfItsBranchAndIsKeptForTheTable() {
        QRScannerActivity activity = start();
        // tableQr gives the code BackendStandIn knows for branch gb-cascade, table 2.
        String code = BackendStandIn.tableQr("gb-cascade", "2");
        scanned(activity, code);

        // The activity finishes once the lookup has answered, so waiting on isFinishing puts the
        // checks below after the reply.
        TestSupport.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gb-cascade", ((Branch) next.getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA)).getId());
        // QRHelper keeps the code with URLHelper.trimURL applied, not the raw scanned string.
        assertEquals(URLHelper.getInstance().trimURL(code), QRHelper.getInstance().getQrCode());
    }

    @Test
    public void unknownCodesPlacesWithoutMenuAndEmptyScansAreEachTold() {
        // One activity per outcome: an unknown branch gives wrong_qr, the known branch vc-saryan
        // gives menu_not_attached, and a cancelled scan gives qr_null.
        QRScannerActivity unknown = start();
        scanned(unknown, BackendStandIn.tableQr("nowhere", "1"));
        awaitToast(R.string.wrong_qr);
        // The scan button is back for the next try.
        assertEquals(View.VISIBLE, unknown.qrScanLayout.getVisibility());
        assertEquals(View.GONE, unknown.qrProgress.getVisibility());
        // A fresh activity is started for each remaining case because each one here takes only a
        // single scan result.
        scanned(start(), BackendStandIn.tableQr("vc-saryan", "1"));
        awaitToast(R.string.menu_not_attached);
        scanned(start(), null);
        awaitToast(R.string.qr_null);
    }

    @Test
    public void aWaiterScanMustBelongToTheOpenBranchThenOpensTheWaiterScreen() {
        // The scan is checked against this saved branch ID, so a gb-cascade code must be refused
        // while gb-center is saved.
        SharedPreferencesManager.getInstance().saveBranchID("gb-center");
        Intent intent = new Intent(app, QRScannerActivity.class)
                .putExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION, "qr_waiter");
        QRScannerActivity activity = Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();

        scanned(activity, BackendStandIn.tableQr("gb-cascade", "1"));
        // Asserted at once with no await, so this refusal is expected before any reply is needed.
        assertEquals(app.getString(R.string.wrong_qr), ShadowToast.getTextOfLatestToast());
        assertFalse(startedWaiterScreen(activity));

        // A new scan has to be requested before scanned() can pop another pending for-result
        // intent.
        activity.qrScanButton.performClick();
        String code = BackendStandIn.tableQr("gb-center", "3");
        scanned(activity, code);
        // startedWaiterScreen drains every started intent, so a CWActivity start counts even among
        // other starts.
        assertTrue(startedWaiterScreen(activity));
        assertEquals(URLHelper.getInstance().trimURL(code), QRHelper.getInstance().getQrCode());
    }

    @Test
    public void aFailedOrRefusedLookupIsToldAndTheScanButtonIsBack() throws IOException {
        QRScannerActivity offline = start();
        // Stopping BackendStandIn after start() leaves the lookup with no server, and the finally
        // starts it again so later tests can still reach it.
        BackendStandIn.stop();
        try {
            scanned(offline, BackendStandIn.tableQr("gb-cascade", "2"));
            awaitToast(R.string.err_no_places);
            assertEquals(View.VISIBLE, offline.qrScanLayout.getVisibility());
        } finally {
            BackendStandIn.start();
        }

        // Cleared so awaitToast cannot match the toast left over from the offline case.
        ShadowToast.reset();
        QRScannerActivity refused = start();
        // The refused path runs under TestSupport.withServerError, separately from the unreachable
        // path above, and must end with the same toast and the scan button shown.
        TestSupport.withServerError(() -> {
            scanned(refused, BackendStandIn.tableQr("gb-cascade", "2"));
            awaitToast(R.string.err_no_places);
            assertEquals(View.VISIBLE, refused.qrScanLayout.getVisibility());
        });
    }

    /** Whether the activity started the waiter screen among the screens it started since last asked. */
    private static boolean startedWaiterScreen(Activity activity) {
        boolean found = false;
        // Loops until getNextStartedActivity returns null, which empties the queue. The |= keeps a
        // match once it is found, so a second call with no new starts returns false.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            found |= CWActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    @Test
    public void scanScansAgainAndSkipOrCloseLeave() {
        QRScannerActivity activity = start();
        // Discards the scan that start() requested, so the assertion below sees only the request
        // made by the button.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.qrScanButton.performClick();
        assertEquals(CustomScannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // qrSkip and qrToolbarClose both finish the screen, and each is tried on its own activity
        // because the first one is already finishing.
        activity.qrSkip.performClick();
        assertTrue(activity.isFinishing());
        QRScannerActivity other = start();
        other.qrToolbarClose.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void theCameraScreenShowsThePromptAndAsksForTheCamera() {
        QRScannerActivity activity = start();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The intent the scanner sent is used to build CustomScannerActivity directly, so its
        // layout and its permission request run under Robolectric.
        CustomScannerActivity camera = Robolectric.buildActivity(CustomScannerActivity.class, scan).setup().get();
        TextView status = camera.findViewById(R.id.zxing_status_view);
        assertEquals(app.getString(R.string.please_scan_qr_code), status.getText().toString());
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
    }
}
