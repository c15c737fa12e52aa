/*
 * Hosts the screen where the user picks how to order: dine-in, pre-order, take-away or delivery.
 * onAttach stores the host ProceedTypeActivity. onCreateView binds the views and calls
 * determineActivity to enable and preselect a type from the place data. It then wires the radio
 * group to changeView, which swaps the panel shown beneath the choices. The order button runs a
 * chain of checks (QR code, registration, verified number, saved address) before addNextFragment
 * replaces the content with the next step. onResume reloads the reach time and address from
 * SharedPreferencesManager, so values set on the time screen or address screen show up on return.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Date;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.DeliveryAddressActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.utils.AnimationService;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.MultiRowsRadioGroup;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;
import live.yourmenu.utils.ViewHelper;

public class ProceedFragmentNewView extends Fragment {

    /**
     * Request code passed to startActivityForResult for the address picker and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_DELIVERY_ADDRESS = 118;

    @BindView(R.id.prTypeToolbar)
    Toolbar prTypeToolbar;

    @BindView(R.id.prTypeTitle)
    AppCompatTextView prTypeTitle;

    @BindView(R.id.typeOrder)
    RadioButton typeOrder;

    @BindView(R.id.typePreOrder)
    RadioButton typePreOrder;

    @BindView(R.id.typeTakeAway)
    RadioButton typeTakeAway;

    @BindView(R.id.typeDelivery)
    RadioButton typeDelivery;

    @BindView(R.id.typeRadioGroup)
    MultiRowsRadioGroup typeRadioGroup;

    @BindView(R.id.prReachTimeTitle)
    AppCompatTextView prReachTimeTitle;

    @BindView(R.id.prReachTime)
    AppCompatTextView prReachTime;

    @BindView(R.id.typePreExtra)
    LinearLayout typePreExtra;

    @BindView(R.id.delAddressTitle)
    AppCompatTextView delAddressTitle;

    @BindView(R.id.delFeeInfo)
    AppCompatTextView delInfo;

    @BindView(R.id.delAddress)
    AppCompatTextView delAddress;

    @BindView(R.id.delAddressLay)
    LinearLayout delAddressLay;

    @BindView(R.id.scanQrTitle)
    AppCompatTextView scanQrTitle;

    @BindView(R.id.qrScanImage)
    ImageView qrScanImage;

    @BindView(R.id.typeOrderExtra)
    LinearLayout typeOrderExtra;

    @BindView(R.id.typeExtraLayout)
    FrameLayout typeExtraLayout;

    @BindView(R.id.prOptionsNext)
    AppCompatTextView prOptionsNext;

    @BindView(R.id.orderButtonLay)
    LinearLayout orderButtonLay;

    Unbinder unbinder;

    /**
     * Stays -1 until the order button first sees a checked radio button; the order button handler
     * treats -1 as "no type chosen".
     */
    int orderType = -1;
    /**
     * Set in onAttach, which runs before onCreateView, so the view setup and every listener can
     * use it as the host activity.
     */
    ProceedTypeActivity activity;
    /**
     * Copied from SharedPreferencesManager in onResume; -1 means no time has been chosen yet.
     */
    long reachTime = -1L;

    public ProceedFragmentNewView() {}

    public static ProceedFragmentNewView newInstance() {

        Bundle args = new Bundle();

        ProceedFragmentNewView fragment = new ProceedFragmentNewView();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.proceed_types_new,
                container, false);
        unbinder = ButterKnife.bind(this, view);

        // The host must be an AppCompat activity for the toolbar to become its action bar; the
        // title is hidden because prTypeTitle shows the title instead.
        activity.setSupportActionBar(prTypeToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Runs before the checked-change listener is attached, so the setChecked calls inside it
        // do not trigger changeView and its slide animations on first display.
        determineActivity();

        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The listener acts only when the button is found and is now checked, so only the
                // newly selected type drives changeView.
                CompoundButton button = group.findViewById(checkedId);
                if (button != null && button.isChecked()) {
                    changeView(button.getId());
                }
            }
        });

        prTypeTitle.setTypeface(TypeFaceService.getInstance().getRobotoLight());
        prReachTimeTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        delAddressTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        delInfo.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        scanQrTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        typeOrder.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        typePreOrder.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        typeTakeAway.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        typeDelivery.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prReachTime.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        delAddress.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prOptionsNext.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        // The time title and the time value both open the time picker as a new back-stack entry.
        prReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNextFragment(ProceedFragmentTime.newInstance(), true);
            }
        });

        prReachTimeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNextFragment(ProceedFragmentTime.newInstance(), true);
            }
        });

        // The address title and the address value both open the address picker for a result; the
        // chosen address arrives in onActivityResult.
        delAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent deliveryAddressActivity = new Intent(activity,
                        DeliveryAddressActivity.class);
                startActivityForResult(deliveryAddressActivity, REQUEST_DELIVERY_ADDRESS);
            }
        });

        delAddressTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent deliveryAddressActivity = new Intent(activity,
                        DeliveryAddressActivity.class);
                startActivityForResult(deliveryAddressActivity, REQUEST_DELIVERY_ADDRESS);
            }
        });

        orderButtonLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // order type codes: 0 visitor, 1010 pre-order, 1009 take away, 1012 delivery
                switch (typeRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.typeOrder:
                        orderType = ConstantsKeys.PROCEED_TYPE_ORDER;
                        break;
                    case R.id.typePreOrder:
                        orderType = ConstantsKeys.PROCEED_TYPE_PRE_ORDER;
                        break;
                    case R.id.typeTakeAway:
                        orderType = ConstantsKeys.PROCEED_TYPE_TAKE_AWAY;
                        break;
                    case R.id.typeDelivery:
                        orderType = ConstantsKeys.PROCEED_TYPE_DELIVERY;
                        break;
                }

                if (orderType != -1) {
                    // Dine-in needs a scanned QR code and no login; without one the scanner opens
                    // with the checkout action instead of moving on.
                    if (orderType == ConstantsKeys.PROCEED_TYPE_ORDER) {
                        if (QRHelper.getInstance().getQrCode() == null) {
                            QRHelper.getInstance().openQrScan(activity,
                                    ConstantsKeys.ACTION_QR_CHECKOUT);
                        } else {
                            addNextFragment(ProceedFragmentAction.newInstance(orderType),
                                    true);
                        }
                    } else {
                        // Every other type needs a registered user with a verified phone number,
                        // and delivery also needs a saved address. Registration opens on the SMS
                        // step when the user is registered but not verified, and on the sign-in
                        // step when the user is not registered.
                        if (UserHelper.getInstance().isRegistered()) {

                            if (UserHelper.getInstance().isUserNumberVerified()) {
                                if (orderType == ConstantsKeys.PROCEED_TYPE_DELIVERY) {
                                    if (SharedPreferencesManager.getInstance().getCurrentDelAddress() != null) {
                                        addNextFragment(ProceedFragmentAction.newInstance(orderType),
                                                true);
                                    } else {
                                        SnackBarService.showSnackBar(activity,
                                                getString(R.string.please_choose_address));
                                    }
                                } else {
                                    addNextFragment(ProceedFragmentAction.newInstance(orderType),
                                            true);
                                }

                            } else {
                                UserHelper.getInstance().openRegistration(activity,
                                        "remote_order",
                                        LoginActivity.SMS_FRAGMENT_TAG);
                            }


                        } else {
                            UserHelper.getInstance().openRegistration(activity,
                                    "remote_order",
                                    LoginActivity.SINGIN_FRAGMENT_TAG);
                        }
                    }


                } else {
                    SnackBarService.showSnackBar(activity,
                            getString(R.string.order_type_title));
                }

            }
        });

        return view;
    }

    /**
     * Slides out the panel that is currently visible and slides in the panel for the chosen type.
     * Pre-order and take-away share typePreExtra; delivery also refreshes the address text.
     */
    private void changeView(int id) {

        int childCount = typeExtraLayout.getChildCount();
        View lastView = null;
        View activeView = null;
        // The loop keeps the last visible child, so if several are visible only the last one is
        // animated out.
        for (int i = 0; i < childCount; i++) {
            View view = typeExtraLayout.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                lastView = view;
            }
        }

        switch (id) {
            case R.id.typeOrder:
                activeView = typeOrderExtra;
                break;
            case R.id.typePreOrder:
                activeView = typePreExtra;
                break;
            case R.id.typeTakeAway:
                activeView = typePreExtra;
                break;
            case R.id.typeDelivery:
                activeView = delAddressLay;
                setupAddress();
                break;
        }

        // The fee note is shown only while the delivery panel is active. Its text is still set on
        // every call: it says free delivery when the branch fee equals DELIVERY_FREE_KEY, and
        // shows the delivery-fee text otherwise.
        delInfo.setVisibility(activeView == delAddressLay?View.VISIBLE:View.GONE);
        if (CurrentBranchHelper.getInstance().getDeliveryFee() == ConstantsKeys.DELIVERY_FREE_KEY) {
            delInfo.setText(getString(R.string.free_delivery));
        } else {
            delInfo.setText(getString(R.string.adding_place_delivery_fee));
        }

        // If the same type is chosen again, lastView and activeView are the same view: it is
        // hidden first and then made visible again, so it stays visible.
        if (lastView != null) {
            lastView.startAnimation(AnimationService.getInstance().getGoLeft());
            lastView.setVisibility(View.INVISIBLE);
        }
        if (activeView != null) {
            activeView.startAnimation(AnimationService.getInstance().getRight());
            activeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is stored; a cancelled pick keeps the earlier saved address.
        // The label itself is refreshed in onResume, which runs after this callback.
        if(requestCode == REQUEST_DELIVERY_ADDRESS) {
            if(resultCode == Activity.RESULT_OK) {
                SharedPreferencesManager.getInstance().saveCurrentDelAddress(
                        (DeliveryAddress) data.getSerializableExtra(
                                DeliveryAddressActivity.CURRENT_DEL_ADDRESS));
            }
        }
    }

    /**
     * Replaces the content of R.id.prTypeContent with the given fragment and adds the change to
     * the back stack, so Back returns to this screen.
     */
    @TargetApi(21)
    private void addNextFragment(Fragment fragment, boolean allowOverlap) {
        // The fade enter transition is set only on API 21 and above; older devices swap fragments
        // without it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Fade trans = new Fade();
            trans.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            trans.setMode(Visibility.MODE_IN);
            fragment.setEnterTransition(trans);
            fragment.setAllowEnterTransitionOverlap(allowOverlap);
            fragment.setAllowReturnTransitionOverlap(allowOverlap);
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The action and time fragments get the activity's tags so they can be found by tag later;
        // any other fragment is added without a tag.
        if(fragment.getClass().equals(ProceedFragmentAction.class)){
            fragmentTransaction.replace(R.id.prTypeContent, fragment,
                    ProceedTypeActivity.PRODUCT_ACTION_FRAGMENT_TAG);
        } else if(fragment.getClass().equals(ProceedFragmentTime.class)){
            fragmentTransaction.replace(R.id.prTypeContent, fragment,
                    ProceedTypeActivity.PRODUCT_TIME_FRAGMENT_TAG);
        } else {
            fragmentTransaction.replace(R.id.prTypeContent, fragment);
        }

        fragmentTransaction.addToBackStack(null).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so this fragment keeps no views after its view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Read on every resume so a time chosen on the time screen shows up once Back returns
        // here.
        reachTime = SharedPreferencesManager.getInstance().getReachTime();
        String timeString;

        if (reachTime == -1) {
            timeString = getString(R.string.choose_time);
            prReachTime.setTextColor(ContextCompat.getColor(activity,
                    R.color.passive_text_color));
        } else {
            // Counts the decimal digits of the value and treats fewer than three digits as a
            // number of minutes. For example, 45 gives (int)log10(45)+1 = 2, so the text is "45"
            // followed by the minute string. Longer values are read as epoch milliseconds and
            // shown as HH:mm in the default time zone. A value of 0 also falls into the minutes
            // branch.
            if (((int) Math.log10(reachTime) + 1) < 3) {
                timeString = (int) reachTime + " " + activity.getString(
                        R.string.minute);
            } else {
                Date date = new Date(reachTime);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                timeString = sdf.format(date);
            }

            prReachTime.setTextColor(ContextCompat.getColor(activity,
                    R.color.black));
        }
        // The time text is applied only for pre-order and take-away, whose shared panel holds it.
        // Delivery refreshes the address instead, and dine-in changes nothing, though the text
        // colour above is still set.
        switch (typeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.typeOrder:
                break;
            case R.id.typePreOrder:
                prReachTime.setText(timeString);
                break;
            case R.id.typeTakeAway:
                prReachTime.setText(timeString);
                break;
            case R.id.typeDelivery:
                setupAddress();
                break;
        }

        super.onResume();
    }

    /**
     * Shows the saved address's name if it is non-empty; otherwise it joins street, house and
     * apartment with spaces. With no saved address the current text is left as it is.
     */
    private void setupAddress() {
        DeliveryAddress address = SharedPreferencesManager.getInstance().getCurrentDelAddress();
        if(address != null) {
            if(!address.getName().equals("")) {
                delAddress.setText(address.getName());
            } else {
                delAddress.setText(address.getStreet() + " " +
                        address.getHouse() + " " + address.getApartment());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity host is cast to ProceedTypeActivity, so the fragment must be hosted by that
        // activity.
        if (context instanceof Activity) {
            activity = (ProceedTypeActivity) context;
        }
    }

    /**
     * Enables each type button from the place's flags and picks a default with this priority:
     * dine-in first, then delivery, then the pre-order/take-away panel. Only the default's panel
     * is made visible, and the fee note is shown only when delivery is the default.
     */
    private void determineActivity() {
        boolean isOrderEnabled = activity.getCurrentPlaceProductsData().getOrderActive();
        boolean isDeliveryEnabled = activity.getCurrentPlaceProductsData().getDeliveryActive();
        boolean isTakeAwayEnabled = activity.getCurrentPlaceProductsData().getTakeAwayActive();
        boolean isPreOrderEnabled = activity.getCurrentPlaceProductsData().getPreOrderActive();


        ViewHelper.getInstance().enableRadioButton(isOrderEnabled, typeOrder);
        ViewHelper.getInstance().enableRadioButton(isPreOrderEnabled, typePreOrder);
        ViewHelper.getInstance().enableRadioButton(isTakeAwayEnabled, typeTakeAway);
        ViewHelper.getInstance().enableRadioButton(isDeliveryEnabled, typeDelivery);

        if (isOrderEnabled) {
            typeOrderExtra.setVisibility(View.VISIBLE);
            typeOrder.setChecked(true);
        } else {
            typeOrderExtra.setVisibility(View.GONE);
            typeOrder.setChecked(false);
            if (isDeliveryEnabled) {
                delAddressLay.setVisibility(View.VISIBLE);
                typeDelivery.setChecked(true);
                delInfo.setVisibility(View.VISIBLE);
            } else {
                delAddressLay.setVisibility(View.GONE);
                typeDelivery.setChecked(false);
                delInfo.setVisibility(View.GONE);
                // typePreExtra is shown when either pre-order or take-away is enabled, and each of
                // the two buttons is checked according to its own flag.
                if (!isPreOrderEnabled && !isTakeAwayEnabled) {
                    typePreExtra.setVisibility(View.GONE);
                    typePreOrder.setChecked(false);
                    typeTakeAway.setChecked(false);
                } else {
                    typePreExtra.setVisibility(View.VISIBLE);
                    typePreOrder.setChecked(isPreOrderEnabled);
                    typeTakeAway.setChecked(isTakeAwayEnabled);
                }
            }
        }
    }

}
