/*
 * Runs the checkout flow of ProceedTypeActivity under Robolectric against BackendStandIn: the
 * basket review list, per-unit option choice in ProductCustomizeActivity, order type and reach
 * time, the delivery address, and the order as the server records it in BackendStandIn.orders.
 * Each test fetches real menu products through the Retrofit API. open then stores the branch data,
 * branch id and basket in the shared helpers and starts checkout through
 * BasketHelper.basketProceed. Screens are reached by tapping views and read through screen and
 * row, which both idle the main looper first. Results from child activities are fed back by hand
 * with receiveResult. Order tests pause frames, so countdowns move only as the test advances the
 * clock.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import live.yourmenu.R;
import live.yourmenu.TestSupport;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.DeliveryAddressActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductToCheckout;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ExtraOptionRecycleAdapter;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ProductCustomizeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.ExOpChoiceCard;
import live.yourmenu.places.currentplace.currentplacegroups.models.Delivery;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOption;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.scanner.QRScannerActivity;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.ErrorService;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.URLHelper;
import live.yourmenu.utils.UserHelper;
import server.BackendStandIn;

/**
 * Checkout: the basket review, the options of a product, the order type and reach time, the
 * delivery address and the order sent over the orders socket to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProceedTypeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static RTServices api() {
        // Builds the API service used to fetch menus, branches, cities and the sign-in straight
        // from the server, outside any screen.
        return ServiceGenerator.createService(RTServices.class);
    }

    /** A product of the stand-in's menu, with the count the menu screen gave it. */
    private static Product product(String group, String id, int count) throws IOException {
        // Fetches the group's products in English and picks one by id. The count set here is the
        // one checkout starts the row with.
        for (Product p : api().getCurrentGroupProducts("en", group, 0, -1).execute().body().getData()) {
            if (p.getId().equals(id)) {
                p.setCount(count);
                return p;
            }
        }
        // An id not found in the group fails the test, with the id as the message.
        throw new AssertionError(id);
    }

    /**
     * Static so that tests can pause and resume the checkout activity that open last built.
     */
    private static ActivityController<ProceedTypeActivity> controller;

    /** Opens checkout the way the menu's basket bar does, with the branch loaded as the menu has it. */
    private static ProceedTypeActivity open(String branch, Product... basket) throws IOException {
        // Branch data and branch id are stored before basketProceed, so checkout finds the branch
        // set as the menu would have left it.
        CurrentBranchHelper.getInstance().setCurrentPlaceProductsData(api().getCurrentPlaceData("en", branch).execute().body().getData());
        SharedPreferencesManager.getInstance().saveBranchID(branch);
        // LinkedHashSet keeps the argument order, and that order fixes the row positions asserted
        // later.
        BasketHelper.getInstance().setProductsToBuyList(new LinkedHashSet<>(Arrays.asList(basket)));
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // basketProceed records a start-for-result with request code 11 on the plain activity. The
        // intent is taken from that record and used to build checkout itself, because Robolectric
        // does not launch it.
        BasketHelper.getInstance().basketProceed(menu, 11);
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(ProceedTypeActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ProceedTypeActivity.class, intent).setup();
        return controller.get();
    }

    /** Signs in as the stand-in's user with a verified phone. */
    private static void signIn() throws IOException {
        UserHelper.getInstance().saveUser(api().singIn(new User("anna@example.org", "menu1234")).execute().body().getData());
    }

    /** Runs what is due and the next frame. */
    private static void idle() {
        // 20 ms of looper time runs the work posted so far and one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The screen of the fragment that checkout shows now. */
    private static View screen(Activity activity) {
        idle();
        // DeliveryAddressActivity hosts its fragment in contentDellAddress, while checkout swaps
        // fragments in prTypeContent. The fragment shown now is found by that container id.
        int content = activity instanceof DeliveryAddressActivity ? R.id.contentDellAddress : R.id.prTypeContent;
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(content).getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(View screen, int list, int position) {
        // Idles first so that the list has bound and laid out its rows before a position is looked
        // up.
        idle();
        return ((RecyclerView) screen.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Frames run only as the clock goes on, so the endless ripple of the order screen does not run
     * the 3 s countdown (or a snackbar's time) out while the test waits for the screen.
     */
    private static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static String minutes(int n) {
        // Builds the label the reach-time choices show, a number and the minute word, such as "10
        // " plus that word.
        return n + " " + RuntimeEnvironment.getApplication().getString(R.string.minute);
    }

    @Test
    public void basketReviewChangesCountsAndTotalAndGivesTheBasketBack() throws IOException {
        // Counts 2 and 1 give rows x2 and x1. The sums show the espresso at 700 each (2 × 700 =
        // 1400) and a total of 2200, which leaves 800 for the croissant.
        Product espresso = product("gb-hot-drinks", "gb-espresso", 2);
        Product croissant = product("gb-food", "gb-croissant", 1);
        ProceedTypeActivity activity = open("gb-center", espresso, croissant);
        View list = screen(activity);
        View first = row(list, R.id.prCardRA, 0);
        assertEquals(espresso.getName(), text(first, R.id.proceedProductTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.proceedProductVeganImage).getVisibility());
        assertEquals("x2", text(first, R.id.proceedProductCount));
        assertEquals("1400", text(first, R.id.proceedProductSum));
        // INVISIBLE keeps the row's space. The cappuccino test shows the customize link visible
        // for a product with options.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.cCustomizeProduct).getVisibility());
        assertEquals("2200", text(list, R.id.prCardSum));
        assertEquals("\u058f", text(list, R.id.prCardSumCurrency));
        // The estimate is shown as a "3 - 5" span followed by the minute word.
        assertEquals("3 - 5 " + activity.getString(R.string.minute), text(list, R.id.prCardEstDeliveryTime));

        // One add gives 3 × 700 = 2100 for the row, and 2100 + 800 = 2900 for the total.
        tap(first, R.id.addProduct);
        assertEquals("x3", text(row(list, R.id.prCardRA, 0), R.id.proceedProductCount));
        assertEquals("2900", text(list, R.id.prCardSum));
        ((EditText) row(list, R.id.prCardRA, 0).findViewById(R.id.ppNoteInput)).setText("No sugar");

        // Removing the single croissant takes its row out: one row left, and the total falls to
        // 2100.
        tap(row(list, R.id.prCardRA, 1), R.id.removeProduct);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.prCardRA)).getAdapter().getItemCount());
        assertEquals("2100", text(list, R.id.prCardSum));
        // The note typed in the row is written to the Product object itself.
        assertEquals("No sugar", espresso.getNote());

        // Back hands the basket to the caller with RESULT_OK. The croissant stays in the set with
        // count 0, and the espresso keeps 3.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(BasketHelper.getInstance().getProductsToBuyList().contains(croissant));
        assertEquals(3, espresso.getCount());
        assertEquals(0, croissant.getCount());
    }

    @Test
    public void lastRowRemovedShowsTheEmptyViewAndDisablesCheckout() throws IOException {
        // A delivery start time with no end time gives no estimate.
        Product croissant = product("gb-food", "gb-croissant", 1);
        // Gson builds a Delivery whose to field is empty. The estimate then reads "~ " and the
        // minute word, with no numbers.
        croissant.setDelivery(new Gson().fromJson("{\"from\": \"5\", \"to\": \"\"}", Delivery.class));
        View list = screen(open("gb-center", croissant));
        assertEquals("~ " + RuntimeEnvironment.getApplication().getString(R.string.minute), text(list, R.id.prCardEstDeliveryTime));
        // Removing the only unit empties the list: the empty layout shows, checkout is disabled
        // and the total reads 0.
        tap(row(list, R.id.prCardRA, 0), R.id.removeProduct);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noShopProductLayout).getVisibility());
        assertFalse(list.findViewById(R.id.prCardCheckout).isEnabled());
        assertEquals("0", text(list, R.id.prCardSum));
    }

    @Test
    public void optionsAreChosenPerUnitAndCountInTheTotal() throws IOException {
        Product cappuccino = product("gb-hot-drinks", "gb-cappuccino", 2);
        ProceedTypeActivity activity = open("gb-center", cappuccino);
        View list = screen(activity);
        // While options remain to be chosen, the customize link is visible and drawn in the accent
        // color.
        TextView customize = row(list, R.id.prCardRA, 0).findViewById(R.id.cCustomizeProduct);
        assertEquals(View.VISIBLE, customize.getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), customize.getCurrentTextColor());
        // Checkout with options unchosen stays on the list and shows the all_extra_not_selected
        // toast.
        tap(list, R.id.prCardCheckout);
        assertEquals(activity.getString(R.string.all_extra_not_selected), ShadowToast.getTextOfLatestToast());

        customize.performClick();
        // The customize tap starts ProductCustomizeActivity for a result. The test builds that
        // activity from the intent and returns its result by hand.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProductCustomizeActivity options = Robolectric.buildActivity(ProductCustomizeActivity.class, request).setup().get();
        RecyclerView units = options.findViewById(R.id.customizeRecycler);
        idle();
        // Count 2 gives two unit rows, numbered from 1.
        assertEquals(2, units.getAdapter().getItemCount());
        View unit = units.getLayoutManager().findViewByPosition(0);
        assertEquals("1", text(unit, R.id.exPosition));
        RecyclerView groups = unit.findViewById(R.id.customazableRecycleview);
        // Group 0 holds the size choice. Child 1 of its option layout is a row whose second child
        // holds a button already checked when the screen opens.
        ViewGroup size = groups.getLayoutManager().findViewByPosition(0).findViewById(R.id.exOpLayout);
        ViewGroup sizeRow = (ViewGroup) size.getChildAt(1);
        assertTrue(((CompoundButton) ((ViewGroup) sizeRow.getChildAt(1)).getChildAt(0)).isChecked());
        // Group 1, option 0 is the extra picked here, labelled with its name and "(+price)".
        ExtraOption shot = cappuccino.getOptions().get(1).getList().get(0);
        View extras = groups.getLayoutManager().findViewByPosition(1);
        assertEquals(shot.getName() + " (+" + shot.getPrice() + ")", text(extras, R.id.extMultiName));
        ((CheckBox) extras.findViewById(R.id.extMultiBox)).performClick();
        // Save finishes the options screen, and its result intent carries the choices back.
        options.findViewById(R.id.custItemSave).performClick();
        assertTrue(options.isFinishing());

        shadowOf(activity).receiveResult(request, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        idle();
        // Two units at 1100 plus the extra on one unit gives 2 × 1100 + price. The row sum and the
        // total match because this is the only row.
        int total = 2 * 1100 + shot.getPrice();
        assertEquals(String.valueOf(total), text(row(list, R.id.prCardRA, 0), R.id.proceedProductSum));
        assertEquals(String.valueOf(total), text(list, R.id.prCardSum));
        customize = row(list, R.id.prCardRA, 0).findViewById(R.id.cCustomizeProduct);
        // Once every option is chosen the link turns cw_status_ok, and the row lists two
        // selected-option views.
        assertEquals(ContextCompat.getColor(activity, R.color.cw_status_ok), customize.getCurrentTextColor());
        assertEquals(2, ((ViewGroup) row(list, R.id.prCardRA, 0).findViewById(R.id.layoutSelOptions)).getChildCount());
        // The row's own total after a remove, before the list binds it again, keeps the extra.
        View first = row(list, R.id.prCardRA, 0);
        // No idle follows the click, so the text checked is the row's own update: one unit at 1100
        // plus the extra that is still chosen.
        first.findViewById(R.id.removeProduct).performClick();
        assertEquals(String.valueOf(1100 + shot.getPrice()), text(first, R.id.proceedProductSum));
        // With all options chosen, checkout moves on to the order type screen.
        tap(list, R.id.prCardCheckout);
        assertNotNull(screen(activity).findViewById(R.id.typeRadioGroup));
    }

    @Test
    public void orderTypeFollowsTheBranchAndTheReachTimeIsChosen() throws IOException {
        // A reach time of 40 saved beforehand reads -1 once checkout opens, so no earlier choice
        // carries over.
        SharedPreferencesManager.getInstance().saveReachTime(40);
        ProceedTypeActivity activity = open("gb-center", product("gb-food", "gb-croissant", 1));
        assertEquals(-1, SharedPreferencesManager.getInstance().getReachTime());
        tap(screen(activity), R.id.prCardCheckout);
        View types = screen(activity);
        // For gb-center, Order is checked with its extra shown, Delivery is disabled and TakeAway
        // is enabled.
        assertTrue(((CompoundButton) types.findViewById(R.id.typeOrder)).isChecked());
        assertEquals(View.VISIBLE, types.findViewById(R.id.typeOrderExtra).getVisibility());
        assertFalse(types.findViewById(R.id.typeDelivery).isEnabled());
        assertTrue(types.findViewById(R.id.typeTakeAway).isEnabled());

        // PreOrder shows its extra, with the reach time reading choose_time until a time is
        // picked.
        tap(types, R.id.typePreOrder);
        assertEquals(View.VISIBLE, types.findViewById(R.id.typePreExtra).getVisibility());
        assertEquals(activity.getString(R.string.choose_time), text(types, R.id.prReachTime));
        tap(types, R.id.prReachTime);
        View time = screen(activity);
        assertEquals(minutes(10), text(time, R.id.prTimeSecond));
        // prTimeSecond is the 10 minute choice. Picking it saves 10 and returns to the type screen
        // with the same label.
        tap(time, R.id.prTimeSecond);
        types = screen(activity);
        assertEquals(10, SharedPreferencesManager.getInstance().getReachTime());
        assertEquals(minutes(10), text(types, R.id.prReachTime));

        tap(types, R.id.prReachTimeTitle);
        tap(screen(activity), R.id.prTimeCustom);
        // Custom opens a dialog tagged reachTimePickup in the framework fragment manager.
        // onTimeSet is then called directly with the current hour and minute.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("reachTimePickup"));
        Calendar now = Calendar.getInstance();
        activity.onTimeSet(null, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
        long reach = SharedPreferencesManager.getInstance().getReachTime();
        // A custom time is stored as epoch milliseconds, within a minute of now here, and is shown
        // as HH:mm.
        assertTrue(Math.abs(reach - System.currentTimeMillis()) < 60_000);
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(reach)), text(screen(activity), R.id.prReachTime));
    }

    /** Every Geocoder finds Abovyan 12 (Robolectric's own sets results per instance only). */
    @Implements(Geocoder.class)
    public static class AbovyanGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets code that checks for one go on to use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and the max count and returns one US-locale address. The
            // form joins its parts into "Abovyan 12".
            Address address = new Address(Locale.US);
            address.setThoroughfare("Abovyan");
            address.setSubThoroughfare("12");
            return Collections.singletonList(address);
        }
    }

    /** Taps the map icon and picks the place the picker finds at 40.1776, 44.5126. */
    private static void pickOnMap(DeliveryAddressActivity address, View form) {
        tap(form, R.id.dAPickMap);
        Intent pick = shadowOf(address).getNextStartedActivityForResult().intent;
        assertEquals(PlacePickerActivity.class.getName(), pick.getComponent().getClassName());
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        // The picker page's children are reached by index: 1 is the coordinate text, 2 the search
        // button and 4 the list of places found.
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) page.getChildAt(1)).setText("40.1776, 44.5126");
        page.getChildAt(2).performClick();
        ListView places = (ListView) page.getChildAt(4);
        // Waits for the lookup to fill the list with one place, then picks it.
        TestSupport.await(() -> places.getCount() == 1);
        places.performItemClick(null, 0, 0);
        // The picker's result goes back to the address activity under the request it was started
        // with.
        shadowOf(address).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    @Config(shadows = AbovyanGeocoder.class)
    public void deliveryAddressIsEnteredSavedAndChosen() throws IOException {
        signIn();
        // The first city of the first entry is saved, so the address form opens on it (Yerevan, as
        // asserted).
        SharedPreferencesManager.getInstance().saveCity(api().getCities("en").execute().body().getData().get(0).getCity().get(0));
        ProceedTypeActivity activity = open("bp-mashtots", product("bp-burgers", "bp-chicken", 1));
        tap(screen(activity), R.id.prCardCheckout);
        View types = screen(activity);
        tap(types, R.id.typeDelivery);
        // For bp-mashtots, choosing Delivery shows the free_delivery fee info.
        assertEquals(activity.getString(R.string.free_delivery), text(types, R.id.delFeeInfo));
        assertEquals(View.VISIBLE, types.findViewById(R.id.delFeeInfo).getVisibility());
        // Ordering a delivery with no address shows the please_choose_address snackbar, which is
        // then left to run out before the test goes on.
        tap(types, R.id.orderButtonLay);
        assertEquals(activity.getString(R.string.please_choose_address), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        TestSupport.letSnackbarRunOut();

        tap(types, R.id.delAddress);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        DeliveryAddressActivity address = Robolectric.buildActivity(DeliveryAddressActivity.class, request).setup().get();
        View form = screen(address);
        assertEquals("Yerevan", text(form, R.id.dACityInput));
        // Saving with an empty street sets error_field_required on the street input.
        tap(form, R.id.daSaveButton);
        assertEquals(address.getString(R.string.error_field_required), ((EditText) form.findViewById(R.id.dAStreetInput)).getError().toString());

        pickOnMap(address, form);
        // The map pick fills the street from the shadowed geocoder.
        assertEquals("Abovyan 12", text(screen(address), R.id.dAStreetInput));
        ((EditText) form.findViewById(R.id.dAHouseInput)).setText("5");
        tap(form, R.id.daSaveButton);
        assertTrue(address.isFinishing());
        // A save with a house number finishes the form and stores exactly one address.
        assertEquals(1, SharedPreferencesManager.getInstance().getDelAddresses().size());

        shadowOf(activity).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Pausing and resuming makes checkout show the chosen address, read as street, house and a
        // trailing space.
        controller.pause().resume();
        assertEquals("Abovyan 12 5 ", text(screen(activity), R.id.delAddress));

        // The next visit lists the saved address, ticked, and a tap chooses it.
        DeliveryAddressActivity again = Robolectric.buildActivity(DeliveryAddressActivity.class, request).setup().get();
        // Built again from the same request, the activity lists the saved address ticked; tapping
        // its card finishes with RESULT_OK.
        View saved = row(screen(again), R.id.deladdRA, 0);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.dAIconChecked).getVisibility());
        tap(saved, R.id.dACard);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void noStreetFoundOnTheMapOrADeclinedLocationDialogLeavesTheFormAsItIs() throws IOException {
        SharedPreferencesManager.getInstance().saveCity(api().getCities("en").execute().body().getData().get(0).getCity().get(0));
        // Built with no intent extras, straight onto the address form.
        DeliveryAddressActivity address = Robolectric.buildActivity(DeliveryAddressActivity.class).setup().get();
        View form = screen(address);
        // Robolectric's own Geocoder finds no address there.
        pickOnMap(address, form);
        // With no address found, the street stays empty and the map icon stays visible.
        assertEquals("", text(screen(address), R.id.dAStreetInput));
        assertEquals(View.VISIBLE, form.findViewById(R.id.dAPickMap).getVisibility());

        // A cancelled result under request code 1, passed straight to the form fragment, starts
        // nothing and leaves the map icon as it is.
        address.getSupportFragmentManager().findFragmentById(R.id.contentDellAddress).onActivityResult(1, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(address).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, form.findViewById(R.id.dAPickMap).getVisibility());
    }

    @Test
    public void orderButtonAsksForTheTableCodeOrSignInFirst() throws IOException {
        // With no user and no saved QR code, a take-away order first sends the user to
        // LoginActivity, marked remote_order.
        UserHelper.getInstance().removeUser();
        QRHelper.getInstance().removeQrCode();
        ProceedTypeActivity activity = open("gb-center", product("gb-food", "gb-croissant", 1));
        tap(screen(activity), R.id.prCardCheckout);
        View types = screen(activity);
        tap(types, R.id.typeTakeAway);
        tap(types, R.id.orderButtonLay);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("remote_order", login.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));

        signIn();
        // Once signed in and with camera permission granted, a table order first opens the
        // scanner, marked qr_checkout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(types, R.id.typeOrder);
        tap(types, R.id.orderButtonLay);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("qr_checkout", scan.getStringExtra(ConstantsKeys.KEY_QR_SCANNER_ACTION));
    }

    @Test
    public void takeAwayOrderReachesTheServerAndOkEmptiesTheBasket() throws IOException {
        pauseFrames();
        signIn();
        Product espresso = product("gb-hot-drinks", "gb-espresso", 2);
        ProceedTypeActivity activity = open("gb-center", espresso, product("gb-food", "gb-croissant", 1));
        View list = screen(activity);
        ((EditText) row(list, R.id.prCardRA, 0).findViewById(R.id.ppNoteInput)).setText("Hot");
        // The croissant taken to 0 is still sent, with count 0, and left out of the stored order.
        tap(row(list, R.id.prCardRA, 1), R.id.removeProduct);
        tap(list, R.id.prCardCheckout);
        View types = screen(activity);
        tap(types, R.id.typeTakeAway);
        tap(types, R.id.prReachTime);
        // prTimeThird is the reach choice that the reach_time check below bounds.
        tap(screen(activity), R.id.prTimeThird);
        tap(screen(activity), R.id.orderButtonLay);
        View action = screen(activity);
        // The order screen first offers cancel while its 3 s countdown runs. orders holds the
        // count of stored orders before anything is sent.
        assertEquals(activity.getString(R.string.cancel), text(action, R.id.prActionText));
        int orders = BackendStandIn.orders().size();

        // Cancelling within the countdown turns the title to retry. Even 3.1 s plus 200 ms later,
        // no new order has reached the server.
        tap(action, R.id.prActionText);
        assertEquals(activity.getString(R.string.cw_retry), text(action, R.id.prTitle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TestSupport.idleFor(200);
        assertEquals(orders, BackendStandIn.orders().size());
        // Retry starts the countdown again. After 3.1 s the order is sent, and the test waits for
        // the success title.
        tap(action, R.id.prActionText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TestSupport.await(() -> text(action, R.id.prTitle).equals(activity.getString(R.string.pr_order_success)));
        // The new order sits at index orders, the count taken before sending.
        JsonObject order = BackendStandIn.orders().get(orders);
        assertEquals("gb-center", order.get("branch").getAsString());
        assertEquals(1009, order.get("order_type").getAsInt());
        long reach = order.get("reach_time").getAsLong();
        // The third choice arrives as milliseconds within (14, 15] minutes.
        assertTrue(reach > 14 * 60_000 && reach <= 15 * 60_000);
        // Only the espresso line is stored, with count 2 and note "Hot"; the croissant at count 0
        // is not.
        assertEquals(1, order.getAsJsonArray("order").size());
        JsonObject line = order.getAsJsonArray("order").get(0).getAsJsonObject();
        assertEquals("gb-espresso", line.get("item").getAsString());
        assertEquals(2, line.get("count").getAsInt());
        assertEquals("Hot", line.get("notes").getAsString());
        assertEquals(activity.getString(R.string.cw_ok), text(action, R.id.prActionText));

        // OK finishes checkout with RESULT_OK and sets the espresso's count back to 0.
        tap(action, R.id.prActionText);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, espresso.getCount());
    }

    @Test
    public void tableOrderIsSentWithNoUserAndCannotBeCancelledOnceSent() throws IOException {
        pauseFrames();
        UserHelper.getInstance().removeUser();
        // With no user and a saved table code for gb-center, table 1, a single checkout tap
        // reaches the order screen.
        QRHelper.getInstance().saveQr(URLHelper.getInstance().trimURL(BackendStandIn.tableQr("gb-center", "1")));
        ProceedTypeActivity activity = open("gb-center", product("gb-food", "gb-croissant", 1));
        tap(screen(activity), R.id.prCardCheckout);
        View action = screen(activity);
        int orders = BackendStandIn.orders().size();
        // Paused, the screen keeps its socket off, so the order waits to be sent until it is back.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // While paused, 3.1 s pass without sending, and the action text stays GONE.
        assertEquals(View.GONE, action.findViewById(R.id.prActionText).getVisibility());
        controller.resume();
        // After resume the order is sent once, and the action text becomes visible.
        idle();
        TestSupport.await(() -> text(action, R.id.prTitle).equals(activity.getString(R.string.pr_order_success)));
        assertEquals(orders + 1, BackendStandIn.orders().size());
        assertEquals(View.VISIBLE, action.findViewById(R.id.prActionText).getVisibility());
    }

    @Test
    public void errorReplyShowsItsMessageAndAnUnknownUserSignsInAgain() throws IOException {
        pauseFrames();
        signIn();
        JsonObject stale = new Gson().toJsonTree(UserHelper.getInstance().getUser()).getAsJsonObject();
        stale.addProperty("token", "stale");
        // The user is saved again through a Gson round trip, with its token replaced by "stale".
        UserHelper.getInstance().saveUser(new Gson().fromJson(stale, User.class));
        ProceedTypeActivity activity = open("gb-center", product("gb-food", "gb-croissant", 1));
        tap(screen(activity), R.id.prCardCheckout);
        View types = screen(activity);
        tap(types, R.id.typePreOrder);
        tap(types, R.id.orderButtonLay);
        View action = screen(activity);
        // The countdown runs out and the order is sent with the stale token; the reply is an
        // error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        TestSupport.await(() -> text(action, R.id.prTitle).equals(activity.getString(R.string.cw_status_error)));
        assertEquals(activity.getString(R.string.cw_waiter_not_come), text(action, R.id.prTitle2));
        assertEquals(activity.getString(R.string.cw_again), text(action, R.id.prActionText));
        idle();
        // The snackbar carries ErrorService message 1. The user is then removed and LoginActivity
        // is started.
        assertEquals(ErrorService.getInstance().getMessage(1), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        TestSupport.letSnackbarRunOut();
        assertNull(UserHelper.getInstance().getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reboundRowsKeepTheirOwnNotesAndOptionGroups() throws IOException {
        Product espresso = product("gb-hot-drinks", "gb-espresso", 1);
        Product croissant = product("gb-food", "gb-croissant", 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup parent = new android.widget.FrameLayout(activity);
        // One ProductToCheckout holder is bound to two products in turn. Each note typed after a
        // bind goes to the product bound at that moment.
        ProductToCheckout card = new ProductToCheckout(activity, parent);
        EditText note = card.itemView.findViewById(R.id.ppNoteInput);
        card.bind(espresso);
        note.setText("Double");
        card.bind(croissant);
        note.setText("Warm");
        assertEquals("Double", espresso.getNote());
        assertEquals("Warm", croissant.getNote());

        ExOpChoiceCard group = new ExOpChoiceCard(activity, parent);
        Product cappuccino = product("gb-hot-drinks", "gb-cappuccino", 1);
        group.bind(cappuccino.getOptions().get(1));
        ViewGroup layout = group.itemView.findViewById(R.id.exOpLayout);
        int views = layout.getChildCount();
        // Binding the same option group twice leaves the layout with the same number of child
        // views, so the options are not added again.
        group.bind(cappuccino.getOptions().get(1));
        assertEquals(views, layout.getChildCount());

        // With no header view every row, the first one too, shows its own product.
        List<Product> items = Arrays.asList(espresso, croissant);
        // With null for the last two arguments there is no header view, so position 0 shows the
        // first product.
        ExtraOptionRecycleAdapter plain = new ExtraOptionRecycleAdapter(activity, items, null, null);
        for (int position = 0; position < plain.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = plain.createViewHolder(parent, plain.getItemViewType(position));
            // Each row is created for its own view type and then bound, as a RecyclerView would do
            // it.
            plain.bindViewHolder(holder, position);
            assertEquals(items.get(position).getName(), text(holder.itemView, R.id.productTitle));
        }
    }
}
