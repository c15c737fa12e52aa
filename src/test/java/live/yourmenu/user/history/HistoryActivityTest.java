/*
 * Checks the order history screen against the test server. setUp signs the seed user in and, once
 * per class loading, sends a take-away order over a socket.io channel, so that an in-progress
 * order exists. Each screen test builds HistoryActivity with Robolectric, waits until the list has
 * an adapter, and forces a layout so the RecyclerView has child rows. section() then splits those
 * rows by their header titles, and texts() collects what a row shows. The last test opens the
 * order details from the intent a tap records, and another checks that a HistoryProduct survives a
 * Parcel round trip.
 */
package live.yourmenu.user.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.user.history.historydetails.HistoryDetailsActivity;
import live.yourmenu.user.history.model.HistoryProduct;
import live.yourmenu.user.history.model.ProductOptions;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.UserHelper;
import server.BackendStandIn;

/**
 * The order history of the seed user, who has one past pre-order and here places a take-away
 * order that is in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** The server keeps orders for the whole run: one take-away order is enough. */
    private static boolean ordered;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        User anna = ServiceGenerator.createService(RTServices.class)
                .singIn(new User("anna@example.org", "menu1234")).execute().body().getData();
        UserHelper.getInstance().saveUser(anna);
        // The flag is static, so only the first setUp of a class loading places the order; later
        // tests rely on the server still holding it.
        if (!ordered) {
            placeTakeAwayOrder(anna.getToken());
            ordered = true;
        }
    }

    /** Sends a take-away order on the orders channel, as the checkout does. */
    private static void placeTakeAwayOrder(String userToken) throws Exception {
        // The latch counts down on the first "message" event of any content, so the await below
        // only proves that the server answered.
        CountDownLatch replied = new CountDownLatch(1);
        Socket socket = IO.socket("http://" + BackendStandIn.HOST + ":" + BackendStandIn.ORDERS_PORT);
        // The listener is registered before connect() so that a reply arriving quickly cannot be
        // missed.
        socket.on("message", args -> replied.countDown());
        socket.connect();
        JSONObject line = new JSONObject().put("item", "gb-croissant").put("count", 1);
        socket.emit("message", new JSONObject().put("action", "order").put("order_type", 1009)
                .put("token", "gb-center").put("user_token", userToken)
                .put("order", new JSONArray().put(line)));
        // Setup fails if no reply comes within 10 seconds.
        assertTrue(replied.await(10, TimeUnit.SECONDS));
        socket.close();
    }

    /**
     * Robolectric's setup() runs create, start and resume. The adapter only appears once the
     * history has loaded, so await polls for it; layout() then makes the list bind its rows as
     * children.
     */
    private static HistoryActivity startLoaded() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        TestSupport.await(() -> list.getAdapter() != null);
        layout(list);
        return activity;
    }

    /**
     * RecyclerView only creates children for rows that fit its measured size, so the list is given
     * an exact 1080 by 4000 pixel area before section() and texts() read getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped with its
     * whole subtree, and an empty TextView adds nothing. A detail row with a product, its quantity
     * and one option therefore yields three strings in that order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The card rows under the section header with the given title. */
    private static List<View> section(RecyclerView list, String title) {
        // Each section_text header turns collection on when its text equals the title and off
        // otherwise. Any other row is kept while collection is on. For rows [header "In progress",
        // A, header "History", B], the title "History" gives [B]. Rows that were not laid out are
        // not seen.
        List<View> cards = new ArrayList<>();
        boolean inSection = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getId() == R.id.section_text) {
                inSection = title.equals(((TextView) child).getText().toString());
            } else if (inSection) {
                cards.add(child);
            }
        }
        return cards;
    }

    /**
     * Expects the card to hold a TextView with that id; otherwise this throws instead of
     * returning.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBothSectionsAndOpensAnOrder() {
        HistoryActivity activity = startLoaded();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        List<View> inProgress = section(list, "In progress");
        // The take-away order placed in setUp is the first in-progress card, and only unfinished
        // orders show the call button.
        assertEquals("Take-away", text(inProgress.get(0), R.id.historyType));
        assertEquals(View.VISIBLE, inProgress.get(0).findViewById(R.id.historyCall).getVisibility());
        // The seed's pre-order of 1 December is the only finished one.
        View past = section(list, "History").get(0);
        assertEquals(List.of("Green Bean", "Pre-order", "01-12-2026"),
                List.of(text(past, R.id.historyTitle), text(past, R.id.historyType), text(past, R.id.historyDate)));
        assertEquals(View.GONE, past.findViewById(R.id.historyCall).getVisibility());

        // Robolectric records the started intent instead of launching it, so the details activity
        // is built by hand from that intent.
        past.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        HistoryDetailsActivity detailsActivity = Robolectric.buildActivity(HistoryDetailsActivity.class, details).setup().get();
        RecyclerView lines = detailsActivity.findViewById(R.id.historyDetailsRecyclerView);
        layout(lines);
        // The expected list follows the row order: name, quantity, then option. The second product
        // has no option, so its row gives only two strings.
        assertEquals(List.of("Cappuccino", "x2", "One without sugar", "Croissant", "x2"), texts(lines));
    }

    @Test
    public void searchFiltersByPlaceAndWaitsForTheList() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline nothing loads, and typing a search must not fail.
        Robolectric.buildActivity(HistoryActivity.class).setup().get().onQueryTextChange("green");

        shadowOf(connectivity).setActiveNetworkInfo(online);
        HistoryActivity activity = startLoaded();
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        // A query that matches nothing leaves no items at all, not even section headers.
        activity.onQueryTextChange("zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        // The upper-case query still matches, so the filter ignores case. The list is laid out
        // again because filtering rebinds its rows.
        activity.onQueryTextChange("GREEN");
        layout(list);
        // Only the finished count is fixed. In-progress orders kept by the server for the whole
        // run are only bounded below.
        assertTrue(section(list, "History").size() == 1 && section(list, "In progress").size() >= 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.historyTitle);
            // Header rows have no historyTitle, so findViewById returns null for them and they
            // pass.
            assertTrue(title == null || "Green Bean".equals(((TextView) title).getText().toString()));
        }
    }

    @Test
    public void aProductKeepsItsOptionsThroughAParcel() {
        ProductOptions sugar = new ProductOptions();
        sugar.setId("sugar");
        HistoryProduct product = new HistoryProduct();
        product.setProductOptionses(List.of(sugar));
        product.setName("Cappuccino");
        Parcel parcel = Parcel.obtain();
        product.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing; otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        HistoryProduct read = HistoryProduct.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("sugar", read.getProductOptionses().get(0).getId());
        assertEquals("Cappuccino", read.getName());
    }

    @Test
    public void thePhoneButtonCallsThePlaceFromTheActivity() {
        // The permission is granted first. The test then expects the tap to start an ACTION_CALL
        // intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HistoryActivity activity = startLoaded();
        section(activity.findViewById(R.id.historyRecyclerView), "In progress").get(0)
                .findViewById(R.id.historyCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the scheme and the leading plus of the international form are checked, not the
        // number itself.
        assertTrue(call.getDataString().startsWith("tel:+"));
    }
}
