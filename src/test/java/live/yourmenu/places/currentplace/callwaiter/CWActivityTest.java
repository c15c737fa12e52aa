/*
 * Covers the call-waiter and bill flow of CWActivity against BackendStandIn. The helper open keeps
 * a table code through QRHelper, lets CWHelper.callWaiter start CWActivity from a bare Activity,
 * and builds the activity from the captured intent. Tests move through the fragment pages in
 * R.id.cwContent with tap. countDown then lets the cancel window lapse so the request leaves over
 * the real-time socket, and the tests poll the action page's title for the reply. The bill test
 * first places an order over the orders socket, then follows the check into CheckActivity and
 * checks its rows, subtotal, 10% service and total.
 */
package live.yourmenu.places.currentplace.callwaiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.currentplace.callwaiter.check.CheckActivity;
import live.yourmenu.places.currentplace.callwaiter.check.model.Check;
import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.ErrorService;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.URLHelper;
import live.yourmenu.utils.UserHelper;
import server.BackendStandIn;

/**
 * Call waiter and the bill: the table's code kept from the scanner, the pages of CWActivity, the
 * request over the real-time socket to the backend stand-in and its reply on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CWActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Clearing the branch data means the first page has none to read, so the hookah button
        // stays hidden; the hookah test sets this data itself.
        CurrentBranchHelper.getInstance().setCurrentPlaceProductsData(null);
        // Frames (the endless ripple) run only as the clock is moved on, so the 3 s cancel window
        // passes only where the test says.
        ShadowChoreographer.setPaused(true);
    }

    /** Keeps the table's code as the scanner does, then taps the call-waiter button's helper. */
    private static ActivityController<CWActivity> open(String branch, String table) {
        // The table's URL from BackendStandIn is trimmed to the code that QRHelper keeps.
        // callWaiter reads that code, and without it the scanner would open instead, as a later
        // test shows.
        QRHelper.getInstance().saveQr(URLHelper.getInstance().trimURL(BackendStandIn.tableQr(branch, table)));
        // A plain Activity is enough to start from; the intent callWaiter starts is read back from
        // that activity's shadow.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        CWHelper.getInstance().callWaiter(menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CWActivity.class.getName(), intent.getComponent().getClassName());
        // CWActivity is built from exactly the intent CWHelper made, so its extras reach the
        // activity unchanged.
        return Robolectric.buildActivity(CWActivity.class, intent).setup();
    }

    private static View page(CWActivity activity) {
        // Idling first runs pending fragment transactions, so findFragmentById returns the page
        // now shown and not the one it replaced.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.cwContent);
        return page.getView();
    }

    /** Taps a button of the page shown and lets the next page slide in until it is resumed. */
    private static void tap(CWActivity activity, int id) {
        page(activity).findViewById(id).performClick();
        // Up to 20 steps of 100 ms, so 2 s of looper time. The loop stops early once the
        // container's page is resumed or empty (after the activity finishes); if neither happens
        // it returns quietly and the next assertions fail.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.cwContent);
            if (page == null || page.isResumed()) {
                return;
            }
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Lets the 3 s cancel window pass, so the request goes out: real time for the socket to
     * connect, as on a device, then the timer's clock.
     */
    private static void countDown() {
        TestSupport.idleFor(1000);
        // The window is 3 s, so 3100 ms moves the clock just past it, with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    @Test
    public void waiterCallReachesTheServerAndShowsTheWaitTime() {
        CWActivity activity = open("gb-komitas", "2").get();
        View first = page(activity);
        // The branch has no hookah (no branch data is loaded here): its button is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.cwHookah).getVisibility());
        // The waiter action opens a page of request kinds; napkins then opens the action page,
        // whose button offers cancel while the window runs.
        tap(activity, R.id.cwWaiterAction);
        tap(activity, R.id.cwWaiterNapkins);
        View action = page(activity);
        assertEquals(activity.getString(R.string.cancel), text(action, R.id.cwActionText));

        countDown();
        // The reply comes over the socket on another thread, so the title is polled for.
        TestSupport.await(() -> text(action, R.id.cwTitle).equals(activity.getString(R.string.cw_status_ok)));
        // The stand-in's wait time for the branch, "mm:ss".
        assertTrue(text(action, R.id.cwTitle2).matches(".*\\d\\d:\\d\\d.*"));
        assertEquals(View.VISIBLE, action.findViewById(R.id.cwTitle2).getVisibility());
        assertEquals(activity.getString(R.string.cw_ok), text(action, R.id.cwActionText));

        // After the OK reply the action button closes the whole activity.
        tap(activity, R.id.cwActionText);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hookahCallGoesStraightOutWhereTheBranchHasHookah() throws Exception {
        // Old Pub has hookah: the menu screen keeps its data in CurrentBranchHelper.
        CurrentBranchHelper.getInstance().setCurrentPlaceProductsData(ServiceGenerator.createService(RTServices.class)
                .getCurrentPlaceData("en", "op-pushkin").execute().body().getData());
        CWActivity activity = open("op-pushkin", "3").get();
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.cwHookah).getVisibility());
        // Unlike the waiter action, the hookah button leads straight to the action page with no
        // page of choices.
        tap(activity, R.id.cwHookah);
        View action = page(activity);
        countDown();
        TestSupport.await(() -> text(action, R.id.cwTitle).equals(activity.getString(R.string.cw_status_ok)));
    }

    @Test
    public void withoutATableCodeTheScannerOpensFirst() throws Exception {
        // With the camera allowed and a signed-in user saved, and with no table code kept in this
        // test, callWaiter goes to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserHelper.getInstance().saveUser(ServiceGenerator.createService(RTServices.class)
                .singIn(new User("anna@example.org", "menu1234")).execute().body().getData());
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        CWHelper.getInstance().callWaiter(menu);
        Intent scan = shadowOf(menu).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The extra names the action the scanner was opened for.
        assertEquals("qr_waiter", scan.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
    }

    @Test
    public void cancelKeepsTheRequestAndAgainSendsIt() {
        CWActivity activity = open("gb-komitas", "1").get();
        tap(activity, R.id.cwWaiterAction);
        tap(activity, R.id.cwWaiterTable);
        View action = page(activity);

        // Tapping cancel inside the window switches the page to the retry state.
        tap(activity, R.id.cwActionText);
        assertEquals(activity.getString(R.string.cw_retry), text(action, R.id.cwTitle));
        assertEquals(activity.getString(R.string.cw_again), text(action, R.id.cwActionText));
        // Nothing was sent, so no reply comes.
        countDown();
        TestSupport.idleFor(500);
        assertEquals(activity.getString(R.string.cw_retry), text(action, R.id.cwTitle));

        // Tapping again starts a new window, after which the same request goes out and is
        // answered.
        tap(activity, R.id.cwActionText);
        countDown();
        TestSupport.await(() -> text(action, R.id.cwTitle).equals(activity.getString(R.string.cw_status_ok)));
    }

    @Test
    public void errorReplyShowsItsMessageOnceAfterAPause() throws Exception {
        // A table the branch does not have: the stand-in answers error 3.
        ActivityController<CWActivity> controller = open("gb-komitas", "9");
        CWActivity activity = controller.get();
        tap(activity, R.id.cwWaiterAction);
        tap(activity, R.id.cwWaiterWaiter);
        View action = page(activity);
        // Pausing and resuming must not register the reply listener a second time. The private
        // socket field is read by reflection, and exactly one "message" listener means the reply
        // is handled, and its snackbar shown, once.
        controller.pause().resume();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.cwContent);
        Field field = CWFragmentAction.class.getDeclaredField("socket");
        field.setAccessible(true);
        assertEquals(1, ((Socket) field.get(page)).listeners("message").size());

        countDown();
        TestSupport.await(() -> text(action, R.id.cwTitle).equals(activity.getString(R.string.cw_status_error)));
        assertEquals(activity.getString(R.string.cw_waiter_not_come), text(action, R.id.cwTitle2));
        assertEquals(activity.getString(R.string.cw_again), text(action, R.id.cwActionText));
        // 100 ms of looper time lets the posted snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        // The snackbar text is whatever ErrorService gives for the code in the reply.
        assertEquals(ErrorService.getInstance().getMessage(3), snackbar.getText().toString());
        // The snackbar's own timer is run out so it does not carry into what follows.
        TestSupport.letSnackbarRunOut();
    }

    @Test
    public void billOpensTheCheckWithRowsSubtotalServiceAndTotal() throws Exception {
        // The code is made the same way open() makes it, so the order and the bill refer to the
        // same table.
        String code = URLHelper.getInstance().trimURL(BackendStandIn.tableQr("gb-cascade", "2"));
        placeVisitOrder(code);
        CWActivity activity = open("gb-cascade", "2").get();
        tap(activity, R.id.cwBillAction);
        tap(activity, R.id.cwMethodCash);
        View action = page(activity);
        countDown();
        // Once the bill reply is in, the action button changes to the check action.
        TestSupport.await(() -> text(action, R.id.cwActionText).equals(activity.getString(R.string.check)));

        tap(activity, R.id.cwActionText);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        List<Check> checks = (List<Check>) intent.getSerializableExtra(ConstantsKeys.KEY_ORDER_CHECK_DATA);
        // Price times count summed over every row. The assertion below is only a lower bound, so
        // rows beyond this test's order cannot fail it.
        int sum = 0;
        for (Check check : checks) {
            sum += check.getPrize() * check.getCount();
        }
        assertTrue(sum >= 700 + 2 * 800);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = check.findViewById(R.id.checkRA);
        assertEquals(checks.size(), rows.getAdapter().getItemCount());
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("1.", ((TextView) row.findViewById(R.id.chkItemNumber)).getText().toString());
        assertEquals("x" + checks.get(0).getCount(), ((TextView) row.findViewById(R.id.chkItemCount)).getText().toString());
        assertEquals(String.valueOf(sum), ((TextView) check.findViewById(R.id.ckSubTotalValue)).getText().toString());
        // Service is sum / 10 in integer division, so a sum of 2305 gives 230 and a total of 2535.
        assertEquals(String.valueOf(sum / 10), ((TextView) check.findViewById(R.id.ckServiceValue)).getText().toString());
        assertEquals(String.valueOf(sum + sum / 10), ((TextView) check.findViewById(R.id.ckTotalValue)).getText().toString());
        assertEquals("\u058f", ((TextView) check.findViewById(R.id.ckTotalSign)).getText().toString());
    }

    /** An espresso and two croissants ordered at the table, over the orders socket. */
    private static void placeVisitOrder(String code) throws Exception {
        // The reply arrives on the socket's thread, so it is handed over in an AtomicReference
        // that the main thread polls.
        AtomicReference<Object> reply = new AtomicReference<>();
        Socket socket = IO.socket("http://" + BackendStandIn.HOST + ":" + BackendStandIn.ORDERS_PORT);
        socket.on("message", args -> reply.set(args[0]));
        socket.connect();
        // The trimmed table code is the order's token, which ties the order to the table whose
        // bill is asked for later.
        socket.emit("message", new JSONObject("{source:'mobile', action:'order', order_type:0, token:'" + code
                + "', order:[{item:'gb-espresso', count:1, extra:[]}, {item:'gb-croissant', count:2, extra:[]}]}"));
        TestSupport.await(() -> reply.get() != null);
        socket.disconnect();
        // The socket is closed first, and the status of the kept reply is checked afterwards.
        assertEquals("success", ((JSONObject) reply.get()).getString("status"));
    }
}
